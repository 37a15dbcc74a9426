package com.zaltatro.common.app.monitor.blockcanary;

import android.content.Context;

import com.zaltatro.common.app.monitor.blockcanary.internal.BlockInfo;

import java.util.List;

/**
 * Told of each main-thread block: the full report in remote mode, the short stacks in light mode.
 */
public interface BlockInterceptor {
    void onBlock(Context context, BlockInfo blockInfo);

    void onLightBlock(List<String> lightTreadStack);
}
