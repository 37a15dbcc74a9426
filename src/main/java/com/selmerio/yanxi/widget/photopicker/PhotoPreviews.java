package com.selmerio.yanxi.widget.photopicker;

import android.app.Activity;

import com.selmerio.yanxi.view.activity.ShowBingImageActivity;

import java.util.ArrayList;

/**
 * Opens a picture from a list of pictures (paths or URLs) full screen, on the app's big-picture
 * screen (ShowBingImageActivity, which can also save it).
 */
public class PhotoPreviews {

    public static class PhotoPreviewBuilder {

        private ArrayList<String> mPhotos = new ArrayList<>();
        private int mCurrentItem = 0;
        private boolean mShowDeleteButton = false;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            mPhotos = photos == null ? new ArrayList<String>() : photos;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            mCurrentItem = currentItem;
            return this;
        }

        /** Kept for the callers; the big-picture screen has no delete button. */
        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            mShowDeleteButton = showDeleteButton;
            return this;
        }

        /** Shows the current picture; nothing happens for an empty list. */
        public void start(Activity activity) {
            if (activity == null || mPhotos.isEmpty()) {
                return;
            }
            int index = Math.max(0, Math.min(mCurrentItem, mPhotos.size() - 1));
            activity.startActivity(ShowBingImageActivity.Companion.startAction(activity, mPhotos.get(index)));
        }
    }
}
