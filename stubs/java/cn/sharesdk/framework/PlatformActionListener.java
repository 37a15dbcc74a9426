// Plain stand-in for MobTech ShareSDK's PlatformActionListener, which no registry serves: how a
// Platform reports the end of a share.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
