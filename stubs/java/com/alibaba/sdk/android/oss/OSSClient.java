// Stand-in for the Aliyun OSS Android SDK's OSSClient, which no registry serves. putObject stores a
// local file with an HTTP PUT of its bytes to <endpoint>/<bucket>/<key> (signed with the access key
// when one is given), and presignPublicObjectURL returns that same address, where the file is then
// public. The endpoint is the one the app passes in.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Semaphore;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sends each upload as one path-style PUT to <endpoint>/<bucket>/<key>, where the SDK addresses
 * the bucket as a host name in front of the endpoint. Only a plain access key id and secret sign a
 * request here; any other credential provider leaves it unsigned.
 */
public class OSSClient {

    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final Semaphore slots;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        this.credentialProvider = credentialProvider;
        this.conf = conf;
        this.slots = new Semaphore(Math.max(1, conf.getMaxConcurrentRequest()));
    }

    /** Uploads the request's file; tries again up to maxErrorRetry times when the transfer fails. */
    public PutObjectResult putObject(PutObjectRequest request) throws IOException {
        // Failures come out as IOException, where the SDK's putObject throws ClientException and
        // ServiceException. Every IOException, HTTP error statuses included, is retried.
        File file = new File(request.getUploadFilePath());
        if (!file.isFile()) throw new IOException("No file to upload: " + file);
        slots.acquireUninterruptibly();
        try {
            IOException last = null;
            for (int attempt = 0; attempt <= conf.getMaxErrorRetry(); attempt++) {
                try {
                    return put(request.getBucketName(), request.getObjectKey(), file);
                } catch (IOException e) {
                    last = e;
                }
            }
            throw last;
        } finally {
            slots.release();
        }
    }

    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return endpoint + "/" + bucketName + "/" + encodeKey(objectKey);
    }

    private PutObjectResult put(String bucket, String key, File file) throws IOException {
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) contentType = "application/octet-stream";
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());

        HttpURLConnection connection =
                (HttpURLConnection) new URL(presignPublicObjectURL(bucket, key)).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setConnectTimeout(conf.getConnectionTimeout());
            connection.setReadTimeout(conf.getSocketTimeout());
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Date", date);
            if (credentialProvider instanceof OSSPlainTextAKSKCredentialProvider) {
                OSSPlainTextAKSKCredentialProvider keys = (OSSPlainTextAKSKCredentialProvider) credentialProvider;
                String toSign = "PUT\n\n" + contentType + "\n" + date + "\n/" + bucket + "/" + key;
                connection.setRequestProperty("Authorization",
                        "OSS " + keys.getAccessKeyId() + ":" + sign(keys.getAccessKeySecret(), toSign));
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("OSS upload of " + key + " failed: HTTP " + code + " "
                        + connection.getResponseMessage());
            }
            return new PutObjectResult(connection.getHeaderField("ETag"),
                    connection.getHeaderField("x-oss-request-id"));
        } finally {
            connection.disconnect();
        }
    }

    private static String sign(String secret, String data) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** URL-encodes each path segment of the object key. */
    private static String encodeKey(String key) {
        StringBuilder sb = new StringBuilder();
        try {
            String[] segments = key.split("/", -1);
            for (int i = 0; i < segments.length; i++) {
                if (i > 0) sb.append('/');
                sb.append(URLEncoder.encode(segments[i], "UTF-8").replace("+", "%20"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
