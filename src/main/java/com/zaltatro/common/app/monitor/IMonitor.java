/*
 * Defines a Binder contract for sending monitoring data, such as crash text, block reports,
 * request timings, metrics and hook points, from one process to another, and for registering
 * callbacks. Stub is the receiving side: onTransact checks the interface token, reads the
 * arguments in a fixed order and calls the matching abstract method that a subclass implements.
 * Proxy is the sending side: each method writes the token and its arguments in that same order
 * into a pooled Parcel and sends it under the matching transaction code. asInterface hands back
 * the Stub itself when caller and receiver share a process, so no marshalling happens there. Every
 * call is one-way except pushCurrentInfo and requestSettingConfig, which wait for the receiver and
 * rethrow an exception it reports.
 */
package com.zaltatro.common.app.monitor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.app.monitor.base.AppInfo;
import com.zaltatro.common.app.monitor.base.MonitorCallback;
import com.zaltatro.common.app.monitor.base.RealInfo;
import com.zaltatro.common.app.monitor.blockcanary.internal.BlockConfig;
import com.zaltatro.common.app.monitor.blockcanary.internal.BlockInfo;
import com.zaltatro.common.app.monitor.component.CompInfo;
import com.zaltatro.common.app.monitor.component.metrics.MetricsEntity;
import com.zaltatro.common.app.monitor.component.metrics.MetricsWindowNames;
import com.zaltatro.hook.HookPoint;
import com.zaltatro.hook.bitmap.BmpPoint;
import com.zaltatro.hook.io.IOPoint;
import com.zaltatro.hook.provider.ProviderPoint;
import com.zaltatro.hook.view.ViewPoint;

/**
 * Each method here can cross a process boundary, so every one declares RemoteException and every
 * argument is either a primitive, a String, a Parcelable with a CREATOR, or a binder callback.
 */
public interface IMonitor extends IInterface {

	/**
	 * Subclass this in the receiving process and implement the methods; the Stub instance is the
	 * object handed out as the IBinder that clients pass to asInterface.
	 */
	public static abstract class Stub extends Binder implements IMonitor {
		/**
		 * Written first into every Proxy call and checked by enforceInterface in every Stub case,
		 * so both processes must be built with the same string or every call fails the token
		 * check.
		 */
		private static final String DESCRIPTOR = "com.zaltatro.common.app.monitor.IMonitor";

		/**
		 * These numbers are the wire contract: the Proxy sends them and onTransact switches on
		 * them, so renumbering or reusing one breaks any peer built against the old values.
		 * Dispatch is by value, so the case order in onTransact need not follow this list.
		 */
		static final int TRANSACTION_pushInfo = 1;
		static final int TRANSACTION_pushCrashMsg = 2;
		static final int TRANSACTION_cleanOldBlockFile = 3;
		static final int TRANSACTION_setBlockConfig = 4;
		static final int TRANSACTION_pushBlockInfo = 5;
		static final int TRANSACTION_pushCurrentInfo = 6;
		static final int TRANSACTION_pushCompInfo = 7;
		static final int TRANSACTION_pushAppInfo = 8;
		static final int TRANSACTION_pushApmInfo = 9;
		static final int TRANSACTION_pushTraceInfo = 10;
		static final int TRANSACTION_pushConfigJson = 11;
		static final int TRANSACTION_pushSpPath = 12;
		static final int TRANSACTION_pushRequestUrl2 = 13;
		static final int TRANSACTION_pushRequestUrl = 14;
		static final int TRANSACTION_pushLeakObj = 15;
		static final int TRANSACTION_pushThreadCreate = 16;
		static final int TRANSACTION_pushAllThreadInfo = 17;
		static final int TRANSACTION_pushAllWindowName = 18;
		static final int TRANSACTION_pushMetricsEntity = 19;
		static final int TRANSACTION_requestSettingConfig = 20;
		static final int TRANSACTION_registerListener = 21;
		static final int TRANSACTION_unRegisterListener = 22;
		static final int TRANSACTION_pushCompStart = 23;

