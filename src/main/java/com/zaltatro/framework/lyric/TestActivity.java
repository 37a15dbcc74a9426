/*
 * A demo screen that plays a fixed audio file from external storage and drives many lyric views at
 * once through the shared LyricManager singleton. The load button prepares and starts the
 * MediaPlayer, loads the lyric file, then starts a handler loop that syncs the manager to the
 * player position every 60 ms and refreshes the views. Sliding callbacks from the views either
 * stop that loop or record the row time under the finger, and when the slide ends they seek the
 * player there. Picking a file through the chooser stores its path for the next load and also
 * decodes it at once to show its text and header tags.
 */
package com.zaltatro.framework.lyric;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jcraft.jzlib.DataZipUtil;
import com.zaltatro.framework.R;
import com.zaltatro.framework.lyric.debug.LyricDebug;
import com.zaltatro.framework.lyric.loader.language.Language;
import com.zaltatro.framework.lyric2.BaseLyricView;
import com.zaltatro.framework.lyric2.NewLyricView;
import com.zaltatro.framework.lyric3.EventLyricView;
import com.zaltatro.framework.lyric3.KtvBaseLyricView;
import com.zaltatro.framework.lyric3.util.StartOffsetMode;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the slide view's listener: its getPosition and getDuration answer from the player, and
 * its sliding callbacks move playback.
 */
