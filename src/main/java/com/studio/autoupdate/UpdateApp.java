/*
 * Checks a server for a newer build of the installed app, downloads the package through a bound
 * download service while showing a progress notification, and posts failures to a report URL.
 * After getInstance and init, check or checkForDialog starts a background thread. That thread
 * fills the shared mUpdateInfo from a JSON reply and posts onPostExecute to the handler, which
 * sets mState, calls the listener and may open the update dialog. startDownload hands the URL to
 * the download service with AppDownloadProListener, whose callbacks become handler messages that
 * update the notification and listeners and broadcast the saved file path. A second path, set up
 * by init(int, int), forwards checks, downloads and listeners to KGMiracleUpdator.
 */
package com.studio.autoupdate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.studio.autoupdate.download.DefaultProgressListener;
import com.studio.autoupdate.download.DownloadFile;
import com.studio.autoupdate.download.Logger;
import com.studio.autoupdate.miracle.KGMiracleUpdator;
import com.studio.autoupdate.miracle.MiracleUpdateResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Process-wide singleton; all state lives in instance fields shared between the check thread, the
 * download callbacks and the handler.
 */
public class UpdateApp {

	/**
	 * Modes for createFolder: MODE_COVER deletes and recreates an existing folder, MODE_UNCOVER
	 * leaves it as is.
	 */
	private static final int MODE_UNCOVER = 0;
	private static final int MODE_COVER = 1;
	/**
	 * One fixed id, so each notify replaces the same notification and the single cancel in the
	 * handler removes it.
	 */
	private static final int Update_Notification_Id = 1638801;
			
	/**
	 * Evaluated once, when the class loads.
	 */
	private static final String ROOT_DIR = Environment.getExternalStorageDirectory().toString();
	/**
	 * Downloaded packages are written here, each named by the MD5 of its URL.
	 */
	public static final String APP_FOLDER = ROOT_DIR + "/auto_update/";
	
	private static final String NOTIFICATION_CHANNEL_ID = "channel_autoupdate";

	/**
	 * Action and extra key of the broadcast that carries the downloaded file path to receivers.
	 */
	public static final String ACTION_COMPLETE_DOWNLOAD = "action.complete.download";
	public static final String KEY_PATH_VALUE = "path_value";
	
	private String TAG = "UpdateApp";
	
	private Context mContext;
	private String mAppKey = "";
	private String mCheckUrl = "";
	private String mReportUrl = "";
	private UpdateInfo mUpdateInfo = new UpdateInfo();
	private String mProId ="";
	private String mFileStr = "";
	/**
	 * Holds the state codes listed in onPostExecute, plus 4 (set by startDownload, blocks a second
	 * start) and 5 (set by cancelDownload); the initial 1 is not set by any branch.
	 */
	private int mState = 1;
	private MyHandle mHandle = null;
	
	/**
	 * Set by check or checkForDialog and read only when the result arrives, so overlapping checks
	 * share the last value written.
	 */
	private boolean mForDialog = false;
	private NotificationManager mNotificationManager = null;
	private PendingIntent mPendingIntent = null;
	
	/**
	 * Created in initNotification and reused by every progress, finish and error message, so
	 * startDownload must run before the handler receives download messages.
	 */
	private NotificationCompat.Builder builder;				
	
	private DownloadServiceUtil.DownloadServiceToken mDownloadServiceToken;
	private UpdateListener mUpdateListener;
	private UpdateProgressListener mProgressListener;
	private NotificationChannel mNotificationChannel;
	
	private KGMiracleUpdator kgMiracleUpdator;
	
	/**
	 * Created lazily by getInstance and cleared by exit.
	 */
	private static UpdateApp mUpdateApp;	
		
	/**
	 * Keeps only the application context so the singleton does not hold an Activity; the Handler
	 * binds to the calling thread's Looper, so the first getInstance call must come from a thread
	 * that has one.
	 */
	private UpdateApp(Context context) {
		this.mContext = context.getApplicationContext();
		checkFolder(APP_FOLDER);
		mHandle = new MyHandle();		
	}

	/**
	 * Not synchronized; the context passed on the first call is the one kept, and later contexts
	 * are ignored until exit clears the instance.
	 */
	public static UpdateApp getInstance(Context context)
	{
		if(mUpdateApp == null)
			mUpdateApp = new UpdateApp(context);
		return mUpdateApp;
	}
	
