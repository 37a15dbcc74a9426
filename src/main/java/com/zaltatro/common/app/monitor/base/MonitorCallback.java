/*
 * Defines a binder interface whose two calls take an integer command code, one of them also taking
 * two strings, and return a boolean. Stub runs in the receiving process. Its onTransact reads the
 * arguments from the incoming Parcel in a fixed order, calls the implementation, and writes a
 * no-exception marker followed by the result. Proxy runs in the calling process and writes the
 * same fields in the same order. Both sides must therefore agree on the descriptor, the
 * transaction codes and the argument order.
 */
package com.zaltatro.common.app.monitor.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MonitorCallback extends IInterface {
    abstract class Stub extends Binder implements MonitorCallback {
        /**
         * Interface token that the proxy writes and enforceInterface checks on each call; a
         * mismatch between the two processes makes the receiving side reject the call.
         */
        private static final String DESCRIPTOR = "com.zaltatro.common.app.monitor.base.MonitorCallback";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, so callback is +0 and callbackWithArg is
         * +1; reordering them breaks callers built against the old numbering.
         */
        static final int TRANSACTION_callback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_callbackWithArg = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface in the same process return
            // this object instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder lives in this process,
         * and otherwise a Proxy that marshals every call through transact.
         */
        public static MonitorCallback asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof MonitorCallback))) {
                return ((MonitorCallback) iin);
            }
            return new MonitorCallback.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_callback: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    boolean _result = this.callback(_arg0);
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the proxy treats any
                    // nonzero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_callbackWithArg: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    java.lang.String _arg1;
                    // Read order must match the proxy's write order: the code, then arg1, then
                    // arg2.
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    boolean _result = this.callbackWithArg(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
            }
            // Codes not handled here fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements MonitorCallback {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public boolean callback(int what) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(what);
                    // Flag 0 makes a blocking call that waits for the reply.
                    mRemote.transact(TRANSACTION_callback, _data, _reply, 0);
                    // Rethrows an exception recorded in the reply before the result is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public boolean callbackWithArg(int what, String arg1, String arg2) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(what);
                    _data.writeString(arg1);
                    _data.writeString(arg2);
                    mRemote.transact(TRANSACTION_callbackWithArg, _data, _reply, 0);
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

    boolean callback(int what) throws RemoteException;

    boolean callbackWithArg(int what, String arg1, String arg2) throws RemoteException;
}
