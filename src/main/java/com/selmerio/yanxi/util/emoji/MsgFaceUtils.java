/*
 * Parallel arrays pairing each bracketed face token with the image resource at the same index.
 */
package com.selmerio.yanxi.util.emoji;

import com.selmerio.yanxi.R;

public class MsgFaceUtils {
	public static String[] faceImgNames = { "[1f60a]", "[1f60c]"};
	public static int[] faceImgs = {
			R.mipmap.fra_home_bottom,R.mipmap.fra_home_up
	};
}
