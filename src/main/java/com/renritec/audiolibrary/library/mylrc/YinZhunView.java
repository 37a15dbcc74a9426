/*
 * Android view that scrolls target pitch bars past a fixed playhead and shows the singer's live
 * pitch as a ball. setPitch loads notes from ScoreEngine into grey bars, placed by time on x and
 * by MIDI value on y, then starts a Timer that increments distance every 15 ms. onDraw scrolls the
 * view by distance so the playhead stays lefDistance pixels from the left edge. It paints the
 * bars, the ball and a yellow fill over notes marked right, then reschedules itself until paused.
 * setRecorderMidi takes timestamped pitch and volume samples, moves the ball, and marks a note
 * right when the ball lands near its bar.
 */
package com.renritec.audiolibrary.library.mylrc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.renritec.audiolibrary.R;
import com.renritec.audiolibrary.library.pitch.PitchBean;
import com.renritec.audiolibrary.library.pitch.ScoreEngine;
import com.renritec.audiolibrary.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class YinZhunView extends View {

    public static final String TAG = "音准线";
    private List<PitchBean> listPitch = new ArrayList<>();

    /**
     * Ball radius in pixels; the constructor replaces the initial 24 with a density-scaled value.
     */
    private int YELLOWPOINTRADIUS = 24;
    private Paint yellowPaint;
    private double width;
    private double height;
    private Context context;
    private Paint normalPiathPaint;
    private Path allPath;
    /**
     * Screen x of the playhead, set to a quarter of the screen width; it is added to every bar's
     * start so time zero sits under the playhead.
     */
    private int lefDistance = 180;
    /**
     * Period in ms of both the Timer tick and the redraw delay, so distance grows one pixel per
     * frame; the divide by 15 in setPitch relies on this value.
     */
    private int speed;//线移动速度.ms
    private int anInt;
    /**
     * Value of distance saved by setPause and restored by rePlay.
     */
    private int currentDis = 0;
    /**
     * Elapsed ticks, also used as pixels of scroll; it is written by the Timer thread and read on
     * the UI thread, which is why it is volatile.
     */
    private volatile int distance;


    private Paint pointYellow;
    /**
     * Ball centre y in view pixels, written by setRecorderMidi and init and read by onDraw.
     */
    private int pointYelloY = 300;
    private Bitmap yellowPoint;
    private Bitmap bgYellow;//黄色背景
    private Rect bgRect;//背景大小
    private RectF bgRectF;//背景大小
    private Paint paintBg;//背景画笔

    private Timer timer;
    private TimerTask task;
    private MediaPlayer player;


    public YinZhunView(Context context) {
        this(context, null);
    }

    public YinZhunView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Parallel to listPitch: the grey target bars and their yellow progress overlays, indexed the
     * same way in onDraw.
     */
    private List<RectF> rectFS = new ArrayList<>();
    private List<RectF> rectFSH = new ArrayList<>();
    private int midiHeight;//最高
    private int low;//最低
    private int midiCha;//最高与最低的差
    private int recordMidi;//得到的音高
    private boolean isHeightMidi;

    public YinZhunView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        yellowPaint = new Paint();
        yellowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        yellowPaint.setStrokeWidth(4);
        yellowPaint.setColor(Color.parseColor("#FFAA00"));

        normalPiathPaint = new Paint();
        normalPiathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        normalPiathPaint.setStrokeWidth(8);
        normalPiathPaint.setColor(Color.parseColor("#D9D9D9"));
        allPath = new Path();


        // Needs this.context, assigned above, because getScreenWidthPixels reads it.
        lefDistance = getScreenWidthPixels() / 4;
        int zuoji = getScreenWidthPixels() - lefDistance;
        speed = 15;
        anInt = 1;


        //黄色小球画笔
        pointYellow = new Paint();
        pointYellow.setColor(Color.parseColor("#FFAA00"));
        pointYellow.setStyle(Paint.Style.FILL_AND_STROKE);


        // The yellow background is lefDistance wide and 300 px tall, covering the area left of the
        // playhead.
        bgYellow = drawableToBitmap(lefDistance, 300, getResources().getDrawable(R.drawable.shape_yinzhun_yellow_bg));
        bgRect = new Rect();
        bgRectF = new RectF();
        paintBg = new Paint();
        paintBg.setStyle(Paint.Style.STROKE);
        paintBg.setStrokeWidth(0);
        YELLOWPOINTRADIUS = DensityUtil.dip2px(context,6);

    }

    /**
     * Replaces any running timer with one that increments distance every speed ms on its own
     * thread, starting at once.
     */
    private void initTime() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                distance++;
            }
        };
        timer.schedule(task, 0, speed);//0:代表多久后执行第一次。speed：代表多久后执行一次
    }

    /**
     * Rewinds to the start: ball on the bottom edge, scroll and distance at zero, unpaused;
     * invalidate restarts the onDraw loop.
     */
    public void init() {
        pointYelloY = (int) height - YELLOWPOINTRADIUS;
        setScrollX(0);
        isPause = false;
        distance = 0;
        invalidate();
    }


    public void setPlayer(MediaPlayer player) {
        this.player = player;
        Log.i(TAG, "播放器==" + (player != null));
    }


    /**
     * Rebuilds all bars from ScoreEngine's current pitch list and restarts playback from zero.
     */
    public void setPitch(String pith) {
        listPitch.clear();
        rectFS.clear();
        rectFSH.clear();
        List<PitchBean> list = ScoreEngine.getInstance().getListPitch();
        listPitch.addAll(list);
        // The list must be non-empty, since get(0) throws on an empty one.
        low = listPitch.get(0).getNormMidi();
        midiHeight = listPitch.get(0).getNormMidi();
        for (PitchBean bean : listPitch) {
            int normMidi = bean.getNormMidi();
            if (normMidi < low) {
                low = normMidi;
            }
            if (normMidi > midiHeight) {
                midiHeight = normMidi;
            }
        }
        Log.i(TAG, "最低最高的==" + low + "==" + midiHeight);
        if (low == midiHeight) {
            midiCha = 71;//如果都高是71的话(这个值代表正常值)
        } else {
            midiCha = midiHeight - low;
        }

        for (PitchBean bean : listPitch) {//一个片段 例如：ti   或草 等
            double startTime = bean.getStartTime();
            double endTime = bean.getEndTime();

            //*1000/15   原因：因为线移动速度为15ms
            double 开始 = startTime * 1000 / 15 + lefDistance;
            double 结束 = endTime * 1000 / 15 + lefDistance;
            Log.i(TAG, "线的开始和结束位置==" + (int) 开始 + "==" + (int) 结束);


            // This is the bar height above the bottom. Example: height 308, low 60, midiCha 12,
            // normMidi 66 gives 300*10/16+2 = 189.
            int 标准大小 = (int) ((height - 8) * (bean.getNormMidi() - low + 4) / (midiCha + 4)) + 2;
            Log.i(TAG, "音高的标准大小==" + bean.getNormMidi());
            Log.i(TAG, "view的高度==" + midiHeight + "==" + getHeight());

            // Bars are 2 dp tall; the overlay starts zero-wide at the bar's left edge and onDraw
            // stretches it.
            RectF rectF = new RectF((int) 开始, (float) (height - 标准大小), (int) 结束, (float) (height - 标准大小 + DensityUtil.dip2px(context,2)));
            RectF rectFH = new RectF((int) 开始, (float) (height - 标准大小), (int) 开始, (float) (height - 标准大小 + DensityUtil.dip2px(context,2)));
            bean.setRectF(rectF);
            bean.setRectFH(rectFH);
            rectFS.add(rectF);
            rectFSH.add(rectFH);
        }

        // The timer starts first, then init resets distance to 0, so the count starts from zero.
        initTime();
        init();

    }

    /**
     * Called per pitch sample; it moves the ball for every note whose time span contains the
     * sample, and the last matching note wins.
     */
    public void setRecorderMidi(long streamTimestamp, int avgMidi, int avgVolume) {
        if (listPitch == null) {
            return;
        }
        recordMidi = avgMidi;
        // The timestamp is divided by 1000 and note times are truncated to int, so a note from 2.4
        // to 2.9 matches only when l is 2.
        long l = streamTimestamp / 1000;
        for (PitchBean pitchBean : listPitch) {
            double startTime = pitchBean.getStartTime();
            double endTime = pitchBean.getEndTime();

            if ((int) startTime <= l && l <= (int) endTime) {
                int normMidi = pitchBean.getNormMidi();//原版小球
                int 标准大小 = (int) ((height - 8) * (pitchBean.getNormMidi() - low + 4) / (midiCha + 4)) + 2;

                // Sung pitch scales the bar height, so singing the target puts the ball on the bar
                // top. In integer math, 189*33/66 = 94.
                pointYelloY = (int) (height - 标准大小 * avgMidi / normMidi);
                // Above the view clamps to one radius from the top; below clamps to one radius
                // above the bottom.
                if (pointYelloY < 0) {
                    pointYelloY = YELLOWPOINTRADIUS;
                } else if (pointYelloY > height) {
                    pointYelloY = (int) height - YELLOWPOINTRADIUS;
                }

                // Negative pitch or volume under 5 counts as silence and drops the ball to the
                // bottom, overriding the clamp.
                if (avgMidi < 0 || avgVolume < 5) {
                    avgMidi = 0;
                    pointYelloY = (int) height - YELLOWPOINTRADIUS;
                }
                pitchBean.setPointHeight(pointYelloY);
                //音高满足时标记，绘制时变色
                if (((int) startTime <= l && l <= (int) endTime) && (Math.abs(pointYelloY - (int) pitchBean.getRectF().top) < 20 || Math.abs(pointYelloY - ((int) pitchBean.getRectF().top + 8) ) < 20) ){
                    pitchBean.setAllRight(true);
                }

                Log.i("高度是多少==", "pointYelloY:" + pointYelloY + "==height:" + height + "==recordMidi:" + avgMidi+"==volume:"+avgVolume);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Measured size is cached on the first frame; setPitch and setRecorderMidi read these
        // fields.
        if (width == 0 || height == 0) {
            width = getMeasuredWidth();
            height = getMeasuredHeight();
        }
        // Drawn at x = distance, which cancels the scroll, so the background stays pinned at the
        // screen's left edge.
        canvas.drawBitmap(bgYellow, distance, 0, paintBg);

        if (rectFS.size() == 0) {
            return;
        }
        normalPiathPaint.setColor(Color.parseColor("#D9D9D9"));
        for (RectF r : rectFS) {//标模
            canvas.drawRect(r, normalPiathPaint);
        }
        // Ball and playhead are at lefDistance+distance in content coordinates, which is
        // lefDistance on screen after setScrollX(distance).
        canvas.drawCircle(lefDistance + distance, pointYelloY, YELLOWPOINTRADIUS, pointYellow);

        // i walks rectFSH in step with listPitch, including skipped beans.
        int i = 0;
        for (PitchBean bean : listPitch) {
            RectF rectF = bean.getRectF();
            // Only notes marked right get the yellow fill, unless isHeightMidi is set.
            if (!isHeightMidi && !bean.isAllRight()){
                i++;
                continue;
            }
            float left = rectF.left;
            float right = rectF.right;
            float top = rectF.top;
            float bottom = rectF.bottom;
            int romcale = 0;
            // Overlay right edge: the playhead while it is inside the bar, the bar's end once past
            // it. Example: left 500, right 700, lefDistance 270 and distance 300 give romcale 570,
            // filling 500 to 570.
            if (distance >= left - lefDistance && distance <= right - lefDistance) {
                romcale = lefDistance + distance;
            } else if (distance > right - lefDistance) {
                romcale = (int) right;
            }
            if (distance > left - lefDistance) {//线还没到时，不用绘制
                rectFSH.get(i).set(left, top, romcale, bottom);
                normalPiathPaint.setColor(Color.parseColor("#FFAA00"));
                canvas.drawRect(rectFSH.get(i), normalPiathPaint);
            }
            i++;
        }


        canvas.drawLine(lefDistance + distance, 0, lefDistance + distance, (float) height, yellowPaint);
        // Paused frames skip the scroll and the repost, which stops the redraw loop until rePlay
        // invalidates.
        if (isPause) {
            return;
        }
        setScrollX(distance);
        // Redraws every speed ms, in step with the timer ticks.
        postInvalidateDelayed(speed);

    }

    private boolean isPause;


    /**
     * The timer keeps counting while paused; rePlay sets distance back to the value saved here.
     */
    public void setPause() {
        isPause = true;
        currentDis = distance;
    }

    public void rePlay() {
        isPause = false;
        distance = currentDis;
        invalidate();
    }

    /**
     * Stops distance from advancing; setPitch is the only place that starts a new timer.
     */
    public void onDestory() {
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
    }


    private int getScreenWidthPixels() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //drawable 转bitmap
    public static Bitmap drawableToBitmap(int w, int h, Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

}
