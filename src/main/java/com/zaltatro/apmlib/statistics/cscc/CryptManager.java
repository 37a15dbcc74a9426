package com.zaltatro.apmlib.statistics.cscc;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * The CSCC API key pair every request is signed with (SecureSignUtil), and the client's random
 * key sent to /v2/gen. The key values are placeholders like ApmStatisticsMgr's YOUR_APM_KEY.
 */
public class CryptManager {
    public static final String API_KEY = "YOUR_CSCC_API_KEY";
    public static final String SECRETE_KEY = "YOUR_CSCC_SECRET_KEY";

    /**
     * 16 random bytes, Base64 without line breaks.
     */
    public static String newClientKey() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }
}
