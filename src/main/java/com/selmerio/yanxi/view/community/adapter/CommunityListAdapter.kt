/*
 * Binds community essay rows into data-binding view holders and routes every tap back to the host
 * through nullable callback properties. Each ViewHolder wires its views once, in init, to those
 * callbacks, passing dataPosition, which is the row's index into data. convert then fills a
 * recycled row: author, follow state, time, counters, text, pictures, first song, and a song-sheet
 * or link card. For a repost, meaning essay_type is true, the origin's text, pictures and songs
 * are shown, and the reposter's own text moves to tvComment. type and isSearch are read when
 * holders are created, so set them before the list inflates rows.
 */
package com.selmerio.yanxi.view.community.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.selmerio.base.utils.append
import com.selmerio.base.view.bannerlayout.DensityUtils
import com.selmerio.extensions.toBoolean
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.CommunityImageShowAdapter
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.databinding.ListCommunityListBinding
import com.selmerio.yanxi.entity.net.CommunityListVO
import com.selmerio.yanxi.extenstions.getShowDateTime
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.extenstions.parseDateFormat
import com.selmerio.yanxi.extenstions.textlink.TextLinkUtils
import com.selmerio.yanxi.extenstions.toClickableSpannable
import com.selmerio.yanxi.util.glide.BlurImageViewTarget
import com.selmerio.yanxi.view.activity.LoginActivity
import com.selmerio.yanxi.view.activity.SongInfoActivity
import com.selmerio.yanxi.view.activity.SongPlayerActivity
import com.selmerio.yanxi.view.activity.TopicDetailActivity
import com.selmerio.yanxi.view.activity.UserHomeActivity
import com.selmerio.yanxi.view.activity.WebActivity
import com.selmerio.yanxi.view.community.fragment.CommunityListFragment
import com.selmerio.yanxi.widget.expandtext.ExpandTextView
import com.selmerio.yanxi.widget.photopicker.PhotoPreviews

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * The constructor flag only seeds the mutable isSearch property below; the adapter reads the
 * property afterwards, never the parameter.
 */