	public void init(String proId,String appKey, String checkUrl)
	{
        if (!DownloadServiceUtil.isInitialized()) {
		    mDownloadServiceToken = DownloadServiceUtil.bindToService(mContext.getApplicationContext());
        }
        
        mCheckUrl = checkUrl;
        mAppKey = appKey;
        mProId = proId;
		mReportUrl = System.getProperty("djy.api.host", "http://update.vendor.example/") + "index.php?action=report";
	}
	
	/**
	 * Sets up the KGMiracleUpdator path; the *Updator methods and the overloads that take Miracle
	 * types do nothing until this has run.
	 */
	public void init(int plat, int channel){
		
		if (!DownloadServiceUtil.isInitialized()) {
		    mDownloadServiceToken = DownloadServiceUtil.bindToService(mContext.getApplicationContext());
        }
		
		kgMiracleUpdator = new KGMiracleUpdator(mContext);
		kgMiracleUpdator.init(plat, channel);
	}
	
	/**
	 * On API 23 and up, collects the listed permissions that are not yet granted and asks for all
	 * of them in one request with request code 1.
	 */
	public void requestPermission(Activity activity){
		
		if(Build.VERSION.SDK_INT>=23)
		{			
			Vector<String> permissions = new Vector<String>(); 
			
			if(!selfPermissionGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){				
				permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			if(!selfPermissionGranted(activity, Manifest.permission.INTERNET)){
				permissions.add(Manifest.permission.INTERNET);
			}
			if(!selfPermissionGranted(activity, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)){
				permissions.add(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
			}
			if(!selfPermissionGranted(activity, Manifest.permission.ACCESS_WIFI_STATE)){
				permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
			}
			if(!selfPermissionGranted(activity, Manifest.permission.ACCESS_NETWORK_STATE)){
				permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
			}
			if(!selfPermissionGranted(activity, Manifest.permission.READ_PHONE_STATE)){
				permissions.add(Manifest.permission.READ_PHONE_STATE);
			}
			// The array has exactly one slot per missing permission, so a request is made only
			// when at least one is missing.
			String []arrays = new String[permissions.size()];
			for(int i =0 ;i< permissions.size();i++)
			{
				String permission = permissions.get(i);
				if(!TextUtils.isEmpty(permission))
				{
					arrays[i] = permission;
				}
			}
			if(arrays.length>0)				
				ActivityCompat.requestPermissions(activity, arrays, 1);
			permissions.clear();
		}
	}
	
	/**
	 * Below API 23, permissions are granted at install, so the method returns true without asking.
	 */
	private boolean selfPermissionGranted(Context context, String permission) {
		// For Android < Android M, self permissions are always granted.
		boolean result = true;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
				result = true;
			} else {
				result = false;
			}
		}
		
		return result;
	}
	
	/**
	 * Same check as checkForDialog, but the result only goes to the listener and no dialog is
	 * shown.
	 */
	public void check() {
		Logger.debug(TAG, "---------check------------");
		mForDialog = false;
		new CheckAsyncTask().start();
	}		
	
	public void checkForDialog() {
		Logger.debug(TAG, "---------checkForDialog------------");
		mForDialog = true;
		new CheckAsyncTask().start();
	}
	
	/**
	 * No-op unless init(int, int) created the updator.
	 */
	public void checkUpdator(){
		Logger.debug(TAG, "---------checkUpdator------------");
		if(kgMiracleUpdator != null){
			kgMiracleUpdator.check();
		}
	}
	
	public void checkForDialogUpdator(){
		Logger.debug(TAG, "---------checkForDialogUpdator------------");
		if(kgMiracleUpdator != null){
			kgMiracleUpdator.checkForDialog();
		}
	}
	
	/**
	 * The notification title and text come from mUpdateInfo.name, the result of the last check,
	 * not from the UpdateInfo passed to startDownload.
	 */
	private void initNotification() {      
		
	    mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE); //获得一个NotificationManager对象
	    