		/**
		 * Codes 24 to 28 carry the hook point types; a new transaction needs a fresh number after
		 * 28 plus a Stub case and a Proxy method that use it.
		 */
		static final int TRANSACTION_pushHookPoint = 24;
		static final int TRANSACTION_pushBmpPoint = 25;
		static final int TRANSACTION_pushIOPoint = 26;
		static final int TRANSACTION_pushViewPoint = 27;
		static final int TRANSACTION_pushProviderPoint = 28;

		/**
		 * attachInterface registers this object under DESCRIPTOR, which is what lets
		 * queryLocalInterface in asInterface find it inside the same process.
		 */
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder gives null. If the binder belongs to this process and its local interface
		 * is an IMonitor, that object is returned and calls run directly; otherwise the binder is
		 * wrapped in a new Proxy that marshals each call.
		 */
		public static IMonitor asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof IMonitor) {
				return (IMonitor) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// The framework's descriptor query: answering with DESCRIPTOR lets a caller check
			// which interface this binder speaks.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_pushInfo: {
				data.enforceInterface(DESCRIPTOR);

				this.pushInfo();
				return true;
			}
			case TRANSACTION_pushCrashMsg: {
				data.enforceInterface(DESCRIPTOR);
				String stackTrace = data.readString();

				this.pushCrashMsg(stackTrace);
				return true;
			}
			case TRANSACTION_cleanOldBlockFile: {
				data.enforceInterface(DESCRIPTOR);

				this.cleanOldBlockFile();
				return true;
			}
			// Nullable Parcelable convention used by every object argument: a leading int of 0
			// means null and nothing follows, any other value means the object's fields follow and
			// its CREATOR reads them.
			case TRANSACTION_setBlockConfig: {
				data.enforceInterface(DESCRIPTOR);
				BlockConfig blockProperties = null;
				if (0 != data.readInt()) {
					blockProperties = BlockConfig.CREATOR.createFromParcel(data);
				}

				this.setBlockConfig(blockProperties);

				return true;
			}
			case TRANSACTION_pushRequestUrl: {
				data.enforceInterface(DESCRIPTOR);

				// Reads the String and then the long, matching the Proxy's write order for
				// pushRequestUrl.
				String url = data.readString();
				long interval = data.readLong();

				this.pushRequestUrl(url, interval);
				return true;
			}
			// Four values in order String, int, long, long. For example pushRequestUrl2("u", 404,
			// 1024L, 250L) is read back as url "u", netErrCode 404, readContentBytes 1024 and
			// interval 250 only because both sides use that order.
			case TRANSACTION_pushRequestUrl2: {
				data.enforceInterface(DESCRIPTOR);

				String url = data.readString();
				int netErrCode = data.readInt();
				long readContentBytes = data.readLong();
				long interval = data.readLong();

				this.pushRequestUrl2(url, netErrCode, readContentBytes, interval);
				return true;
			}
			case TRANSACTION_pushBlockInfo: {
				data.enforceInterface(DESCRIPTOR);

				BlockInfo blockInfo = null;

				if (0 != data.readInt()) {
					blockInfo = BlockInfo.CREATOR.createFromParcel(data);
				}

				this.pushBlockInfo(blockInfo);

				return true;
			}
			case TRANSACTION_pushCurrentInfo: {
				data.enforceInterface(DESCRIPTOR);
				RealInfo realInfo = null;

				if (0 != data.readInt()) {
					realInfo = RealInfo.CREATOR.createFromParcel(data);
				}

				this.pushCurrentInfo(realInfo);

				// One of only two cases that fill the reply; writing the no-exception header after
				// the call returns is what lets the Proxy's readException complete normally.
				reply.writeNoException();

				return true;
			}
			case TRANSACTION_pushCompInfo: {
				data.enforceInterface(DESCRIPTOR);

				CompInfo compInfo = null;

				if (0 != data.readInt()) {
					compInfo = CompInfo.CREATOR.createFromParcel(data);
				}

				this.pushCompInfo(compInfo);

				return true;
			}
			case TRANSACTION_pushAppInfo: {
				data.enforceInterface(DESCRIPTOR);

				AppInfo appInfo = null;
				if (0 != data.readInt()) {
					appInfo = AppInfo.CREATOR.createFromParcel(data);
				}

				this.pushAppInfo(appInfo);

				return true;
			}
			case TRANSACTION_pushTraceInfo: {
				data.enforceInterface(DESCRIPTOR);

				String info = data.readString();

				this.pushTraceInfo(info);

				return true;
			}
			case TRANSACTION_pushApmInfo: {
				data.enforceInterface(DESCRIPTOR);

				// Booleans travel as ints; any nonzero value reads as true, and the Proxy only
				// ever writes 1 or 0.
				boolean isPicked = 0 != data.readInt();

				String apmInfo = data.readString();

				this.pushApmInfo(isPicked, apmInfo);

				return true;
			}
			case TRANSACTION_pushConfigJson: {
				data.enforceInterface(DESCRIPTOR);

				String configJson = data.readString();

				this.pushConfigJson(configJson);

				return true;
			}
			case TRANSACTION_pushSpPath: {
				data.enforceInterface(DESCRIPTOR);

				String spFolderPath = data.readString();

				this.pushSpPath(spFolderPath);
				return true;

			}
			case TRANSACTION_pushLeakObj: {
				data.enforceInterface(DESCRIPTOR);

				// Two booleans and then a String, read in the same order the Proxy's pushLeakObj
				// writes them.
				boolean isDelete = 0 != data.readInt();
				boolean isDialog = 0 != data.readInt();
				String info = data.readString();

				this.pushLeakObj(isDelete, isDialog, info);

				return true;
			}
			case TRANSACTION_pushThreadCreate: {
				data.enforceInterface(DESCRIPTOR);

				String stack = data.readString();

				this.pushThreadCreate(stack);

				return true;
			}
			case TRANSACTION_pushAllThreadInfo: {
				data.enforceInterface(DESCRIPTOR);

				String path = data.readString();
				this.pushAllThreadInfo(path);
				return true;
			}
			case TRANSACTION_pushAllWindowName: {
				data.enforceInterface(DESCRIPTOR);

				MetricsWindowNames names = null;
				if (0 != data.readInt()) {
					names = MetricsWindowNames.CREATOR.createFromParcel(data);
				}

				this.pushAllWindowName(names);
				return true;
			}
			case TRANSACTION_pushMetricsEntity: {
				data.enforceInterface(DESCRIPTOR);

				MetricsEntity entity = null;
				if (0 != data.readInt()) {
					entity = MetricsEntity.CREATOR.createFromParcel(data);
				}

				this.pushMetricsEntity(entity);
				return true;
			}
			case TRANSACTION_requestSettingConfig: {
				data.enforceInterface(DESCRIPTOR);

				this.requestSettingConfig();
				// requestSettingConfig is synchronous on the Proxy side, so this header must be
				// written for the waiting caller's readException to see success.
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_registerListener: {
				data.enforceInterface(DESCRIPTOR);

				// The callback arrives as a binder and is wrapped through
				// MonitorCallback.Stub.asInterface; unRegisterListener wraps its binder in a
				// separate asInterface call, so an implementation matching the two should not rely
				// on them being the same Java object.
				MonitorCallback callBack = MonitorCallback.Stub.asInterface(data.readStrongBinder());

				this.registerListener(callBack);
				return true;
			}
			case TRANSACTION_unRegisterListener: {
				data.enforceInterface(DESCRIPTOR);

				MonitorCallback callBack = MonitorCallback.Stub.asInterface(data.readStrongBinder());

				this.unRegisterListener(callBack);
				return true;
			}
			case TRANSACTION_pushCompStart: {
				data.enforceInterface(DESCRIPTOR);

				String key = data.readString();

				this.pushCompStart(key);
				return true;
			}
			case TRANSACTION_pushHookPoint: {
				data.enforceInterface(DESCRIPTOR);

				HookPoint point = null;
				if (0 != data.readInt()) {
					point = HookPoint.CREATOR.createFromParcel(data);
				}
				this.pushHookPoint(point);
				return true;
			}
			case TRANSACTION_pushBmpPoint: {
				data.enforceInterface(DESCRIPTOR);

				BmpPoint point = null;
				if (0 != data.readInt()) {
					point = BmpPoint.CREATOR.createFromParcel(data);
				}
				this.pushBmpPoint(point);
				return true;
			}
			case TRANSACTION_pushIOPoint: {
				data.enforceInterface(DESCRIPTOR);

				IOPoint point = null;
				if (0 != data.readInt()) {
					point = IOPoint.CREATOR.createFromParcel(data);
				}
				this.pushIOPoint(point);
				return true;
			}
			case TRANSACTION_pushViewPoint: {
				data.enforceInterface(DESCRIPTOR);

				ViewPoint point = null;
				if (0 != data.readInt()) {
					point = ViewPoint.CREATOR.createFromParcel(data);
				}
				this.pushViewPoint(point);
				return true;
			}
			case TRANSACTION_pushProviderPoint: {
				data.enforceInterface(DESCRIPTOR);

				ProviderPoint point = null;
				if (0 != data.readInt()) {
					point = ProviderPoint.CREATOR.createFromParcel(data);
				}
				this.pushProviderPoint(point);
				return true;
			}
			}
			// Codes not handled above go to Binder's default handling, which covers framework
			// codes and reports unknown ones as not handled.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IMonitor {
			/**
			 * The remote binder every call is sent through; asBinder returns it so the proxy can
			 * itself be passed on to other processes.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void pushInfo() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_pushInfo, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushCrashMsg(String stackTrace) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					_data.writeString(stackTrace);

					mRemote.transact(TRANSACTION_pushCrashMsg, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}

			}

			@Override
			public void cleanOldBlockFile() throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_cleanOldBlockFile, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void setBlockConfig(BlockConfig blockProperties) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (null != blockProperties) {

						_data.writeInt(1);

						// Flag 0 is passed to writeToParcel, meaning no special write flags such
						// as a return-value hint.
						blockProperties.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_setBlockConfig, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushBlockInfo(BlockInfo blockInfo) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (null != blockInfo) {
						_data.writeInt(1);
						blockInfo.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_pushBlockInfo, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushCurrentInfo(RealInfo realInfo) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					if (null != realInfo) {
						_data.writeInt(1);
						realInfo.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_pushCurrentInfo, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void pushCompInfo(CompInfo compInfo) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (null != compInfo) {
						_data.writeInt(1);
						compInfo.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_pushCompInfo, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}

			}

			@Override
			public void pushAppInfo(AppInfo appInfo) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (null != appInfo) {
						_data.writeInt(1);
						appInfo.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_pushAppInfo, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushApmInfo(boolean isPicked, String apmInfo) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					_data.writeInt(isPicked ? 1 : 0);
					_data.writeString(apmInfo);

					mRemote.transact(TRANSACTION_pushApmInfo, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}

			}

			@Override
			public void pushTraceInfo(String info) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					_data.writeString(info);

					mRemote.transact(TRANSACTION_pushTraceInfo, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushConfigJson(String configJson) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					_data.writeString(configJson);

					mRemote.transact(TRANSACTION_pushConfigJson, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushSpPath(String spFolderPath) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					_data.writeString(spFolderPath);

					mRemote.transact(TRANSACTION_pushSpPath, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushRequestUrl2(String url, int netErrCode, long readContentBytes, long interval) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					_data.writeString(url);
					_data.writeInt(netErrCode);
					_data.writeLong(readContentBytes);
					_data.writeLong(interval);

					mRemote.transact(TRANSACTION_pushRequestUrl2, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushRequestUrl(String url, long interval) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					_data.writeString(url);
					_data.writeLong(interval);

					mRemote.transact(TRANSACTION_pushRequestUrl, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushLeakObj(boolean isDelete, boolean isDialog, String info) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					_data.writeInt(isDelete ? 1 : 0);
					_data.writeInt(isDialog ? 1 : 0);

					_data.writeString(info);

					mRemote.transact(TRANSACTION_pushLeakObj, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushThreadCreate(String stack) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					_data.writeString(stack);

					mRemote.transact(TRANSACTION_pushThreadCreate, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}

			}

			@Override
			public void pushAllThreadInfo(String path) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					_data.writeString(path);

					mRemote.transact(TRANSACTION_pushAllThreadInfo, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushAllWindowName(MetricsWindowNames names) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (null != names) {
						_data.writeInt(1);
						names.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_pushAllWindowName, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushMetricsEntity(MetricsEntity entity) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (null != entity) {
						_data.writeInt(1);
						entity.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_pushMetricsEntity, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void requestSettingConfig() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					mRemote.transact(TRANSACTION_requestSettingConfig, _data, _reply, 0);

					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void registerListener(MonitorCallback callBack) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					// A null callback is sent as a null binder; otherwise the callback's binder
					// goes across and the receiver wraps it to call back into this process.
					_data.writeStrongBinder((null != callBack) ? callBack.asBinder() : null);

					mRemote.transact(TRANSACTION_registerListener, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void unRegisterListener(MonitorCallback callBack) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					// Sends the binder of the same callback object given to registerListener, so
					// the receiver can match it against the registered one.
					_data.writeStrongBinder((null != callBack) ? callBack.asBinder() : null);

					mRemote.transact(TRANSACTION_unRegisterListener, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushCompStart(String key) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);

					_data.writeString(key);

					mRemote.transact(TRANSACTION_pushCompStart, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushHookPoint(HookPoint point) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (null != point) {
						_data.writeInt(1);
						point.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_pushHookPoint, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushBmpPoint(BmpPoint point) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (null != point) {
						_data.writeInt(1);
						point.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_pushBmpPoint, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushIOPoint(IOPoint point) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (null != point) {
						_data.writeInt(1);
						point.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_pushIOPoint, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushViewPoint(ViewPoint point) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (null != point) {
						_data.writeInt(1);
						point.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_pushViewPoint, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			@Override
			public void pushProviderPoint(ProviderPoint point) throws RemoteException {
				Parcel _data = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (null != point) {
						_data.writeInt(1);
						point.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}

					mRemote.transact(TRANSACTION_pushProviderPoint, _data, null, FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}
		}
	}

	/**
	 * The operations a Stub subclass implements and a Proxy forwards; each maps to exactly one
	 * TRANSACTION_ code above.
	 */
	public void pushInfo() throws RemoteException;

