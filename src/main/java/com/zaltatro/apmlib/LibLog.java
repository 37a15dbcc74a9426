/*
 * Static helpers that forward a tag and message unchanged to android.util.Log at the error, info,
 * debug and warn levels, alongside a public mutable DEBUG flag.
 */
package com.zaltatro.apmlib;

import android.util.Log;

public
class LibLog{
    public static boolean DEBUG = true;
    
    public static void e( String tg, String s ) {
        Log.e(tg,s);
    }
    
    public static void i( String tg, String s ) {
        Log.i(tg,s);
    }
    
    public static void d( String tg, String s ) {
        Log.d(tg,s);
    }

    public static void w( String tg, String s ) {
        Log.w(tg,s);
    }
}
