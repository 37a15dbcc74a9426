/*
 * Lets the user write a community post with text and up to nine picked images, or attach a shared
 * item passed in as JSON, and then publishes it. startAction packs the extras, initStart reads
 * them and sets the text limit, and initView and initEvent wire the counter and the image grid. On
 * the publish tap, Models.uploadAndPush turns the non-placeholder images in adapter.data into
 * PutObject entries collected in one fileList. upload waits until no entry is still INIT, then
 * push sends the text, the uploaded image list and the shared id. The adapter's data list is the
 * shared state that the picker, delete handling and publishing all read and change.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import com.selmerio.base.utils.ByteLengthFilter
import com.selmerio.base.utils.CharsetsCN
import com.selmerio.base.utils.log
import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.Constants
import com.selmerio.yanxi.R
import com.selmerio.yanxi.adapter.ImagePickAdapter
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivityCommunityPublishBinding
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.extenstions.userPreferences
import com.selmerio.yanxi.global.GSON
import com.selmerio.yanxi.global.ToastMessage
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.util.PutObject
import com.selmerio.yanxi.util.ShareModel
import com.selmerio.yanxi.util.activityToView
import com.selmerio.yanxi.util.getImageBounds
import com.selmerio.yanxi.util.imageCompress
import com.selmerio.yanxi.util.imageSelect
import com.selmerio.yanxi.util.imageSelectResult
import com.selmerio.yanxi.util.newPath
import com.selmerio.yanxi.util.putFileList
import com.selmerio.yanxi.widget.decoration.SpacesItemDecoration
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 社区 - 发布
 */
class CommunityPublishActivity : BaseActivity(), IInitialize {
	companion object {
		val SONG = "song"

		/**
		 * @param song, String - 分享数据(JSON)或图片路径
		 */
		fun startAction(context: Context, song: String? = null, type: Int = 0): Intent {
			val intent = Intent(context, CommunityPublishActivity::class.java)
			intent.putExtra(SONG, song)
			intent.putExtra("type", type)
			return intent
		}
	}


	lateinit var binding: ActivityCommunityPublishBinding

	var data: ShareModel? = null


	/**
	 * Holds the upload and publish steps; it is inner so it can reach the binding, the adapter and
	 * the loading dialog.
	 */
	val models by lazy { Models() }


	/**
	 * Byte budget in GB18030, where a Chinese character takes 2 bytes and an ASCII character takes
	 * 1, so 280 bytes is about 140 Chinese characters.
	 */
	var maxLength = 280

