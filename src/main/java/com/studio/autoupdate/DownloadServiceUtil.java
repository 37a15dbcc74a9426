/*
 * Downloads a URL to a file on a background thread and keeps its progress in the Download table,
 * so later calls can resume or skip it. bindToService stores the application context that download
 * needs, and each running URL is held in sTasks so it runs once at a time. A task first reuses or
 * creates the record, then returns early if the file is already complete. Otherwise it asks for
 * the remaining bytes, streams them to disk while updating the record and listener at each whole
 * percent, and finally marks the download finished, stopped or failed.
 */
package com.studio.autoupdate;

import android.content.Context;

import com.studio.autoupdate.download.DefaultProgressListener;
import com.studio.autoupdate.download.DownloadFile;
import com.studio.autoupdate.download.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The updater's download service: UpdateApp binds to it (bindToService) and downloads a URL to a
 * file with download(), reporting to a DefaultProgressListener. Each download is kept in the
 * Download table (DownloadOperator, key = URL), so a stopped or broken download resumes from the
 * bytes already on disk (HTTP Range), and a finished one is not fetched again.
 */
public class DownloadServiceUtil {

	private static final String TAG = "DownloadServiceUtil";

	public static final int ERROR_NETWORK = 1;
	public static final int ERROR_HTTP = 2;
	public static final int ERROR_FILE = 3;

	private static final int STATE_WAITING = 1;
	private static final int STATE_DOWNLOADING = 2;
	private static final int STATE_STOPPED = 4;
	private static final int STATE_FINISHED = 5;
	private static final int STATE_FAILED = 6;

	/** What bindToService hands out; unbindFromService takes it back. */
	public static class DownloadServiceToken {
		final Context mContext;

		DownloadServiceToken(Context context) {
			mContext = context;
		}
	}

	/**
	 * Every bind adds a token, and the context stays set until the last one is returned.
	 */
	private static final List<DownloadServiceToken> sTokens = new ArrayList<>();
	private static Context sContext;
	private static final Map<String, DownloadTask> sTasks = new ConcurrentHashMap<>();

	public static synchronized boolean isInitialized() {
		return sContext != null;
	}

	public static synchronized DownloadServiceToken bindToService(Context context) {
		DownloadServiceToken token = new DownloadServiceToken(context.getApplicationContext());
		sTokens.add(token);
		sContext = token.mContext;
		return token;
	}

	/** When the last token is returned the service is unbound; downloads already running finish. */
	public static synchronized void unbindFromService(DownloadServiceToken token) {
		if (token == null) {
			return;
		}
		sTokens.remove(token);
		if (sTokens.isEmpty()) {
			sContext = null;
		}
	}

	public static void download(String url, String filePath, DefaultProgressListener listener) {
		Context context;
		synchronized (DownloadServiceUtil.class) {
			context = sContext;
		}
		// Without a bound context the listener gets ERROR_FILE at once, and nothing is started.
		if (context == null) {
			Logger.debug(TAG, "download before bindToService: " + url);
			DownloadFile df = new DownloadFile();
			df.setKey(url);
			df.setFilePath(filePath);
			listener.onError(df, ERROR_FILE);
			return;
		}
		DownloadTask task = new DownloadTask(context, url, filePath, listener);
		// A second call for a URL that is still running is dropped, and its listener hears
		// nothing.
		if (sTasks.putIfAbsent(url, task) != null) {
			Logger.debug(TAG, "already downloading: " + url);
			return;
		}
		new Thread(task, "autoupdate-download").start();
	}

	public static void stopDownload(String url) {
		// An unknown or finished URL is ignored. A running task sees the flag at its next read.
		DownloadTask task = url == null ? null : sTasks.get(url);
		if (task != null) {
			task.mStopped = true;
		}
	}

	private static class DownloadTask implements Runnable {
		private final Context mContext;
		private final String mUrl;
		private final String mFilePath;
		private final DefaultProgressListener mListener;
		volatile boolean mStopped = false;

		DownloadTask(Context context, String url, String filePath, DefaultProgressListener listener) {
			mContext = context;
			mUrl = url;
			mFilePath = filePath;
			mListener = listener;
		}

		@Override
		public void run() {
			try {
				download();
			} finally {
				// The entry is removed however the task ends, so the same URL can be downloaded
				// again.
				sTasks.remove(mUrl);
			}
		}