public class TestActivity extends Activity implements MediaPlayer.OnCompletionListener,
        SlideLyricView.SlidingListener {

    /**
     * Request code that onActivityResult matches to recognise the chooser's reply.
     */
    private static final int FILE_SELECT_CODE = 0x01;

    private final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Replaced in onActivityResult when a .krc or .lrc file is picked, and read only by the next
     * load click.
     */
    private String filePath = rootPath + "/test.krc";
    private final String songFilePath = rootPath + "/test.m4a";

    private FullScreenLyricView fullScreenEven;
    private FullScreenLyricView fullScreenOdd;
    private DeskLyricView miniLyric;
    private LyricView normal;
    private SlideLyricView slide;
    private LockScreenLyricView desk;
    private WidgetLyricView widget;
    private TextView tvWidget;
    private KtvBaseLyricView mBaseKtvLyricView;

    private Button btn;
    private Button btn_lyric_seek_to;
    private Button btnMode;
    private Button btnSelFile;
    private Button btnShowPart;

    private TextView lyricInfo;
    private TextView lyricContent;

    private LyricManager manager;
    private MediaPlayer mediaPlayer;

    private static final int MSG_REFRESH = 0x01;

    /**
     * -1 marks "not yet set". The first refresh sets it to wall-clock time minus player position,
     * e.g. at a clock of 100000 ms and position 1500 it becomes 98500.
     */
    private long startTime = -1;
    /**
     * Each MSG_REFRESH schedules the next one 60 ms later, so the loop runs until something
     * removes the message: a load failure, onSlidingStart, startSlideRecord, onCompletion or
     * onDestroy.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    if (-1 == startTime) {
                        startTime = System.currentTimeMillis() - mediaPlayer.getCurrentPosition();
                    }

                    // Syncing comes before refreshing so the views draw at the player's current
                    // time.
                    manager.syncLyric(mediaPlayer.getCurrentPosition());

                    manager.refreshAll();
                    sendEmptyMessageDelayed(MSG_REFRESH, 60);
                    break;

            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        manager = LyricManager.getInstance();
        btn = (Button) findViewById(R.id.btn_load_lyric);
        lyricInfo = (TextView) findViewById(R.id.lyric_info);
        lyricContent = (TextView) findViewById(R.id.text_lyric_content);
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Reset returns the player to the idle state that setDataSource needs, so
                    // repeated clicks can reload. On failure the running loop is stopped and the
                    // lyric is not loaded.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(songFilePath);
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.removeMessages(MSG_REFRESH);
                    return;
                }
                mediaPlayer.start();
                manager.loadLyric(filePath);
                // The loop starts right away, after playback has begun and the lyric has been
                // loaded.
                mHandler.sendEmptyMessage(MSG_REFRESH);
            }

        });

        btnMode = (Button) findViewById(R.id.btn_lyric_type_change);

        btnMode.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This button seeks the player to the time at the NewLyricView's centre line, then
                // lets the view resend its scroll message.
                LyricDebug.d("2 scroll startx;+++ " + (int) mNewLyricView.getCenterTime());
                mediaPlayer.seekTo((int) mNewLyricView.getCenterTime());
                mNewLyricView.reSendScrollMsg();
            }

        });
        btnSelFile = (Button) findViewById(R.id.btn_lyric_select_file);

        btnSelFile.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Ask for any openable file
                Intent target = new Intent(Intent.ACTION_GET_CONTENT);
                target.setType("*/*");
                target.addCategory(Intent.CATEGORY_OPENABLE);
                // Create the chooser Intent
                Intent intent = Intent.createChooser(target,
                        "Select a KRC or LRC file");

                try {
                    startActivityForResult(intent, FILE_SELECT_CODE);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(TestActivity.this, "Please install a File Manager.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnShowPart = (Button) findViewById(R.id.btn_lyric_showpart);

        btnShowPart.setOnClickListener(new OnClickListener() {

            // Toggle state kept by this one listener instance: the first click cuts, the next
            // clears, and so on.
            private boolean isCut = false;

            @Override
            public void onClick(View v) {
                if (!isCut) {
                    // Limits both views to the window from 58000 to 100000 ms, i.e. 58 s to 100 s,
                    // and jumps playback to the window's start.
                    mNewLyricView.setCutTime(58000, 100000);
                    mBaseKtvLyricView.setCutTime(58000, 100000);
                    mediaPlayer.seekTo(58000);
                } else {
                    mNewLyricView.clearCutTime();
                    mBaseKtvLyricView.clearCutTime();
                }
                // Fade mode is turned off after either branch.
                mNewLyricView.setIsFadeMode(false);
                isCut = !isCut;
            }

        });

        btn_lyric_seek_to = (Button)findViewById(R.id.btn_lyric_seek_to);
        btn_lyric_seek_to.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fixed jump to 120 s; the views follow on the loop's next sync.
                mediaPlayer.seekTo(120000);
            }
        });

        normal = (LyricView) findViewById(R.id.normal);
        normal.setLyricSplited(true);

        fullScreenOdd = (FullScreenLyricView) findViewById(R.id.fullScreen_odd);
        fullScreenOdd.setLyricSplited(true);
        fullScreenOdd.setAlignMode(1);
        fullScreenOdd.setTextSize(50);

        fullScreenEven = (FullScreenLyricView) findViewById(R.id.fullScreen_even);
        fullScreenEven.setLyricSplited(true);
        fullScreenEven.setLineMode(2);

        miniLyric = (DeskLyricView) findViewById(R.id.desk_lyric);
        miniLyric.setSingleLine(true);

        // 音频引擎ktv
        mBaseKtvLyricView = (KtvBaseLyricView) findViewById(R.id.ktv_lyricview);
        mBaseKtvLyricView.setNeedRender(true);
        mBaseKtvLyricView.setLanguage(Language.Transliteration);
        mBaseKtvLyricView.setTopAndBottomScrollRange(0, 0);
        mBaseKtvLyricView.setMaxRow(10);
        mBaseKtvLyricView.setHighLightPlayColor(Color.parseColor("#ebf5ff"));
        mBaseKtvLyricView.setStartOffsetMode(StartOffsetMode.SECOND);
        // onSlidingMove records a row's begin time only when it changes. onSlidingStop ignores
        // seekMs: it resumes playback and seeks to that recorded row start.
        mBaseKtvLyricView.setOnKtvLyricSlidingListener(new EventLyricView.OnKtvLyricSlidingListener() {

            @Override
            public void onSlidingStop(long seekMs) {
                mediaPlayer.start();
                mediaPlayer.seekTo((int) currentRowBeginTime);
            }

            @Override
            public void onSlidingStart() {

            }

            @Override
            public void onSlidingMove(long lineBeginTime) {
                if (currentRowBeginTime != lineBeginTime) {
                    currentRowBeginTime = lineBeginTime;
                }
            }
        });

        slide = (SlideLyricView) findViewById(R.id.slide);
        slide.setLyricSplited(true);
        slide.setLineMode(1);
        slide.setSlidingListener(this);
        slide.setAlignMode(2);
        slide.setBackgroundColor(Color.parseColor("#000000"));
        slide.setAlignMode(1);
        slide.setTextSize(50);

        desk = (LockScreenLyricView) findViewById(R.id.desk);
        desk.setTextSize(50);
        desk.setMaxRows(2);

        tvWidget = (TextView) findViewById(R.id.widget);
        // Created in code rather than taken from the layout, then registered like the others.
        widget = new WidgetLyricView();
        widget.setContentWidth(300);

        mNewLyricView = (NewLyricView) findViewById(R.id.sur_lyricview);

        // Each view is registered with the manager, which the refresh loop drives through
        // syncLyric and refreshAll.
        manager.addLyricView(normal);
        // The single-row limit is set before the view is registered.
        fullScreenOdd.setMaxRows(1);
        manager.addLyricView(fullScreenOdd);
        manager.addLyricView(fullScreenEven);
        manager.addLyricView(slide);
        manager.addLyricView(desk);
        manager.addLyricView(widget);
        manager.addLyricView(miniLyric);
        manager.addLyricView(mNewLyricView);
        manager.addLyricView(mBaseKtvLyricView);

        mNewLyricView.setSlidingListener(slidingListener);
        mNewLyricView.setNotPlayColor(Color.GRAY);
        mNewLyricView.setTextSize(40);
        mNewLyricView.setCellMargin(26);
        mNewLyricView.setIsOpenHover(true);
        mNewLyricView.setIsFadeMode(false);
        mNewLyricView.setEnableFling(false);
        mNewLyricView.setIsShowDynamicLyricSecondRow(true);
        mNewLyricView.setPlayedLyricShowPlayedColor(true);
        mNewLyricView.setPlayedStaticColor(Color.parseColor("#fbcccc"));
        mNewLyricView.setLyricViewClickListener(new com.zaltatro.framework.lyric2.EventLyricView.OnLyricTapListener() {
            @Override
            public void onSingleTapConfirmed(View view) {
                Toast.makeText(getApplicationContext(), "onSinglerTap", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDoubleTap() {
                Toast.makeText(getApplicationContext(), "onDoubleTap", Toast.LENGTH_SHORT).show();
            }
        });

        // Created last; the click handlers only touch the player when clicked, by which time it
        // exists.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
    }

    /**
     * 裁剪实时录制模式
     */
    private void startSlideRecord() {
        // Acts only while the start lies before the total time. It pauses playback, clears every
        // handler message and callback so refreshing stops, and cuts the view from partRecordStart
        // to mTotalTime.
        removePostDelayStartRecord();
        if (partRecordStart < mTotalTime) {
            mediaPlayer.pause();
            mHandler.removeCallbacksAndMessages(null);
            mNewLyricView.setCutTime((int) partRecordStart, (int) mTotalTime);
        }
    }

    /**
     * delay is a start time in ms. The view is cut from it, and playback resumes and jumps there.
     * Refreshing restarts after 60 ms rather than at once.
     */
    private void endSlideRecord(long delay) {
        if (delay < mTotalTime) {
            mNewLyricView.setCutTime((int) delay, (int) mTotalTime);
            mediaPlayer.start();
            mediaPlayer.seekTo((int) delay);
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH, 60);
        }
    }

    private void postDelayStartRecord() {
        // Resumes from the begin time of the row last reported by a sliding listener.
        endSlideRecord(currentRowBeginTime);
    }

    private void removePostDelayStartRecord() {
    }

    /**
     * Joins the names of the languages in the NewLyricView's current lyric data, each followed by
     * two spaces.
     */
    private void printLyricInfo(String msg) {
        LyricData lyricData = mNewLyricView.getLyricData();
        StringBuilder sb = new StringBuilder();
        Iterator iterator = lyricData.getLanguageList().iterator();
        while (iterator.hasNext()) {
            Language language = (Language) iterator.next();
            sb.append(language.name() + "  ");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Messages are removed before the player is released, because each tick calls
        // getCurrentPosition on it.
        mHandler.removeMessages(MSG_REFRESH);
        mediaPlayer.stop();
        mediaPlayer.release();
        manager.clearAllViews();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When playback ends, the loop stops and the manager is released. Pressing load again
        // restarts both.
        mHandler.removeMessages(MSG_REFRESH);
        manager.release();
    }

    @Override
    public long getPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    public void onSlidingStart() {
        // Refreshing stops during a drag so the loop does not fight the finger.
        mHandler.removeMessages(MSG_REFRESH);
    }

    public void onSlidingStop(long seekMs) {
        // The player jumps to the slide's target, and the loop restarts at once.
        mediaPlayer.seekTo((int) seekMs);
        mHandler.sendEmptyMessage(MSG_REFRESH);
    }
    private long seekToTime = 0;
    /**
     * Shared by both sliding listeners, postDelayStartRecord and delayStartRecordRunnable. It
     * holds the last row begin time in ms reported during a slide.
     */
    private long currentRowBeginTime = 0;
    /**
     * Listener for the NewLyricView. On release it resumes playback from the last row reported
     * while moving, not from seekMs.
     */
    private BaseLyricView.OnNewLyricSlidingListener slidingListener = new BaseLyricView.OnNewLyricSlidingListener() {

        @Override
        public void onSlidingStop(long seekMs) {
            mediaPlayer.start();
            mediaPlayer.seekTo((int) currentRowBeginTime);
        }

        @Override
        public void onSlidingStart() {
        }

        @Override
        public void onSlidingMove(long lineBeginTime) {
            printLyricInfo(" " + lineBeginTime);
            if (currentRowBeginTime != lineBeginTime) {
                currentRowBeginTime = lineBeginTime;
            }
        }

        @Override
        public void onAutoRollBack() {
        }

        @Override
        public void onClickSeekToListener(BaseLyricView.OnClickSeekToListener onClickSeekToListener) {
        }

        @Override
        public void scrollTimeOut() {
            LyricDebug.d("scrollTimeOut....");
        }
    };
    private NewLyricView mNewLyricView;

    long partRecordStart = 0; // 己裁剪的长度
    /**
     * With partRecordStart at 0 and this at Integer.MAX_VALUE, the record window covers the whole
     * int range until real values are set.
     */
    long mTotalTime = Integer.MAX_VALUE; // 歌曲时长

    private Runnable delayStartRecordRunnable = new Runnable() {
        @Override
        public void run() {
            endSlideRecord(currentRowBeginTime);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case FILE_SELECT_CODE:
                if (resultCode == RESULT_OK) {
                    // Get the Uri of the selected file
                    Uri uri = data.getData();
                    // Only file-scheme URIs are handled. Any other scheme gets no message and
                    // leaves filePath unchanged.
                    if ("file".equalsIgnoreCase(uri.getScheme())) {
                        String lowcasePath = uri.getPath().toLowerCase(Locale.ROOT);
                        // This suffix check ignores case, so a path ending in ".KRC" is
                        // accepted.
                        if (lowcasePath.endsWith("krc") || lowcasePath.endsWith("lrc")) {
                            // The raw path, not the lower-cased copy, is kept for the next load.
                            filePath = uri.getPath();
                        } else {
                            Toast.makeText(getApplicationContext(), "UnSupport file type",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        }
                        FileInputStream ins = null;
                        BufferedInputStream bis = null;
                        try {
                            File file = new File(uri.getPath());
                            ins = new FileInputStream(file);
                            bis = new BufferedInputStream(ins);

                            byte[] temp = new byte[4];
                            // The first 4 bytes are read and discarded before decoding starts.
                            bis.read(temp);

                            // The buffer is sized to the full file length, and a single read fills
                            // it with what follows the skipped header.
                            temp = new byte[(int) file.length()];
                            bis.read(temp);

                            int readByteIndex = 0;
                            int len = temp.length;
                            // Each byte is XORed with the key table entry at its index mod 16,
                            // e.g. byte 17 uses entry 1 and byte 32 uses entry 0.
                            while (readByteIndex < len) {
                                // 进行异或解密
                                temp[readByteIndex] = (byte) (temp[readByteIndex] ^ LyricConstent.magic[readByteIndex
                                        % 16]);
                                readByteIndex++;
                            }
                            // The XORed bytes are then decompressed, and the result is read as
                            // UTF-8 text and shown whole.
                            temp = DataZipUtil.unZip(temp);

                            final String lyricMaincontent = new String(temp, "UTF-8");
                            lyricContent.setText(lyricMaincontent);

                            // Matches a whole header line such as a tag name, a colon and a value
                            // in brackets. Group 1 is the tag and group 2 is the value, and the
                            // greedy value runs to the line's last ']'.
                            String regex = "\\[(id|ar|ti|by|hash|total|sign|offset|al|re|ve|language):(.*)\\]";
                            // 匹配行的正则表达式
                            final Pattern linePattern = Pattern.compile(regex);
                            // 建立String输入流
                            final Scanner scanner = new Scanner(lyricMaincontent);
                            scanner.useDelimiter("[\\n|\\r\\n]");
                            String headInfoString = null;
                            HashMap<String, String> headInfoMap = new HashMap<String, String>();
                            while (scanner.hasNext()) {
                                headInfoString = scanner.next();
                                // 65279 is the Unicode byte order mark. trim() does not remove it,
                                // and left in place it would stop the first line from matching.
                                if (!TextUtils.isEmpty(headInfoString) && headInfoString.charAt(0) == 65279) {
                                    headInfoString = headInfoString.substring(1, headInfoString.length());
                                }
                                Matcher matcher = linePattern.matcher(headInfoString.trim());
                                if (matcher.matches()) { // 检测是否匹配
                                    LyricDebug.d("key: " + matcher.group(1) + "  value: " + matcher.group(2));
                                    // If a tag repeats, the later line's value replaces the
                                    // earlier one.
                                    headInfoMap.put(matcher.group(1), matcher.group(2));
                                }
                            }
                            TextView lang = (TextView) findViewById(R.id.text_lyric_language_content);
                            // The language tag is Base64-decoded and turned into text with the
                            // platform default charset. Without the tag, a fixed placeholder is
                            // shown.
                            String lyricLang = headInfoMap.containsKey("language") ? new String(Base64.decode(headInfoMap.get("language").getBytes(), Base64.DEFAULT)) : "没有内容";
                            lang.setText(lyricLang);
                        } catch (Exception e) {
                            // Any failure is only printed. Text already set before the failure
                            // stays on screen.
                            e.printStackTrace();
                        } finally {
                            // Closing happens in finally so both streams are released whether
                            // decoding succeeded or not.
                            try {
                                if (null != bis) {
                                    bis.close();
                                }
                                if (null != ins) {
                                    ins.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                break;
        }
        // The superclass is called for every request code, including ones not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
