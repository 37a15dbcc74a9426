/*
 * Fetches a server-generated key: the caller's string goes under parameter "s", the table is
 * signed with the CryptManager keys and the current time in seconds, and the Retrofit getGen call
 * runs synchronously, returning the parsed CsccGenEntity.
 */
package com.zaltatro.apmlib.statistics.cscc.protocol;

import android.text.TextUtils;

import com.zaltatro.apmlib.common.HttpAdapter;
import com.zaltatro.apmlib.common.SecureSignUtil;
import com.zaltatro.apmlib.statistics.cscc.CryptManager;

import java.util.Hashtable;

import retrofit2.Call;
import retrofit2.Response;

public class CsccGenProtocol {
    
    public CsccGenEntity getServerRandomKey(String encodedBase64S){
        CsccGenEntity result = null;
        // Null or empty input returns null without making a request.
        if(!TextUtils.isEmpty(encodedBase64S)){
            Hashtable<String,Object> p = new Hashtable<String,Object>();
            p.put("s", encodedBase64S);
            p = SecureSignUtil.sign(p, CryptManager.API_KEY, CryptManager.SECRETE_KEY, System.currentTimeMillis()/1000, true);
            try {
                Call<CsccGenEntity> call = HttpAdapter.getsNetService().getGen(p);
                // This blocks the calling thread; any exception is printed and leaves the result
                // null.
                Response<CsccGenEntity> response = call.execute();
                result = response.body();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    public static class CsccGenEntity{
        public static final int ERROR_CODE_SERVER_EXCEPTION = 1299;
        public int status;
        public int errCode;
        public String data;
        public boolean isSuccess(){
            // Only status 1 counts as success.
            return this.status == 1;
        }
    }
}