	    // On Android O and later a builder must name a channel; builderNotify creates that channel
	    // before posting.
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
	        builder = new NotificationCompat.Builder(mContext.getApplicationContext(),NOTIFICATION_CHANNEL_ID);	    	
	    }else{
	        builder = new NotificationCompat.Builder(mContext.getApplicationContext());
	    }
	    
	    builder.setSmallIcon(mContext.getApplicationInfo().icon);  //设置小图标
	    builder.setTicker("新版" + mUpdateInfo.name + "下载");	//设置状态栏的显示的信息
	    
		builder.setContentTitle(mUpdateInfo.name);	
		builder.setContentText("正在下载新版"+ mUpdateInfo.name);	
	    builder.setNumber(0);           //设置内容上的小数字
	    builder.setAutoCancel(true);		

	    //显示通知
	    builderNotify(builder);
	}	
	
	/**
	 * Creates a low-importance channel from the notification's own channel id before posting,
	 * because on O and later a notification on an unregistered channel is not shown.
	 */
	private void builderNotify(NotificationCompat.Builder builder){
		
		Notification notification = builder.build();
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			if(mNotificationChannel == null){
				String notificationChannelId = notification.getChannelId();	
				
				NotificationChannel channel = new NotificationChannel(notificationChannelId, "应用新版本更新", NotificationManager.IMPORTANCE_LOW);						
				
				mNotificationManager.createNotificationChannel(channel);
			}
		}	
		
		mNotificationManager.notify(Update_Notification_Id, notification);
	}
	
	/**
	 * Receivers get the path in mFileStr, which startDownload computed.
	 */
	private void sendDownloadBroadcast(){
		Intent intent = new Intent(ACTION_COMPLETE_DOWNLOAD);
		intent.putExtra(KEY_PATH_VALUE, mFileStr);
		mContext.sendBroadcast(intent);
	}
	
	/**
	 * Runs the request off the main thread, then posts onPostExecute to mHandle so listeners and
	 * startActivity run on the handler's thread.
	 */
	private class CheckAsyncTask extends Thread{

		@Override
		public void run()
		{			
			String res = doInBackground(mCheckUrl);
			// mUpdateInfo.code is only rewritten when a 2xx reply parses, so after a failed
			// request it keeps its earlier value; any value other than 200 triggers one retry with
			// the host replaced by a fixed address.
			if(mUpdateInfo.code != 200)
			{
				//url for ip
				String ipUrl = mCheckUrl.replace("update.vendor.example", "203.0.113.10");
				res = doInBackground(ipUrl);
			}
			
			final String result = res;
			mHandle.post(new Runnable() {
				public void run()
				{
					onPostExecute(result);				
				}					
			});
		}
		
		/**
		 * Uses a fixed HTTP proxy on cmwap networks, 10-second timeouts on wifi and 16 seconds
		 * otherwise, and sends the app key and the installed version in headers. It returns the
		 * raw body, the error body or the exception message, and that string is what onPostExecute
		 * logs and reports.
		 */
		protected String doInBackground(String... params) {
			String resUrl = params[0];
			HttpURLConnection httpConn = null;
			String msg = "";
			try {
				String netType = NetWorkUtil.getNetworkType(mContext);
				URL url = new URL(resUrl);
				if(NetWorkUtil.isCmwap(mContext))
				{
					Proxy proxy =new Proxy(Proxy.Type.HTTP,new InetSocketAddress("10.0.0.172",80));
					httpConn = (HttpURLConnection)url.openConnection(proxy);//创建连接
				} else {
					httpConn = (HttpURLConnection)url.openConnection();
				}
				
				if("wifi".equals(netType))
				{
					httpConn.setConnectTimeout(10 * 1000);
					httpConn.setReadTimeout(10 * 1000);
				} else {
					httpConn.setConnectTimeout(16 * 1000);	
					httpConn.setReadTimeout(16 * 1000);
				}
				
				httpConn.addRequestProperty("X-SESSION-KEY",mAppKey);
				httpConn.addRequestProperty("versionName", getVersionName());
				httpConn.addRequestProperty("versionCode", String.valueOf(getVersionCode()));
				int resCode = httpConn.getResponseCode();
				if(200 <= resCode && resCode< 300)
				{
					msg = UpdateApp.getHttpInfo(httpConn);
					// A body that is not valid JSON throws into the catch, so mUpdateInfo is left
					// untouched.
					JSONObject jsonObject = new JSONObject(msg);
					
					// Absent keys keep these defaults: code and forceUpdate 0, the strings null.
					int code = 0;
					String name = null;
					String versionName = null;
					String versionCode = null;
					int forceUpdate = 0;
					String desc = null;
					String url2 = null;

					if(jsonObject.has("code")){
						code = jsonObject.getInt("code");
					}
					if(jsonObject.has("name")){
						name = jsonObject.getString("name");
					}
					if(jsonObject.has("versionName")){
						versionName = jsonObject.getString("versionName");
					}
					if(jsonObject.has("versionCode")){
						versionCode = jsonObject.getString("versionCode");
					}
					if(jsonObject.has("forceUpdate")){
						forceUpdate = jsonObject.getInt("forceUpdate");
					}
					if(jsonObject.has("desc")){
						desc = jsonObject.getString("desc");
					}
					if(jsonObject.has("url")){
						url2 = jsonObject.getString("url");
					}
					// All fields are copied only after parsing succeeded, so mUpdateInfo is never
					// half updated by one reply.
					mUpdateInfo.code = code;
					mUpdateInfo.name = name;
					mUpdateInfo.versionName = versionName;
					mUpdateInfo.versionCode = versionCode;
					mUpdateInfo.forceUpdate = forceUpdate;
					mUpdateInfo.desc = desc;
					mUpdateInfo.url = url2;
				} else {
					msg = UpdateApp.getHttpErrorInfo(httpConn);
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg = e.getMessage();
			} finally {
				if(httpConn != null)
				{
					httpConn.disconnect();
					httpConn = null;
				}
			}
			return msg;
		}
		
		/**
		 * Maps the check to a state: with code 200, server versionCode "12" and installed 10,
		 * forceUpdate 1 gives 3 and any other value gives 7; server "10" gives 2. A non-numeric
		 * versionCode parses as 0 and so gives 2; any code other than 200 gives 6.
		 */
		protected void onPostExecute(String result) {
			// 6: error, 2: up to date, 3: forced update, 7: optional update
			mState = 6;
			if(mUpdateInfo.code == 200)
			{
				int imax = 0;
				try {
					imax = Integer.parseInt(mUpdateInfo.versionCode);	
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if(imax > getVersionCode())
				{
					if(mUpdateInfo.forceUpdate != 1)
					{
						mState = 7;						
					} else {
						mState = 3;						
					}
				} else {
					mState = 2;
				}				
			}
			
			if(mUpdateListener != null)
			{
				// On error the listener gets null instead of the stale mUpdateInfo.
				mUpdateListener.onUpdateReturned(mState, mState == 6?null:mUpdateInfo);
			}
			
			if(mForDialog)
			{
				if(mState == 7 || mState == 3){
					// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
					// application context, not from an Activity.
					Intent intent = new Intent(mContext, UpdateDialogActivity.class);
			    	intent.putExtra(UpdateInfo.class.getSimpleName(), mUpdateInfo);
			    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
					
				}
			}
			Logger.debug(TAG,result);
			Logger.debug(TAG,"UpdateStatus.status:" + mState);
			// Only failed checks are reported, with the raw response or exception message as
			// content.
			if(mState == 6){
			actionReport(result);	
			}		
		}				
	}
	
	public void setUpdateListener(UpdateListener updateListener)
	{
		this.mUpdateListener = updateListener;
	}
	
	/**
	 * This overload only forwards to the updator; if init(int, int) has not run, the listener is
	 * dropped.
	 */
	public void setUpdateListener(com.studio.autoupdate.miracle.UpdateListener updateListener) {
		if(kgMiracleUpdator != null){
			kgMiracleUpdator.setUpdateListener(updateListener);
		}
	}
	
	public void removeUpdateListener(){
		this.mUpdateListener = null;
		if(kgMiracleUpdator != null){
			kgMiracleUpdator.removeUpdateListener();
		}
	}
	
	/**
	 * Returns 0 if the package lookup fails, which makes any server versionCode above 0 count as
	 * newer.
	 */
	private int getVersionCode() 
	{
		int versionCode = 0;
		PackageManager manager = mContext.getPackageManager();
		try {
			PackageInfo packInfo = manager.getPackageInfo(mContext.getApplicationInfo().packageName, 0);
			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} 
		return versionCode;
	}
	
	/**
	 * Falls back to "1.0.0" if the lookup fails.
	 */
	private String getVersionName() 
	{
		String versionName = "1.0.0";
		PackageManager manager = mContext.getPackageManager();
		try {
			PackageInfo packInfo = manager.getPackageInfo(mContext.getApplicationInfo().packageName, 0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} 
		return versionName;
	}
	
	/**
	 * Unbinds the download service and drops the singleton, so the next getInstance builds a fresh
	 * instance and init must be called again.
	 */
	public void exit()
	{
		kgMiracleUpdator = null;
		
		DownloadServiceUtil.unbindFromService(mDownloadServiceToken);

		mUpdateApp = null;		
		Logger.debug(TAG,"exit.....");
	}
	
	public void startDownload(UpdateInfo updateInfo)
	{
		if(updateInfo == null)
			new RuntimeException(UpdateInfo.class.getName() + "不能为空");
		// State 4 makes a second call ignored while a download runs; error (6) or cancel (5) allow
		// a new start.
		if(mState == 4){
			Logger.debug(TAG,"正在下载");
		}else{
			mState = 4;
			initNotification();
				
			// The file name is the MD5 of the URL bytes, so the same URL always maps to the same
			// file in APP_FOLDER.
			mFileStr = UpdateApp.APP_FOLDER + MD5Util.getMD5ofByte(updateInfo.url.getBytes());
			
			DownloadServiceUtil.download(updateInfo.url ,mFileStr,new AppDownloadProListener());
			Logger.debug(TAG,"startDownload[开始下载：" + updateInfo.toString() + "]");
		}		
	}
	
	public void startDownload(MiracleUpdateResponse miracleUpdateResponse){
		
		if(kgMiracleUpdator != null){
			kgMiracleUpdator.startDownload(miracleUpdateResponse);
		}
		
	}
	
	/**
	 * Stops the transfer by URL and sets state 5, so a later startDownload starts again.
	 */
	public void cancelDownload(UpdateInfo updateInfo)
	{
		if(updateInfo == null)
			new RuntimeException(UpdateInfo.class.getName() + "不能为空");
		
		mState = 5;
		
		DownloadServiceUtil.stopDownload(updateInfo.url);		
		Logger.debug(TAG,"cancelDownload[取消下载：" + updateInfo.toString() + "]");
	}
	
	
	public void cancelDownload(MiracleUpdateResponse miracleUpdateResponse) {
		if(kgMiracleUpdator != null){
			kgMiracleUpdator.cancelDownload(miracleUpdateResponse);
		}
	}
	
	public void setLogDebug(boolean isDebug)
	{
		Logger.setDebug(isDebug);
	}

	/**
	 * Uses MODE_UNCOVER, so an existing folder and its files are kept.
	 */
	private void checkFolder(String targetPath) {
		if (!isExist(targetPath)) {
			createFolder(targetPath, MODE_UNCOVER);
		}
	}

	/**
	 * Null or empty paths count as absent; any exception from File also yields false.
	 */
	private boolean isExist(String filePath) {
		boolean isExist = false;
		if(TextUtils.isEmpty(filePath)){
			return isExist;
		}
		File f = null;
		try {
			f = new File(filePath);
			isExist = f.exists();
		} catch (Exception e) {

		}

		return isExist;
	}
	
	/**
	 * mkdirs also creates missing parent directories; exceptions are printed and not passed on.
	 */
	private void createFolder(String folderPath, int mode) {

		try {
			
			File myFolderPath = new File(folderPath);
			if (myFolderPath.exists()) {
				if (mode == MODE_COVER) {
					myFolderPath.delete();
					myFolderPath.mkdirs();
				}
			} else {
				myFolderPath.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs on the Looper of the thread that built UpdateApp, so notification updates and progress
	 * callbacks happen on that thread.
	 */
	@SuppressLint("HandlerLeak")
	private class MyHandle extends Handler
	{
		public MyHandle()
		{
			super();
		}			
		
		public void handleMessage(Message msg)
		{
			switch (msg.what) {
			case 65539: // download progress

				int progress = msg.arg1;
				// Caps the value at 100, e.g. a reported 103 shows as 100%.
				if(progress > 100){
					progress = 100;
				}
									
				builder.setProgress(100, progress, false);
				builder.setContentInfo(progress + "%");

				builderNotify(builder);
												
				if (mProgressListener != null) {
					mProgressListener.onProgress(progress);
				}		
				
				
				break;
			case 65537: // download finished
				
				// Posts the builder once more and then cancels the same id, so the notification is
				// removed after the listener is told and the path is broadcast.
				builderNotify(builder);
				
				if(mProgressListener != null)
				{
					mProgressListener.DownloaderComplete(mFileStr);			
				}
				
				sendDownloadBroadcast();
				mNotificationManager.cancel(Update_Notification_Id);	
				break;
				
			case 65538: // download error
				
				// The failure text replaces the percentage in the notification, and the same text
				// is posted to the report URL.
				builder.setContentInfo("新版" + mUpdateInfo.name + "下载失败"); 
				builderNotify(builder);
				String param = "新版" + mUpdateInfo.name + "下载失败";
				actionReport(param);
				
				if(mProgressListener != null)
				{
					mProgressListener.onError();
				}
				
				break;
			// Same as 65537 but leaves the notification untouched.
			case 65540: // download finished, without notification update
				
				if(mProgressListener != null)
				{
					mProgressListener.DownloaderComplete(mFileStr);			
				}
				sendDownloadBroadcast();
				break;

			default:
				break;
			}
		}
	}
	
	// 下载apk
	private class AppDownloadProListener extends DefaultProgressListener
	{
		/**
		 * fileSize starts at 1 and both fields are replaced from the DownloadFile before each
		 * progress calculation.
		 */
		private long haveRead = 0;
		private long fileSize=1;

		@Override
		public void onProgressChanged(DownloadFile downFile, int progressState) {
				
			super.onProgressChanged(downFile,progressState);
			
			// 5: finished, 4: stopped
			if(progressState == 5)
			{
				sendEmptyHandle(65537);	
			}else if (progressState == 4){
				
			} else {
				// 文件大小
				// 文件下载进度
				haveRead = downFile.getHaveRead();
				fileSize = downFile.getFileSize();
				
				// The multiply stays in long so large files do not overflow int, e.g. 512 of 2048
				// bytes gives 512 * 100 / 2048 = 25.
				int progress = (int) (haveRead * 100 / fileSize);
				Message msg = new Message();
				msg.arg1 = progress;
				msg.what = 65539;
				sendMessage(msg);
			}
			
		}

		@Override
		public void onError(DownloadFile downFile, int errorType) {
			super.onError(downFile,errorType);
			// Setting state 6 here lets a later startDownload begin a new transfer.
			mState = 6;
			sendEmptyHandle(65538);
		}
	}
	
	private int getIdentifier(Context context, String defType, String key) 
	{
		// Resources.getIdentifier returns 0 when no resource matches.
		return context.getResources().getIdentifier(key, defType, context.getPackageName());
	}
	
	/**
	 * Reads the body line by line with the platform default charset and joins lines with no
	 * separator, so the JSON text has its line breaks removed.
	 */
	public static String getHttpInfo(HttpURLConnection httpConn) throws IOException
    {
        InputStream _is = httpConn.getInputStream();
        BufferedReader _in = new BufferedReader(new InputStreamReader(_is));
        StringBuffer strBuf = new StringBuffer();
        String line = null;
        while((line = _in.readLine()) != null)
        {
        	strBuf.append(line);
        }
        _is.close();
        return strBuf.toString();
    }
    
    public static String getHttpErrorInfo(HttpURLConnection httpConn) throws IOException
    {
        // Same as getHttpInfo but reads the error stream that non-2xx replies provide.
        InputStream _is = httpConn.getErrorStream();
        BufferedReader _in = new BufferedReader(new InputStreamReader(_is));
        StringBuffer strBuf = new StringBuffer();
        String line = null;
        while((line = _in.readLine()) != null)
        {
        	strBuf.append(line);
        }
        _is.close();
        return strBuf.toString();
    }
	
	/**
	 * Download callbacks arrive off the handler thread; these two helpers pass them to mHandle.
	 */
	private void sendEmptyHandle(int msg)
	{
		mHandle.sendEmptyMessage(msg);
	}
	
	private void sendMessage(Message msg)
	{
		mHandle.sendMessage(msg);
	}
	
	/**
	 * Returns an empty string when the id is null or the call throws, for example without the
	 * phone-state permission.
	 */
	private String getIMEI(Context context) {
	    String imei = "";
		try {
			TelephonyManager telMgr = (TelephonyManager) context
			        .getSystemService(Context.TELEPHONY_SERVICE);
			imei = telMgr.getDeviceId();
			if(imei == null){
				imei = "";
			}
		} catch (Exception e) {		
			imei = "";
		}
	    return imei;
	}
		
	//机型信息
	private String getPhoneInfo() {		
		// Reads Build.MODEL through reflection and returns "unknow" if that fails.
		String phoneInfo = "unknow";
		try {
			Field field1 = android.os.Build.class.getField("MODEL");
			phoneInfo = (String) field1.get(new Build());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phoneInfo;
	}
	
	/**
	 * Fire-and-forget POST on a new thread; the reply is only logged and failures are printed,
	 * with no retry.
	 */
	public void actionReport(final String param) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String result = "";
				String resUrl = mReportUrl;	
				HttpURLConnection httpConn = null;
				
				try {
					
					String netType = NetWorkUtil.getNetworkType(mContext);
					URL url = new URL(resUrl);
					if(NetWorkUtil.isCmwap(mContext))
					{
						Proxy proxy =new Proxy(Proxy.Type.HTTP,new InetSocketAddress("10.0.0.172",80));
						httpConn = (HttpURLConnection)url.openConnection(proxy);//创建连接
					} else {
						httpConn = (HttpURLConnection)url.openConnection();
					}
					
					if("wifi".equals(netType))
					{		
						httpConn.setConnectTimeout(10 * 1000);
						httpConn.setReadTimeout(10 * 1000);
					} else {							
						httpConn.setConnectTimeout(16 * 1000);	
						httpConn.setReadTimeout(16 * 1000);
					}
					
					httpConn.addRequestProperty("X-SESSION-KEY",mAppKey);
					// Output must be enabled before connect so the form body can be written
					// afterwards.
					httpConn.setDoOutput(true);//允许输出
					httpConn.setDoInput(true);
				    httpConn.setRequestMethod("POST");
				    httpConn.setUseCaches(false);
				    httpConn.setInstanceFollowRedirects(true);
				        
				    httpConn.connect();	
				    
				    // String.valueOf turns a null into the text "null" before encoding; the body
				    // has the form "proId=..&imei=..&model=..&content=..&version=..".
				    String proId = "proId=" + URLEncoder.encode(String.valueOf(mProId), "UTF-8");
				    String imei = "imei=" + URLEncoder.encode(String.valueOf(getIMEI(mContext)), "UTF-8");
				    String model = "model=" + URLEncoder.encode(String.valueOf(getPhoneInfo()), "UTF-8");
				    String content = "content=" + URLEncoder.encode(String.valueOf(param), "UTF-8");
				    String version = "version=" + URLEncoder.encode(String.valueOf(getVersionName()), "UTF-8");
				    
				    String params = proId+"&"+imei+"&"+model+"&"+content+"&"+version;
				    //request
				    OutputStream ot = httpConn.getOutputStream();
				    
				    byte[] dates = params.getBytes("UTF-8");
				    ot.write(dates);
				    ot.flush();
				    ot.close();
								
					int resCode = httpConn.getResponseCode();
					if(200 <= resCode && resCode< 300)
					{
						result = UpdateApp.getHttpInfo(httpConn);							
					} else {
						result = UpdateApp.getHttpErrorInfo(httpConn);
					}
					Logger.debug(TAG,result);
		        } catch (Exception e) {
		    		e.printStackTrace();
		        } finally {
		        	if(httpConn != null)
		        	{
		        		httpConn.disconnect();
		        		httpConn = null;
		        	}
		        } 
			}
		}).start();

	}
	
	/**
	 * Stored here for the handler callbacks and also forwarded to the updator when it exists, so
	 * both download paths report to the same listener.
	 */
	public void setProgressListener(UpdateProgressListener progressListener){
		mProgressListener = progressListener;
		if(kgMiracleUpdator != null){
			kgMiracleUpdator.setProgressListener(progressListener);
		}
	}
	
	
}
