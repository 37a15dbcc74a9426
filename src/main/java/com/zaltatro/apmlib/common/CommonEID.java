/*
 * Defines integer error codes for network, protocol and parsing failures. Nearly every code is an
 * offset from 1000000, banded by cause: 1 to 6 for protocol, DNS and TCP errors, 10 and 11 for
 * HTTP headers, 30 to 36 for Java, state and URI errors, 160 and 170 for gateway and Wi-Fi
 * authentication, 180 to 192 for content, parsing and SSL, and 1000 for an unreachable network.
 * EID_CONTENT_EMPTY is written as the literal 1000182, which fills offset 182 between 181 and 183.
 */
package com.zaltatro.apmlib.common;

/**
 * Server HTTP statuses share this number space, because their base is also 1000000: a 404 reply
 * maps to 1000404 and a 502 to 1000502. All fields are compile-time constants, so code that uses
 * them embeds the numbers and must be recompiled when one changes.
 */
public class CommonEID {
        /**
         * HTTP服务端错误码的基础数值
         */
        public static final int EID_HTTP_STATUS_ADD_BASE = 1000000;

        // 1出现网络协议相关错误
	public static final int NET_URL_PROTOCOL_ERROR = 1000000;
        //DNS解析错误
        public static final int EID_DNS_FAIL = NET_URL_PROTOCOL_ERROR + 1;
	/**
	 * TCP连接超时错误码
	 */
	public static final int EID_TCP_CONNECT_TIMEOUT = NET_URL_PROTOCOL_ERROR + 5;
	/**
	 * TCP传输超时错误码
	 */
	public static final int EID_TCP_TRANSFER_TIMEOUT = NET_URL_PROTOCOL_ERROR + 6;

        // 2出现HTTP报文头相关错误
        /**
         * HTTP response broken
         */
        public static final int EID_HTTP_HEADER_BROKEN = NET_URL_PROTOCOL_ERROR + 10;

        /**
         * Offset 11 gives 1000011, next to EID_HTTP_HEADER_BROKEN at 1000010 in the header band.
         */
        public static final int EID_DISAGREE_HTTP_HEADERS = NET_URL_PROTOCOL_ERROR + 11;

        // 3应用层业务逻辑错误
        /**
         * Socket连接不可用
         */
        public static final int EID_ILLEGAL_STATE_EXCEPTION = NET_URL_PROTOCOL_ERROR + 34;

        /**
         * Offset 35 gives 1000035, between the state-exception code at 34 and the URI syntax code
         * at 36.
         */
        public static final int EID_ILLEGAL_STATE_EXCEPTION_FORBIDDEN = NET_URL_PROTOCOL_ERROR + 35;



    // 4出现服务器报错相关错误
        /**
         * HTTP服务端返回404错误
         */
        public static final int EID_HTTP_STATUS_404 = EID_HTTP_STATUS_ADD_BASE + 404;

        /**
         * HTTP服务端返回502错误
         */
        public static final int EID_HTTP_STATUS_502 = EID_HTTP_STATUS_ADD_BASE + 502;


        // 5出现服务器返回数据相关错误
        /**
         * HTTP/Socket返回内容为空
         */
        public static final int EID_CONTENT_EMPTY = 1000182;

	/**
	 * HTTP/Socket返回数据格式错误
	 */
	public static final int EID_CONTENT_TYPE_WRONG = NET_URL_PROTOCOL_ERROR + 180;


	/**
	 * HTTP/Socket返回内容与解析内容格式不符合
	 */
	public static final int EID_CONTENT_INVALID = NET_URL_PROTOCOL_ERROR + 181;

	/**
	 * HTTP/Socket返回内容数组为空
	 */
	public static final int EID_CONTENT_ARRAY_EMPTY = NET_URL_PROTOCOL_ERROR + 183;

	/**
	 * HTTP/Socket返回内容status状态错误
	 */
	public static final int EID_CONTENT_STATUS_ERROR = NET_URL_PROTOCOL_ERROR + 184;

	/**
	 * HTTP/Socket返回内容编码错误
	 */
	public static final int EID_CONTENT_CHARSET_ERROR = NET_URL_PROTOCOL_ERROR + 185;
	/**
	 * 解析图片内容失败
	 */
	public static final int EID_IMAGE_PARSE_ERROR = NET_URL_PROTOCOL_ERROR + 186;
	/**
	 * 解析JSON失败
	 */
	public static final int EID_JSON_PARSE_ERROR = NET_URL_PROTOCOL_ERROR + 187;
	/**
	 * 返回内容缺少资源标记
	 */
	public static final int EID_NO_KUGOU_RES_TAG = NET_URL_PROTOCOL_ERROR + 188;
	/**
	 * 解析歌词失败
	 */
	public static final int EID_LYRIC_PARSE_ERROR = NET_URL_PROTOCOL_ERROR + 189;
    /**
     * 解析内容失败
     */
    public static final int EID_XML_PARSE_ERROR = NET_URL_PROTOCOL_ERROR + 190;


    /**
     * SSL证书错误（系统检测未通过）
     */
    public static final int EID_SSL_ERROR = NET_URL_PROTOCOL_ERROR + 191;
    /**
     * SSL证书错误（过期）
     */
    public static final int EID_SSL_EXPIRED_ERROR = NET_URL_PROTOCOL_ERROR + 192;


    // 1制式服务器连接错误
	/**
	 * Java未知错误
	 */
	public static final int EID_JAVA_ERROR = NET_URL_PROTOCOL_ERROR + 30;
	/**
	 * 上报异常错误
	 */
	public static final int EID_JAVA_EXCEPTION = NET_URL_PROTOCOL_ERROR + 31;
	/**
	 * 上报异常错误
	 */
	public static final int EID_JAVA_IO_EXCEPTION = NET_URL_PROTOCOL_ERROR + 32;
	/**
	 * 上报异常错误
	 */
	public static final int EID_KUGOU_NET_EXCEPTION = NET_URL_PROTOCOL_ERROR + 33;

    /**
     *  URI字符中的语法异常
     */
    public static final int EID_URI_SYNTAX_EXCEPTION = NET_URL_PROTOCOL_ERROR + 36;


    //6 移动网关,运营商问题
    /**
     * isp网关资源耗尽，无法进行连接
     */
    public static final int EID_ISP_GATEWAY_BUSY = NET_URL_PROTOCOL_ERROR + 160;

    /**
     * 需要Wi-Fi认证
     */
    public static final int EID_ISP_WIFI_AUTHENTICATION = NET_URL_PROTOCOL_ERROR + 170;

    // 0 终端侧问题
    public static final int EID_NETWORK_UNREACHEABLE = NET_URL_PROTOCOL_ERROR + 1000;

};
