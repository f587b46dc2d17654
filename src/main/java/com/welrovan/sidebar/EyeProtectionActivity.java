package com.welrovan.sidebar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.android13.R;

import app.click.ClickDispatcher;

/** Eye protection settings; its button sets the time the schedule starts. */
public class EyeProtectionActivity extends FragmentActivity {
    public static final String ACTION_MIUI_PERMISSION_EDITOR = "miui.intent.action.APP_PERM_EDITOR";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.views_eye_protection);
        findViewById(R.id.views_schedule_time).setOnClickListener(new ClickDispatcher(this, 7));
    }

    /** Opens MIUI's permission editor for this app, or the app's settings where MIUI has none. */
    public void requestXiaomiPermission() {
        try {
            startActivity(new Intent(ACTION_MIUI_PERMISSION_EDITOR)
                    .putExtra("extra_pkgname", getPackageName()));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + getPackageName())));
        }
    }

    /** Asks for the overlay permission the filter needs. */
    public void requestPermission() {
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())));
    }
}
