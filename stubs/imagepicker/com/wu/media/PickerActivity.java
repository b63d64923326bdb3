// Stand-in for the image picker's screen (library not served): lists the device's images or videos
// from MediaStore within the size limit; tapping rows picks up to maxNum, "确定" returns them.
package com.wu.media;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wu.media.media.entity.Media;

import java.util.ArrayList;

public class PickerActivity extends Activity {
    final ArrayList<Media> all = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int maxNum = in.getIntExtra("maxNum", 1);
        long maxSize = in.getLongExtra("maxSize", Long.MAX_VALUE);
        boolean video = in.getBooleanExtra("video", false);
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] cols = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        try (Cursor c = getContentResolver().query(uri, cols, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                if (c.getLong(2) <= maxSize) all.add(new Media(c.getString(0), c.getString(1), c.getLong(2), video ? 3 : 1));
            }
        } catch (RuntimeException ignored) {
            // no media store on this device: an empty list
        }
        ArrayList<String> names = new ArrayList<>();
        for (Media m : all) names.add(m.name);
        ListView list = new ListView(this);
        list.setChoiceMode(maxNum > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            ArrayList<Media> picked = new ArrayList<>();
            for (int i = 0; i < all.size() && picked.size() < maxNum; i++) {
                if (list.isItemChecked(i)) picked.add(all.get(i));
            }
            setResult(in.getIntExtra("resultCode", RESULT_OK), new Intent().putParcelableArrayListExtra("select_result", picked));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(ok);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }
}
