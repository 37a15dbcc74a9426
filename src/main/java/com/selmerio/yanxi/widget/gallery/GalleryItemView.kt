/*
 * A LinearLayout that inflates the gallery item layout into itself through data binding and shows
 * one picture with a caption. setPictureUrl has Glide load the URL as a bitmap into the layout's
 * image view, and setPictureDes writes the caption text.
 */
package com.selmerio.yanxi.widget.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.selmerio.yanxi.R
import com.selmerio.yanxi.databinding.LayoutGalleryItemBinding

/**
 *
 * @Description:     图片item
 */
class GalleryItemView : LinearLayout {

    /**
     * Stores the constructor's context for inflation; setPictureUrl uses the View's own context
     * instead of this field.
     */
    var mContext:Context? = null
    private var binding: LayoutGalleryItemBinding? = null

    constructor(context: Context) : super(context){
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initView(context)
    }


    /**
     * Every constructor calls this, so binding is non-null before any setter runs. The layout is
     * inflated into this view and attached as its child.
     */
    private fun initView(context: Context) {
        this.mContext = context
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_gallery_item, this, true)
    }

    fun setPictureUrl(pictureUrl:String){
        // asBitmap decodes to a static bitmap, so an animated source shows only one frame; the
        // request is tied to the view's context lifecycle.
        Glide.with(context!!).asBitmap().load(pictureUrl).into(binding!!.image)
    }

    fun setPictureDes(pictureDes:String){
        binding!!.text.text = pictureDes
    }
}
