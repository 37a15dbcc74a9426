/*
 * Shares tracking constants through an interface: text labels, several of which pair a category
 * label with an item label, and five integer codes. Interface fields are implicitly public static
 * final.
 */
package com.zaltatro.apmlib.bi.easytrace;

public interface Constants {

	/** 播放条 **/
	/** 播放条(栏目) **/
	public static final String PLAY_BAR_CATEGARY = "播放条操作";
	public static final String PLAY_BAR = "播放条";


	/** 播放页 **/
	/** 播放页(栏目) **/
	public static final String PLAY_PAGE_CATEGARY = "播放页操作";
	/** 播放页(栏目内容) **/
	public static final String PLAY_PAGE = "播放页";
	public static final String CLOCK_AUDIO = "定时音乐";

	/** 欢迎页 **/
	public static final String DIALOG_EXPOSURE="歌曲弹窗";

	/** 菜单 **/
	/** 菜单（二级页面） **/
	public static final String NAVIGATION = "导航页";
	/** 菜单（栏目） **/
	public static final String NAVIGATION_CATEGARY = "导航页栏目";

	/** 歌曲列表 **/
	/** 歌曲列表（栏目） **/
	public static final String TRACK_LIST_CATEGARY = "歌曲列表";
	/** 歌曲列表（栏目内容） **/
	public static final String MULTIPLE_SELECT_MODE = "多选模式";

	/**
	 * 已废弃
	 */
	@Deprecated
	public static final String GUESS_FAVORITE = "猜你喜欢";
	
	
	/**
	 * These codes take the consecutive values 1 to 5, so 0 matches none of them.
	 */
	public static final int QQ = 1;
	public static final int WEIBO = 2;
	public static final int KUGOU = 3;
	public static final int PHONE = 4;
    public static final int OPENLAT = 5;
}
