/*
 * Declares the Retrofit endpoints: a GET to /v2/gen and three POSTs to /v2/post that differ only
 * in their base_url_name header. HttpAdapter's interceptor turns that header into the host
 * HttpConstant holds for domain1, domain2 or domain3. getGen carries no such header, so it goes to
 * Retrofit's base URL.
 */
package com.zaltatro.apmlib.common;

import com.zaltatro.apmlib.statistics.cscc.protocol.CsccGenProtocol;
import com.zaltatro.apmlib.statistics.cscc.protocol.CsccPostProtocol;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface NetService {

    @GET("/v2/gen")
    Call<CsccGenProtocol.CsccGenEntity> getGen(@QueryMap Map<String, Object> param);

    /**
     * Query parameters come from the map, and the request body is sent as given.
     */
    @POST("/v2/post")
    @Headers({
            "base_url_name:" + HttpConstant.KG_BASE_DOMAIN1
    })
    Call<CsccPostProtocol.CsccPostEntity> postDataApm(@QueryMap Map<String, Object> map, @Body RequestBody body);

    @POST("/v2/post")
    @Headers({
            "base_url_name:" + HttpConstant.KG_BASE_DOMAIN2
    })
    Call<CsccPostProtocol.CsccPostEntity> postDataDomain2(@QueryMap Map<String, Object> map, @Body RequestBody body);

    @POST("/v2/post")
    @Headers({
            "base_url_name:" + HttpConstant.KG_BASE_DOMAIN3
    })
    Call<CsccPostProtocol.CsccPostEntity> postDataNOR(@QueryMap Map<String, Object> map, @Body RequestBody body);

}
