/*
 * Binds the entries of a personal message list into three row layouts: follow, comment and notice
 * rows, grouped like-and-collect rows, and repost rows. The base adapter picks the layout from
 * each item's itemType and calls convert, which works in two stages. First it branches on itemType
 * and then on the record's numeric type to set texts, avatars and view visibility. Then steps
 * shared by all layouts set the time and the content area, and these can overwrite what the branch
 * set, so the order of the blocks decides the final row. onBindViewHolder runs the base binding
 * and then sets the row's top margin from its position.
 */
package com.selmerio.yanxi.view.message.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.net.MyMessage
import com.selmerio.yanxi.extenstions.getShowDateTime
import com.selmerio.yanxi.extenstions.parseDateFormat

/**
 * The list is passed straight to the base adapter, which reads each item's itemType to choose one
 * of the layouts registered in init.
 */
class MineMessageRecyclerAdapter(data: List<MultipleItem>) :
        BaseMultiItemQuickAdapter<MineMessageRecyclerAdapter.MultipleItem, BaseViewHolder>(data) {
    /**
     * These registrations must be in place before any row is bound, because the base adapter
     * inflates the layout mapped to the item's itemType. convert has branches for these three
     * types only.
     */
    init {
        addItemType(MultipleItem.OTHER, R.layout.fra_minemessage_rv_item_01)
        addItemType(MultipleItem.PRAISE, R.layout.fra_minemessage_rv_item_02)
        addItemType(MultipleItem.TRANSMIT, R.layout.fra_minemessage_rv_item_03)
    }

    /**
     * Pairs a row type with the server record it displays. itemType implements MultiItemEntity so
     * the base adapter can read it, and dataBean is var so the record can be swapped later.
     */
    class MultipleItem(override val itemType: Int, var dataBean: MyMessage.Data.DataBean) : MultiItemEntity {

        /**
         * The three values can be read from anywhere but assigned only inside MultipleItem. init
         * and convert both compare against them, so they must stay distinct.
         */
        companion object {
            var OTHER = 1
                private set
            var PRAISE = 2
                private set
            var TRANSMIT = 3
                private set
        }

    }

    /**
     * The base adapter calls this for every bind, and holders are recycled. Any view that a type
     * case does not set keeps the state left by the row bound before it, which is why each branch
     * resets visibility before turning views on.
     */
    override fun convert(helper: BaseViewHolder, item: MultipleItem) {
        when (item.itemType) {
            MultipleItem.OTHER -> {
                // The name set here may be replaced below when type is 20 and there is no avatar.
                helper.setText(R.id.fra_minemessage_rv_item_tv_uname, item.dataBean.user.realname)
                val photo = helper.getView<ImageView>(R.id.fra_minemessage_rv_item_iv_photo)
                // A null headimg becomes the text "null" through Kotlin's toString, so the branch
                // below that compares with "null" catches the missing-avatar case.
                val headimg = item.dataBean.user.headimg.toString()
                // Type 20 with no avatar is shown under the name "管理员", replacing the name set
                // just above. No avatar load is issued in this case; the picture goes back to the
                // layout's default.
                if (item.dataBean.type == 20 && item.dataBean.user.headimg == null) {
                    helper.setText(R.id.fra_minemessage_rv_item_tv_uname, "管理员")
                    // Clearing cancels any Glide request still aimed at this recycled ImageView,
                    // so a late image from the previous row cannot replace the default picture set
                    // next.
                    Glide.with(mContext).clear(photo)
                    photo.setImageResource(R.mipmap.fra_home_photo_default)
                } else if (headimg == "null") {
                    Glide.with(mContext)
                            .load(R.mipmap.fra_home_photo_default)
                            .apply(RequestOptions.circleCropTransform())
                            .into(photo)
                } else {
                    Glide.with(mContext)
                            .load(headimg)
                            .apply(RequestOptions.circleCropTransform())
                            .into(photo)
                }
                // Type 0 (follow) hides the picture area and the content text, and every other
                // type shows them. The shared steps after the outer when can still change both
                // again.
                if (item.dataBean.type == 0) {
                    helper.setGone(R.id.fra_minemessage_rv_item_rl_songorpicture, false)
                    helper.setGone(R.id.fra_minemessage_rv_item_tv_context, false)
                } else {
                    helper.setGone(R.id.fra_minemessage_rv_item_rl_songorpicture, true)
                    helper.setGone(R.id.fra_minemessage_rv_item_tv_context, true)
                }
                //初始化 控件
                helper.setGone(R.id.fra_minemessage_rv_item_tv_attention, false)
                // Together with the line above, these resets clear buttons and icons left visible
                // by an earlier row, so each type case below turns on only the views it uses.
                helper.setGone(R.id.fra_minemessage_rv_item_tv_followed, false)
                helper.setGone(R.id.fra_minemessage_rv_item_iv_player, false)
                helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, false)
                //设置文本 颜色
                helper.setTextColor(R.id.fra_minemessage_rv_item_tv_attentionnum, ContextCompat.getColor(mContext, R.color.black_33))
                // Gives the counter line a default colour and text for every type. Type 0 then
                // recolours it and shows the follow count, while types 9, 20, 21 and 22 replace
                // its text.
                helper.setText(R.id.fra_minemessage_rv_item_tv_attentionnum, item.dataBean.text.toString())
                when (item.dataBean.type) {
                    0 -> {
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "关注了你")
                        helper.setTextColor(R.id.fra_minemessage_rv_item_tv_attentionnum, ContextCompat.getColor(mContext, R.color.black_a4a4a4))
                        // An is_focus of 1 shows the followed label and hides the follow button.
                        // Any other value, such as 0, does the reverse.
                        if (item.dataBean.is_focus == 1) {
                            helper.setGone(R.id.fra_minemessage_rv_item_tv_attention, false)
                            helper.setGone(R.id.fra_minemessage_rv_item_tv_followed, true)
                        } else {
                            helper.setGone(R.id.fra_minemessage_rv_item_tv_attention, true)
                            helper.setGone(R.id.fra_minemessage_rv_item_tv_followed, false)
                        }
                        // With a follow_cnt of 12, for example, the line reads "12人关注TA".
                        helper.setText(R.id.fra_minemessage_rv_item_tv_attentionnum, "${item.dataBean.follow_cnt}人关注TA")
                    }
                    // Type 5 shows both the player icon and the picture icon.
                    5 -> { //用户评论了你的歌单
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "评论了你")
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                    }
                    // The status set here is replaced by "回复了你" in the reply check near the end of
                    // convert when p_cid is not 0.
                    6 -> { //用户回复了你的评论
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "评论了你")
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                    }
                    7 -> {
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "@了你")
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                    }
                    8 -> {
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "@了你")
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                    }
                    // The counter line shows essay_text instead of text. A null essay_text would
                    // be shown as the word "null" because of toString.
                    9 -> {
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "@了你")
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                        helper.setText(R.id.fra_minemessage_rv_item_tv_attentionnum, item.dataBean.essay_text.toString())
                    }
                    // Types 14 to 17 are handled identically: the title becomes the status, and
                    // the player and picture icons are shown.
                    14 -> {//巡演审核通过
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, item.dataBean.title.toString())
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                    }
                    15 -> {//巡演审核 拒绝
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, item.dataBean.title.toString())
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                    }
                    16 -> {//文章审核拒绝
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, item.dataBean.title.toString())
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                    }
                    17 -> {//发行文章审核通过
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, item.dataBean.title.toString())
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                    }
                    // Type 20 keeps the player hidden and shows reason in the counter line. This
                    // combines with the administrator name and default avatar chosen above.
                    20 -> {
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, item.dataBean.title.toString())
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, false)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                        helper.setText((R.id.fra_minemessage_rv_item_tv_attentionnum), item.dataBean.reason.toString())
                    }
                    // Types 21 and 22 leave the player hidden from the reset. Whether their
                    // picture area shows is decided by the essay_pic check at the end of convert.
                    21 -> {//发行文章审核 拒绝
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, item.dataBean.title.toString())
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                        helper.setText((R.id.fra_minemessage_rv_item_tv_attentionnum), item.dataBean.reason.toString())
                    }
                    22 -> {//发行文章 被删除
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, item.dataBean.title.toString())
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                        helper.setText((R.id.fra_minemessage_rv_item_tv_attentionnum), item.dataBean.reason.toString())

                    }
                }
                // The listeners are registered on every bind. Taps reach the adapter's child-click
                // callback, which can tell avatar, follow, followed and name taps apart by view
                // id.
                helper.addOnClickListener(R.id.fra_minemessage_rv_item_iv_photo)
                helper.addOnClickListener(R.id.fra_minemessage_rv_item_tv_attention)
                helper.addOnClickListener(R.id.fra_minemessage_rv_item_tv_followed)
                helper.addOnClickListener(R.id.fra_minemessage_rv_item_tv_uname)
            }

            MultipleItem.PRAISE -> {
                // The number of users decides how many avatar slots and names appear. Sizes 1, 2
                // and 3 or more each have a case, and any other size changes none of these views.
                val users = item.dataBean.users
                val photo01 = helper.getView<ImageView>(R.id.fra_minemessage_rv_item_iv_photo01)
                val photo02 = helper.getView<ImageView>(R.id.fra_minemessage_rv_item_iv_photo02)
                val photo03 = helper.getView<ImageView>(R.id.fra_minemessage_rv_item_iv_photo03)
                when {
                    // Only the first three avatars and the first two names are used. The more icon
                    // shows only when there are more than three users: 5 users show it, exactly 3
                    // hide it.
                    users.size >= 3 -> {
                        Glide.with(mContext)
                                .load(users[0].headimg.toString())
                                .apply(RequestOptions.circleCropTransform())
                                .into(photo01)
                        Glide.with(mContext)
                                .load(users[1].headimg.toString())
                                .apply(RequestOptions.circleCropTransform())
                                .into(photo02)
                        Glide.with(mContext)
                                .load(users[2].headimg.toString())
                                .apply(RequestOptions.circleCropTransform())
                                .into(photo03)
                        helper.setGone(R.id.fra_minemessage_rv_item_rl_photo02, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_rl_photo03, true)
                        if (users.size == 3) {
                            helper.setGone(R.id.fra_minemessage_rv_item_iv_more, false)
                        } else {
                            helper.setGone(R.id.fra_minemessage_rv_item_iv_more, true)
                        }
                        helper.setGone(R.id.fra_minemessage_rv_item_tv_uname01, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_tv_uname02, true)
                        helper.setText(R.id.fra_minemessage_rv_item_tv_uname01, item.dataBean.users[0].realname)
                        helper.setText(R.id.fra_minemessage_rv_item_tv_uname02, item.dataBean.users[1].realname)
                    }
                    // With two users the third slot and the more icon are hidden and both names
                    // are shown.
                    users.size == 2 -> {
                        helper.setGone(R.id.fra_minemessage_rv_item_rl_photo02, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_rl_photo03, false)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_more, false)
                        helper.setGone(R.id.fra_minemessage_rv_item_tv_uname01, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_tv_uname02, true)
                        helper.setText(R.id.fra_minemessage_rv_item_tv_uname01, item.dataBean.users[0].realname)
                        helper.setText(R.id.fra_minemessage_rv_item_tv_uname02, item.dataBean.users[1].realname)
                        Glide.with(mContext)
                                .load(users[0].headimg)
                                .apply(RequestOptions.circleCropTransform())
                                .into(photo01)
                        Glide.with(mContext)
                                .load(users[1].headimg)
                                .apply(RequestOptions.circleCropTransform())
                                .into(photo02)
                    }
                    // With one user the second and third slots, the second name and the more icon
                    // are all hidden.
                    users.size == 1 -> {
                        helper.setGone(R.id.fra_minemessage_rv_item_rl_photo02, false)
                        helper.setGone(R.id.fra_minemessage_rv_item_rl_photo03, false)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_more, false)
                        helper.setGone(R.id.fra_minemessage_rv_item_tv_uname01, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_tv_uname02, false)
                        helper.setText(R.id.fra_minemessage_rv_item_tv_uname01, item.dataBean.users[0].realname)
                        Glide.with(mContext)
                                .load(users[0].headimg)
                                .apply(RequestOptions.circleCropTransform())
                                .into(photo01)
                    }
                }
                // The count in the status text depends on the type: zan_cnt for likes (1 to 4 and
                // 18), col_cnt for collects (12 and 13) and user_cnt for tips (19). A zan_cnt of
                // 3, for example, gives "3人赞了你". Types 2 and 4 hide both the player and the praise
                // icon, and type 13 hides only the player.
                when (item.dataBean.type) {
                    1 -> {
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "${item.dataBean.zan_cnt}人赞了你")
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_praise, true)
                    }
                    2 -> {
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "${item.dataBean.zan_cnt}人赞了你")
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, false)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_praise, false)
                    }
                    3 -> {
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "${item.dataBean.zan_cnt}人赞了你")
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_praise, true)
                    }
                    4 -> {
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "${item.dataBean.zan_cnt}人赞了你")
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, false)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_praise, false)
                    }
                    12 -> {
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "${item.dataBean.col_cnt}人收藏了你")
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_praise, true)
                    }
                    13 -> {
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "${item.dataBean.col_cnt}人收藏了你")
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, false)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_praise, true)
                    }
                    18 -> { //赞动态
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "${item.dataBean.zan_cnt}人赞了你")
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_praise, true)
                    }
                    19 -> { //打赏动态
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "${item.dataBean.user_cnt}人打赏了你")
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_praise, true)
                    }
                }
                // These views are given to the child-click callback in the same way as in the
                // follow branch, and the avatar group is registered as a single view.
                helper.addOnClickListener(R.id.fra_minemessage_rv_item_rl_photos)
                helper.addOnClickListener(R.id.fra_minemessage_rv_item_tv_uname01)
                helper.addOnClickListener(R.id.fra_minemessage_rv_item_tv_uname02)
            }

            // Repost rows use the same avatar choice as the follow branch but have no type 20
            // override, so a missing avatar always loads the default through Glide.
            MultipleItem.TRANSMIT -> {
                helper.setText(R.id.fra_minemessage_rv_item_tv_uname, item.dataBean.user.realname)
                val photo = helper.getView<ImageView>(R.id.fra_minemessage_rv_item_iv_photo)
                val headimg = item.dataBean.user.headimg.toString()
                if (headimg == "null") { //判断是否 有图片
                    Glide.with(mContext)
                            .load(R.mipmap.fra_home_photo_default)
                            .apply(RequestOptions.circleCropTransform())
                            .into(photo)
                } else {
                    Glide.with(mContext)
                            .load(headimg)
                            .apply(RequestOptions.circleCropTransform())
                            .into(photo)
                }
                // Both repost types hide the follow button and show the picture icon. Only type 10
                // shows the player icon.
                when (item.dataBean.type) {
                    10 -> {
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "转发了你的歌曲")
                        helper.setGone(R.id.fra_minemessage_rv_item_tv_attention, false)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, true)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                    }
                    11 -> {
                        helper.setText(R.id.fra_minemessage_rv_item_tv_status, "转发了你的动态")
                        helper.setGone(R.id.fra_minemessage_rv_item_tv_attention, false)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_player, false)
                        helper.setGone(R.id.fra_minemessage_rv_item_iv_picture, true)
                    }
                }
                helper.addOnClickListener(R.id.fra_minemessage_rv_item_iv_photo)
                helper.addOnClickListener(R.id.fra_minemessage_rv_item_tv_uname)
            }
        }

        //格式化时间
        val date = parseDateFormat.parse(item.dataBean.create_time)
        // Everything from here on runs for all three layouts after the outer when. parseDateFormat
        // reads create_time, and getShowDateTime turns the result into display text.
        helper.setText(R.id.fra_minemessage_rv_item_tv_time, date.getShowDateTime())
        // A non-empty pic empties the content text and shows the picture area whatever the type,
        // even for type 0, which the branch above had hidden. The type checks that follow apply
        // only when pic is null or empty.
        if (!item.dataBean.pic.isNullOrEmpty()) {
            helper.setText(R.id.fra_minemessage_rv_item_tv_context, "")
            helper.setGone(R.id.fra_minemessage_rv_item_rl_songorpicture, true)
            helper.getView<ImageView>(R.id.fra_minemessage_rv_item_iv_picture)
        } else {
            helper.setGone(R.id.fra_minemessage_rv_item_rl_songorpicture, false)
            // These types show essay_text. Types 13 and 20 show the picture area with empty text,
            // and every other type shows origin_text.
            if (item.dataBean.type == 1 || item.dataBean.type == 2 || item.dataBean.type == 5 ||
                    item.dataBean.type == 6 || item.dataBean.type == 7 || item.dataBean.type == 8 ||
                    item.dataBean.type == 9) {
                helper.setText(R.id.fra_minemessage_rv_item_tv_context, item.dataBean.essay_text.toString())
            } else if (item.dataBean.type == 13) {
                helper.setText(R.id.fra_minemessage_rv_item_tv_context, "")
                helper.setGone(R.id.fra_minemessage_rv_item_rl_songorpicture, true)
                helper.getView<ImageView>(R.id.fra_minemessage_rv_item_iv_picture)
            } else if (item.dataBean.type == 20) {
                helper.setText(R.id.fra_minemessage_rv_item_tv_context, "")
                helper.setGone(R.id.fra_minemessage_rv_item_rl_songorpicture, true)
                helper.getView<ImageView>(R.id.fra_minemessage_rv_item_iv_picture)
            } else {
                helper.setText(R.id.fra_minemessage_rv_item_tv_context, item.dataBean.origin_text.toString())
            }
        }
        /**
         * 判断是否做了回复
         */
        if (item.dataBean.type == 6) {
            // A p_cid other than 0 marks a reply to a comment. The picture area is hidden, the
            // content shows target_text and the status changes to "回复了你". With a p_cid of 0 the
            // earlier comment display stays.
            if (item.dataBean.p_cid != 0) {
                helper.setGone(R.id.fra_minemessage_rv_item_rl_songorpicture, false)
                helper.setText(R.id.fra_minemessage_rv_item_tv_context, item.dataBean.target_text.toString())
                helper.setText(R.id.fra_minemessage_rv_item_tv_status, "回复了你")
            }
        }

        // Because this runs after the pic check, types 3 and 4 always hide the picture area and
        // show text, even when pic is set.
        if (item.dataBean.type == 4 || item.dataBean.type == 3) {
            helper.setGone(R.id.fra_minemessage_rv_item_rl_songorpicture, false)
            helper.setText(R.id.fra_minemessage_rv_item_tv_context, item.dataBean.text.toString())
        }
        // For types 21 and 22 the visibility of the picture area follows essay_pic, not pic,
        // overriding the earlier check. An empty or null essay_pic hides it, and the content
        // always shows essay_text.
        if (item.dataBean.type == 21 || item.dataBean.type == 22) {
            helper.getView<ImageView>(R.id.fra_minemessage_rv_item_iv_picture)
            println(item.dataBean.essay_pic)
            if (item.dataBean.essay_pic.isNullOrEmpty()) {
                helper.setGone(R.id.fra_minemessage_rv_item_rl_songorpicture, false)
            } else {
                helper.setGone(R.id.fra_minemessage_rv_item_rl_songorpicture, true)
            }
            helper.setText(R.id.fra_minemessage_rv_item_tv_context, item.dataBean.essay_text.toString())

        }

    }

    /**
     * The base binding runs first and calls convert, then the margin is set. Recycled holders keep
     * their layout params, so the top margin is set again on every bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val layoutParams1 = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // The first row gets a 20dp top margin and every later row 40dp, converted to pixels for
        // the device density.
        if (position >= 1) {
            layoutParams1.setMargins(0, DensityUtils.dp2px(mContext, 40f), 0, 0)
        } else {
            layoutParams1.setMargins(0, DensityUtils.dp2px(mContext, 20f), 0, 0)
        }
        // This matches only the position one past the last data index, for example position 5 when
        // the list holds 5 items, and it removes every margin from that holder.
        if (position == data.size) {
            layoutParams1.setMargins(0, 0, 0, 0)
        }

    }

}
