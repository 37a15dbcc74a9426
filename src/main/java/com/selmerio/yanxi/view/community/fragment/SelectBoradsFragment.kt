/*
 * Shows the boards of one board type as a list and returns the tapped board to the host activity
 * as a result. newInstance stores the type id in the arguments, onCreate reads it back into
 * typeId, and onCreateView inflates the binding before calling builderInit. initStart has to run
 * before initView and initEvent, because both use the adapter it creates. getTotalBoards requests
 * the boards on the io scheduler, fills listData on the main thread and refreshes the adapter. A
 * click handler then puts the board's id and name in an Intent, sets RESULT_OK and finishes the
 * activity.
 */
package com.selmerio.yanxi.view.community.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.selmerio.base.utils.log
import com.selmerio.yanxi.R
import com.selmerio.yanxi.base.BaseFragment
import com.selmerio.yanxi.base.IInitialize
import com.selmerio.yanxi.databinding.FragmentNcSelectBoradsBinding
import com.selmerio.yanxi.entity.net.OneTypeBoard
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.net.getApiRetrofit
import com.selmerio.yanxi.view.community.adapter.SelectBoardAdapter
import com.selmerio.yanxi.view.community.bean.BoardItemBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * @class 选择版区
 */
class SelectBoradsFragment : BaseFragment(), IInitialize {
    /**
     * Calls the IInitialize default explicitly, and onCreateView calls it only after the binding
     * exists, so the init steps can reach binding.recyclerView.
     */
    override fun builderInit() {
        super<IInitialize>.builderInit()
    }

    private lateinit var binding: FragmentNcSelectBoradsBinding
    private lateinit var boradsAdapter: SelectBoardAdapter
    /**
     * 总的列表
     */
    private lateinit var listData: MutableList<BoardItemBean>
    /**
     * Stays 0 unless a different id reaches the arguments, and it is sent unchanged as the
     * getAllBoards parameter.
     */
    private var typeId = 0L

    /**
     * @param id 版区类型id，默认是0
     */
    private fun arguments(id: Long = 0L): Bundle? {
        if (arguments == null)
            arguments = Bundle()
        return arguments?.apply {
            putLong("typeId", id)
        }
    }

    companion object {
        fun newInstance(id: Long = 0L) = SelectBoradsFragment().apply {
            arguments(id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment has no arguments Bundle, which newInstance always sets,
        // and getLong gives 0 when the key is absent.
        typeId = arguments!!.getLong("typeId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nc_select_borads, container, false)
        builderInit()
        return binding.root
    }

    override fun initStart() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        listData = mutableListOf()
        // The !! needs the fragment to be attached, and onNext later changes listData and notifies
        // this adapter, so both must exist before the response arrives.
        boradsAdapter = SelectBoardAdapter(activity!!, listData)
        binding.recyclerView.adapter = boradsAdapter
    }

    override fun initView() {
        getTotalBoards()
    }

    override fun initEvent() {
        // The activity is captured once here, so the click lambda sets the result and finishes
        // this same activity even though it runs later.
        val activity = activity!!
        boradsAdapter.onItemClickBoard = { boardId: Long, boardName: String? ->
            log("点击了版区==$boardId")
            val intent = Intent()
            intent.putExtra("boardId", boardId)
            intent.putExtra("boardName", boardName)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    override fun initFinish() {

    }

    /**
     * 获取分类下的所有版区
     */
    private fun getTotalBoards() {

        // bindToLifecycle ties the request to the fragment's lifecycle, and observeOn puts onNext
        // on the main thread because it changes the adapter's data.
        getApiRetrofit()
            .create(RESTInterface.Board::class.java)
            .getAllBoards(typeId)
            .compose(this.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<OneTypeBoard> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: OneTypeBoard) {
                    // Only code 200 changes the list, so any other code leaves the old rows in
                    // place.
                    if (value.code == 200) {
                        // The list is cleared and notified first, so a 200 response with null data
                        // leaves an empty list, and one with three boards shows exactly three
                        // rows.
                        listData.clear()
                        boradsAdapter.notifyDataSetChanged()
                        value.data?.let {
                            it.forEach {
                                listData.add(
                                    BoardItemBean()
                                        .setId(it.fid)
                                        .setName(it.fname)
                                        .setHead(it.fcover)
                                        .setPerNum(it.follow_cnt)
                                )
                            }
                            boradsAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })
    }

}
