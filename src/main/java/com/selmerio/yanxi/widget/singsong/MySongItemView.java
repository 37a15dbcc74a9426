/*
 * Builds one row of a song list by inflating a layout into this RelativeLayout and offering
 * chainable setters for the cover, counts, song name, owner info and a row of management buttons.
 * Clicks on the cover, play control, song name and user name go to an OnMySongClickListener along
 * with the stored position, and that listener decides whether playback starts and which state
 * follows. The view keeps its own playState, redraws the control icon and the stats block through
 * setPlaying, and reports each new state to an optional PlayStateChangeListener. setButtonList
 * rebuilds the management buttons, and changeButtonState later updates one of them in place by
 * matching its tag.
 */
package com.selmerio.yanxi.widget.singsong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selmerio.yanxi.R;
import com.selmerio.yanxi.util.DensityUtil;
import com.selmerio.yanxi.view.singsong.bean.ManageButton;
import com.selmerio.yanxi.widget.image.CircleImageView;

import java.util.List;

public class MySongItemView extends RelativeLayout{

    private CircleImageView ciSongHead;     //歌曲封面
    private CircleImageView ivControlMusic;//歌曲播放按钮
    private TextView tvZanNum;             //点赞数
    private TextView tvListenerNum;        //播放数
    private TextView tvItemSongName;        //歌曲名称
    private LinearLayout llButton;         //管理按钮列表
    private RelativeLayout rlSongInfo;
    private LinearLayout llUserInfo;        //底部用户信息
    private CircleImageView ciUserHead;  //用户封面
    private TextView tvUserName;         //用户名称

    private Context context;
    private OnMySongClickListener mysongListener;//歌曲item点击事件
    private PlayStateChangeListener stateListener;//播放状态改变接口
    private ManageButtonListener buttonListener; //按钮点击事件
    /**
     * Written by setPlaying and by a successful cover click. The control click hands it to
     * changePlayerButton as the current state.
     */
    private int playState;                   //音乐播放状态（0未初始化，1暂停，2开始）
    /**
     * Set through setPosition and passed unchanged to every OnMySongClickListener callback, so a
     * row that is given new data needs its new position before clicks arrive.
     */
    private int position;                 //歌曲在列表中的位置
    public static final int TYPE_NO_INIT=0;     //未初始化
    public static final int TYPE_PAUSE=1;       //暂停
    public static final int TYPE_START=2;       //开始
    /**
     * Read only for TYPE_NO_INIT and after a failed cover click. Changing it has no visible effect
     * until one of those runs.
     */
    private boolean isShowSongInfo;//是否显示歌曲监听播放信息

    /**
     * Pixel sizes for 14dp and 7dp, computed once in init through DensityUtil.
     */
    private int length_dp_14;
    private int length_dp_7;

    public MySongItemView(Context context) {
        super(context);
        init(context);
    }

    public MySongItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化视图
     * @param context
     */
    private void init(Context context) {
        this.context=context;
        // The layout is inflated without a parent and added afterwards. Its root's layout_
        // attributes are not applied, and addView gives it this RelativeLayout's default params.
        View mainView=LayoutInflater.from(context).inflate(R.layout.layout_mysong_item,null);
        ciSongHead=mainView.findViewById(R.id.ci_head);                 //歌曲封面
        rlSongInfo=mainView.findViewById(R.id.rl_song_info);            //歌曲信息（点赞数、收听数）
        tvZanNum=mainView.findViewById(R.id.tv_zan_num);                //点赞数
        tvListenerNum=mainView.findViewById(R.id.tv_listener_num);      //收听人数
        ivControlMusic=mainView.findViewById(R.id.iv_control_music);    //播放（暂停）按钮
        tvItemSongName=mainView.findViewById(R.id.tv_item_songname);    //歌曲名称
        llUserInfo=mainView.findViewById(R.id.ll_user_info);            //用户信息
        ciUserHead=mainView.findViewById(R.id.ci_user_head);            //用户封面
        tvUserName=mainView.findViewById(com.zaltatro.djy.R.id.tv_user_name); //用户名称
        llButton=mainView.findViewById(R.id.ll_button);                 //管理按钮

        addView(mainView);

        length_dp_14= DensityUtil.dip2px(context,14);
        length_dp_7=DensityUtil.dip2px(context,7);
    }

    /**
     * 设置歌曲在列表中的位置
     * @param position
     */
    public MySongItemView setPosition(int position){
        this.position=position;
        return this;
    }

    /**
     * 设置歌曲头像
     * @param path
     */
    public MySongItemView setCiSongHead(String path){
        // Glide loads the image asynchronously. The same default image shows while loading and
        // when the path fails to load.
        Glide.with(context).load(path).apply(new RequestOptions().placeholder(R.mipmap.act_songmakeedit_singer_default1).error(R.mipmap.act_songmakeedit_singer_default1)).into(ciSongHead);
        return this;
    }

    /**
     * 设置歌曲的监听人数
     * @param num
     */
    public MySongItemView setListenNum(long num){
        // num+"" gives plain decimal text with no grouping, e.g. 1200 shows as "1200".
        tvListenerNum.setText(num+"");
        return this;
    }

