package com.welrovan.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.task.ActionReceiver;
import net.NetworkUtils;

/**
 * The wallpapers of one category. When a theme is installed or uninstalled its receiver starts
 * loading (if nothing is loaded yet) and refreshes the list.
 */
public class WallpaperEachCategoryActivity extends Activity {
    public static final String ACTION_THEME_INSTALLED = "com.welrovan.themeaction_installed_theme";
    public static final String ACTION_THEME_UNINSTALLED = "com.welrovan.themeaction_uninstalled_theme";

    /** The loading dialog while a load runs; null before the first load. */
    public ProgressDialog progressDialog;
    /** The category as loaded (its "wallpapers" array holds the wallpaper URLs); null until loaded. */
    public JSONObject categoryData;
    public final ArrayList<String> wallpapers = new ArrayList<>();
    public Handler handler;
    public BaseAdapter adapter;
    public ActionReceiver themeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkUtils.init(this);
        handler = new Handler(Looper.getMainLooper());
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, wallpapers);
        list.setAdapter(adapter);
        setContentView(list);
        themeReceiver = new ActionReceiver(this, 2);
        IntentFilter filter = new IntentFilter(ACTION_THEME_INSTALLED);
        filter.addAction(ACTION_THEME_UNINSTALLED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(themeReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(themeReceiver, filter);
        }
    }

    /** Fills the list again from the loaded category data (empty while none is loaded). */
    public void refreshWallpapers() {
        wallpapers.clear();
        JSONArray urls = categoryData == null ? null : categoryData.optJSONArray("wallpapers");
        for (int i = 0; urls != null && i < urls.length(); i++) {
            wallpapers.add(urls.optString(i));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(themeReceiver);
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
