/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.selmerio.yanxi.aidl;
// Progress ticks of MusicPlayerService; url names the track they belong to.

public interface IMusicUpdateListener extends android.os.IInterface
{
  /** Default implementation for IMusicUpdateListener. */
  public static class Default implements com.selmerio.yanxi.aidl.IMusicUpdateListener
  {
    /**
     * Does nothing, so a listener set through setDefaultImpl with this class silently drops every
     * update.
     */
    @Override public void onUpdate(int duration, int currentPosition, java.lang.String url) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // The default has no binder of its own.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.selmerio.yanxi.aidl.IMusicUpdateListener
  {
    /**
     * Written first by the proxy and checked by enforceInterface on the receiving side; if the two
     * strings differ, the call is rejected.
     */
    private static final java.lang.String DESCRIPTOR = "com.selmerio.yanxi.aidl.IMusicUpdateListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this stub under DESCRIPTOR, so queryLocalInterface on its own binder returns it
      // and asInterface in the same process skips the proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.selmerio.yanxi.aidl.IMusicUpdateListener interface,
     * generating a proxy if needed.
     */
    public static com.selmerio.yanxi.aidl.IMusicUpdateListener asInterface(android.os.IBinder obj)
    {
      // A null binder gives a null listener rather than a proxy.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.selmerio.yanxi.aidl.IMusicUpdateListener))) {
        return ((com.selmerio.yanxi.aidl.IMusicUpdateListener)iin);
      }
      // The binder lives in another process, so calls are wrapped in a Proxy that marshals them
      // through transact.
      return new com.selmerio.yanxi.aidl.IMusicUpdateListener.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          // Answers the interface query with the descriptor so the caller can tell which interface
          // this binder serves.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onUpdate:
        {
          // Reads the arguments in the order Proxy.onUpdate writes them: duration, then
          // currentPosition, then url; both sides must change together.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.onUpdate(_arg0, _arg1, _arg2);
          // Lets the caller's readException return normally after onUpdate completes.
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes this interface does not define go to the Binder default handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.selmerio.yanxi.aidl.IMusicUpdateListener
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
      @Override public void onUpdate(int duration, int currentPosition, java.lang.String url) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(duration);
          _data.writeInt(currentPosition);
          _data.writeString(url);
          // Flag 0 makes a two-way call, so the caller waits until the remote onUpdate returns.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onUpdate, _data, _reply, 0);
          // transact returns false when the remote side did not handle the code; a default
          // listener, if set, then receives the update instead.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onUpdate(duration, currentPosition, url);
            return;
          }
          // Rethrows on this side any exception the remote side wrote into the reply.
          _reply.readException();
        }
        finally {
          // Runs also on the early return, so both parcels are always given back.
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Shared by all proxies; setDefaultImpl fills it at most once.
       */
      public static com.selmerio.yanxi.aidl.IMusicUpdateListener sDefaultImpl;
    }
    /**
     * The same code is used by Proxy to send and by onTransact to dispatch.
     */
    static final int TRANSACTION_onUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(com.selmerio.yanxi.aidl.IMusicUpdateListener impl) {
      // Only the first non-null listener is kept; later calls and null return false.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.selmerio.yanxi.aidl.IMusicUpdateListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onUpdate(int duration, int currentPosition, java.lang.String url) throws android.os.RemoteException;
}
