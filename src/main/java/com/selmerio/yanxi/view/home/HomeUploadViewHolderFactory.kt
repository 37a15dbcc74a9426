/*
 * Singleton factory that inflates layout_home_upload_cover with the application context and no
 * parent. Each invoke wraps the new view in a new HomeUploadViewHolder.
 */
package com.selmerio.yanxi.view.home

import android.view.LayoutInflater
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.view.home.widget.HomeUploadViewHolder

object HomeUploadViewHolderFactory : () -> HomeUploadViewHolder {
    override fun invoke(): HomeUploadViewHolder {
        return HomeUploadViewHolder(LayoutInflater.from(SampleApplication.getmApplicationContext()).inflate(R.layout.layout_home_upload_cover, null, false))
    }
}