		private void download() {
			DownloadOperator operator = DownloadOperator.getInstance(mContext);
			File file = new File(mFilePath);
			DownloadFile df = operator.query(mUrl);
			// A record saved for another path cannot be resumed. Both the record and any file at
			// the new path go, and a fresh record is inserted with its new id.
			if (df == null || !mFilePath.equals(df.getFilePath())) {
				if (df != null) {
					operator.delete(mUrl);
				}
				file.delete();
				df = new DownloadFile();
				df.setKey(mUrl);
				df.setFilePath(mFilePath);
				df.setFileName(file.getName());
				df.setState(STATE_WAITING);
				df.setId(operator.insert(df));
			}
			// The download is skipped only if the file on disk has exactly the recorded size of a
			// finished download.
			if (df.getState() == STATE_FINISHED && file.exists() && file.length() == df.getFileSize()) {
				Logger.debug(TAG, "already downloaded: " + df);
				mListener.onProgressChanged(df, STATE_FINISHED);
				return;
			}
			// Bytes already on disk are where the download resumes.
			long start = file.exists() ? file.length() : 0;

			HttpURLConnection conn = null;
			InputStream in = null;
			OutputStream out = null;
			try {
				URL url = new URL(mUrl);
				if (NetWorkUtil.isCmwap(mContext)) {
					// When NetWorkUtil reports a CMWAP network, the connection goes through an
					// HTTP proxy at this fixed address.
					conn = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80)));
				} else {
					conn = (HttpURLConnection) url.openConnection();
				}
				// Timeouts are 10 seconds on Wi-Fi and 16 seconds on any other network.
				int timeout = "wifi".equals(NetWorkUtil.getNetworkType(mContext)) ? 10 * 1000 : 16 * 1000;
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
				if (start > 0) {
					conn.setRequestProperty("Range", "bytes=" + start + "-");
				}
				int code = conn.getResponseCode();
				if (code == HttpURLConnection.HTTP_OK) {
					// A 200 means the server sent the whole file, not a range. start becomes 0, so
					// the file is overwritten instead of appended to.
					start = 0;
				} else if (code != HttpURLConnection.HTTP_PARTIAL) {
					fail(operator, df, ERROR_HTTP, "HTTP " + code);
					return;
				}
				long length = conn.getContentLengthLong();
				// The total is the resumed offset plus this response's length. For example, 4000
				// bytes on disk plus a 6000-byte range gives 10000. An unknown length is stored as
				// -1.
				df.setFileSize(length < 0 ? -1 : start + length);
				df.setHaveRead(start);
				df.setMimeType(conn.getContentType());
				df.setState(STATE_DOWNLOADING);
				operator.update(df, df.getId());
				Logger.debug(TAG, "download from " + start + ": " + df);

				try {
					File parent = file.getParentFile();
					if (parent != null && !parent.exists()) {
						parent.mkdirs();
					}
					// The file is opened to append only when resuming.
					out = new FileOutputStream(file, start > 0);
				} catch (IOException e) {
					fail(operator, df, ERROR_FILE, e.toString());
					return;
				}
				in = conn.getInputStream();
				byte[] buffer = new byte[8 * 1024];
				long haveRead = start;
				int lastPercent = -1;
				int n;
				while ((n = in.read(buffer)) != -1) {
					// The flag is checked after each read and before the write, so the bytes of
					// that last read are dropped and the record keeps only what was written.
					if (mStopped) {
						df.setState(STATE_STOPPED);
						operator.update(df, df.getId());
						mListener.onProgressChanged(df, STATE_STOPPED);
						return;
					}
					out.write(buffer, 0, n);
					haveRead += n;
					df.setHaveRead(haveRead);
					if (df.getFileSize() > 0) {
						// Percent is computed on longs: 2500 of 10000 bytes gives 25. The table
						// and listener are updated only when the whole percent changes, at most
						// about a hundred times.
						int percent = (int) (haveRead * 100 / df.getFileSize());
						if (percent != lastPercent) {
							lastPercent = percent;
							operator.update(df, df.getId());
							mListener.onProgressChanged(df, STATE_DOWNLOADING);
						}
					}
				}
				out.flush();
				// The size check runs only when the length was known. With an unknown length,
				// whatever arrived is taken as the whole file.
				if (df.getFileSize() > 0 && haveRead != df.getFileSize()) {
					fail(operator, df, ERROR_NETWORK, "incomplete: " + haveRead + "/" + df.getFileSize());
					return;
				}
				// The size becomes what was actually read, so the check for a finished download
				// matches the file next time.
				df.setFileSize(haveRead);
				df.setState(STATE_FINISHED);
				operator.update(df, df.getId());
				mListener.onProgressChanged(df, STATE_FINISHED);
			} catch (IOException e) {
				// Connection and read errors both end here as ERROR_NETWORK. The streams and
				// connection are closed in the finally block either way.
				fail(operator, df, ERROR_NETWORK, e.toString());
			} finally {
				close(in);
				close(out);
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		/** The bytes on disk stay for the next download of the same URL to resume from. */
		private void fail(DownloadOperator operator, DownloadFile df, int errorType, String why) {
			Logger.debug(TAG, "download failed (" + why + "): " + df);
			df.setState(STATE_FAILED);
			operator.update(df, df.getId());
			mListener.onError(df, errorType);
		}

		private static void close(java.io.Closeable c) {
			// Errors while closing are ignored, so closing one stream cannot stop the other from
			// being closed.
			if (c != null) {
				try {
					c.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
