/*
 * Defines a Binder interface for handing CsccEntity objects to a manager service, either one at a
 * time with a sync flag or as a list. Stub is the receiving side: asInterface gives callers either
 * the local Stub itself or a Proxy that writes arguments into a Parcel and calls transact, and
 * onTransact on the other end reads them back in the same order and calls the abstract methods.
 * Both sides share DESCRIPTOR and the two transaction codes, so changing either, or the order of
 * fields written, breaks calls unless both sides change together.
 */
package com.zaltatro.apmlib.statis.cscc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.apmlib.statistics.cscc.entity.CsccEntity;

import java.util.List;

public interface ICsccManagerService extends IInterface {
    boolean sendWithCscc(CsccEntity csccEntity, boolean isSync) throws RemoteException;
    boolean sendWithCsccsWithoutQueue(List<CsccEntity> entities) throws RemoteException;
    abstract class Stub extends Binder implements ICsccManagerService {
        private static final java.lang.String DESCRIPTOR = "com.zaltatro.apmlib.statis.cscc.ICsccManagerService";

        /**
         * Codes are assigned by position from FIRST_CALL_TRANSACTION; Proxy and onTransact must
         * use the same values, and reordering them routes a call to the wrong method.
         */
        static final int
                TRANSACTION_sendWithCscc = (IBinder.FIRST_CALL_TRANSACTION),
                TRANSACTION_sendWithCsccsWithoutQueue = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface return this
            // object for callers in the same process, so they skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder belongs to this
         * process, and otherwise a new Proxy that forwards every call over IPC.
         */
        public static ICsccManagerService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ICsccManagerService))) {
                return ((ICsccManagerService) iin);
            }
            return new ICsccManagerService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_sendWithCscc: {
                    data.enforceInterface(descriptor);
                    CsccEntity csccEntity;
                    // A leading int flags whether an entity follows; 0 means null was sent,
                    // matching how Proxy.sendWithCscc writes it.
                    if ((0 != data.readInt())) {
                        csccEntity = CsccEntity.CREATOR.createFromParcel(data);
                    } else {
                        csccEntity = null;
                    }
                    boolean isSync = (0 != data.readInt());
                    boolean result = sendWithCscc(csccEntity, isSync);
                    // writeNoException must come before the result int because Proxy calls
                    // readException first and only then reads the int.
                    reply.writeNoException();
                    reply.writeInt((result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_sendWithCsccsWithoutQueue: {
                    data.enforceInterface(descriptor);
                    // A null list written by writeTypedList comes back as null here, so the
                    // implementation may receive null.
                    List<CsccEntity> entities = data.createTypedArrayList(CsccEntity.CREATOR);
                    boolean result = sendWithCsccsWithoutQueue(entities);
                    reply.writeNoException();
                    reply.writeInt((result ? 1 : 0));
                    return true;
                }

                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ICsccManagerService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean sendWithCscc(CsccEntity csccEntity, boolean isSync) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((csccEntity != null)) {
                        _data.writeInt(1);
                        csccEntity.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(isSync ? 1 : 0);
                    // Flags of 0 make this a blocking two-way call; the result is read only after
                    // the remote side replies.
                    mRemote.transact(Stub.TRANSACTION_sendWithCscc, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result int is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // Both parcels came from Parcel.obtain and are returned to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean sendWithCsccsWithoutQueue(List<CsccEntity> entities) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(entities);

                    mRemote.transact(Stub.TRANSACTION_sendWithCsccsWithoutQueue, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
