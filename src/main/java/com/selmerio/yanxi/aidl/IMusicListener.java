/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.selmerio.yanxi.aidl;
// Player state callbacks of MusicPlayerService.

public interface IMusicListener extends android.os.IInterface
{
  /** Default implementation for IMusicListener. */
  public static class Default implements com.selmerio.yanxi.aidl.IMusicListener
  {
    /**
     * No-op callbacks; an instance of this or any other listener can be installed with
     * setDefaultImpl to take calls that the binder does not handle.
     */
    @Override public void onPrepared() throws android.os.RemoteException
    {
    }
    @Override public void onCompletion() throws android.os.RemoteException
    {
    }
    /**
     * what and extra are passed through as given; this interface attaches no meaning to them.
     */
    @Override public void onError(int what, int extra) throws android.os.RemoteException
    {
    }
    @Override public void onStart() throws android.os.RemoteException
    {
    }
    @Override public void onPause() throws android.os.RemoteException
    {
    }
    @Override public void onStop() throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // A Default object has no binder of its own, so asBinder gives null.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.selmerio.yanxi.aidl.IMusicListener
  {
    /**
     * Both sides name the interface with this string: every Proxy call writes it first and
     * onTransact checks it, so client and service must use the same value.
     */
    private static final java.lang.String DESCRIPTOR = "com.selmerio.yanxi.aidl.IMusicListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under the descriptor lets asInterface find it through
      // queryLocalInterface when the binder lives in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.selmerio.yanxi.aidl.IMusicListener interface,
     * generating a proxy if needed.
     */
    public static com.selmerio.yanxi.aidl.IMusicListener asInterface(android.os.IBinder obj)
    {
      // A null binder, as when the caller sent no listener, gives a null listener rather than a
      // Proxy.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // Same process: the stub itself is returned, and calls become direct method calls without
      // parceling.
      if (((iin!=null)&&(iin instanceof com.selmerio.yanxi.aidl.IMusicListener))) {
        return ((com.selmerio.yanxi.aidl.IMusicListener)iin);
      }
      // Another process: calls go through a Proxy that packs them into transactions.
      return new com.selmerio.yanxi.aidl.IMusicListener.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      // Dispatches on the code written by the matching Proxy method; each code maps to exactly one
      // callback.
      switch (code)
      {
        // The framework's query for the interface name is answered without a token check.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onPrepared:
        {
          // enforceInterface throws if the parcel's token is not DESCRIPTOR, so no callback runs
          // for a mismatched caller.
          data.enforceInterface(descriptor);
          this.onPrepared();
          // Marks success, so the Proxy's readException returns normally.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onCompletion:
        {
          data.enforceInterface(descriptor);
          this.onCompletion();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onError:
        {
          data.enforceInterface(descriptor);
          // Arguments are read in the order the Proxy wrote them: what, then extra.
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          this.onError(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onStart:
        {
          data.enforceInterface(descriptor);
          this.onStart();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onPause:
        {
          data.enforceInterface(descriptor);
          this.onPause();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onStop:
        {
          data.enforceInterface(descriptor);
          this.onStop();
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes go to Binder, which handles its own system transactions and returns
          // false for the rest.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Client side of a remote listener: each method writes the token and its arguments, sends one
     * transaction with the method's code, then checks the reply.
     */
    private static class Proxy implements com.selmerio.yanxi.aidl.IMusicListener
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onPrepared() throws android.os.RemoteException
      {
        // Both parcels come from a pool and are returned in finally, even when transact or
        // readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 makes the call synchronous, so the caller blocks until the remote callback
          // returns.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPrepared, _data, _reply, 0);
          // false from transact means the remote side did not handle the code; if a default
          // listener is installed, it then takes the call locally.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPrepared();
            return;
          }
          // Rethrows on this side any exception the remote side reported in the reply.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onCompletion() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onCompletion, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onCompletion();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onError(int what, int extra) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // what is written before extra, matching the read order in onTransact.
          _data.writeInt(what);
          _data.writeInt(extra);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onError(what, extra);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onStart() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onStart, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onStart();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onPause() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPause, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPause();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onStop() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onStop, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onStop();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * One fallback shared by every proxy of this interface, set through setDefaultImpl.
       */
      public static com.selmerio.yanxi.aidl.IMusicListener sDefaultImpl;
    }
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order; both sides must use the
     * same numbering or calls reach the wrong callback.
     */
    static final int TRANSACTION_onPrepared = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onCompletion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onStart = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onPause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onStop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    /**
     * Installs the fallback only once: it returns false and keeps the current one when one is
     * already set or impl is null.
     */
    public static boolean setDefaultImpl(com.selmerio.yanxi.aidl.IMusicListener impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.selmerio.yanxi.aidl.IMusicListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * The callbacks a listener receives; through a Proxy, each one is a blocking call into the
   * listener's process.
   */
  public void onPrepared() throws android.os.RemoteException;
  public void onCompletion() throws android.os.RemoteException;
  public void onError(int what, int extra) throws android.os.RemoteException;
  public void onStart() throws android.os.RemoteException;
  public void onPause() throws android.os.RemoteException;
  public void onStop() throws android.os.RemoteException;
}
