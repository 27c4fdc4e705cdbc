// Stand-in for the GalleryPick library (not served by any registry): a plain list of the device's
// pictures; a tap hands that picture's path to the callback.
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryPickActivity extends Activity {

    private GalleryConfig config;
    private boolean picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryPick.getInstance().getGalleryConfig();
        final List<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                ImageView image = new ImageView(getContext());
                row.addView(image, new LinearLayout.LayoutParams(160, 160));
                TextView name = new TextView(getContext());
                name.setText(getItem(position));
                row.addView(name);
                config.getImageLoader().displayImage(getContext(), getItem(position), image);
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picked = true;
                config.getPathList().clear();
                config.getPathList().add(paths.get(position));
                config.getIHandlerCallBack().onSuccess(Collections.singletonList(paths.get(position)));
                finish();
            }
        });
        setContentView(listView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!picked) {
            config.getIHandlerCallBack().onCancel();
        }
        config.getIHandlerCallBack().onFinish();
    }
}
