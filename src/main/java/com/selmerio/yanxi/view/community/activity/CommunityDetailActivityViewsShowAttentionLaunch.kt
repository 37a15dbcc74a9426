/*
 * Click handler run in a coroutine scope for the follow control on an essay card. It ignores the
 * scope and the clicked view and calls the activity models' attention with the essay's author and
 * the binding's attention view.
 */
package com.selmerio.yanxi.view.community.activity

import android.view.View

import com.selmerio.yanxi.databinding.ListCommunityListBinding
import com.selmerio.yanxi.entity.net.CommunityListVO

import kotlinx.coroutines.experimental.CoroutineScope

class CommunityDetailActivityViewsShowAttentionLaunch(
    private val views: CommunityDetailActivity.Views, private val item: CommunityListVO.Data.Essay, private val binding: ListCommunityListBinding
    ) : Function2<CoroutineScope, @ParameterName(name = "it") View?, Unit> {
    override fun invoke(scope: CoroutineScope, it: View?) {
        views.activity.models.attention(item.author, binding.fraCommunityRvItemTvAttention)
    }

}
