/*
 * Shows the signed-in user's profile page with name, gender, intro, avatar, follow/fan/like counts
 * and two song-list tabs. onCreateView inflates the layout, and initView binds the views, fills
 * them from cached UserPreferences, wires click handlers, builds the tab pager and then calls
 * getUserInfo. getUserInfo fetches fresh data through Retrofit and overwrites the intro, the
 * counts and the avatar on the main thread. The fragment registers with EventBus in initView and
 * unregisters in onDestroy; in between, onUpdateUserEvent reloads the profile fields from
 * UserPreferences.
 */
package com.selmerio.yanxi.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.selmerio.yanxi.R
import com.selmerio.yanxi.entity.info.UpdateUserInfo
import com.selmerio.yanxi.entity.net.UserInfoVO
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.model.shared.UserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.view.activity.FansAndFollowActivity
import com.selmerio.yanxi.view.activity.MessageActivity
import com.selmerio.yanxi.view.activity.SettingActivity
import com.selmerio.yanxi.view.activity.UserInfoSettingActivity
import com.selmerio.yanxi.view.dialog.ReceiveLikeDialog
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class MineFragment : Fragment() {

    /**
     * Resolved on first access, so the singleton is only fetched once initView reads it.
     */
    val userPreferences: UserPreferences by lazy { UserPreferences.getInstance() }

    /**
     * Stays 0 until initView copies it from preferences. The tab bundles, getUserInfo and both
     * count click handlers read it, so it must be set before any of them run.
     */
    private var uid: Long = 0

    /**
     * Assigned in initView; reading any of these views before onCreateView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tv_mine_nickname: TextView
    private lateinit var iv_mine_gender: ImageView
    private lateinit var iv_mine_user_avatar: ImageView
    private lateinit var tv_mine_intro: TextView
    private lateinit var tv_mine_fans_count: TextView
    private lateinit var tv_mine_fav: TextView
    private lateinit var tv_mine_fav_count: TextView
    private lateinit var tv_mine_attention_count: TextView
    private lateinit var iv_mine_setting: ImageView
    private lateinit var iv_mine_message: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(layoutId, container, false)
        initView(view)
        return view
    }

    val layoutId
        get() = R.layout.fragment_mine

    private fun initView(view: View) {

        tv_mine_nickname        = view.findViewById(R.id.tv_mine_nickname)
        iv_mine_gender          = view.findViewById(R.id.iv_mine_gender)
        iv_mine_user_avatar     = view.findViewById(R.id.iv_mine_user_avatar)
        tv_mine_intro           = view.findViewById(R.id.tv_mine_intro)
        tv_mine_fans_count      = view.findViewById(R.id.tv_mine_fans_count)
        tv_mine_fav             = view.findViewById(R.id.tv_mine_fav)
        tv_mine_fav_count       = view.findViewById(R.id.tv_mine_fav_count)
        tv_mine_attention_count = view.findViewById(R.id.tv_mine_attention_count)

        iv_mine_setting         = view.findViewById(R.id.iv_mine_setting)
        iv_mine_message         = view.findViewById(R.id.iv_mine_message)

        iv_mine_user_avatar.setOnClickListener{
            startActivity(Intent(activity,UserInfoSettingActivity::class.java))
        }

        // Cached value; onUpdateUserEvent rewrites it when the profile changes.
        tv_mine_nickname.text = userPreferences.realName

        // A new dialog is built on each click, and its views are nullable, hence the safe calls.
        // The like sentence wraps whatever text the count view holds at the time, so before
        // getUserInfo answers it uses the layout's default text.
        tv_mine_fav_count.setOnClickListener{ activity?.let { ReceiveLikeDialog(it) }?.apply {
            dialog_user_name?.text = tv_mine_nickname.text.toString()
            dialog_hint_confirm?.setOnClickListener{
                dismiss()
            }
            dialog_like_count?.text = "共获得" + tv_mine_fav_count.text.toString()+ "个赞"
        }?.show()}

        // Tapping the label behaves exactly like tapping the count.
        tv_mine_fav.setOnClickListener{ tv_mine_fav_count.callOnClick() }

        // Only 1 and 2 set an icon; 0 or any other value leaves the layout's default image.
        when (userPreferences.gender){
            0 ->{}
            1 -> iv_mine_gender.setImageResource(R.drawable.ic_mine_man)
            2 -> iv_mine_gender.setImageResource(R.drawable.ic_mine_woman)
        }

        // Shows the cached avatar immediately; getUserInfo later replaces it with the server's
        // image.
        Glide.with(activity!!).load(userPreferences.headImg).apply(RequestOptions.bitmapTransform(CircleCrop())).into(iv_mine_user_avatar)

        // Must run before the bundles and getUserInfo below, which read uid.
        uid = userPreferences.uid

        // Both tabs use SongListFragment and differ only by show type, 2 here and 1 below. Only
        // this tab gets the IS_FROM_MINE flag.
        val songListBundle = Bundle()
        songListBundle.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE,2)
        songListBundle.putLong(IntentExtras.Fragment.FRAGMENT_UID_USER,uid)
        songListBundle.putBoolean("IS_FROM_MINE",true)

        val likeListBundle = Bundle()
        likeListBundle.putInt(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE,1)
        likeListBundle.putLong(IntentExtras.Fragment.FRAGMENT_UID_USER,uid)

        // childFragmentManager nests the tab fragments under this fragment's lifecycle.
        val adapter = FragmentPagerItemAdapter(
                childFragmentManager, FragmentPagerItems
                .with(activity)
                .add("作品 ", SongListFragment::class.java,songListBundle)
                .add("喜欢 ", SongListFragment::class.java,likeListBundle)
                .create())

        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = adapter

        // The tab strip is attached after the adapter is set, so it can read the page titles.
        view.findViewById<SmartTabLayout>(R.id.viewpagertab).setViewPager(viewPager)

        getUserInfo()

        // Both count views open FansAndFollowActivity; the attention count sends show type 2, the
        // fans count sends 1, and both pass the current nickname as the title.
        tv_mine_attention_count.setOnClickListener{
             Intent(activity,FansAndFollowActivity::class.java).apply {
               putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER,uid)
               putExtra(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE,2)
               putExtra(IntentExtras.Fragment.FRAGMENT_TITLE_TEXT,tv_mine_nickname.text.toString())
           }.run { startActivity(this) }
        }

        tv_mine_fans_count.setOnClickListener{
            Intent(activity,FansAndFollowActivity::class.java).apply {
                putExtra(IntentExtras.Fragment.FRAGMENT_UID_USER,uid)
                putExtra(IntentExtras.Fragment.FRAGMENT_SHOW_TYPE,1)
                putExtra(IntentExtras.Fragment.FRAGMENT_TITLE_TEXT,tv_mine_nickname.text.toString())
            }.run { startActivity(this) }
        }

        iv_mine_setting.setOnClickListener {
            Intent(activity,SettingActivity::class.java).apply {  }.run {startActivity(this) }
        }

        iv_mine_message.setOnClickListener {
            Intent(activity,MessageActivity::class.java).apply {  }.run {startActivity(this) }
        }

        // Paired with unregister in onDestroy; until then this fragment receives UpdateUserInfo
        // events.
        EventBus.getDefault().register(this)
    }

    /**
     * The request runs on the io scheduler and results are delivered on the main thread, so onNext
     * can write views directly.
     */
    fun getUserInfo(){
        getApiRetrofit()
                .create(RESTInterface.User::class.java)
                .getUserInfo(uid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<UserInfoVO>{
                    override fun onNext(t: UserInfoVO) {
                        // Responses with any code other than 200 leave the views unchanged.
                        if(t.code == 200){
                            // A null or empty intro is replaced by fixed placeholder text.
                            if(t.data.intro.isNullOrEmpty()){ tv_mine_intro.text = "懒癌晚期，什么都没留下"}else tv_mine_intro.text = t.data.intro
                            tv_mine_attention_count.text = t.data.foucs_count.toString()
                            tv_mine_fans_count.text = t.data.fans_count.toString()
                            tv_mine_fav_count.text = t.data.lovecount.toString()
                            // The avatar load is skipped if the fragment is no longer attached to
                            // an activity.
                            activity?.apply {
                                Glide.with(this)
                                        .load(t.data.headimg)
                                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                        .into(iv_mine_user_avatar)
                            }
                        }
                    }

                })
    }

    @Subscriber
    fun onUpdateUserEvent(event: UpdateUserInfo){
        userPreferences.apply {
            tv_mine_nickname.text = realName

            when (gender){
                0 ->{}
                1 -> iv_mine_gender.setImageResource(R.drawable.ic_mine_man)
                2 -> iv_mine_gender.setImageResource(R.drawable.ic_mine_woman)
            }

            // Assigned directly, so an empty intro shows blank text here, unlike the placeholder
            // getUserInfo uses.
            tv_mine_intro.text = intro

            Glide.with(activity!!).load(headImg).apply(RequestOptions.bitmapTransform(CircleCrop())).into(iv_mine_user_avatar)

        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after super.onDestroy so the bus stops delivering to this destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
    }

}
