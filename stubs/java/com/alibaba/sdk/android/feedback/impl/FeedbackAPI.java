// Plain stand-in for Aliyun's feedback SDK (com.alibaba.sdk.android.feedback), which no registry serves
// and whose feedback service can't be had here. Opening the feedback page records the request in the
// log; there is no page to show.
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

public class FeedbackAPI {

    public static void openFeedbackActivity() {
        Log.i("FeedbackAPI", "openFeedbackActivity: the Aliyun feedback service is not available here");
    }
}
