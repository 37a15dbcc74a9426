/*
 * A dialog that lets the user highlight one of three rows, a praise row and two gold rows, or none
 * of them. Each row shows its state through text colour, icon and row background: dark on grey
 * when not picked, white on yellow when picked. Views are looked up once in init. Each row's click
 * handler first calls resetStatus to repaint every row, then toggles its own row and stores the
 * row's code in selectPosition. isLove and isCoin are read when show() is called, so callers set
 * them before showing the dialog.
 */
package com.selmerio.yanxi.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.selmerio.yanxi.R

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * 投币、点赞 一体的Dialog
 */
class GoldPraiseDialog(context: Context) : Dialog(context) {
    lateinit var praise: TextView
    lateinit var gold1: TextView
    lateinit var gold2: TextView

    lateinit var confirm: TextView

    lateinit var iv_praise: ImageView
    lateinit var iv_gold1: ImageView
    lateinit var iv_gold2: ImageView

    lateinit var ll_praise: LinearLayout
    lateinit var ll_gold1: LinearLayout
    lateinit var ll_gold2: LinearLayout

    /**
     * Codes kept in selectPosition, one per row; NO_SELECT means no row is highlighted.
     */
    var PRAISE = 0
    val GOLD1 = 1
    val GOLD2 = 2
    val NO_SELECT = -1

    /**
     * Starts as NO_SELECT and is changed only by the three row click handlers; resetStatus
     * repaints rows but leaves this value alone.
     */
    var selectPosition = NO_SELECT

    var isLove = false
    /**
     * Any non-zero value makes resetStatus and show grey out and disable both gold rows.
     */
    var isCoin = 0//0表示没有投币，

    init {
        val view = layoutInflater.inflate(R.layout.dialog_gold_praise, null)
        setContentView(view)
        // A transparent window background lets the layout's rounded shapes show without the
        // default dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        praise = view.findViewById(R.id.dialog_gold_praise_tv_praise)
        gold1 = view.findViewById(R.id.dialog_gold_praise_tv_gold1)
        gold2 = view.findViewById(R.id.dialog_gold_praise_tv_gold2)

        confirm = view.findViewById(R.id.dialog_gold_praise_tv_confirm)

        iv_praise = view.findViewById(R.id.dialog_gold_praise_iv_praise)
        iv_gold1 = view.findViewById(R.id.dialog_gold_praise_iv_gold1)
        iv_gold2 = view.findViewById(R.id.dialog_gold_praise_iv_gold2)

        ll_praise = view.findViewById(R.id.dialog_gold_praise_ll_praise)
        ll_gold1 = view.findViewById(R.id.dialog_gold_praise_ll_gold1)
        ll_gold2 = view.findViewById(R.id.dialog_gold_praise_ll_gold2)

        // resetStatus runs first, so at most one row stays highlighted. The branch then tests the
        // selection from before this tap. For example, with PRAISE selected, a tap on praise
        // leaves it dark and sets NO_SELECT, while a tap on gold1 clears praise and selects GOLD1.
        ll_praise.onClick {
            resetStatus()
            if (selectPosition == PRAISE) {
                context?.let {
                    praise.setTextColor(ContextCompat.getColor(context, R.color.black_33))
                }
                iv_praise.backgroundResource = R.mipmap.dialog_gold_praise_black
                ll_praise.backgroundResource = R.drawable.shape_radius_24dp_d2

                selectPosition = NO_SELECT
            } else {
                context?.let {
                    praise.setTextColor(ContextCompat.getColor(context, R.color.white))
                }
                iv_praise.backgroundResource = R.mipmap.dialog_gold_praise_white
                ll_praise.backgroundResource = R.drawable.shape_radius_24dp_ffcc00

                selectPosition = PRAISE
            }
        }


        // Same toggle as the praise row, using the money icons and the GOLD1 code.
        ll_gold1.onClick {
            resetStatus()
            if (selectPosition == GOLD1) {
                context?.let {
                    gold1.setTextColor(ContextCompat.getColor(context, R.color.black_33))
                }
                iv_gold1.backgroundResource = R.mipmap.dialog_gold_money_black
                ll_gold1.backgroundResource = R.drawable.shape_radius_24dp_d2

                selectPosition = NO_SELECT
            } else {
                context?.let {
                    gold1.setTextColor(ContextCompat.getColor(context, R.color.white))
                }
                iv_gold1.backgroundResource = R.mipmap.dialog_gold_money_white
                ll_gold1.backgroundResource = R.drawable.shape_radius_24dp_ffcc00

                selectPosition = GOLD1
            }
        }


        // Same toggle again for the second gold row, storing GOLD2.
        ll_gold2.onClick {
            resetStatus()
            if (selectPosition == GOLD2) {
                context?.let {
                    gold2.setTextColor(ContextCompat.getColor(context, R.color.black_33))
                }
                iv_gold2.backgroundResource = R.mipmap.dialog_gold_money_black
                ll_gold2.backgroundResource = R.drawable.shape_radius_24dp_d2

                selectPosition = NO_SELECT
            } else {
                context?.let {
                    gold2.setTextColor(ContextCompat.getColor(context, R.color.white))
                }
                iv_gold2.backgroundResource = R.mipmap.dialog_gold_money_white
                ll_gold2.backgroundResource = R.drawable.shape_radius_24dp_ffcc00

                selectPosition = GOLD2
            }
        }
    }

