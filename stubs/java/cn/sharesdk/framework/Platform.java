// Plain stand-in for MobTech ShareSDK's Platform, which no registry serves and whose share service
// can't be had here. A share hands the content to the platform's own app (an ACTION_SEND intent
// addressed to its package) and calls the listener back: onComplete once handed over, onError when
// the app is not installed or does not take it.
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_MUSIC = 5;
    public static final int SHARE_VIDEO = 6;

    public static final int ACTION_SHARE = 9;

    private final Context context;
    /**
     * Never filled in this stub, since no authorisation happens; in ShareSDK it holds the user's
     * token and id after authorising.
     */
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    /** Package of the platform's own app, which takes the shared content. */
    protected abstract String getClientPackage();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether the platform's app is installed. */
    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void share(ShareParams params) {
        if (!isClientValid()) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE,
                        new IllegalStateException(getName() + " app (" + getClientPackage() + ") is not installed"));
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(getClientPackage())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{params.text, params.titleUrl, params.url, params.musicUrl, params.imageUrl}) {
            if (part != null && !part.isEmpty() && text.indexOf(part) < 0) {
                if (text.length() > 0) text.append('\n');
                text.append(part);
            }
        }
        if (params.title != null) intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (params.shareType == SHARE_IMAGE && params.imagePath != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(params.imagePath)));
            intent.setType("image/*");
        } else if (params.shareType == SHARE_VIDEO && params.filePath != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(params.filePath)));
            intent.setType("video/*");
        } else {
            // SHARE_WEBPAGE and SHARE_MUSIC also end up here as plain text, with their links
            // joined into EXTRA_TEXT and imageUrl sent as text only; ShareSDK builds rich link or
            // music messages instead.
            intent.setType("text/plain");
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            if (listener != null) listener.onError(this, ACTION_SHARE, e);
            return;
        }
        // Fires as soon as the activity starts, with an empty map; ShareSDK calls onComplete only
        // once the platform reports the share finished.
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    /** What to share: a title, text, links, and a local image or video file. */
    public static class ShareParams {
        private int shareType = SHARE_TEXT;
        private String title;
        private String text;
        private String titleUrl;
        private String url;
        private String imageUrl;
        private String imagePath;
        private String musicUrl;
        private String filePath;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
