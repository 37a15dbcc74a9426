// Stand-in for PhotoPicker (donglua; me.iwf.photopicker.PhotoPickerActivity), which no registry serves: the
// picker screen, made plain. It lists the device's images (and videos when asked) from MediaStore, newest
// first, as a list of paths with check boxes, keeps at most MAX_COUNT checked, and on "Done" returns
// RESULT_OK with the checked paths as "SELECTED_PHOTOS". No camera entry and no preview.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    private final List<String> mPaths = new ArrayList<>();
    private ListView mListView;
    private int mMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // SHOW_CAMERA and PREVIEW_ENABLED are never read, so calling setShowCamera or
        // setPreviewEnabled on the builder changes nothing in this stub, whereas the library's
        // picker offers a camera entry and a photo preview when they are set.
        mMaxCount = intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        boolean showGif = intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        boolean showVideo = intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_VIDEO, false);
        ArrayList<String> original = intent.getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);

        loadMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, showGif);
        if (showVideo) {
            loadMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPaths));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListView.isItemChecked(position) && selectedPaths().size() > mMaxCount) {
                    mListView.setItemChecked(position, false);
                    Toast.makeText(PhotoPickerActivity.this, "最多选择" + mMaxCount + "张", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (original != null) {
            for (String path : original) {
                int index = mPaths.indexOf(path);
                if (index >= 0) {
                    mListView.setItemChecked(index, true);
                }
            }
        }
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selectedPaths()));
                finish();
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void loadMedia(Uri uri, boolean withGif) {
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        String selection = withGif ? null : MediaStore.MediaColumns.MIME_TYPE + "!=?";
        String[] args = withGif ? null : new String[]{"image/gif"};
        try (Cursor cursor = getContentResolver().query(uri, projection, selection, args,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            while (cursor.moveToNext()) {
                String path = dataColumn < 0 ? null : cursor.getString(dataColumn);
                if (path != null && !mPaths.contains(path)) {
                    mPaths.add(path);
                }
            }
        }
    }

    private ArrayList<String> selectedPaths() {
        ArrayList<String> selected = new ArrayList<>();
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (int i = 0; i < mPaths.size(); i++) {
            if (checked.get(i)) {
                selected.add(mPaths.get(i));
            }
        }
        return selected;
    }
}