    /**
     * 设置歌曲的点赞数
     * @param num
     */
    public MySongItemView setZanNum(long num){
        tvZanNum.setText(num+"");
        return this;
    }

    /**
     * 设置歌曲名称
     * @param songName
     */
    public MySongItemView setSongName(String songName){
        // A null name leaves the earlier text in place.
        if(songName!=null){
            tvItemSongName.setText(songName);
        }
        return this;
    }

    /**
     * 设置是否显示用户信息
     * @param isShow
     */
    public MySongItemView setShowUserInfo(boolean isShow){
        if(isShow){
            llUserInfo.setVisibility(View.VISIBLE);
        }else{
            llUserInfo.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置用户头像
     * @param userHead
     * @return
     */
    public MySongItemView setUsesHead(String userHead){
        Glide.with(context).load(userHead).apply(new RequestOptions().placeholder(R.mipmap.act_songmakeedit_singer_default1).error(R.mipmap.act_songmakeedit_singer_default1)).into(ciUserHead);
        return this;
    }

    /**
     * 设置用户名称
     * @param name
     * @return
     */
    public MySongItemView setUserName(String name){
        if(name!=null){
            tvUserName.setText(name);
        }
        return this;
    }

    /**
     * 设置是否显示歌曲信息（点赞、监听）
     * @param isShow
     * @return
     */
    public MySongItemView setShowSongInfo(boolean isShow){
        // Only stores the flag. The stats block changes the next time setPlaying(TYPE_NO_INIT)
        // runs or a cover click fails.
        this.isShowSongInfo=isShow;
        return this;
    }

    /**
     * 改变按钮状态
     * @param manageButton
     */
    public void changeButtonState(ManageButton manageButton){
        // Refreshes the badge and enabled look of every button whose tag equals the given name.
        // Buttons built with a null name carry no tag and never match. Before setButtonList has
        // added any buttons, this returns at once.
        int childCount=llButton.getChildCount();
        if(childCount==0){
            return;
        }
        for (int i=0;i<childCount;i++){
            View itemView=llButton.getChildAt(i);
            TextView button=itemView.findViewById(R.id.tv_button_name);
            TextView tvNum=itemView.findViewById(R.id.tv_num);
            if(button!=null){
                if(button.getTag()!=null){
                    if(((String) button.getTag()).equals(manageButton.getButtonName())){
                        // A count of zero or less hides the badge with INVISIBLE, so it keeps its
                        // space and the button text does not shift.
                        if(manageButton.getManageNum()>0){
                            tvNum.setVisibility(VISIBLE);
                            tvNum.setText(manageButton.getManageNum()+"");
                        }else{
                            tvNum.setVisibility(INVISIBLE);
                        }
                        if(manageButton.isCanClick()){
                            button.setEnabled(true);
                            button.setBackground(context.getResources().getDrawable(R.drawable.selector_selfcircle_bg));
                            // The listener gets a new ManageButton built here with only the name
                            // and the click flag set, not the object passed in.
                            button.setOnClickListener(new ButtonListener(new ManageButton().setButtonName(manageButton.getButtonName()).setCanClick(true)));
                        }else{
                            // Disabled buttons get the fixed background and grey text, and
                            // setEnabled(false) stops them receiving clicks.
                            button.setBackground(context.getResources().getDrawable(R.drawable.icon_button_bg_selfcircle_true));
                            button.setEnabled(false);
                            button.setTextColor(context.getResources().getColor(R.color.white_d2));
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置管理按钮数据
     * @param buttonList
     */
    public void setButtonList(List<ManageButton> buttonList){
        // Old buttons are cleared first, so repeated calls replace the row rather than append to
        // it. An empty list leaves no buttons, and a null list throws at the loop.
        llButton.removeAllViews();
        for (ManageButton manageButton:buttonList){
            View buttonView=View.inflate(context,R.layout.layout_button_manage,null);
            TextView tvButton=buttonView.findViewById(R.id.tv_button_name);
            TextView tvNum=buttonView.findViewById(R.id.tv_num);
            if(manageButton.getManageNum()>0){
                tvNum.setVisibility(VISIBLE);
                tvNum.setText(manageButton.getManageNum()+"");
            }else{
                tvNum.setVisibility(INVISIBLE);
            }
            if(manageButton.getButtonName()!=null){
                tvButton.setText(manageButton.getButtonName());
                // The name also becomes the tag that changeButtonState matches on, so buttons
                // sharing a name are updated together.
                tvButton.setTag(manageButton.getButtonName());
            }
            if(manageButton.isCanClick()){
                tvButton.setEnabled(true);
                tvButton.setBackground(context.getResources().getDrawable(R.drawable.selector_selfcircle_bg));
                // This listener keeps the given ManageButton object itself and passes it to
                // onClickManageButton.
                tvButton.setOnClickListener(new ButtonListener(manageButton));
            }else{
                tvButton.setBackground(context.getResources().getDrawable(R.drawable.icon_button_bg_selfcircle_true));
                tvButton.setEnabled(false);
                tvButton.setTextColor(context.getResources().getColor(R.color.white_d2));
            }
            llButton.addView(buttonView);
        }
    }

    /**
     * 管理按钮点击监听
     * @param listener
     */
    public void setButtonListener(ManageButtonListener listener){
        // Read at click time by ButtonListener, so it may be set before or after setButtonList.
        this.buttonListener=listener;
    }

    /**
     * 设置播放状态
     * @param playType
     */
    public void setPlaying(int playType) {
        // Stores the state first, then picks the visible views. TYPE_NO_INIT hides the control and
        // shows the stats only if isShowSongInfo is true. TYPE_PAUSE and TYPE_START hide the stats
        // and show the control with a start or pause icon. Any other value only updates playState.
        this.playState=playType;
        if(playType==TYPE_NO_INIT){
            ivControlMusic.setVisibility(GONE);
            if(isShowSongInfo){
                rlSongInfo.setVisibility(VISIBLE);
            }else{
                rlSongInfo.setVisibility(GONE);
            }
        }else if(playType==TYPE_PAUSE){
            rlSongInfo.setVisibility(GONE);
            ivControlMusic.setVisibility(VISIBLE);
            // When paused the control shows the start icon, and when playing it shows the pause
            // icon.
            ivControlMusic.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_corver_mysong_start));
        }else if(playType==TYPE_START){
            rlSongInfo.setVisibility(GONE);
            ivControlMusic.setVisibility(VISIBLE);
            ivControlMusic.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_corver_mysong_pause));
        }
    }

    /**
     * 设置歌曲点击事件
     * @param mysongClickListener
     */
    public void setMysongClickListener(OnMySongClickListener mysongClickListener) {
        this.mysongListener = mysongClickListener;
        // The cover, control and name views get click handlers only here. Each handler reads
        // mysongListener at click time.
        addListener();
    }

    /**
     * setOnClickListener replaces any earlier handler, so calling setMysongClickListener again
     * does not stack handlers.
     */
    private void addListener() {
        ciSongHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mysongListener!=null){
                    // The listener prepares playback for this row. On true the row moves to
                    // TYPE_START and the state listener is told. On false the row returns to its
                    // idle look, and playState keeps its old value.
                    boolean isSuccess=mysongListener.initMediaPlayer(position);
                    if(isSuccess){
                        playState=TYPE_START;
                        setPlaying(playState);
                        if(stateListener!=null){
                            stateListener.changeState(playState);
                        }
                    }else {
                        ivControlMusic.setVisibility(GONE);
                        if(isShowSongInfo){
                            rlSongInfo.setVisibility(VISIBLE);
                        }else{
                            rlSongInfo.setVisibility(GONE);
                        }
                    }
                }
            }
        });
        ivControlMusic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mysongListener!=null){
                    // The listener receives the current state and returns the next one. The
                    // returned value goes to setPlaying, which also stores it in the field, and to
                    // the state listener. This local shadows the field.
                    int playState=mysongListener.changePlayerButton(MySongItemView.this.playState,position);
                    setPlaying(playState);
                    if(stateListener!=null){
                        stateListener.changeState(playState);
                    }
                }
            }
        });
        tvItemSongName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mysongListener!=null){
                    mysongListener.onSongNameClick(position);
                }
            }
        });
        tvUserName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mysongListener!=null){
                    mysongListener.onUserNameClick(position);
                }
            }
        });
    }

    /**
     * 点击事件接口
     */
    public interface OnMySongClickListener{

        /**
         * 初始化音频文件
         * @param position
         */
        boolean initMediaPlayer(int position);

        /**
         * 点击暂停，播放事件
         * @param state
         * @param position
         * @return
         */
        int changePlayerButton(int state,int position);

        /**
         * 点击歌名事件
         * @param position
         */
        void onSongNameClick(int position);

        /**
         * 点击用户名称事件
         * @param position
         */
        void onUserNameClick(int position);
    }

    /**
     * 按钮点击监听者
     */
    public interface ManageButtonListener{

        /**
         * 点击按钮事件
         * @param manageButton
         */
        void onClickManageButton(ManageButton manageButton);
    }

    /**
     * PlayState状态改变监听
     */
    public  interface PlayStateChangeListener{

        /**
         * 改变状态
         * @param state
         */
        void changeState(int state);
    }

    /**
     * 设置播放状态改变监听
     * @param stateListener
     */
    public void setPLayStateListener(PlayStateChangeListener stateListener){
        // Both the cover click and the control click report to it, and it may stay null.
        this.stateListener=stateListener;
    }

    /**
     * 按钮点击逻辑处理
     */
    private class ButtonListener implements OnClickListener{

        /**
         * Fixed at construction, so each button always reports the object it was created with.
         */
        private ManageButton manageButton;

        public ButtonListener(ManageButton button){
            this.manageButton=button;
        }

        @Override
        public void onClick(View view) {
            if(buttonListener!=null){
                buttonListener.onClickManageButton(manageButton);
            }
        }
    }
}
