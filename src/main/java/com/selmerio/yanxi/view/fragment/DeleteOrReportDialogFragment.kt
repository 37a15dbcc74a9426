/*
 * Bottom sheet that offers either a report or a delete action for one song, chosen by the
 * DIALOG_TYPE argument set in newInstance. initView reads the arguments into fields, sets the
 * action label and wires the single action button. Report opens a web page with the song's title,
 * id and type. Delete closes the sheet and shows a confirmation HintDialog. On confirmation,
 * reportType 2 removes the song from the local database and stops playback, while any other value
 * asks the server to delete it. On success both paths post ComEvent(1) carrying the song id
 * through EventBus.
 */
package com.selmerio.yanxi.view.fragment

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.selmerio.yanxi.R
import com.selmerio.yanxi.SampleApplication
import com.selmerio.yanxi.entity.info.ComEvent
import com.selmerio.yanxi.entity.net.MsgStateVO
import com.selmerio.yanxi.global.WebURL
import com.selmerio.yanxi.net.apiRetrofit
import com.selmerio.yanxi.net.NetObserver
import com.selmerio.yanxi.net.RESTInterface
import com.selmerio.yanxi.service.MediaPlayerManager
import com.selmerio.yanxi.util.ActivityUtil
import com.selmerio.yanxi.view.activity.WebActivity
import com.selmerio.yanxi.view.dialog.HintDialog
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.simple.eventbus.EventBus

class DeleteOrReportDialogFragment : BaseBottomDialogFragment() {

    /**
     * Song id read from the arguments in initView and used by both delete paths.
     */
    private var songId = 0
    /**
     * Selects the delete path in deleteDialog: 2 deletes the local record and any other value
     * calls the server. It is also sent as the report type.
     */
    private var reportType: Int = 0

    companion object {
        /**
         * All values go into the arguments bundle, which initView reads back; reportType defaults
         * to 0, which selects the server delete path.
         */
        fun newInstance(type: Int, songId: Int, songName: String, reportType: Int = 0): DeleteOrReportDialogFragment {
            val fragment = DeleteOrReportDialogFragment()
            val args = Bundle()
            fragment.arguments = args.apply {
                putInt("DIALOG_TYPE", type)
                putInt("reportType", reportType)
                putInt("songId", songId)
                putString("songName", songName)
            }
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_delete_or_report

    override fun initView() {
        view!!.findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
        songId = arguments !!.getInt("songId")
        reportType = arguments !!.getInt("reportType")
        val songName = arguments !!.getString("songName")
        // 0 shows the report label and 1 and 2 both show the delete label; any other value keeps
        // the layout's own text.
        when (arguments !!.getInt("DIALOG_TYPE")) {
            0 -> view!!.findViewById<TextView>(R.id.tv_delete_or_report).text = "举报"
            1 -> view!!.findViewById<TextView>(R.id.tv_delete_or_report).text = "删除"
            2 -> view!!.findViewById<TextView>(R.id.tv_delete_or_report).text = "删除"
        }
        view!!.findViewById<TextView>(R.id.tv_delete_or_report).setOnClickListener {
            // The type is read again on each click, so a value outside 0 to 2 makes the button do
            // nothing.
            when (arguments !!.getInt("DIALOG_TYPE")) {
                0 -> report(songName!!, songId, reportType)
                1 -> {
                    // The sheet is dismissed first, so the confirmation dialog replaces it rather
                    // than stacking on top.
                    dismiss()
                    deleteDialog()
                }
                2 -> {
                    dismiss()
                    deleteDialog()
                }
            }
        }
    }

    private fun deleteDialog() {
        // Without an attached activity the dialog is null, every safe call below is skipped and
        // nothing is shown.
        val dialog = activity?.let { HintDialog(it) }
        dialog?.content?.text = "确认删除该作品吗？"
        dialog?.confirm?.setOnClickListener {
            // Example: newInstance(1, 5, name, 2) deletes key 5L from the local work table with no
            // network call, while reportType 0 sends "5" to delMySong instead.
            if (reportType == 2) {
                SampleApplication.getDaoSession().localWorkInfoDao.deleteByKey(songId.toLong())
                ActivityUtil.toast("删除成功")
                dialog.dismiss()
                dismiss()
                val comEvent = ComEvent(1)
                comEvent.obj = songId
                EventBus.getDefault().post(comEvent)
                // Only the local path stops the media player.
                MediaPlayerManager.getInstance().stopPlayer()
            } else {
                // The request runs on the io scheduler and results arrive on the main thread,
                // where the toasts and dismiss calls run.
                apiRetrofit.create(RESTInterface.Personal::class.java).delMySong(songId.toString())
                        .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : NetObserver<MsgStateVO> {

                            override fun onComplete() {
                                super.onComplete()
                            }

                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                Toast.makeText(SampleApplication.getmApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show()
                            }

                            override fun onNext(t: MsgStateVO) {
                                // A response whose code is not 200 shows no toast and leaves the
                                // confirmation dialog open.
                                if (t.code == 200) {
                                    Toast.makeText(SampleApplication.getmApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show()
                                    dialog.dismiss()
                                    dismiss()
                                    val comEvent = ComEvent(1)
                                    comEvent.obj = songId
                                    EventBus.getDefault().post(comEvent)
                                }
                            }
                        })
            }
        }
        dialog?.cancel?.setOnClickListener {
            dialog.dismiss()
        }
        dialog?.show()
    }

    /**
     * 举报
     */
    private fun report(songName: String, songListId: Int, type: Int = 0) {
        val map = hashMapOf<String, String>().apply {
            put("title", songName)
            put("id", songListId.toString())
            put("type", type.toString())
        }
        val intent = activity?.let { WebActivity.startAction(it, WebURL.WEB_REPORT, map, true) }
        startActivity(intent)
    }
}
