/*
 * Shows one comment with its replies underneath, and lets the user reply to it, like it, report it
 * or delete it. startAction packs the comment as JSON plus an object type into the intent.
 * initStart parses that JSON into commentData and takes its pk as the default reply target. Views
 * draws the header from commentData. Models pages replies into the adapter, toggles the like and
 * posts new replies, and each of these edits commentData or the adapter before redrawing. The
 * fields page, comment_id and objType are shared by every handler. Deletions and the final header
 * state go out on EventBus, tagged "$objType", and Events removes deleted replies from the list.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmerio.base.utils.ByteLengthFilter
import com.selmerio.base.utils.hideSoftInput
import com.selmerio.base.utils.showSoftInput
import com.selmerio.extensions.toBoolean
import com.selmerio.extensions.toInt
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.CommentAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityCommentListBinding
import com.selmerio.yanxi.databinding.LayoutEmptyViewBinding
import com.selmerio.yanxi.entity.net.CommentListVO
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.getShowDateTime
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.extenstions.parseDateFormat
import com.selmerio.yanxi.extenstions.textlink.TextLinkUtils
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.IntentExtras
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.view.dialog.ReportDialog
import com.selmerio.yanxi.widget.decoration.SpacesItemDecoration
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class CommentListActivity : BaseActivity(), IInitialize {
   lateinit var binding: ActivityCommentListBinding
   /**
    * Header comment parsed from the intent. Every action below is wrapped in commentData?.let, so
    * each one does nothing while this is null.
    */
   var commentData: CommentListVO.CommentVO? = null
   val models by lazy { Models() }
   val views by lazy { Views() }
   /**
    * Empty-list view for the adapter. Its OK button is hidden, so only the "no comments yet" text
    * shows.
    */
   val NO_COMMENT: LayoutEmptyViewBinding by lazy {
      val binding: LayoutEmptyViewBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.layout_empty_view, null, false)
      binding.tvToast.text = "还没有评论哦~"
      binding.btnOk.visibility = View.GONE
      binding
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      binding = DataBindingUtil.setContentView(this, R.layout.activity_comment_list);
      builderInit()
   }

   override fun initStart() {
      val dataStr = intent.getStringExtra(IntentExtras.Comment.COMMENT_ITEM)
      // If the extra is absent, objType keeps its initial value of -1.
      objType = intent.getIntExtra(IntentExtras.Comment.COMMENT_OBJECT, objType)
      commentData = GSON.fromJson(dataStr, CommentListVO.CommentVO::class.java)
      // With no explicit reply chosen, a sent comment targets the header comment itself.
      comment_id = commentData?.pk;
      adapter.otype = objType
   }

   override fun initView() {
      views.showItem()
      adapter.setEmptyView(NO_COMMENT.root)
      // Input length is limited by ByteLengthFilter, configured with maxLength (280).
      binding.edtText.filters = arrayOf<InputFilter>(ByteLengthFilter(maxLength))
      binding.lvList.adapter = adapter
      val color = activity.resources.getColor(R.color.color_gray_04)
      binding.lvList.addItemDecoration(SpacesItemDecoration(dip(1), dip(1), color))
   }


   override fun initEvent() {
      // Registers the handlers that drop replies deleted elsewhere and posted under tag "0" or
      // "1".
      bindEventBus(Events())
      binding.laTitleBar.binding.laBack.onClick { onBackPressed() }
      binding.btnSend.onClick {//发送评论
         val comment = binding.edtText.text.toString()
         if (comment.isNotEmpty()) {
            models.comment(comment)
            // The setText("") on the next line fires the TextWatcher. Because the text is then
            // empty, the watcher sets comment_id back to the header comment's pk. models.comment
            // has already read comment_id, so the request in flight is unaffected.
            comment_id = null//发送后，将回复id设置为空
            binding.edtText.setText("")
            hideSoftInput(this@CommentListActivity)
         }
      }
      binding.tvFavour.onClick { models.favour() }
      binding.btnMore.onClick {
         commentData?.let { item ->
            val atype = if(item.comment_user==getUserPreferences(activity).uid){
               2
            }else{
               1
            }
            // An objType of 0 reports a song comment; any other value, including -1, reports a
            // community comment.
            val receiver = when (objType) {
               0 -> ReportDialog(activity, item.pk, ReportDialog.ReportObj.SONG_COMMENT, item.comment_content,type = atype)
               else -> ReportDialog(activity, item.pk, ReportDialog.ReportObj.COMMUNITY_COMMENT, item.comment_content,type = atype)
            }
            // Delete asks for confirmation, then calls the favour endpoint with 0 as its second
            // argument and atype as its fourth.
            receiver.delOnClick = {
               AlertDialog.Builder(activity)
                     .setTitle("提示")
                     .setMessage("确定要删除？")
                     .setPositiveButton("确定") { dialog, which ->
                        apiRetrofit.create(RESTInterface.Comment::class.java)
                              .favour(item.pk, 0, objType,atype)
                              .subscribeOn(Schedulers.io())
                              .unsubscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(object : NetObserver<MsgStateVO> {
                                 override fun onSubscribe(d: Disposable) {
                                    super.onSubscribe(d)
                                    addDisposable(d)
                                 }

                                 override fun onNext(t: MsgStateVO) {
                                    if (t.code == 200) {
                                       // On success the comment is flagged as deleted and posted
                                       // under the objType tag so list screens can remove it, then
                                       // the screen closes. onBackPressed posts commentData a
                                       // second time.
                                       item.is_delete = true
                                       EventBus.getDefault().post(item, "$objType")
                                       activity.onBackPressed()
                                    }
                                 }
                              })
                     }
                     .show()
            }
            receiver.show()
         }
      }
      binding.imgHead.onClick {
         commentData?.let {
            // Tapping the avatar or the name opens the author's home page.
            startActivity(UserHomeActivity.startAction(activity, it.comment_user))
         }
      }
      binding.tvName.onClick {
         commentData?.let {
            startActivity(UserHomeActivity.startAction(activity, it.comment_user))
         }
      }
      binding.edtText.addTextChangedListener(object : TextWatcher {
         override fun afterTextChanged(s: Editable?) {
            // Empty text means no reply target is selected, so the target falls back to the header
            // comment.
            if (s == null || s.isEmpty()) {
               commentData?.let { comment_id = it.pk }//输入内容为空的时候，回复ID为当前评论数据的ID
            }
         }

         override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

         }

         override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
         }

      })
      // it is the tapped reply's adapter position. Because the prefilled "回复 @name: " text is
      // non-empty, the watcher keeps this target until the field is cleared.
      adapter.onReply = {
         val item = adapter.data[it]
         comment_id = item.pk
         binding.edtText.setText("回复 @${item.comment_user_name}: ")
         binding.edtText.setSelection(binding.edtText.text.length)
         binding.edtText.requestFocus()
         binding.edtText.showSoftInput()
      }
      // Each load-more call fetches the current page, which Models advances after every successful
      // response.
      adapter.setOnLoadMoreListener({
         models.loadList()
      }, binding.lvList)
   }

   override fun initFinish() {
      // First fetch; page still equals pageBegin here, so the refresh spinner is shown.
      models.loadList()
   }

   /**
    * Reply target sent with the next comment: either the header's pk or the pk of a tapped reply.
    */
   var comment_id: Long? = null
   var maxLength = 280
   val adapter = CommentAdapter().apply {
      isChild = true
   }
   val pageBegin = 1
   /**
    * Next page to request. It starts at 1 and is reset to 1 after posting a comment.
    */
   var page = pageBegin
   var objType = -1

   /**
    * Both handlers remove every adapter item whose pk matches the event, but only when the event
    * has is_delete set. The back-press post of a non-deleted header therefore removes nothing. The
    * list is refreshed only if something was removed.
    */
   inner class Events {
      /**
       * The tag matches the "$objType" used by the posts: "0" for song comments, "1" for community
       * comments.
       */
      @Subscriber(tag = "0")
      fun onSongEvent(event: CommentListVO.CommentVO) {
         var isChang = false
         val iterator = adapter.data.iterator()
         while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.pk == event.pk && event.is_delete) {
               iterator.remove()
               isChang = true
            }
         }
         if (isChang) {
            adapter.notifyDataSetChanged()
         }
      }

      @Subscriber(tag = "1")
      fun onCommunityEvent(event: CommentListVO.CommentVO) {
         var isChang = false
         val iterator = adapter.data.iterator()
         while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.pk == event.pk && event.is_delete) {
               iterator.remove()
               isChang = true
            }
         }
         if (isChang) {
            adapter.notifyDataSetChanged()
         }
      }
   }

   inner class Views {
      fun showItem() {
         // Redraws the whole header from commentData. favour and comment call it again after
         // changing the counts.
         commentData?.let {
            with(this@CommentListActivity) {
               Glide.with(this)
                     .load(it.comment_user_headimg)
                     .apply(RequestOptions.circleCropTransform())
                     .into(binding.imgHead)
               binding.tvName.text = it.comment_user_name
               binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
               val color = resources.getColor(R.color.color_blue_01)
               binding.tvContent.text = TextLinkUtils.formatWeiBoContent(activity, it.comment_content, color, binding.tvContent)
               binding.tvComment.text = "${it.comment_count}"
               // comment_count fills both the comment icon and the "共N条" total.
               binding.tvReplyCount.text = "共${it.comment_count}条"
               binding.tvFavour.text = "${it.like_count}"
               // The filled or outline like icon is chosen from is_love converted to a Boolean.
               val drawableFavour = when (it.is_love.toBoolean()) {
                  true -> resources.getDrawable(R.drawable.bofang_dianzan_b)
                  else -> resources.getDrawable(R.drawable.bofang_dianzan)
               }
               binding.tvFavour.setCompoundDrawablesWithIntrinsicBounds(drawableFavour, null, null, null)
               binding.tvLayer.text = "#${it.floor}"
               // create_time is parsed with parseDateFormat and then turned into display text.
               binding.tvTime.text = parseDateFormat.parse(it.create_time).getShowDateTime()
            }
         }
      }

      fun refreshList(isRefreshing: Boolean) {
         binding.laRefresh.isRefreshing = isRefreshing
      }
   }

   inner class Models {
      /**
       * Requests the current page of replies under this comment's pk, with objType. The spinner is
       * only used for page 1, while later pages report through the adapter's load-more footer.
       */
      fun loadList() {
         commentData?.let {
            if (page == pageBegin) {
               views.refreshList(true)
            }
            apiRetrofit.create(RESTInterface.Comment::class.java)
                  .commentList(page, it.pk, 1, objType)
                  .compose(bindToLifecycle())
                  .subscribeOn(Schedulers.io())
                  .unsubscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(object : NetObserver<CommentListVO> {
                     override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                     }

                     override fun onError(e: Throwable) {
                        super.onError(e)
                        if (page == pageBegin) {
                           views.refreshList(false)
                        } else {
                           adapter.loadMoreFail()
                        }
                     }

                     override fun onNext(t: CommentListVO) {
                        // A non-200 code is handled like a network error below: the spinner stops
                        // for page 1, and load-more fails for later pages.
                        if (t.code == 200) {
                           if (page == pageBegin) {
                              views.refreshList(false)
                              // Page 1 replaces the list; later pages append to it.
                              adapter.setNewData(t.data.data)
                           } else {
                              adapter.addData(t.data.data)
                              adapter.loadMoreComplete()
                           }
                           // Paging ends when the last page is reached or a page comes back empty.
                           // For example, with totalpage 3 and page 3, load-more ends and page
                           // becomes 4. loadMoreEnd gets true when fewer than 5 items are shown.
                           if (page >= t.data.totalpage || t.data.data.isEmpty()) {
                              if(adapter.data.size<5){
                                 adapter.loadMoreEnd(true)
                              }else {
                                 adapter.loadMoreEnd()
                              }
                           }
                           // page only advances on success, so a failed load-more retries the same
                           // page number.
                           page++
                        } else {
                           if (page == pageBegin) {
                              views.refreshList(false)
                           } else {
                              adapter.loadMoreFail()
                           }
                        }
                     }
                  })
         }
      }

      /**
       * 点赞
       */
      fun favour() {
         commentData?.let {
            // The request asks for the opposite of the current like state, for example is_love 1 →
            // status false → 0.
            val status = !it.is_love.toBoolean()//根据当前状态取反
            apiRetrofit.create(RESTInterface.Comment::class.java)
                  .favour(it.pk, status.toInt(), objType)
                  .subscribeOn(Schedulers.io())
                  .unsubscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(object : NetObserver<MsgStateVO> {
                     override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                     }

                     override fun onNext(t: MsgStateVO) {
                        if (t.code == 200) {
                           it.is_love = status.toInt()//设置当前的点赞状态，0：没点赞，1：已点赞。
                           if (status) {
                              // The count is adjusted locally instead of being fetched again.
                              // Liking with like_count 4 shows 5.
                              it.like_count++
                           } else {
                              it.like_count--
                           }
                           views.showItem()
                        }
                     }
                  })
         }
      }

      /**
       * 评论
       */
      fun comment(comment: String) {
         commentData?.let {
            // An empty stored mobile number counts as not signed in. The login screen opens, and
            // the caller still clears the typed text.
            if (getUserPreferences(this@CommentListActivity).mobile.isEmpty()) {//需要登录
               startActivity(LoginActivity.startAction(activity))
            } else {
               apiRetrofit.create(RESTInterface.Comment::class.java)
                     .comment(comment, it.cobj, objType, it.pk, comment_id/*回复的评论id*/)
                     .compose(bindToLifecycle())
                     .subscribeOn(Schedulers.io())
                     .unsubscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(object : NetObserver<MsgStateVO> {
                        override fun onSubscribe(d: Disposable) {
                           super.onSubscribe(d)
                           addDisposable(d)
                        }

                        override fun onNext(t: MsgStateVO) {
                           if (t.code == 200) {
                              // Reloading from page 1 replaces the list, so the new reply appears.
                              // comment_count is then bumped locally for the header.
                              page = pageBegin
                              loadList()
                              it.comment_count++//总评论加1
                              views.showItem()
                           } else {
                              toast(t.msg!!)
                           }
                        }
                     })
            }
         }
      }
   }

   override fun onBackPressed() {
      // Hands the possibly updated header (likes, reply count) back to listeners on the objType
      // tag.
      EventBus.getDefault().post(commentData, "$objType")
      super.onBackPressed()
   }

   override fun onResume() {
      super.onResume()
      // Umeng page tracking starts here and ends in onPause.
      MobclickAgent.onPageStart(javaClass.simpleName)
      MobclickAgent.onResume(this)
   }

   override fun onPause() {
      super.onPause()
      MobclickAgent.onPageEnd(javaClass.simpleName)
      MobclickAgent.onPause(this)
   }

   override fun onDestroy() {
      super.onDestroy()
      dispose()
      adapter?.dispose()
   }

   companion object {
      /**
       * data must be a CommentVO in JSON, and cobj becomes objType (0 for song, other values for
       * community).
       */
      fun startAction(context: Context, data: String, cobj: Int): Intent {
         val intent = Intent(context, CommentListActivity::class.java)
         intent.putExtra(IntentExtras.Comment.COMMENT_ITEM, data)
         intent.putExtra(IntentExtras.Comment.COMMENT_OBJECT, cobj)
         return intent
      }
   }

}
