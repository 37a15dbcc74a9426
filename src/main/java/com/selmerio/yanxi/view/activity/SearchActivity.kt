/*
 * Runs a search screen. Past queries are stored in user preferences as one '#'-joined string,
 * shown newest first in a list of at most ten, and written back whenever an entry is added,
 * deleted or cleared. Queries can come from the commit button, the keyboard search action, a
 * history row or a tag chip, and every one of them goes through inputText. inputText updates the
 * history, hides the history and tag area, and adds a SearchPagerFragment for the query. Tag chips
 * are fetched on resume while none are held. initView reads searchNotes, so initStart must fill it
 * first.
 */
package com.selmerio.yanxi.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.selmerio.base.view.immersionbar.ImmersionBar
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseActivity
import com.selmerio.yanxi.base.DataBindingQuickAdapter
import com.selmerio.yanxi.base.DataBindingViewHolder
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.ActivitySearchBinding
import com.selmerio.yanxi.databinding.ListSearchNotesItemBinding
import com.selmerio.yanxi.entity.net.TagList
import com.selmerio.yanxi.extenstions.getUserPreferences
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.util.KeyBoardUtil
import com.selmerio.yanxi.view.fragment.SearchPagerFragment
import com.selmerio.yanxi.widget.flowlayout.AutoFlowLayout
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 搜索界面
 */

