/*
 * Shows an update prompt built from either an UpdateInfo or a MiracleUpdateResponse passed as a
 * serializable intent extra keyed by the class's simple name. UpdateInfo is checked first, and if
 * neither extra is present the activity finishes at once. A forced update hides the cancel button
 * and ignores the back key. Confirming hands the payload to UpdateApp to start the download, and
 * either button then closes the screen.
 */
package com.studio.autoupdate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.studio.autoupdate.miracle.MiracleUpdateResponse;

public class UpdateDialogActivity extends Activity {

    private TextView mMessage;
    private Button mCancel;
    private Button mOK;
    private TextView mTitle;

    private UpdateInfo mUpdateInfo;
    private MiracleUpdateResponse miracleUpdateResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout and view ids are looked up by name at runtime, so the host app must supply
        // resources with exactly these names.
        int resid = getResources().getIdentifier("dialog_update", "layout", getPackageName());
        setContentView(resid);
        resid = getResources().getIdentifier("dialog_mess", "id", getPackageName());
        mMessage = (TextView) findViewById(resid);

        resid = getResources().getIdentifier("common_dialog_btn_cancel", "id", getPackageName());
        mCancel = (Button) findViewById(resid);

        resid = getResources().getIdentifier("common_dialog_btn_ok", "id", getPackageName());
        mOK = (Button) findViewById(resid);

        resid = getResources().getIdentifier("dialog_title", "id", getPackageName());
        mTitle = (TextView) findViewById(resid);

        // Must run after the views are found, because it sets their text, visibility and
        // listeners.
        init();
    }


    private void init() {
        mUpdateInfo = (UpdateInfo) getIntent().getSerializableExtra(UpdateInfo.class.getSimpleName());
        if (mUpdateInfo != null) {
            // A value of 1 marks a forced update; in this branch the title view is left with its
            // layout text.
            if (mUpdateInfo.forceUpdate == 1) {
                mCancel.setVisibility(View.GONE);
            }
            mMessage.setText(mUpdateInfo.desc);
            mCancel.setOnClickListener(mClickListener);
            mOK.setOnClickListener(mClickListener);
        } else {
            miracleUpdateResponse = (MiracleUpdateResponse) getIntent().getSerializableExtra(MiracleUpdateResponse.class.getSimpleName());
            if (miracleUpdateResponse != null) {
                if (miracleUpdateResponse.getIsforce() == 1) {
                    mCancel.setVisibility(View.GONE);
                }
                mTitle.setText(miracleUpdateResponse.getTitle());
                mMessage.setText(miracleUpdateResponse.getContent());
                mCancel.setOnClickListener(mClickListener);
                mOK.setOnClickListener(mClickListener);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same precedence as init: the MiracleUpdateResponse flag counts only when no
        // UpdateInfo was given.
        if ((mUpdateInfo != null && mUpdateInfo.forceUpdate == 1)
                || (mUpdateInfo == null && miracleUpdateResponse != null && miracleUpdateResponse.getIsforce() == 1)) {
            // a forced update cannot be dismissed with the back key
        } else {
            super.onBackPressed();
        }

    }

    /**
     * One listener serves both buttons and tells them apart by reference.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mCancel) {
                finish();
            } else if (v == mOK) {
                // UpdateInfo wins when both payloads exist, matching init.
                if (mUpdateInfo != null) {
                    UpdateApp.getInstance(getBaseContext()).startDownload(mUpdateInfo);
                } else if (miracleUpdateResponse != null) {
                    UpdateApp.getInstance(getApplicationContext()).startDownload(miracleUpdateResponse);
                }
                finish();
            }
        }
    };
}