    /**
     * Repaints all three rows in the unselected look. When isCoin is non-zero, it then turns both
     * gold rows grey and disables them. A disabled row no longer passes taps to its onClick
     * handler, so neither gold row can be selected.
     */
    fun resetStatus() {
        context?.let {
            praise.setTextColor(ContextCompat.getColor(this@GoldPraiseDialog.context, R.color.black_33))
        }

        iv_praise.backgroundResource = R.mipmap.dialog_gold_praise_black

        ll_praise.backgroundResource = R.drawable.shape_radius_24dp_d2

        context?.let {
            gold1.setTextColor(ContextCompat.getColor(this@GoldPraiseDialog.context, R.color.black_33))
            iv_gold1.backgroundResource = R.mipmap.dialog_gold_money_black
            ll_gold1.backgroundResource = R.drawable.shape_radius_24dp_d2
            gold2.setTextColor(ContextCompat.getColor(this@GoldPraiseDialog.context, R.color.black_33))
            iv_gold2.backgroundResource = R.mipmap.dialog_gold_money_black
            ll_gold2.backgroundResource = R.drawable.shape_radius_24dp_d2
        }

        if (isCoin != 0) {
            context?.let {
                gold1.setTextColor(ContextCompat.getColor(this@GoldPraiseDialog.context, R.color.white_d2))
                iv_gold1.backgroundResource = R.mipmap.dialog_gold_money_grey
                ll_gold1.isEnabled = false

                gold2.setTextColor(ContextCompat.getColor(this@GoldPraiseDialog.context, R.color.white_d2))
                iv_gold2.backgroundResource = R.mipmap.dialog_gold_money_grey
                ll_gold2.isEnabled = false
            }
        }

    }

    /**
     * Applies the caller-set flags just before the dialog appears. The praise label depends on
     * isLove.
     */
    override fun show() {
        if (isLove) {
            praise.text = "取消"
        } else {
            praise.text = "点赞"

        }
        // When isCoin is non-zero, both gold rows are greyed and disabled. The first gold row is
        // also removed from layout with GONE, and the second shows a fixed label instead of its
        // normal text.
        if (isCoin != 0) {
            context?.let {
                gold1.setTextColor(ContextCompat.getColor(this@GoldPraiseDialog.context, R.color.white_d2))
                iv_gold1.backgroundResource = R.mipmap.dialog_gold_money_grey
                ll_gold1.isEnabled = false
                ll_gold1.visibility = View.GONE

                gold2.setTextColor(ContextCompat.getColor(this@GoldPraiseDialog.context, R.color.white_d2))
                iv_gold2.backgroundResource = R.mipmap.dialog_gold_money_grey
                ll_gold2.isEnabled = false

                gold2.text = "已投"
            }
        }
        // Back presses and taps outside the dialog will not dismiss it, so it has to be closed
        // from code.
        setCancelable(false)
        super.show()
    }

}