	public void pushCrashMsg(String stackTrace) throws RemoteException;

	public void cleanOldBlockFile() throws RemoteException;

	public void setBlockConfig(BlockConfig blockProperties) throws RemoteException;

	public void pushBlockInfo(BlockInfo blockInfo) throws RemoteException;

	/**
	 * Callers through a Proxy block on this one until the receiver returns, unlike the one-way
	 * push methods.
	 */
	public void pushCurrentInfo(RealInfo realInfo) throws RemoteException;

	public void pushCompInfo(CompInfo compInfo) throws RemoteException;

	public void pushAppInfo(AppInfo appInfo) throws RemoteException;

	/**
	 * The second argument is apmInfo in the Proxy and the Stub; only its position in the Parcel
	 * matters.
	 */
	public void pushApmInfo(boolean isPicked, String result) throws RemoteException;

	public void pushTraceInfo(String info) throws RemoteException;

	public void pushConfigJson(String configJson) throws RemoteException;

	public void pushSpPath(String spFolderPath) throws RemoteException;

	public void pushRequestUrl2(String url, int netErrCode, long readContentBytes, long interval) throws RemoteException;

	public void pushRequestUrl(String url, long interval) throws RemoteException;

	public void pushLeakObj(boolean isDelete, boolean isDialog, String info) throws RemoteException;

	public void pushThreadCreate(String stack) throws RemoteException;

	public void pushAllThreadInfo(String path) throws RemoteException;

	public void pushAllWindowName(MetricsWindowNames names) throws RemoteException;

	public void pushMetricsEntity(MetricsEntity entity) throws RemoteException;

	/**
	 * Callers through a Proxy block until the receiver finishes, and any exception it reports is
	 * rethrown.
	 */
	public void requestSettingConfig() throws RemoteException;

	public void registerListener(MonitorCallback callBack) throws RemoteException;// 注册监听

	public void unRegisterListener(MonitorCallback callBack) throws RemoteException;// 注销监听

	public void pushCompStart(String key) throws RemoteException;

	public void pushHookPoint(HookPoint point) throws RemoteException;

	public void pushBmpPoint(BmpPoint point) throws RemoteException;

	public void pushIOPoint(IOPoint point) throws RemoteException;

	public void pushViewPoint(ViewPoint point) throws RemoteException;

	/**
	 * The last transaction, code 28; any method added after it needs its own code, Stub case and
	 * Proxy method.
	 */
	public void pushProviderPoint(ProviderPoint point) throws RemoteException;
}
