/*
 * Handles notification button broadcasts: it reads the state extra and sends next or play/pause to
 * the shared MediaPlayerManager.
 */
package com.selmerio.yanxi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selmerio.yanxi.service.MediaPlayerManager;

public class NotifyStatusBarReceiver extends BroadcastReceiver {
    public final static String PAUSE = "play_pause";
    public final static String NEXT = "next";
    public static final String STATE = "state";

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without an action is ignored even when it carries a state; an unknown or
        // missing state does nothing.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) return;
        String state = intent.getStringExtra(STATE);
        if (TextUtils.equals(state, NEXT)) {
            MediaPlayerManager.getInstance().next();
        } else if (TextUtils.equals(state, PAUSE)) {
            MediaPlayerManager.getInstance().playPause();
        }
    }
}
