/*
 * Receives a DownLoadImageService result: the downloaded file, or a failure.
 */
package com.selmerio.yanxi.widget.ImageDownLoad;

import java.io.File;

public interface ImageDownLoadCallBack {
    //下载图片成功回调，参数是下载好的图片文件
    void onDownLoadSuccess(File file);
    //下载图片失败回调
    void onDownLoadFailed();
}
