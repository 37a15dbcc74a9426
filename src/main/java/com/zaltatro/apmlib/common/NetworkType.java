/*
 * Holds network types as string names and, separately, as int codes. The int codes don't follow
 * network generation: 4G is 1, Wi-Fi 2, 3G 3, 2G 4, and 0 means other.
 */
package com.zaltatro.apmlib.common;

/**
 * 网络类型常量
 */
public class NetworkType {

    public final static String UNKNOWN = "unknown";
    public final static String NET_2G = "2G";
    public final static String NET_3G = "3G";
    public final static String NET_4G = "4G";
    public final static String WIFI = "wifi";
    public final static String NONETWORK = "nonetwork";
    public final static String NET_2G_CMNET = "cmnet";
    public final static String NET_2G_CMWAP = "cmwap";
    public final static int NET_OTHER_INT = 0;
    public final static int NET_4G_INT = 1;
    public final static int NET_WIFI_INT = 2;
    public final static int NET_3G_INT = 3;
    public final static int NET_2G_INT = 4;

}
