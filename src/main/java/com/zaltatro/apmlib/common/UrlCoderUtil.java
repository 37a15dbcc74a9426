/*
 * Wraps URLEncoder and URLDecoder with UTF-8 defaults, mapping null or empty input to an empty
 * string.
 */
package com.zaltatro.apmlib.common;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlCoderUtil
{
	/**
	 * Unlike the encoder, a '+' in the input decodes to a space; null is returned only if UTF-8 is
	 * reported as unsupported.
	 */
	public static String decode(String str)
	{
		String encoding = "utf-8";
		if (TextUtils.isEmpty(str))
		{
			return "";
		}
		
		try
		{
			return URLDecoder.decode(str, encoding);
		}
		catch (UnsupportedEncodingException e)
		{
			
		}
		
		return null;
	}
	
	/**
	 * An unsupported charset falls back to UTF-8 decoding instead of failing.
	 */
	public static String decode(String str, String charset)
	{
		if (TextUtils.isEmpty(str))
		{
			return "";
		}
		
		try
		{
			return URLDecoder.decode(str, charset);
		}
		catch (UnsupportedEncodingException e)
		{
			return decode(str);
		}
	}
	
	/**
	 * Spaces come out as %20 instead of '+'. A literal '+' is already escaped as %2B before the
	 * replace, so only spaces are affected; for example, "a b+c" becomes "a%20b%2Bc".
	 */
	public static String encode(String str)
	{
		String charset = "utf-8";
		if (TextUtils.isEmpty(str))
		{
			return "";
		}
		
		try
		{
			return URLEncoder.encode(str, charset).replace("+", "%20");
		}
		catch (UnsupportedEncodingException e)
		{
			
		}
		
		return null;
	}
	
	/**
	 * An unsupported charset falls back to UTF-8 encoding.
	 */
	public static String encode(String str, String charset)
	{
		if (TextUtils.isEmpty(str))
		{
			return "";
		}
		
		try
		{
			return URLEncoder.encode(str, charset).replace("+", "%20");
		}
		catch (UnsupportedEncodingException e)
		{
			return encode(str);
		}
	}
}
