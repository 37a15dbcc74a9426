/*
 * Hand-written Binder interface with one remote call, which takes a process name and pid and
 * returns an IMonitor. Stub is the receiving side, unpacking each call in onTransact and handing
 * it to queryMonitor; Proxy is the calling side, packing the same arguments into a Parcel.
 * asInterface picks between the local Stub and a Proxy, and both sides depend on the same
 * descriptor, transaction code and field order.
 */
package com.zaltatro.common.app.monitor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMonitorPool extends IInterface {

  IMonitor queryMonitor(String processName, int pid) throws RemoteException;

  abstract class Stub extends Binder implements IMonitorPool {
    private static final String DESCRIPTOR = "com.zaltatro.common.app.monitor.IMonitorPool";
    static final int QUERY_MONITOR_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IMonitorPool asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // Returns the object itself when the binder lives in this process, avoiding a Parcel round
      // trip; otherwise a Proxy wraps the remote binder.
      IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
      if (iface != null && iface instanceof IMonitorPool) {
        return (IMonitorPool) iface;
      }
      return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        case QUERY_MONITOR_TRANSACTION: {
          data.enforceInterface(DESCRIPTOR);
          // Reads the string and then the int, the order Proxy writes them; changing the order on
          // one side alone would misread the arguments.
          String processName = data.readString();
          int pid = data.readInt();
          IMonitor monitor = queryMonitor(processName, pid);
          reply.writeNoException();
          // A null monitor is written as a null binder instead of failing the call.
          reply.writeStrongBinder(monitor != null ? monitor.asBinder() : null);
          return true;
        }
        case INTERFACE_TRANSACTION:
          reply.writeString(DESCRIPTOR);
          return true;
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements IMonitorPool {
      private IBinder mRemote;

      Proxy(IBinder binder) {
        mRemote = binder;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public IMonitor queryMonitor(String processName, int pid) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(processName);
          _data.writeInt(pid);
          // Flags 0 makes this a blocking two-way call; readException rethrows any exception the
          // Stub side reported before the binder is read.
          mRemote.transact(QUERY_MONITOR_TRANSACTION, _data, _reply, 0);
          _reply.readException();
          return IMonitor.Stub.asInterface(_reply.readStrongBinder());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
