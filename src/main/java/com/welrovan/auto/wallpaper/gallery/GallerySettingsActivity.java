package com.welrovan.auto.wallpaper.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrovan.android13.R;

import app.click.ClickDispatcher;

/** Gallery source settings; its action button lets the user choose photos. */
public class GallerySettingsActivity extends Activity {
    public static final int REQUEST_CHOOSE_PHOTOS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_gallery_settings);
        findViewById(R.id.views_gallery_action).setOnClickListener(new ClickDispatcher(this, 6));
    }

    /** Opens the system document picker for one or more images. */
    public void onActionClick() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_CHOOSE_PHOTOS);
    }
}
