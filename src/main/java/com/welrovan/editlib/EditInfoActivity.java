/*
 * Shows the edit info layout and hands clicks on its close button to a ClickDispatcher that holds
 * this activity and the id 8.
 */
package com.welrovan.editlib;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.android13.R;

import app.click.ClickDispatcher;

/** Edit info screen; its close button finishes it. */
public class EditInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_edit_info);
        findViewById(R.id.views_edit_close).setOnClickListener(new ClickDispatcher(this, 8));
    }
}
