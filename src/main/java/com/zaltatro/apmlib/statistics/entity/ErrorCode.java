/*
 * Integer error codes for playback, data-source, file, stream, network, download and DLNA
 * failures.
 */
package com.zaltatro.apmlib.statistics.entity;

/**
 * Interface fields are implicitly public static final, so the constants written without modifiers
 * act like the rest; GET_FILE_SIZE and FILE_NOT_FOUND1005 both equal 17.
 */
public interface ErrorCode {

	/**
	 * 默认错误类型
	 */
	public final int NONE = -1;
	/**
	 * 未知类型
	 */
	public final int UNKNOWN = 0;
	/**
	 * 解码错误
	 */
	public final int DECODE = 1;
	/**
	 * 初始化播放错误
	 */
	public final int INIT_PLAYER_ERROR=2;
	/**
	 * 播放失败
	 */
	public final int PLAY_ERROR = 3;
	/**
	 * 数据源为空
	 */
	public final int DATA_SOURCE_IS_NULL = 4;
	/**
	 * 设置数据源错误
	 */
	public final int DATASOURCE_ERROR = 5;
	/**
	 * 超时
	 */
	public final int TIME_OUT = 6;
	/**
	 * 文件找不到
	 */
	public final int FILE_NOT_FOUND = 7;
	/**
	 * 文件损坏
	 */
	public final int FILE_BROKEN = 8;
	/**
	 * 未知流
	 */
	public final int STREAM_UNKNOWN = 9;
	/**
	 * 网络错误
	 */
	public final int NET_HASH_NULL = 10;
	/**
	 * 流终止
	 */
	public final int STREAM_BY_STOP = 11;
	/**
	 * 无网络
	 */
	public final int NO_NETWORK = 12;
	/**
	 * 下载出错
	 */
	public final int DOWNLOAD_ERROR = 13;
	/**
	 * 歌曲URL404服务器返回
	 */
	public final int FILE_NOT_FOUND1008 = 14;
	/**
	 * DLNA播放不支持当前格式
	 */
	public final int DLNA_FILE_NOTSUPPORT=15;
	/**
	 * DLNA播放网络异常
	 */
	public final int DLNA_NETWORK_ERROR=16;
	/**
	 * 获取不到歌曲文件大小
	 */
	public final int GET_FILE_SIZE=17;
	/**
	 * 歌曲URL404服务器返回
	 */
	public final int FILE_NOT_FOUND1005 = 17;
	/**
	 * 播放IP受限/网段受限/市场受限
	 */
	public final int EMPTY = 18;
	/**
	 * 统计播放失败类型：联网播放禁播
	 */
	int NET_PLAY_FORBIDDEN = 19;

	/**
	 * 0x10 is 16, the same int as DLNA_NETWORK_ERROR, so the two cannot be separate case labels in
	 * one switch.
	 */
	int NET=0x10;
}