class CommunityListAdapter(isSearch: Boolean = false) : DataBindingQuickAdapter<CommunityListVO.Data.Essay,
        CommunityListAdapter.ViewHolder>(R.layout.list_community_list){

    /**
     * Holds an ordinal of CommunityListFragment.Type. The ViewHolder init reads it to set btnMore
     * visibility, and convert reads it for the top divider; holders that already exist keep the
     * btnMore state from when they were created.
     */
    var type: Int = CommunityListFragment.Type.RANDOM.ordinal
    var isSearch = isSearch

    /**
     * Every callback receives a data index and is optional; an unset callback makes the tap do
     * nothing.
     */
    var itemOnClick: ((position: Int) -> Unit)? = null
    var forwardOnClick: ((position: Int) -> Unit)? = null
    var favourOnClick: ((position: Int) -> Unit)? = null
    var remarkOnClick: ((position: Int) -> Unit)? = null
    var originOnClick: ((position: Int) -> Unit)? = null
    var maxLineOnClick: ((position: Int) -> Unit)? = null
    var moreOnClick: ((position: Int) -> Unit)? = null
    /**
     * Used by the item click listener in place of itemOnClick while isSearch is true.
     */
    var searchOnlickItem: ((position: Int) -> Unit)? = null
    /**
     * Also receives the follow TextView, so the host can change its label after the request.
     */
    var attentionOnClick: ((position: Int, view: TextView) -> Unit)? = null


    inner class ViewHolder(view: View?) : DataBindingViewHolder(view) {

        override val binding: ListCommunityListBinding
            get() = getBinding() as ListCommunityListBinding

        /**
         * Converts the RecyclerView position into an index into data, skipping header rows; with
         * one header, adapter position 3 gives data index 2.
         */
        val dataPosition
            get() = adapterPosition - headerLayoutCount

        val adapter: CommunityListAdapter get() = this@CommunityListAdapter

        init {
            // RANDOM and FOLLOW show the more button, while FAVOUR and MESSAGE hide it; any other
            // type keeps the layout's default visibility.
            if (type == CommunityListFragment.Type.RANDOM.ordinal) {
                binding.btnMore.visibility = View.VISIBLE
            } else if (type == CommunityListFragment.Type.FOLLOW.ordinal) {
                binding.btnMore.visibility = View.VISIBLE
            } else if (type == CommunityListFragment.Type.FAVOUR.ordinal) {
                binding.btnMore.visibility = View.GONE
            } else if (type == CommunityListFragment.Type.MESSAGE.ordinal) {
                binding.btnMore.visibility = View.GONE

            }
            // Set to 0 only in search mode; otherwise the widget keeps its own value.
            if (isSearch) {
                binding.expandtextview.MAX_LINE_CLICK = 0
            }

            // The row, the expandable text, its inner content view and the comment text all lead
            // to the same itemOnClick.
            binding.rlParent.onClick {
                itemOnClick?.invoke(dataPosition)
            }

            binding.btnForward.onClick {
                forwardOnClick?.invoke(dataPosition)
            }

            binding.btnFavour.onClick {
                favourOnClick?.invoke(dataPosition)
            }

            binding.btnRemark.onClick {
                remarkOnClick?.invoke(dataPosition)
            }
            binding.expandtextview.contextView.onClick {
                itemOnClick?.invoke(dataPosition)
            }
            binding.expandtextview.onClick{
                itemOnClick?.invoke(dataPosition)
            }
            binding.tvComment.onClick{
                itemOnClick?.invoke(dataPosition)
            }

            // Adapts the widget's MaxLineOnClick interface to the maxLineOnClick callback, using
            // this holder's current data index.
            binding.expandtextview.maxLineOnClick = object : ExpandTextView.MaxLineOnClick {
                override fun maxLineOnClick() {
                    maxLineOnClick?.invoke(dataPosition)
                }
            }

            binding.btnMore.onClick {
                moreOnClick?.invoke(dataPosition)
            }

            // The avatar and the user name both go to originOnClick.
            binding.imgHead.onClick {
                originOnClick?.invoke(dataPosition)
            }

            binding.tvUserName.onClick {
                originOnClick?.invoke(dataPosition)
            }

            // This is adapter-level, so each holder's init sets it again with an equivalent
            // lambda. It hands over the listener's position, not dataPosition.
            setOnItemClickListener { _, _, position ->
                if (isSearch) {
                    searchOnlickItem?.invoke(position)
                } else {
                    itemOnClick?.invoke(position)
                }

            }

            binding.fraCommunityRvItemTvAttention.onClick {
                attentionOnClick?.invoke(dataPosition, binding.fraCommunityRvItemTvAttention)
            }

            // Opens the topic page for this row's forum, and only when the essay has a forum.
            binding.fraCommunityRvItemTvTag.onClick {
                data[dataPosition].forum?.let { tag ->
                    mContext.startActivity(TopicDetailActivity.startAction(mContext, tag.pk, tag.name))
                }
            }
        }


    }

    /**
     * Reads visibility, texts and padding for every section on each bind, because recycled holders
     * still carry the previous row's state.
     */
    override fun convert(helper: ViewHolder, item: CommunityListVO.Data.Essay) {
        val binding = helper.binding
        //头像
        Glide.with(mContext).load(item.author.headimg).apply(RequestOptions.circleCropTransform()).into(binding.imgHead)
        binding.imgHead.setIsAddVipTag(item.author.v_type, item.author.v_type_icon)

        binding.tvUserName.text = item.author.author_name

        // The top divider shows only on adapter position 0 in FOLLOW mode; a header row would take
        // position 0 instead.
        if (type == CommunityListFragment.Type.FOLLOW.ordinal && helper.adapterPosition == 0) {
            binding.viewLineTop.visibility = View.VISIBLE
        } else {
            binding.viewLineTop.visibility = View.GONE
        }
        //用户角色标签
        var drawable: Drawable? = null
        // Moderator 1 and moderator 2 each get a badge. Any other value leaves drawable null,
        // which clears a badge left over from a recycled row.
        if (item.author.moderator == 1) {
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_board_tag_dalao)
        } else if (item.author.moderator == 2) {
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_board_tag_julao)
        }
        binding.tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

        //设置话题名
        binding.fraCommunityRvItemTvTag.text = item.forum?.name ?: ""
        // Hides the follow button when the stored uid equals the author's pk, so users never see
        // it on their own posts.
        if (getUserPreferences(mContext).uid == item.author.pk) binding.fraCommunityRvItemTvAttention.visibility = View.GONE else binding.fraCommunityRvItemTvAttention.visibility = View.VISIBLE

        if (item.author.is_follow.toBoolean()) {binding.fraCommunityRvItemTvAttention.text = "已关注" } else { binding.fraCommunityRvItemTvAttention.text = "关注" }

        if (item.is_hot.toBoolean()) {binding.fraCommunityRvItemIvHottag.visibility = View.VISIBLE }
        else { binding.fraCommunityRvItemIvHottag.visibility = View.GONE }
        //设置时间
        val time = item.create_time
        // Parses create_time with the shared parseDateFormat, and getShowDateTime turns the Date
        // into the label shown.
        val date = parseDateFormat.parse(time)
        binding.tvTime.text = date.getShowDateTime()

        // A zero count shows the action name instead of "0"; for example, 0 forwards shows "转发"
        // and 12 forwards shows "12".
        binding.btnForward.text = if (item.forward_count == 0) "转发" else item.forward_count.toString()
        binding.btnRemark.text = if (item.remark_count == 0) "评论" else item.remark_count.toString()
        binding.btnFavour.text = if (item.love_count == 0) "点赞" else item.love_count.toString()

        val essayTxt = SpannableStringBuilder()
        val gColor = mContext.resources.getColor(R.color.color_blue_01)

        // These start as the essay's own media; the repost branch replaces them with the origin's
        // media.
        var pictList = item.essaypict
        var songs = item.songs

        // Uses a separate name color when the author name equals the stored ai_yanxi_name.
        val colorName = if (item.author.author_name != getUserPreferences(mContext).ai_yanxi_name) mContext.resources.getColor(R.color.color_black_03) else mContext.resources.getColor(R.color.bg_color_02)
        binding.tvUserName.setTextColor(colorName)


        // Repost case: essayTxt becomes the prefix, the origin author's name, the separator and
        // then the origin text. For example, author "abc" with text "hi" gives "@abc:hi".
        if (item.essay_type.toBoolean()) {
            val originnote = item.origin

            originnote.author.let { author ->
                val tvAuthor = nickPrefix + author.author_name
                // Tapping the name opens that user's home page when logged in, and the login
                // screen otherwise.
                essayTxt.append(tvAuthor, gColor) {
                    val context = mContext
                    if (getUserPreferences(context).isLogin())
                        mContext.startActivity(UserHomeActivity.startAction(context, author.pk))
                    else
                        mContext.startActivity(LoginActivity.startAction(context))
                }
                essayTxt.append(nickSpace)
            }

            essayTxt.append(originnote.txt.toClickableSpannable(gColor))

            pictList = originnote.essaypict
            songs = originnote.songs

            // The reposter's own text goes to tvComment with LinkMovementMethod, so its clickable
            // spans respond to taps.
            binding.tvComment.contextView.movementMethod = LinkMovementMethod.getInstance()
            binding.tvComment.setText(item.txt.toClickableSpannable(gColor))
            binding.tvComment.visibility = View.VISIBLE


            // A grey background and 12dp/15dp vertical padding set the quoted original apart from
            // the reposter's comment.
            binding.llOriginal.setBackgroundResource(R.color.color_gray_05)
            val paddingTop = DensityUtils.dp2px(mContext, 12f)
            binding.llOriginal.setPadding(0, paddingTop, 0, DensityUtils.dp2px(mContext, 15f))

            binding.tvComment.setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 15f))
        } else {
            // Non-repost: resets the background, padding and comment visibility that a recycled
            // repost row may have set.
            binding.llOriginal.setBackgroundResource(R.color.color_write_01)
            binding.llOriginal.setPadding(0, 0, 0, 0)
            binding.tvComment.setPadding(0, 0, 0, 0)
            binding.tvComment.visibility = View.GONE
            essayTxt.append(item.txt)
        }

        // Passes the built text as a plain string through TextLinkUtils.formatWeiBoContent, which
        // sets the colored spans on the content view.
        binding.expandtextview.setText(TextLinkUtils.formatWeiBoContent(mContext, essayTxt.toString(), gColor, binding.expandtextview.contextView))
        binding.expandtextview.contextView.movementMethod = LinkMovementMethod.getInstance()

        // A new image adapter is made on every bind. Its click builds the purl list from pictList
        // when the tap happens, so a repost previews the origin's pictures.
        val adapter = CommunityImageShowAdapter(mContext)
        adapter.setOnItemClickListener { _, _, position ->
            val pictureList = ArrayList<String>()
            pictList.forEach {
                pictureList.add(it.purl as String)
            }
            photoPreview(pictureList, position)
        }

        binding.imgPicture.visibility = View.GONE

        // The single-image container is shown only when there is exactly one picture.
        if (pictList.size != 0 && pictList.size == 1) {
            binding.laImage.visibility = View.VISIBLE
        } else {
            binding.laImage.visibility = View.GONE
        }

        // Grid columns by picture count: 2 gives 2 columns, 3 gives 3, 4 gives a 2x2 grid, and 0
        // or 5 and more use 3 columns. One picture uses imgPicture instead.
        when (pictList.size) {
            1 -> {
                binding.imgPicture.visibility = View.VISIBLE
                val pict = pictList[0]
                // A purl containing ".gif" gets the gif tag. Otherwise a height at least twice the
                // width gets the long-picture tag; for example, 600x1200 gives a ratio of 2, so
                // the tag shows.
                if (pict.purl.toString().contains(".gif")) {
                    binding.imgPictureTag.visibility = View.VISIBLE
                    binding.imgPictureTag.setBackgroundResource(R.mipmap.fra_communitylist_gif)
                } else if (pict.h / pict.w.toFloat() >= 2) {
                    binding.imgPictureTag.visibility = View.VISIBLE
                    binding.imgPictureTag.setBackgroundResource(R.mipmap.fra_communitylist_longpicture)
                } else {
                    binding.imgPictureTag.visibility = View.GONE
                }

                // Loads the thumbnail, and falls back to the full purl when smallurl is null or
                // empty.
                var url = pict.smallurl
                if (pict.smallurl == null || pict.smallurl!!.isEmpty()) {
                    url = pict.purl
                }

                Glide.with(mContext).load(url).into(generateTarget(pict, binding.imgPicture))

                // Previews only this one picture, at index 0.
                binding.imgPicture.onClick {
                    photoPreview(arrayListOf(pict.purl as String), 0)
                }
            }
            2 -> binding.lvPictureList.layoutManager = GridLayoutManager(mContext, 2)
            3 -> binding.lvPictureList.layoutManager = GridLayoutManager(mContext, 3)
            4 -> binding.lvPictureList.layoutManager = GridLayoutManager(mContext, 2)
            else -> binding.lvPictureList.layoutManager = GridLayoutManager(mContext, 3)
        }

        // The grid gets data only when the count is not 1, so a single picture is never drawn
        // twice.
        if(pictList.size != 1){
            adapter.setNewData(pictList)
        }
        binding.lvPictureList.adapter = adapter

        // The song block appears whenever at least one song exists; only the first song is shown.
        if (songs.size == 0) {
            binding.laSong.visibility = View.GONE
        } else {
            binding.laSong.visibility = View.VISIBLE
        }

        if (songs.size >= 1 && binding.includeSong != null) {
            val song = songs[0]
            val coverUrl = song.cover_cover

            // The song cover is loaded blurred as the card background through BlurImageViewTarget.
            Glide.with(mContext).load(coverUrl).into(BlurImageViewTarget(helper.getView<ImageView>(R.id.communitylist_song_iv_bg), 25, 0))
            helper.setText(R.id.communitylist_song_tv_songname, song.cover_name.toString())
            helper.setText(R.id.communitylist_song_tv_uname, song.uname.toString())

            binding.includeSong.onClick {
                playSong(song.pk)
            }

            // The player button and la_song are registered as child-click views, so the host's
            // child-click listener receives them.
            helper.addOnClickListener(R.id.communitylist_song_iv_player)

            // isPlay picks the pause icon; otherwise the play icon is shown.
            if (item.isPlay) {
                helper.setBackgroundRes(R.id.communitylist_song_iv_player, R.mipmap.fra_communitylist_pause)
            } else {
                helper.setBackgroundRes(R.id.communitylist_song_iv_player, R.mipmap.fra_communitylist_player)
            }

            helper.addOnClickListener(R.id.la_song)
        }

        // Both cards start hidden on every bind, and only etype 4 or 5 below shows one of them.
        if (binding.includeLink != null) {
            binding.includeLink.visibility = View.GONE
        }

        if (binding.includeSongsheet != null) {
            binding.includeSongsheet.visibility = View.GONE
        }

        if (item.etype == 4) {

            if (binding.includeSongsheet != null) {
                binding.includeSongsheet.visibility = View.VISIBLE

                val songSheet = item.songlist
                helper.setText(R.id.communitylist_songsheet_tv_songname, songSheet.sname.toString())
                helper.setText(R.id.communitylist_songsheet_tv_uname, songSheet.uname.toString())

                val bgUrl = songSheet.scover
                // Cover choice: type 0 with a non-empty scover loads that URL, type 1 uses a fixed
                // image, and anything else uses the default image.
                if (songSheet.type == 0 && bgUrl != null && bgUrl.isNotEmpty()) {
                    Glide.with(mContext).load(bgUrl).into(BlurImageViewTarget(helper.getView<ImageView>(R.id.communitylist_songsheet_iv_bg), 25, 0))
                } else if (songSheet.type == 1) {
                    Glide.with(mContext).load(R.mipmap.fra_main_mine_praise).into(BlurImageViewTarget(helper.getView<ImageView>(R.id.communitylist_songsheet_iv_bg), 25, 0))
                } else {
                    Glide.with(mContext).load(R.mipmap.fra_main_mine_default).into(BlurImageViewTarget(helper.getView<ImageView>(R.id.communitylist_songsheet_iv_bg), 25, 0))
                }

                binding.includeSongsheet.onClick {
                    toSongSheet(songSheet.slid)
                }
            }
        } else if (item.etype == 5) {
            if (binding.includeLink != null) {
                binding.includeLink.visibility = View.VISIBLE
                val link = item.link
                // The label shows the link title, or the URL when the title is null or empty.
                if (link.title.isNullOrEmpty()) {
                    helper.setText(R.id.communitylist_link_tv_link, link.url.toString())
                } else {
                    helper.setText(R.id.communitylist_link_tv_link, link.title.toString())
                }

                val ivPlayer = helper.getView<ImageView>(R.id.communitylist_link_iv_player)
                // The play overlay appears only for URLs ending in ".mp3" or ".mp4".
                if (link.url.toString().endsWith(".mp3") || link.url.toString().endsWith(".mp4")) {
                    ivPlayer.visibility = View.VISIBLE
                } else {
                    ivPlayer.visibility = View.GONE
                }

                // Uses a built-in placeholder picture when the link has no picurl.
                if (link.picurl.isNullOrEmpty()) {
                    Glide.with(mContext).load(R.mipmap.fra_communitylist_link).into(helper.getView<ImageView>(R.id.communitylist_link_iv_picture))
                } else {
                    val picurl = link.picurl.toString()
                    Glide.with(mContext).load(picurl).into(helper.getView<ImageView>(R.id.communitylist_link_iv_picture))
                }

                binding.includeLink.onClick {
                    toLink(link.url.toString())
                }
            }
        }
    }

    /**
     * Opens the photo previewer at position, with the delete button enabled. mContext must be an
     * Activity, or the cast throws ClassCastException.
     */
    fun photoPreview(pictureList: ArrayList<String>, position: Int) {
        val builder = PhotoPreviews.PhotoPreviewBuilder()
                .setShowDeleteButton(true)
                .setPhotos(pictureList)
                .setCurrentItem(position)

        builder.start(mContext as Activity)

    }

    /**
     * Each navigation helper starts its activity with mContext and does nothing when mContext is
     * null.
     */
    private fun playSong(pk: Long) {
        if (mContext != null) {
            mContext.startActivity(SongPlayerActivity.startAction(mContext, pk))
        }
    }

    private fun  toSongSheet(songSheetId: Int){
        if (mContext != null) {
            mContext.startActivity(SongInfoActivity.startAction(mContext, songSheetId))
        }
    }

    private fun  toLink(url: String){
        if (mContext != null) {
            mContext.startActivity(WebActivity.startAction(mContext, url.toString()))
        }
    }

    /**
     * nickPrefix and nickSpace frame the origin author's name at the start of a repost's text.
     */
    val nickPrefix = "@"
    val nickSpace = ":"
    val endSpace = ""

    /**
     * Returns a Glide target that sizes the single-image view before showing the drawable. The
     * first load works out a size and stores it in show_w/show_h, and later binds of the same
     * picture reuse it. A taller-than-wide picture gets 165x220dp, a square one 165x165dp, and a
     * wider one the parent width by 188dp; for example, 800x600 has a ratio of 0.75, so it gets
     * the parent width by 188dp.
     */
    fun generateTarget(pict: CommunityListVO.Data.Essay.EssayPict, imageView: ImageView): DrawableImageViewTarget = object : DrawableImageViewTarget(imageView, false) {
        override fun setResource(resource: Drawable?) {
            if (pict.show_w > 0) {
                setLayoutParams(view, pict.show_w, pict.show_h)
            } else {
                // Takes the width from the view's third ancestor, which depends on the layout's
                // nesting. Before layout that width is 0, and setLayoutParams then keeps the
                // current width.
                val parent = view.parent.parent.parent as ViewGroup

                var parentWidth = parent.width
                val width = pict.w
                val height = pict.h

                var bgWidth = parentWidth
                var bgHeight = parentWidth

                // With w = 0 the ratio is Infinity, which counts as tall, or NaN when h is also 0;
                // NaN matches no branch and leaves both sizes at the parent width.
                if (height / width.toFloat() > 1) {
                    bgWidth = DensityUtils.dp2px(mContext, 165f)
                    bgHeight = DensityUtils.dp2px(mContext, 220f)
                } else if (height / width.toFloat() < 1) {
                    bgHeight = DensityUtils.dp2px(mContext, 188f)
                } else if (height / width.toFloat() == 1f) {
                    bgWidth = DensityUtils.dp2px(mContext, 165f)
                    bgHeight = bgWidth
                }

                // The computed size is cached on the picture. A stored width of 0 fails the show_w
                // > 0 check, so the size is computed again on the next load.
                pict.show_h = bgHeight
                pict.show_w = bgWidth

                setLayoutParams(view, bgWidth, bgHeight)
            }
            // Calls super only after the view has been resized, so the drawable is shown at its
            // final size.
            super.setResource(resource)
        }

        override fun setDrawable(drawable: Drawable?) {
            super.setDrawable(drawable)
        }

        // Only positive sizes are applied; zero or negative keeps the current value
        private fun setLayoutParams(view: ImageView, width: Int, height: Int) {
            val layoutParams = view.layoutParams
            if (width > 0) {
                layoutParams.width = width
            }
            if (height > 0) {
                layoutParams.height = height
            }
            // Assigning layoutParams back to the view makes the new size take effect.
            view.layoutParams = layoutParams
        }
    }
}
