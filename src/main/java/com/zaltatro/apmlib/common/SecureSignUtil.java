/*
 * Signs a request parameter table in place. It adds the key under "apikey" or "appid" and the time
 * under "_t", then stores under "sign" an MD5 string built from the key-sorted parameters, the
 * secret key and an optional request body.
 */
package com.zaltatro.apmlib.common;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Map;

public class SecureSignUtil {
	/**
	 * Same as the six-argument form, with no body bytes.
	 */
	public static Hashtable<String, Object> sign(Hashtable<String, Object> oriHashtable, String apiKey, String secreteKey, long timeSecs, boolean isNameAppId) {
		return sign(oriHashtable, apiKey, secreteKey, timeSecs, (byte[])null, isNameAppId);
	}

	/**
	 * A null table is returned as null without change; otherwise the same table is changed and
	 * returned. Hashtable rejects null values, so a null apiKey makes put throw a
	 * NullPointerException.
	 */
	public static Hashtable<String, Object> sign(Hashtable<String, Object> oriHashtable, String apiKey, String secreteKey, long timeSecs, byte[] bodyBytes, boolean isNameAppId) {
		if (oriHashtable != null) {
			if (!isNameAppId) {
			    oriHashtable.put("apikey", apiKey); // add apikey to dictionary
			} else {
				oriHashtable.put("appid", apiKey); // add appid to dictionary
			}
			oriHashtable.put("_t", timeSecs); // add time to dictionary
			// The sign is computed before its own entry is stored, so on a fresh table it covers
			// every other entry; a "sign" entry already present would be hashed along with the
			// rest.
			oriHashtable.put("sign", 
					getSign(secreteKey, oriHashtable, bodyBytes));
		}
		return oriHashtable;
	}

	/**
	 * Example: params {b=2, a=1} with secret "k" hash the UTF-8 bytes of "a1b2k", followed by the
	 * body bytes when a body is given.
	 */
	private static String getSign(String secretKey,
			Hashtable<String, Object> params, byte[] bodyBytes) {
		// sort params
		String signRaw = getParamsString(params) + secretKey;
		byte[] signRawBytes = null;
		try {
			signRawBytes = signRaw.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (signRawBytes == null)
			return "";
		
		byte[] md5Raw = null;
		if (bodyBytes == null) {
			md5Raw = signRawBytes;
		} else {
			md5Raw = new byte[signRawBytes.length + bodyBytes.length];
			System.arraycopy(signRawBytes, 0, md5Raw, 0, signRawBytes.length);
			System.arraycopy(bodyBytes, 0, md5Raw, signRawBytes.length, bodyBytes.length);
		}
		return new MD5Util().getMD5StrOfBytes(md5Raw);
	}

	/**
	 * Sorts entries by key with String.compareTo, so the order is case-sensitive and uppercase
	 * ASCII keys come first, then joins each key and value with no separators; values use their
	 * toString, so the Long time appears in decimal.
	 */
	private static String getParamsString(Hashtable<String, Object> params) {
		StringBuilder paramsBuilder = new StringBuilder();
		ArrayList<Map.Entry<String, Object>> paramsList = new ArrayList<Map.Entry<String, Object>>(
				params.entrySet());
		Collections.sort(paramsList, new Comparator<Map.Entry<String, Object>>() {
					@Override
					public int compare(java.util.Map.Entry<String, Object> lhs,
							java.util.Map.Entry<String, Object> rhs) {
						return lhs.getKey().compareTo(rhs.getKey());
					}
				});

		for (Map.Entry<String, Object> thisEntry : paramsList) {
			paramsBuilder.append(thisEntry.getKey() + thisEntry.getValue());
		}

		return paramsBuilder.toString();
	}
}
