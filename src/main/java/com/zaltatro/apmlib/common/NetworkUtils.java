/*
 * Answers questions about the device's current network: whether a connection or Wi-Fi is active,
 * which local IP address to report, and how to label the connection type as a string or a numeric
 * code. Type detection reads the active NetworkInfo from ConnectivityManager. Wi-Fi and Ethernet
 * both become "wifi", and mobile links are sorted into "2G", "3G" or "4G" by the TelephonyManager
 * subtype. getNetworkTypeForApm and getNetWorkType turn that label into report codes.
 * isAvalidNetSetting uses a parallel classifier that takes its context from LibConfig instead of
 * the caller. All members are static and the class holds no mutable state.
 */
package com.zaltatro.apmlib.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zaltatro.apmlib.LibLog;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils{
    public static final int NETWORK_TYPE_WIFI = 0;
    public static final int NETWORK_TYPE_2G = 1;
    public static final int NETWORK_TYPE_3G = 2;
    public static final int NETWORK_TYPE_4G = 3;
    public static final int NETWORK_TYPE_UNKNWON = 4;
    public static final int NETWORK_TYPE_NOT_AVAILABLE = -1;

    public static final String NETWORK_TYPE_DESC_WIFI = "WIFI";
    public static final String NETWORK_TYPE_DESC_2G = "2G";
    public static final String NETWORK_TYPE_DESC_3G = "3G";
    public static final String NETWORK_TYPE_DESC_4G = "4G";
    public static final String NETWORK_TYPE_DESC_UNKNWON = "UNKNOWN";
    public static final String NETWORK_TYPE_DESC_NOT_AVAILABLE = "NOT_AVAILABLE";


	/**
	 * The private constructor keeps the class from being instantiated, so every member is reached
	 * statically.
	 */
	private NetworkUtils(){}
	
	/**
	 * Returns true when the active network's type is Wi-Fi, judged by type alone without asking
	 * NetworkInfo whether it is connected; a null context or no active network gives false.
	 */
	public static boolean isWifiConnected(Context context) {
        if (context == null)
            return false;
		boolean isConnected = false;
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if ((null != networkInfo)
				&& (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
			isConnected = true;
		}

		return isConnected;
	}



	/**
	 * True only when an active network exists and reports itself connected; a null context gives
	 * false.
	 */
	public static boolean isNetworkConected(Context context) {
        if (context == null)
            return false;
		boolean isConnected = false;
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		isConnected = ((null != networkInfo) && networkInfo.isConnected());

		return isConnected;
	}

	
	/**
	 * Walks every interface and its addresses in the order the platform lists them and returns the
	 * first non-loopback address of either family, so an IPv6 address comes back if it is listed
	 * first; a SocketException yields an empty string.
	 */
	public static String getLocalIpAddress(){
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex){
        }
		return "";
	
	}
	/**
	 * 获得IP地址
	 * @param useIPv4 true,返回ipv4, false返回ipv6
	 */
	public static String getLocalIpAddress(boolean useIPv4) {
		// Stays empty unless a non-loopback address of the requested family is found, and this
		// empty value is what gets returned when none matches or when listing interfaces throws a
		// SocketException.
		String ipaddress = "";
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();

					if (!inetAddress.isLoopbackAddress()) {
						if (useIPv4) {
							if (inetAddress instanceof Inet4Address) {
								ipaddress = inetAddress.getHostAddress()
										.toString();
								return ipaddress;
							}
						} else {
							if (inetAddress instanceof Inet6Address) {
								ipaddress = inetAddress.getHostAddress()
										.toString();
								return ipaddress;
							}
						}
					}
				}
			}
		} catch (SocketException ex) {
		}
		return ipaddress;
	}
	
	/**获取网络类型，wifi, 2G, 3G或有网或无网
	 */
	public static String getNetworkType(Context context){
        // The result is one of "unknown", "nonetwork", "wifi", "2G", "3G" or "4G"; "unknown"
        // covers a null context, a failed lookup of the connectivity service, and any error while
        // reading the active network.
        if (context == null) {
            return "unknown";
        }
		
		ConnectivityManager cm = null;
		try {
			cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
        if (cm == null){
            return "unknown";
        }

        String strNetworkType = "unknown";
        NetworkInfo networkInfo;
        // An OutOfMemoryError from getActiveNetworkInfo is caught here as well as exceptions, so
        // both fall back to "unknown" instead of propagating.
        try 
        {
        	networkInfo = cm.getActiveNetworkInfo();
        }
        catch(Exception e)
        {
        	return strNetworkType;
        }
        catch(java.lang.OutOfMemoryError e)
        {
        	return strNetworkType;
        }
        // Having no active network at all is reported as "nonetwork", which is kept distinct from
        // "unknown".
        if (networkInfo == null)
        {
        	return "nonetwork";
        }
        // Ethernet is also reported as "wifi", so a wired link counts the same as Wi-Fi for every
        // caller of this label.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) 
        {
        	// WIFI
            strNetworkType = "wifi";
        } 
        else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) 
        {
			// 有线网络
			strNetworkType = "wifi";
		}
        else 
        {
            // Any other active type is classed by its mobile subtype; when no TelephonyManager is
            // available the subtype is taken as UMTS, which lands in "3G".
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int mSubType=0;
            if(tm!=null)
            {
                mSubType = tm.getNetworkType();
            }
            else
            {
            	mSubType = TelephonyManager.NETWORK_TYPE_UMTS;
            }
            
            // Example: a subtype of NETWORK_TYPE_EDGE gives "2G" and NETWORK_TYPE_LTE gives "4G";
            // subtypes not listed here, such as an unknown subtype, are logged and reported as
            // "3G" as well.
            switch (mSubType) {
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:		  // 3G
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B :
                            case TelephonyManager.NETWORK_TYPE_EHRPD :
                            case TelephonyManager.NETWORK_TYPE_HSPAP :
                            case TelephonyManager.NETWORK_TYPE_TD_SCDMA :
                            	strNetworkType = "3G";
                                    break;
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:	      // 2G
                            	strNetworkType = "2G";
                                    break;
                            case TelephonyManager.NETWORK_TYPE_LTE:		  // 4G
                            	strNetworkType = "4G";
                                break;
                    
                    		default:
                    		Log.d("kugou", "getNetworkType returns a unknown value:" + mSubType);
                    		strNetworkType = "3G";
                    		break;
            }
        }
        return strNetworkType;
    }

    /**
     * 获取apm需要上报的network type
     */
    public static String getNetworkTypeForApm(Context context) {
        // Example: "3G" maps to "3", while "unknown" and "nonetwork" both map to "0".
        String nettype = getNetworkType(context);
        return "wifi".equals(nettype) ? "1" :
                "2G".equals(nettype) ? "2" :
                "3G".equals(nettype) ? "3" :
                "4G".equals(nettype) ? "4" : "0";
    }
    
    /**是否为有效的网络设置
     * @return 网络已连接且网络类型有效时返回true；wifi下DHCP未分配到IP时返回false
     */
    public static boolean isAvalidNetSetting(Context context) {
    	// The connection lookup uses the manager from LibConfig's context, while the Wi-Fi DHCP
    	// check uses the caller's context; any exception along the way leaves the result false.
    	boolean isAvalid = false;
    	try {
        	ConnectivityManager cm = getConnectivityManager();
        	if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        //对于wifi应检查dhcp获取ip是否成功
                        DhcpInfo dhcpinfo = ((WifiManager) context.getApplicationContext().
                                getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
                        // A Wi-Fi link whose DHCP info carries an ipAddress of 0 is rejected
                        // before classification.
                        if (dhcpinfo != null && dhcpinfo.ipAddress == 0) {
                            return false;
                        }
                    }
                    String networkType = NetworkUtils.getNetworkType4G(cm);
                    // Only "wifi", "2G", "3G" and "4G" pass, because none of them is a suffix of
                    // "unknown" or "nonetwork", while those two labels are suffixes of themselves.
                    isAvalid = !"unknown".endsWith(networkType) && !"nonetwork".endsWith(networkType); 
                }
            }
        } catch (Exception e) {
		   e.printStackTrace();
		}
        
        return isAvalid;
    }

    /**
     * Resolves the connectivity service from LibConfig.getContext() instead of from a context
     * supplied by the caller.
     */
    private static ConnectivityManager getConnectivityManager() {
        Context appContext = LibConfig.getContext();

        return (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static String getNetworkType4G(Context context) {
        return getNetworkType4G(getConnectivityManager());
    }
    
    /**
     * Mirrors getNetworkType for a manager that is already resolved, except that a null manager
     * gives "unknown", only exceptions (not errors) from getActiveNetworkInfo are caught, and
     * TelephonyManager comes from LibConfig's context.
     */
    private static String getNetworkType4G(ConnectivityManager cm) {
        String strNetworkType = "unknown";
        
        if (cm == null){
            return strNetworkType;
        }
        
        NetworkInfo networkInfo;
        try 
        {
        	networkInfo = cm.getActiveNetworkInfo();
        }
        catch(Exception e)
        {
        	return strNetworkType;
        }
        if (networkInfo == null)
        {
        	return "nonetwork";
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) 
        {
        	// WIFI
            strNetworkType = "wifi";
        } 
        else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) 
        {
			// 有线网络
			strNetworkType = "wifi";
		}
        else 
        {
            TelephonyManager tm = (TelephonyManager) 
        	LibConfig.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            int mSubType=0;
            if(tm!=null)
            {
                mSubType = tm.getNetworkType();
            }
            else
            {
            	mSubType = TelephonyManager.NETWORK_TYPE_UMTS;
            }
            
            switch (mSubType) {
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:		  // 3G
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B :
                            case TelephonyManager.NETWORK_TYPE_EHRPD :
                            case TelephonyManager.NETWORK_TYPE_HSPAP :
                            case TelephonyManager.NETWORK_TYPE_TD_SCDMA :
                            	strNetworkType = "3G";
                                    break;
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:	      // 2G
                            	strNetworkType = "2G";
                                    break;
                            case TelephonyManager.NETWORK_TYPE_LTE:		  // 4G
                            	strNetworkType = "4G";
                                break;
                    
                    		default:
                       			// An unrecognised subtype is logged only when LibLog.DEBUG is set,
                       			// then treated as "3G" just as in getNetworkType.
                       			if (LibLog.DEBUG) {
                       				LibLog.d("kugou", "getNetworkType returns a unknown value:" + mSubType);
                       			}
                    		strNetworkType = "3G";
                    		break;
            }
        }
        return strNetworkType;
    }

	/**获取网络类型，wifi, 2G, 3G或有网或无网
	 */
	public static int getNetWorkType (Context context){
		// Converts the string label to a numeric code: wifi is 2, 4G is 1, 3G is 3, 2G is 4, and
		// "unknown" or "nonetwork" give 0.
		String netType = NetworkUtils.getNetworkType(context);
		if(netType == "wifi"){
			return 2;
		}else if(netType == "2G"){
			return 4;
		}else if(netType == "4G"){
			return 1;
		}else if(netType != "3G"){
			return 0;
		}
		return 3;
	}
}
