/*
 * Inflates the edit-video layout through data binding and returns its root view, with no listeners
 * or data attached here.
 */
package com.selmerio.yanxi.view.makevideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.databinding.FragmentEditVideoBinding

/**
 * The video edit strip of the make-video screen (R.layout.fragment_edit_video).
 */
class EditVideoFragment : BaseFragment() {

    private lateinit var binding: FragmentEditVideoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The false flag leaves attaching the root to the fragment manager, which adds it to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_video, container, false)
        return binding.root
    }
}
