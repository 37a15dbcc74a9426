/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.selmerio.yanxi.aidl;
// The binder of MusicPlayerService.

public interface IMusicPlayer extends android.os.IInterface
{
  /** Default implementation for IMusicPlayer. */
  public static class Default implements com.selmerio.yanxi.aidl.IMusicPlayer
  {
    /**
     * Fallback player whose queries report an empty state (null URL, not playing, zero duration
     * and position) and whose commands do nothing.
     */
    @Override public java.lang.String getUrl() throws android.os.RemoteException
    {
      return null;
    }
    @Override public void replay(java.lang.String url, int position) throws android.os.RemoteException
    {
    }
    @Override public void play(java.lang.String url) throws android.os.RemoteException
    {
    }
    @Override public void stop() throws android.os.RemoteException
    {
    }
    @Override public boolean resume() throws android.os.RemoteException
    {
      return false;
    }
    @Override public void pause() throws android.os.RemoteException
    {
    }
    @Override public void seekTo(int position) throws android.os.RemoteException
    {
    }
    @Override public void release() throws android.os.RemoteException
    {
    }
    @Override public boolean isPlaying() throws android.os.RemoteException
    {
      return false;
    }
    @Override public int getDuration() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getCurrentPosition() throws android.os.RemoteException
    {
      return 0;
    }
    /**
     * The fallback keeps no listeners, so registering with it has no effect.
     */
    @Override public void registerListener(com.selmerio.yanxi.aidl.IMusicListener listener) throws android.os.RemoteException
    {
    }
    @Override public void unregisterListener(com.selmerio.yanxi.aidl.IMusicListener listener) throws android.os.RemoteException
    {
    }
    @Override public void registerUpdateListener(com.selmerio.yanxi.aidl.IMusicUpdateListener updateListener) throws android.os.RemoteException
    {
    }
    @Override public void unregisterUpdateListener(com.selmerio.yanxi.aidl.IMusicUpdateListener updateListener) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // A Default object has no binder of its own, so this yields null.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.selmerio.yanxi.aidl.IMusicPlayer
  {
    /**
     * Every Proxy call writes this token first and onTransact checks it, so a client and a service
     * must agree on it.
     */
    private static final java.lang.String DESCRIPTOR = "com.selmerio.yanxi.aidl.IMusicPlayer";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // attachInterface registers this object, so asInterface called on the same binder in this
      // process gets the object back without a Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.selmerio.yanxi.aidl.IMusicPlayer interface,
     * generating a proxy if needed.
     */
    public static com.selmerio.yanxi.aidl.IMusicPlayer asInterface(android.os.IBinder obj)
    {
      // A null binder gives null rather than a Proxy around nothing.
      if ((obj==null)) {
        return null;
      }
      // queryLocalInterface finds the object attached in the Stub constructor only when the binder
      // lives in this process.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.selmerio.yanxi.aidl.IMusicPlayer))) {
        // Local case: calls go straight to the service object, without parceling and on the
        // caller's thread.
        return ((com.selmerio.yanxi.aidl.IMusicPlayer)iin);
      }
      // Remote case: a new Proxy is made on each call, and each one forwards through the same
      // binder.
      return new com.selmerio.yanxi.aidl.IMusicPlayer.Stub.Proxy(obj);
    }
    /**
     * The stub is itself the binder, so a service can return it from onBind as it is.
     */
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * For calls from another process this runs on a binder thread, so the implementation methods
     * it calls may run at the same time as the service's main thread.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      // Each case reads arguments in the order the matching Proxy method wrote them, calls the
      // implementation, then writes a status followed by any result.
      switch (code)
      {
        // Answers the framework's request for the interface name without the token check.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getUrl:
        {
          // Throws if the parcel's token is not DESCRIPTOR, so no method runs for a mismatched
          // caller.
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getUrl();
          // The status must come before the result, because the Proxy calls readException before
          // readString.
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_replay:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // url first, then position, matching the write order in the Proxy's replay.
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          this.replay(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_play:
        {
          // A single string argument; a null string is carried as null.
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.play(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_stop:
        {
          data.enforceInterface(descriptor);
          // Commands without a result still write a status, so the blocked Proxy can return.
          this.stop();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_resume:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.resume();
          reply.writeNoException();
          // Booleans travel as an int, 1 for true and 0 for false; the Proxy turns any nonzero
          // value back into true.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_pause:
        {
          data.enforceInterface(descriptor);
          this.pause();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_seekTo:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          // The int is passed to seekTo as read; no range check happens on either side.
          this.seekTo(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_release:
        {
          data.enforceInterface(descriptor);
          this.release();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isPlaying:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isPlaying();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getDuration:
        {
          data.enforceInterface(descriptor);
          int _result = this.getDuration();
          reply.writeNoException();
          // Duration and position are sent as plain ints, in whatever unit the implementation
          // returns.
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getCurrentPosition:
        {
          data.enforceInterface(descriptor);
          int _result = this.getCurrentPosition();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_registerListener:
        {
          data.enforceInterface(descriptor);
          com.selmerio.yanxi.aidl.IMusicListener _arg0;
          // The listener arrives as a binder; asInterface wraps it in a Proxy when it lives in
          // another process, returns the object itself when both sides share a process, and gives
          // null for a null binder.
          _arg0 = com.selmerio.yanxi.aidl.IMusicListener.Stub.asInterface(data.readStrongBinder());
          this.registerListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterListener:
        {
          data.enforceInterface(descriptor);
          com.selmerio.yanxi.aidl.IMusicListener _arg0;
          // A remote listener gets a new Proxy object on every call, so an implementation that
          // looks up a registered listener has to match on asBinder() values, not on the wrapper
          // objects.
          _arg0 = com.selmerio.yanxi.aidl.IMusicListener.Stub.asInterface(data.readStrongBinder());
          this.unregisterListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_registerUpdateListener:
        {
          data.enforceInterface(descriptor);
          com.selmerio.yanxi.aidl.IMusicUpdateListener _arg0;
          // Update listeners are unwrapped the same way, through their own interface's
          // asInterface.
          _arg0 = com.selmerio.yanxi.aidl.IMusicUpdateListener.Stub.asInterface(data.readStrongBinder());
          this.registerUpdateListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterUpdateListener:
        {
          data.enforceInterface(descriptor);
          com.selmerio.yanxi.aidl.IMusicUpdateListener _arg0;
          _arg0 = com.selmerio.yanxi.aidl.IMusicUpdateListener.Stub.asInterface(data.readStrongBinder());
          this.unregisterUpdateListener(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes fall to Binder, which serves its system transactions and otherwise
          // returns false; the Proxy treats false as unhandled.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Client side of a remote player: each method writes DESCRIPTOR and its arguments, makes one
     * blocking transaction with the method's code, then reads the status and any result from the
     * reply.
     */
    private static class Proxy implements com.selmerio.yanxi.aidl.IMusicPlayer
    {
      /**
       * The remote player's binder; asBinder hands it back so the same binder can be passed on or
       * compared.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      /**
       * Returns the wrapped binder, the object that identifies the service across processes.
       */
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public java.lang.String getUrl() throws android.os.RemoteException
      {
        // Parcels come from a pool and go back in finally, whether the call succeeds, throws or
        // returns through the fallback.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 makes this a two-way call: the thread waits until the service has run getUrl
          // and replied.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getUrl, _data, _reply, 0);
          // false from transact means the service did not handle this code; a default player set
          // through setDefaultImpl then answers locally, and otherwise the reply is read as usual.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getUrl();
          }
          // Rethrows here any exception the service wrote into the reply in place of a result.
          _reply.readException();
          // A null URL written by the service reads back as null.
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          // Recycled parcels must not be used afterwards, which is why the result is copied into
          // _result before finally runs.
          _data.recycle();
        }
        return _result;
      }
      @Override public void replay(java.lang.String url, int position) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        // try starts only after both parcels are obtained, so finally always has two parcels to
        // recycle.
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The order must match the reads in onTransact: url, then position.
          _data.writeString(url);
          _data.writeInt(position);
          boolean _status = mRemote.transact(Stub.TRANSACTION_replay, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            // The fallback receives the original arguments, not the parcel.
            getDefaultImpl().replay(url, position);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void play(java.lang.String url) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null url is written as a null string and arrives as null.
          _data.writeString(url);
          boolean _status = mRemote.transact(Stub.TRANSACTION_play, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().play(url);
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
       * stop, pause and release share one shape: token only, no arguments and no result.
       */
      @Override public void stop() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().stop();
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
       * resume reads its answer the same way as isPlaying, after the error check.
       */
      @Override public boolean resume() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_resume, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().resume();
          }
          _reply.readException();
          // Any nonzero int decodes to true, so the 1 written by onTransact reads back as true.
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void pause() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_pause, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().pause();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void seekTo(int position) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // position goes as a single int, in whatever unit the service's seekTo expects.
          _data.writeInt(position);
          boolean _status = mRemote.transact(Stub.TRANSACTION_seekTo, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().seekTo(position);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void release() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().release();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isPlaying() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isPlaying, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().isPlaying();
          }
          _reply.readException();
          // Same decoding as resume: nonzero is true.
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getDuration() throws android.os.RemoteException
      {
        // getDuration and getCurrentPosition each read one int after the status.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDuration, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getDuration();
          }
          _reply.readException();
          // Read only after readException, so a reported error throws before any int is read.
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getCurrentPosition() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCurrentPosition, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getCurrentPosition();
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void registerListener(com.selmerio.yanxi.aidl.IMusicListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null listener is sent as a null binder, which onTransact turns back into null
          // through asInterface.
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerListener(listener);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unregisterListener(com.selmerio.yanxi.aidl.IMusicListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The listener's binder is what crosses processes, so passing the same listener object
          // sends the same binder the service saw at registration.
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterListener, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterListener(listener);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void registerUpdateListener(com.selmerio.yanxi.aidl.IMusicUpdateListener updateListener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Same binder passing as registerListener, for the update listener interface.
          _data.writeStrongBinder((((updateListener!=null))?(updateListener.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerUpdateListener, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerUpdateListener(updateListener);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void unregisterUpdateListener(com.selmerio.yanxi.aidl.IMusicUpdateListener updateListener) throws android.os.RemoteException
      {
        // Same sequence as unregisterListener, on the update listener's transaction code.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((updateListener!=null))?(updateListener.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterUpdateListener, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().unregisterUpdateListener(updateListener);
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
       * One fallback shared by every Proxy of this interface, set only through setDefaultImpl.
       */
      public static com.selmerio.yanxi.aidl.IMusicPlayer sDefaultImpl;
    }
    /**
     * Codes are FIRST_CALL_TRANSACTION plus the method's declaration index, from 0 for getUrl to
     * 14 for unregisterUpdateListener; client and service must be built from the same numbering.
     */
    static final int TRANSACTION_getUrl = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_replay = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_play = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_stop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_resume = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_pause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_seekTo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_release = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_isPlaying = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_getDuration = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_getCurrentPosition = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_registerListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_unregisterListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_registerUpdateListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_unregisterUpdateListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    /**
     * Accepts only the first non-null impl; later calls and null return false and leave the
     * existing fallback in place.
     */
    public static boolean setDefaultImpl(com.selmerio.yanxi.aidl.IMusicPlayer impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    /**
     * Null until setDefaultImpl succeeds.
     */
    public static com.selmerio.yanxi.aidl.IMusicPlayer getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * Through a Proxy, every method throws RemoteException when the service's process is gone or the
   * transaction fails.
   */
  public java.lang.String getUrl() throws android.os.RemoteException;
  public void replay(java.lang.String url, int position) throws android.os.RemoteException;
  public void play(java.lang.String url) throws android.os.RemoteException;
  public void stop() throws android.os.RemoteException;
  public boolean resume() throws android.os.RemoteException;
  public void pause() throws android.os.RemoteException;
  public void seekTo(int position) throws android.os.RemoteException;
  public void release() throws android.os.RemoteException;
  /**
   * Through a Proxy each check is a full round trip, so polling it costs one blocking transaction
   * per call.
   */
  public boolean isPlaying() throws android.os.RemoteException;
  public int getDuration() throws android.os.RemoteException;
  public int getCurrentPosition() throws android.os.RemoteException;
  /**
   * Listener objects are sent as binders, so a Stub created in the client receives its callbacks
   * on that process's binder threads.
   */
  public void registerListener(com.selmerio.yanxi.aidl.IMusicListener listener) throws android.os.RemoteException;
  public void unregisterListener(com.selmerio.yanxi.aidl.IMusicListener listener) throws android.os.RemoteException;
  public void registerUpdateListener(com.selmerio.yanxi.aidl.IMusicUpdateListener updateListener) throws android.os.RemoteException;
  public void unregisterUpdateListener(com.selmerio.yanxi.aidl.IMusicUpdateListener updateListener) throws android.os.RemoteException;
}
