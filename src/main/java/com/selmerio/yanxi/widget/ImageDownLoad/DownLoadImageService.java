/*
 * Downloads one image through Glide on whatever thread runs it and reports the outcome to an
 * ImageDownLoadCallBack. run blocks until the download ends, then calls exactly one callback:
 * success with the file, or failure on an exception or a null file.
 */
package com.selmerio.yanxi.widget.ImageDownLoad;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public class DownLoadImageService implements Runnable {
    private String url;
    private ImageDownLoadCallBack callBack;
    private Context context;
    // 在构造方法中传入需要的数据
    public DownLoadImageService(Context context,String url, ImageDownLoadCallBack callBack){
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        File file = null;
        boolean suc = false;
        try {
            // 原始尺寸，立即下载(属于耗时操作)
            file = Glide.with(context)
                    .load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            suc = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 如果下载失败，就回调下载图片失败
            if (!suc) {
                callBack.onDownLoadFailed();
            }
        }
        // The failure callback already ran in finally, so returning here keeps it from being sent
        // twice.
        if (!suc) {
            return;
        }
        if (null != file){
            callBack.onDownLoadSuccess(file);
        }else {
            callBack.onDownLoadFailed();
        }
    }

}
