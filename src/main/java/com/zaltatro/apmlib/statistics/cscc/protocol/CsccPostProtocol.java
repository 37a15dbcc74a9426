package com.zaltatro.apmlib.statistics.cscc.protocol;

import com.google.gson.Gson;
import com.zaltatro.apmlib.common.HttpAdapter;
import com.zaltatro.apmlib.common.HttpConstant;
import com.zaltatro.apmlib.common.NetService;
import com.zaltatro.apmlib.common.SecureSignUtil;
import com.zaltatro.apmlib.statistics.cscc.CryptManager;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Posts records of one config id to /v2/post: the body is their JSON array, the query carries the
 * config id ("cid"), the channel, the server key from /v2/gen ("k") and the signature over all of
 * it and the body. The domain picks the host (HttpConstant).
 */
public class CsccPostProtocol {

    /**
     * Null on any network or parse failure.
     */
    public CsccPostEntity post(String domain, int configId, int channel, String serverKey,
                               List<HashMap<String, Object>> records) {
        CsccPostEntity result = null;
        try {
            byte[] body = new Gson().toJson(records).getBytes("utf-8");
            Hashtable<String, Object> p = new Hashtable<String, Object>();
            p.put("cid", configId);
            p.put("channel", channel);
            p.put("k", serverKey);
            p = SecureSignUtil.sign(p, CryptManager.API_KEY, CryptManager.SECRETE_KEY,
                    System.currentTimeMillis() / 1000, body, true);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
            NetService service = HttpAdapter.getsNetService();
            Call<CsccPostEntity> call;
            if (HttpConstant.KG_BASE_DOMAIN1.equals(domain)) {
                call = service.postDataApm(p, requestBody);
            } else if (HttpConstant.KG_BASE_DOMAIN2.equals(domain)) {
                call = service.postDataDomain2(p, requestBody);
            } else {
                call = service.postDataNOR(p, requestBody);
            }
            result = call.execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static class CsccPostEntity {
        public int status;
        public int errCode;
        public String data;

        public boolean isSuccess() {
            return this.status == 1;
        }
    }
}
