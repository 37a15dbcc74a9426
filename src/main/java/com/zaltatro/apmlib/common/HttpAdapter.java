/*
 * Builds one shared OkHttp client and Retrofit instance and keeps the NetService made from them in
 * static fields. init must run before getsNetService returns anything but null. It first fills
 * HttpConstant's name-to-URL map, which the interceptor reads to swap the host of any request
 * carrying a base_url_name header; all other requests use LibConfig's getNorUrl as their base. Any
 * exception during setup is printed and swallowed, so fields not yet assigned keep their old
 * values, which are null on a first call.
 */
package com.zaltatro.apmlib.common;

import android.text.TextUtils;

import com.zaltatro.apmlib.LibLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpAdapter {

    private static Retrofit instance;
    private static OkHttpClient mOkHttpClient;
    private static NetService sNetService;

    public static void init() {

        try {
            HttpConstant.init();

            // Connect, read and write each time out after 25 seconds.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(25, TimeUnit.SECONDS)
                    .readTimeout(25, TimeUnit.SECONDS)
                    .writeTimeout(25, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {

                        // 按请求头 base_url_name 替换请求的 host
                        @Override
                        public Response intercept(Chain chain)
                                throws IOException {

                            HttpUrl newUrl = null;
                            String baseUrlName = chain.request().header(
                                    "base_url_name");
                            if (!TextUtils.isEmpty(baseUrlName)) {
                                String namedUrl = HttpConstant
                                        .getUrlByName(baseUrlName);
                                HttpUrl namedHttpUrl = HttpUrl.parse(namedUrl);
                                // Only the host changes, so scheme, port, path and query stay
                                // those of the original request, and any path in the named URL is
                                // ignored.
                                newUrl = chain.request().url().newBuilder()
                                        .host(namedHttpUrl.host()).build();
                            }

                            Request request = null;
                            // The platform header is added only when the host was not swapped, so
                            // rerouted requests go out without it.
                            if (newUrl != null) {
                                request = chain.request().newBuilder()
                                        .url(newUrl).build();
                            } else {
                                request = chain
                                        .request()
                                        .newBuilder()
                                        .addHeader("platform", "android")
                                        .build();
                            }

                            return chain.proceed(request);
                        }

                    });

            // Because it is added after the routing interceptor, the logger sees the already
            // rewritten request, and BODY level logs full headers and bodies.
            if (LibLog.DEBUG) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);
            }

            mOkHttpClient = builder.build();

            // Scalars is registered before Gson because Retrofit asks converters in order; Gson
            // accepts any type and would otherwise take String and primitive bodies too.
            instance = new Retrofit.Builder()
                    .baseUrl(LibConfig.getInstance().getNorUrl())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create()).build();

            sNetService = instance.create(NetService.class);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public static NetService getsNetService() {
        return sNetService;
    }

}