	override fun builderInit() {
		super.builderInit()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_community_publish)
		builderInit()
	}


	/**
	 * Adapter position of the add tile that was tapped, kept so that picked images are inserted
	 * there; it stays -1 until a tap.
	 */
	private var selectImgPosition = -1
	private var maxImgSize = 9
	private val adapter = ImagePickAdapter(maxImgSize)
	private var shareImg = ""

	override fun initStart() {
		intent.getStringExtra(SONG).let {
			if (it.isNullOrEmpty()) return@let
			if (intent.getIntExtra("type", 0) == 1) data = GSON.fromJson(it, ShareModel::class.java)
			else shareImg = it
		}

		// For this one stored mobile value the limit is lifted and no input filter is set;
		// everyone else gets a byte filter two bytes wider than the counter's threshold.
		if (userPreferences.mobile == "10000000000"){
			maxLength = Int.MAX_VALUE
		}else {
			maxLength = 280
			binding.edtText.filters = arrayOf<InputFilter>(ByteLengthFilter(maxLength + 2))
		}

	}

	override fun initView() {
		ImmersionBar.with(this).init()

		//初始化顶部
		ImmersionBar.setTitleBar(activity, binding.laTitleBar)

		//间距5dp
		binding.lvImageList.addItemDecoration(
				SpacesItemDecoration(
						0,
						dip(5),
						resources.getColor(R.color.color_write_01)
				)
		)
		binding.lvImageList.adapter = adapter

		// The counter shows bytes divided by 2. For example, "你好ab" is 4+2=6 bytes and shows 3.
		// Above maxLength bytes it shows -1 in red instead.
		if (binding.edtText.text.toString().toByteArray(CharsetsCN.GB18030).size <= maxLength) {
			binding.tvCount.text = (binding.edtText.text.toString().toByteArray(CharsetsCN.GB18030).size / 2).toString()
			binding.tvCount.textColor = Color.GRAY    //还可以输入多少字
		} else {
			binding.tvCount.text = "-1"
			binding.tvCount.textColor = Color.RED    //超过多少字
		}


		// A shared item replaces the image grid with a song card, so a post carries either images
		// or a shared item in the UI.
		data?.apply {
			binding.tvImgHint.text = ""
			binding.lvImageList.visibility = View.GONE
			binding.laSong.visibility = View.VISIBLE
			binding.tvUname.text = title.toString()
			binding.tvSongname.text = songIntro.toString()
		}

		log(shareImg)
		// A passed image path becomes the first grid item in INIT state, so it is uploaded like a
		// picked image.
		if (shareImg.isNotEmpty()) {
			adapter.data.add(
                    0, ImagePickAdapter.ImageVO(
					"",
					shareImg,
					getImageBounds(shareImg),
					ImagePickAdapter.ImageState.INIT
			)
			)
			adapter.checkAddState()
			adapter.notifyDataSetChanged()
		}
	}

	override fun initEvent() {
		//返回
		binding.laTitleBar.binding.laBack.onClick {
			onBackPressed()
		}
		//上传，推送
		binding.laTitleBar.binding.laAction.onClick {
			models.uploadAndPush()
		}


		binding.edtText.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				// Same byte count as in initView, re-run after every edit so the counter follows
				// typing and pasting.
				if (binding.edtText.text.toString().toByteArray(CharsetsCN.GB18030).size <= maxLength) {
					binding.tvCount.text = (binding.edtText.text.toString().toByteArray(CharsetsCN.GB18030).size / 2).toString()
					binding.tvCount.textColor = Color.GRAY    //还可以输入多少字
				} else {
					binding.tvCount.text = "-1"
					binding.tvCount.textColor = Color.RED    //超过多少字
				}
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}
		})

		//添加、删除 图片
		adapter.onAddListener = {
			selectImgPosition = it
			imageSelect(maxImgSize - selectImgPosition)
		}

		// The add tile is asked to update its state first; if it reports a change, the whole list
		// is redrawn, otherwise only the removed row is animated out.
		adapter.onDeleteListener = {
			adapter.data.removeAt(it)
			if (adapter.checkAddState())
				adapter.notifyDataSetChanged()
			else
				adapter.notifyItemRemoved(it)
		}
	}

	override fun initFinish() {
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Each picked image is compressed to a new .jpg path, and that copy, not the original, is
		// what gets shown and uploaded.
		imageSelectResult(requestCode, resultCode, data) { list: ArrayList<String> ->
			val imageList = ArrayList<ImagePickAdapter.ImageVO>()

			for (item in list) {
				val i = imageCompress(item, newPath(".jpg"))
				imageList.add(
						ImagePickAdapter.ImageVO(
								"",
								i,
								getImageBounds(i),
								ImagePickAdapter.ImageState.INIT
						)
				)
			}

			// Inserting at the tapped add-tile position keeps the picks in order before the add
			// tile. For example, with 3 images the tile sits at 3, and up to 9−3=6 more were
			// requested.
			adapter.data.addAll(selectImgPosition, imageList)
			adapter.checkAddState()
			adapter.notifyDataSetChanged()
		}
	}


	override fun onResume() {
		super.onResume()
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
	}


	inner class Models {
		/**
		 * 上传，推送
		 */
		fun uploadAndPush() {
            // An empty stored mobile number means no bound phone, so the user is sent to the login
            // screen with type 4 instead of publishing.
            if (userPreferences.mobile.isNotEmpty()) {
				if (checkText()) {
					toast("内容不能为空")
					return@uploadAndPush
				}

				loadingDialog.show()    //弹出弹窗

				val fileList = arrayListOf<PutObject>()

				//筛选图片列表的数据，再考虑是否上传，是否推送
				val dataList = adapter.data.filter {
					it.state != ImagePickAdapter.ImageState.ADD
				}

				// With no real images, the post goes straight to push and the upload step is
				// skipped.
				if (dataList.isEmpty()) {
					push()
				} else {
					Observable.fromIterable(dataList)
							.filter {
								it.state != ImagePickAdapter.ImageState.ERROR //未处于错误状态
							}
							.map { image: ImagePickAdapter.ImageVO ->
								val uploadFile: PutObject = if (image.url!!.lowercase().endsWith(".gif")) PutObject(Constants.getCommunityPublishUploadKeyGIF(), image.url)
								else PutObject(Constants.getCommunityPublishUploadKey(), image.url)

								when (image.state) {
									// An image already uploaded in an earlier attempt carries its
									// SUCCESS state and url into the PutObject.
									ImagePickAdapter.ImageState.SUCCESS -> {
										uploadFile.url = image.url
										uploadFile.state = PutObject.State.SUCCESS
									}
									else -> {}
								}
								// The tag links each upload back to its grid item so that upload's
								// onNext can write the result onto it.
								uploadFile.tag = image
								uploadFile
							}
							.subscribeOn(Schedulers.io())
							.unsubscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(object : Observer<PutObject> {
								// Uploading starts only after every PutObject has been collected
								// into fileList, because upload's finish check reads that whole
								// list.
								override fun onComplete() {
									upload(fileList)
								}

								override fun onSubscribe(d: Disposable) {
								}

								override fun onError(e: Throwable) {
									loadingDialog.dismiss()
									toast("图片上传失败")
								}

								override fun onNext(t: PutObject) {
									fileList.add(t)
								}
							})
				}
			} else {
				//手机号码
				toast(ToastMessage.BIND_MOBILE)
				val outPath = getActivity().activityToView(getActivity().newPath())
				startActivity(LoginActivity.startAction(getActivity(), outPath, 4))
			}
        }

		fun upload(fileList: ArrayList<PutObject>) {
			putFileList(fileList)
					.subscribeOn(Schedulers.io())
					.unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(object : Observer<PutObject> {
						override fun onComplete() {
						}

						override fun onSubscribe(d: Disposable) {
						}

						override fun onError(e: Throwable) {
						}

						override fun onNext(t: PutObject) {
							if (t.state == PutObject.State.SUCCESS) {
								val mode = t.tag as ImagePickAdapter.ImageVO
								mode.url = t.url
								mode.realUrl = t.url
								mode.state = ImagePickAdapter.ImageState.SUCCESS
							}

							// The finish check reads the states of the objects in fileList, so it
							// passes only once none of them is still INIT. Then any ERROR entry
							// aborts publishing with a retry hint, and otherwise push runs.
							val initList = fileList.filter {
								it.state == PutObject.State.INIT
							}
							if (initList.isEmpty()) {
								val errorList = fileList.filter {
									it.state == PutObject.State.ERROR
								}

								if (errorList.isEmpty()) {
									push()
								} else {
									loadingDialog.dismiss()
									toast("图片上传失败，请检查网络后重试")
								}
							}
						}

					})
		}

		fun push() {
			val txt = binding.edtText.text.toString()
			// Only grid items marked SUCCESS are sent, and their image field is serialized as a
			// JSON array.
			val imageList = adapter.data.filter {
				it.state == ImagePickAdapter.ImageState.SUCCESS
			}.map {
				it.image
			}

			apiRetrofit.create(RESTInterface.Community::class.java)
					.essay(txt, GSON.toJson(imageList), data?.run { "[${pkId}]" })
					.compose(bindToLifecycle<MsgStateVO>())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.unsubscribeOn(Schedulers.io())
					.subscribe(object : NetObserver<MsgStateVO> {
						override fun onSubscribe(d: Disposable) {
							super.onSubscribe(d)
							addDisposable(d)
						}

						override fun onError(e: Throwable) {
							super.onError(e)
							loadingDialog.dismiss()
						}

						override fun onComplete() {
							super.onComplete()
						}

						override fun onNext(t: MsgStateVO) {
							loadingDialog.dismiss()
							// Only code 200 closes the screen; any other code just hides the
							// dialog and the draft stays on screen.
							if (t.code == 200) {
								toast("发布成功")
								finish()
							}
						}

					})
		}

		/**
		 * @return 检查文本内容是否为空白
		 */
		fun checkText(): Boolean {
			// Returns true when the text is null or only whitespace, which blocks publishing.
			return binding.edtText.text?.isBlank() ?: return true
		}
	}
}
