/*
 * Shows a community board's admin screen as one list of three row kinds, with each row kind picked
 * by the row's getType(): 1 is the board header, 2 is a member row and any other value is a big
 * button row. onCreateViewHolder inflates one layout per kind. The full bind fills every view and
 * wires clicks to three nullable callbacks that the host assigns. A partial bind with the single
 * payload "change" refreshes only a member row's action button and role logo. Member rows group
 * themselves under type titles by comparing each row with the row above it.
 */
package com.selmerio.yanxi.view.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.yanxi.R
import com.selmerio.yanxi.view.community.bean.AdminBean
import com.selmerio.yanxi.view.community.bean.AdminManageUser
import com.selmerio.yanxi.widget.image.CircleImageView
import com.selmerio.yanxi.widget.photopicker.PhotoAddVipView

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * The context is used for inflation and for Glide loads. listData is held by reference, so the
 * caller's edits show up once it calls the notify methods, and each list index equals the adapter
 * position.
 */
class AdminManageAdapter(var context: Context, var listData: MutableList<AdminBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     *type 1 社区信息
     *      2 社区管理
     *      3 按钮
     */
    override fun getItemViewType(position: Int): Int {
        // This value decides both which holder is created and which bind branch runs, so the two
        // must stay consistent.
        return listData[position].getType()
    }

    /**
     * 大按钮点击事件，参数为按钮类型
     */
    var onBigButtonClick: ((Int) -> Unit)? = null

    /**
     * 小按钮点击事件：用户id、按钮名含“申请”时为0否则为1、用户类型、位置
     */
    var onSmallButtonClick: ((Long, Int, Int, Int) -> Unit)? = null

    /**
     * 成员点击事件
     */
    var onItemClick: ((Long, Int) -> Unit)? = null

    /**
     * Only 1 and 2 are matched exactly, so type 3 and every other value get the button layout and
     * a ButtonViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_admin_manage_head, parent, false))

        } else if (viewType == 2) {
            return ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_admin_manage_item, parent, false))

        } else {
            return ButtonViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_admin_manage_button, parent, false))
        }
    }

    /**
     * RecyclerView calls this overload for partial updates, such as notifyItemChanged(position,
     * "change").
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // An empty payload list asks for a full rebind of the row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // A partial refresh runs only when exactly one payload equal to "change" arrives.
            // Merged or other payloads, and rows that are not type 2, leave the views untouched.
            if (payloads.size == 1 && payloads[0] == "change") {
                if (getItemViewType(position) == 2) {
                    (holder as ItemViewHolder).let {
                        // A type-2 row is expected to carry a manage user, and the !! throws if it
                        // does not.
                        val boardInfoBean = listData[position].getManageUser()!!
                        val tvTypeName = it.tvActionButton
                        tvTypeName.text = boardInfoBean.getButtonName()
                        // The action button and the role logo take turns: exactly one of them is
                        // visible.
                        if (boardInfoBean.isShowButton()) {
                            it.tvActionButton.visibility = View.VISIBLE
                            it.ivLogo.visibility = View.GONE
                        } else {
                            it.tvActionButton.visibility = View.GONE
                            it.ivLogo.visibility = View.VISIBLE
                        }
                        if (boardInfoBean.isCanClick()) {
                            it.tvActionButton.isClickable = true
                            // The listener keeps the position from bind time. It passes 0 when the
                            // button name contains "申请" and 1 otherwise.
                            it.tvActionButton.onClick {
                                onSmallButtonClick?.invoke(boardInfoBean.getId(), if (boardInfoBean.getButtonName()!!.contains("申请")) 0 else 1, boardInfoBean.getTypeUser(), position)
                            }
                        } else {
                            it.tvActionButton.isClickable = false
                            // Clearing the listener stops a recycled holder from firing an earlier
                            // row's action.
                            it.tvActionButton.setOnClickListener(null)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val admin = listData[position]
        val viewType = getItemViewType(position)

        if (viewType == 1) {
            (holder as HeadViewHolder).let {
                val boardInfoBean = admin.getBoardInfoBean()
                // With no board info, the header keeps whatever text its views already held.
                if (boardInfoBean != null) {
                    it.tvBoardName.text = boardInfoBean.boardName
                    // For example, perNum 12 and dynamicNum 30 produce "成员:12  帖子:30".
                    it.tvInfo.text = "成员:" + boardInfoBean.perNum + "  帖子:" + boardInfoBean.dynamicNum
                    it.tvIntro.text = boardInfoBean.intro
                }
            }

        } else if (viewType == 2) {
            val manageUser = admin.getManageUser()
            // A type-2 row without a manage user binds nothing, so the recycled holder keeps its
            // previous content.
            if (manageUser != null) {
                (holder as ItemViewHolder).let {
                    val boardInfoBean = admin.getManageUser()
                    // An empty user name hides the whole content block, while a null user name
                    // throws.
                    if (manageUser.getUserName()!!.isEmpty()) {
                        //如果没有数据，隐藏
                        it.rlContent.visibility = View.GONE
                    } else {
                        it.rlContent.visibility = View.VISIBLE
                    }
                    // Position 1 is the first row after the header, so it always shows its type
                    // title.
                    if (position == 1) {
                        it.tvTypeName.visibility = View.VISIBLE
                        it.tvTypeName.text = boardInfoBean!!.getTypeName()
                    } else if (position > 1) {
                        //与上一条的类型比较，相同则隐藏类型标题
                        if (listData[position - 1].getManageUser() != null) {
                            // If the row above has type "管理员" and this row has "成员", the title is
                            // shown. If both have "成员", the title and divider are hidden, which
                            // groups the rows.
                            if (listData[position - 1].getManageUser()!!.getTypeName() != null) {
                                if (boardInfoBean!!.getTypeName() != listData[position - 1].getManageUser()!!.getTypeName()) {
                                    it.tvTypeName.visibility = View.VISIBLE
                                    it.viewLine.visibility = View.VISIBLE
                                    it.tvTypeName.text = boardInfoBean.getTypeName()
                                } else {
                                    it.tvTypeName.visibility = View.GONE
                                    it.viewLine.visibility = View.GONE
                                }
                            } else {
                                // When the row above has no type name, this row starts a new
                                // group.
                                it.tvTypeName.visibility = View.VISIBLE
                                it.viewLine.visibility = View.VISIBLE
                                it.tvTypeName.text = boardInfoBean!!.getTypeName()
                            }
                        } else {
                            // When the row above is not a member row, for example a button row,
                            // the title is shown.
                            it.tvTypeName.visibility = View.VISIBLE
                            it.viewLine.visibility = View.VISIBLE
                            it.tvTypeName.text = boardInfoBean!!.getTypeName()
                        }


                    }
                    // The avatar URL must be non-null. The same default image serves as both the
                    // loading placeholder and the error image.
                    val url = boardInfoBean!!.getUserHead()!!
                    val options = RequestOptions()
                    options.placeholder(R.mipmap.act_songmakeedit_singer_default1)
                    options.error(R.mipmap.act_songmakeedit_singer_default1)
                    Glide.with(context).load(url)
                            .apply(RequestOptions.circleCropTransform())
                            .apply(options)
                            .into(it.ciUserHead)
                    // Lets the avatar view show or hide its VIP badge from the user's VIP flag and
                    // icon.
                    it.ciUserHead.setIsAddVipTag(boardInfoBean.isVip(), boardInfoBean.getVipIcon())
                    it.tvUserName.text = boardInfoBean.getUserName()
                    it.tvActionButton.text = boardInfoBean.getButtonName()
                    if (boardInfoBean.isShowButton()) {
                        it.tvActionButton.visibility = View.VISIBLE
                        it.ivLogo.visibility = View.GONE
                    } else {
                        it.tvActionButton.visibility = View.GONE
                        it.ivLogo.visibility = View.VISIBLE
                    }

                    // typeUser 2 and 1 pick the two role icons. Any other value hides the logo
                    // even when isShowButton() was false, so such a row shows neither the button
                    // nor the logo.
                    if (boardInfoBean.getTypeUser() == 2) {
                        it.ivLogo.setImageResource(R.mipmap.icon_board_tag_julao)
                    } else if (boardInfoBean.getTypeUser() == 1) {
                        it.ivLogo.setImageResource(R.mipmap.icon_board_tag_dalao)
                    } else {
                        it.ivLogo.visibility = View.GONE
                    }

                    // This mirrors the payload path, so both binds give the same clickability and
                    // callback arguments.
                    if (boardInfoBean.isCanClick()) {
                        it.tvActionButton.isClickable = true
                        it.tvActionButton.onClick {
                            onSmallButtonClick?.invoke(boardInfoBean.getId(), if (boardInfoBean.getButtonName()!!.contains("申请")) 0 else 1, boardInfoBean.getTypeUser(), position)
                        }
                    } else {
                        it.tvActionButton.isClickable = false
                        it.tvActionButton.setOnClickListener(null)
                    }

                    // Tapping anywhere on the content block reports the user id and the position
                    // from bind time.
                    it.rlContent.onClick {
                        onItemClick?.invoke(boardInfoBean.getId(), position)
                    }
                }
            }


        } else {
            (holder as ButtonViewHolder).let {
                // With no button text, the row keeps its old text and listener. Otherwise the tap
                // reports this row's button type.
                if (admin.getButton() != null) {
                    it.tvButton.text = admin.getButton()
                    it.tvButton.onClick {
                        onBigButtonClick?.invoke(admin.getButtonType())
                    }
                }
            }
        }
    }

    /**
     * Every list entry is one row, header and buttons included.
     */
    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * 头部布局
     */
    inner class HeadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ciImage: CircleImageView = view.findViewById<CircleImageView>(R.id.ci_borad_head)
        var tvBoardName: TextView = view.findViewById<TextView>(R.id.tv_board_name)
        var tvInfo: TextView = view.findViewById<TextView>(R.id.tv_info)
        var tvIntro: TextView = view.findViewById<TextView>(R.id.tv_intro)
    }

    /**
     * Item布局
     */

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once when the holder is created and reused on every bind.
         */
        var tvTypeName: TextView = view.findViewById<TextView>(R.id.tv_type_name)
        var tvActionButton: TextView = view.findViewById<TextView>(R.id.tv_action_button)
        //用户名字
        var tvUserName: TextView = view.findViewById<TextView>(com.zaltatro.djy.R.id.tv_user_name)
        //用户头像
        var ciUserHead: PhotoAddVipView = view.findViewById<PhotoAddVipView>(R.id.ci_user_head)
        var viewStub: ViewStub = view.findViewById<ViewStub>(R.id.view_stub)
        var rlContent: RelativeLayout = view.findViewById<RelativeLayout>(R.id.rl_content)
        var ivLogo: ImageView = view.findViewById<ImageView>(R.id.iv_logo)
        var viewLine: View = view.findViewById<View>(R.id.view_line)

    }

    /**
     * 按钮布局
     */
    inner class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This is the only view a button row binds.
         */
        var tvButton: TextView = view.findViewById<TextView>(R.id.tv_button)
    }

}