class SearchActivity : BaseActivity(), IInitialize {
	/**
	 * History entries, newest first. This list is kept in step with the adapter's rows, so a row
	 * position indexes straight into it.
	 */
	private var searchNotes = ArrayList<String>()
	private lateinit var adapter: NotesItemAdapter
	/**
	 * Tag names in the order their chips were added to aflSearch, so a chip's click position looks
	 * up its name here. While this is empty, onResume requests tags again.
	 */
	private var data = ArrayList<String>()
	private lateinit var binding: ActivitySearchBinding
	lateinit var models : Models
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
		models = Models()
		builderInit()//初始化三件套
	}

	override fun initStart() {
		ImmersionBar.with(this).init()
		ImmersionBar.setTitleBar(activity, binding.toolbar)
		val notes = getUserPreferences().search_notes
		// Only a '#' after the first character causes a split, so stored "b#a" becomes [b, a] and
		// shows the clear button. A single stored query with no '#' becomes a one-item list.
		if (notes.indexOf("#") > 0) {
			binding.laCleanNotes.visibility = View.VISIBLE
			searchNotes = (notes.split("#")) as ArrayList<String>
		} else if (notes.isNotEmpty())
			searchNotes.add(0, notes)
		else
			binding.laCleanNotes.visibility = View.GONE
	}

	override fun initView() {
		adapter = NotesItemAdapter()
		val layout = LinearLayoutManager(activity)
		binding.lvDataList.layoutManager = layout
		binding.lvDataList.adapter = adapter
		adapter.setNewData(null)
		// The loop inserts searchNotes[9] first and searchNotes[0] last at the front, so the rows
		// keep the newest-first order, capped at ten.
		if (searchNotes.size > 10) {
			for (i in 0..9) {
				adapter.addData(0, searchNotes[9 - i])
			}
		} else {
			adapter.addData(0, searchNotes)
		}
		adapter.loadMoreEnd()
		binding.btnSearchClear.visibility = View.INVISIBLE
		binding.actSearchLine.visibility = View.GONE

	}

	override fun initEvent() {
		binding.btnFinish.onClick {
			finish()
		}

		adapter.setOnItemChildClickListener { itemAdapter, view, position ->
			when (view.id) {
				R.id.ll_content -> {
					binding.edtSearch.setText(searchNotes[position])
					inputText(searchNotes[position])
				}

				// Removes the entry from both the list and the adapter at the same position, then
				// re-joins the rest with '#'. For example, [c, a] gives "c#a", and an empty list
				// stores an empty string.
				R.id.btn_delete -> {
					searchNotes.removeAt(position)
					itemAdapter.remove(position)
					var src = ""
					if (searchNotes.size > 0) {
						src = searchNotes[0]
						var i = 1
						val len = searchNotes.size
						while (i < len) {
							src = src + "#" + searchNotes[i]
							i++
						}
					}
					getUserPreferences().edit().putSearchNotes(src).apply()
				}

			}

		}

		// Clears the list, the adapter and the stored string together so that all three stay
		// consistent.
		binding.btnCleanNotes.setOnClickListener {
			adapter.setNewData(null)
			searchNotes.clear()
			getUserPreferences().edit().putSearchNotes("").apply()
			binding.laCleanNotes.visibility = View.GONE
		}

		binding.btnFinish.setOnClickListener {
			finish()
		}

		binding.laSearchCommit.setOnClickListener {
			val text = binding.edtSearch.text.toString()
			inputText(text)
			binding.edtSearch.isCursorVisible = true
			//是否显示
			if (KeyBoardUtil.isActive(this@SearchActivity)) {
				KeyBoardUtil.closeKeyboard(binding.edtSearch, this@SearchActivity)
			}
		}
		// Only the keyboard search action is consumed. Returning false leaves any other action to
		// its default handling.
		binding.edtSearch.setOnEditorActionListener { v, actionId, event ->
			val result: Boolean
			when (actionId) {
				EditorInfo.IME_ACTION_SEARCH -> {
					if (KeyBoardUtil.isActive(this@SearchActivity)) {
						KeyBoardUtil.closeKeyboard(binding.edtSearch, this@SearchActivity)
					}
					val text = binding.edtSearch.text.toString()
					inputText(text)
					result = true
				}
				else -> result = false
			}
			result
		}

		binding.edtSearch.addTextChangedListener(object : TextWatcher {
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				// Only the clear button depends on the text. Both branches show the history area
				// and sv.
				if (s.isNotEmpty()) {
					binding.btnSearchClear.visibility = View.VISIBLE
					binding.laSearchNotes.visibility = View.VISIBLE
					binding.sv.visibility = View.VISIBLE
				} else {
					binding.btnSearchClear.visibility = View.INVISIBLE
					binding.laSearchNotes.visibility = View.VISIBLE
					binding.sv.visibility = View.VISIBLE

				}
			}

			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

			}

			override fun afterTextChanged(s: Editable) {

			}
		})

		binding.btnSearchClear.setOnClickListener {
			binding.edtSearch.setText(null)
			binding.laCleanNotes.visibility = View.VISIBLE
		}

		binding.aflSearch.setOnItemClickListener(object : AutoFlowLayout.OnItemClickListener {
			override fun onItemClick(position: Int, view: View) {
				val s = data[position]
				binding.edtSearch.isCursorVisible = true
				binding.edtSearch.setText(s)
				inputText(s)
			}

		})
	}

	/**
	 * Declared inner so the network callback can fill the activity's data and chip layout
	 * directly.
	 */
	inner class Models {

		fun loadTag() {
			getApiRetrofit().create(RESTInterface.SongMake::class.java)
					.materialTag(1)
					.compose(this@SearchActivity.bindToLifecycle<TagList>())
					.subscribeOn(Schedulers.io())
					.unsubscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(object : NetObserver<TagList> {
						override fun onSubscribe(d: Disposable) {
							super.onSubscribe(d)
							// Registers the subscription, which is paired with dispose in
							// onDestroy.
							addDisposable(d)
						}

						override fun onNext(t: TagList) {
							data.clear()
							// A null or empty tag list leaves data empty, so the next onResume
							// asks for tags again.
							if (t.list == null || t.list!!.size == 0)
								return
							for (it in t.list!!) {
								// Each tag adds one inflated chip and one name to data, keeping
								// chip positions and data indexes aligned.
								val item = layoutInflater.inflate(R.layout.act_search_tag_item, null)
								val tvAttrTag = item.findViewById<TextView>(R.id.tv_attr_tag)
								tvAttrTag.text = it.tag_name
								data.add(it.tag_name)
								binding.aflSearch.addView(item)
							}
						}
					})
		}

	}

	override fun initFinish() {

	}

	/**
	 * Empty text only shows a toast and changes nothing else.
	 */
	fun inputText(text: String) {

		if (text != "" && text.isNotEmpty()) {
			binding.laSearchNotes.visibility = View.GONE
			binding.sv.visibility = View.GONE
			// The stored string puts the new query first, then up to ten older entries. For
			// example, text "c" with [a, b] gives "c#a#b".
			var src = text
			if (searchNotes.size > 10) {
				for (i in 0..9)
					src = src + "#" + searchNotes[i]

			} else {
				for (it in searchNotes)
					src = src + "#" + it
			}

			// Preferences are rewritten only for a query not already in the history. A repeated
			// query is moved to the front in memory only.
			if (!searchNotes.contains(text))
				getUserPreferences().edit().putSearchNotes(src).apply()
			var index: Int = 0
			val iterator = searchNotes.iterator()
			// Removes any earlier copy of the query from both the list and the adapter, so it is
			// not shown twice after being re-added at the front.
			while (iterator.hasNext()) {
				val note = iterator.next()
				if (note == text) {
					iterator.remove()
					if (adapter.data.size > index)
						adapter.remove(index)
				}
				index++
			}

			searchNotes.add(0, text)
			adapter.addData(0, text)
			// Once the query is inserted at the front, the eleventh row is dropped from both the
			// adapter and the list, so at most ten remain.
			if (adapter.data.size > 10) {
				adapter.remove(10)
				searchNotes.removeAt(10)
			}

			val supportFragmentManager = supportFragmentManager
			val fragmentTransaction = supportFragmentManager.beginTransaction()
			// Each search adds a new SearchPagerFragment into la_fragment on top of any earlier
			// one.
			val searchPagerFragment = SearchPagerFragment.newInstance(text)
			fragmentTransaction.add(R.id.la_fragment, searchPagerFragment)
			fragmentTransaction.show(searchPagerFragment)
			fragmentTransaction.commit()
			//是否显示
			if (KeyBoardUtil.isActive(this)) {
				KeyBoardUtil.closeKeyboard(binding.edtSearch, this)
			}
		} else {
			toast("请输入搜索内容！！")
		}
	}

	class NotesItemAdapter : DataBindingQuickAdapter<String, DataBindingViewHolder>
	(R.layout.list_search_notes_item) {
		override fun convert(helper: DataBindingViewHolder?, item: String) {
			helper!!.adapterPosition
			val binding = helper.binding as ListSearchNotesItemBinding
			binding.tvTitle.text = item
			// Registers both child views so the activity's child click listener can tell delete
			// from select by view id.
			helper.addOnClickListener(binding.btnDelete.id)
			helper.addOnClickListener(binding.llContent.id)

		}

	}

	companion object {
		/**
		 * Only builds the Intent. The caller must start it.
		 */
		fun startAction(context: Context) :Intent{
			return Intent(context, SearchActivity::class.java)
		}
	}
	override fun onResume() {
		super.onResume()
		MobclickAgent.onResume(this)
		// Tags are requested on every resume until a response has filled data.
		if(data.isEmpty())
			models.loadTag()
	}

	override fun onPause() {
		super.onPause()
		MobclickAgent.onPause(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		dispose()
	}
}
