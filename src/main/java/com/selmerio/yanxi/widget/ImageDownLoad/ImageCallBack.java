/*
 * Reports saving an image: the saved path, or a failure.
 */
package com.selmerio.yanxi.widget.ImageDownLoad;

public interface ImageCallBack {
    // 保存文件成功的回调
    void onSuccess(String imagePath);
    // 失败回调  保存图片错误
    void onFailed();
}
