/*
 * Takes scores from the score engine, adds each one to the activity's running total defen, and
 * shows the added points, progress and total on screen.
 */
package com.selmerio.yanxi.view.singsong.activity

import android.os.Handler
import android.view.View
import com.renritec.audiolibrary.library.pitch.ScoreEngine
import com.selmerio.base.utils.log

class ScoreCallbackListener(private val activity:RecorderSingActivity) : ScoreEngine.ScoreCallBack {
    override fun callBackScore(score: Int, totalScore: Int) {
        // All view changes are posted with runOnUiThread, so this callback does not have to be
        // called on the UI thread.
        activity.runOnUiThread(Runnable {
            log("总分==$totalScore==$score")
            activity.defen += score

                activity.binding.tvAddScore.visibility = View.VISIBLE
                activity.binding.tvAddScore.text = "+" + score
                // The bar's maximum is the engine's totalScore and its progress is the running
                // sum; for example, scores of 30 and then 20 out of 100 show 50 of 100.
                activity.binding.progressScore.max = totalScore
                activity.binding.progressScore.setProgress(activity.defen)

            activity.binding.tvShowTotalScore.text = activity.defen.toString() + "分"
            // Hide the "+score" hint again after 500 ms
            val handler = Handler()
            handler.postDelayed({ activity.binding.tvAddScore.visibility = View.GONE }, 500)
        })
    }

}
