package com.welrovan.theme.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lib.request.interceptor.DecryptInterceptor;
import com.lib.request.interceptor.NetInterceptor;
import com.lib.request.interceptor.NoNetInterceptor;
import com.welrovan.android13.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.Consumer;

import app.task.ActionReceiver;
import app.wallpaper.ByteArrayStreamSource;
import app.wallpaper.ImageWallpaperTask;
import app.wallpaper.WallpaperSetListener;
import callbacks.WaveWallpaperCallback;
import net.NetworkUtils;
import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The wallpapers of one category, loaded from the URL in EXTRA_CATEGORY_URL. When a theme is
 * installed or uninstalled its receiver starts loading (if nothing is loaded yet) and refreshes
 * the list. A tapped wallpaper is set on the chosen screens and becomes the wave wallpaper's picture.
 */
public class WallpaperEachCategoryActivity extends Activity implements WallpaperSetListener {
    /** The launching intent's extra with the URL of the category's JSON. */
    public static final String EXTRA_CATEGORY_URL = "category_url";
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
    public OkHttpClient client;
    /** Shown while a wallpaper is being set. */
    public ProgressDialog settingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkUtils.init(this);
        handler = new Handler(Looper.getMainLooper());
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, wallpapers);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> chooseScreens(wallpapers.get(position)));
        setContentView(list);
        themeReceiver = new ActionReceiver(this, 2);
        IntentFilter filter = new IntentFilter(ACTION_THEME_INSTALLED);
        filter.addAction(ACTION_THEME_UNINSTALLED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(themeReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(themeReceiver, filter);
        }
        NoNetInterceptor noNet = new NoNetInterceptor();
        noNet.context = this;
        NetInterceptor net = new NetInterceptor();
        net.context = this;
        client = new OkHttpClient.Builder()
                .cache(new Cache(new File(getCacheDir(), "http"), 10 * 1024 * 1024))
                .addInterceptor(noNet)
                .addNetworkInterceptor(net)
                .addInterceptor(new DecryptInterceptor())
                .build();
        String url = getIntent().getStringExtra(EXTRA_CATEGORY_URL);
        if (url != null && NetworkUtils.isNetworkAvailable()) {
            fetch(url, body -> {
                if (body == null) {
                    return;
                }
                try {
                    categoryData = new JSONObject(new String(body, StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    return;
                }
                refreshWallpapers();
                adapter.notifyDataSetChanged();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            });
        }
    }

    /** Fetches url through client; onBody gets, on the UI thread, the body of a successful response, else null. */
    public void fetch(String url, Consumer<byte[]> onBody) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> onBody.accept(null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                byte[] body;
                try (Response r = response) {
                    body = r.isSuccessful() ? r.body().bytes() : null;
                } catch (IOException e) {
                    body = null;
                }
                byte[] result = body;
                handler.post(() -> onBody.accept(result));
            }
        });
    }

    /** Fills the list again from the loaded category data (empty while none is loaded). */
    public void refreshWallpapers() {
        wallpapers.clear();
        JSONArray urls = categoryData == null ? null : categoryData.optJSONArray("wallpapers");
        for (int i = 0; urls != null && i < urls.length(); i++) {
            wallpapers.add(urls.optString(i));
        }
    }

    /** Asks which screens get the wallpaper at url (1 home, 2 lock, 3 both), then sets it there. */
    public void chooseScreens(String url) {
        new AlertDialog.Builder(this).setItems(R.array.wallpaper_screens, (dialog, index) -> {
            (settingDialog = new ProgressDialog(this)).show();
            // A failed download sets an empty picture, which the task reports as failed.
            fetch(url, body -> setWallpaper(body == null ? new byte[0] : body, index + 1));
        }).show();
    }

    /**
     * Sets the picture on the screens: its largest centred part with the screen's aspect ratio,
     * scaled to the screen, and keeps it for the wave wallpaper.
     */
    public void setWallpaper(byte[] picture, int which) {
        DisplayMetrics screen = getResources().getDisplayMetrics();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(picture, 0, picture.length, bounds);
        float scale = Math.min((float) bounds.outWidth / screen.widthPixels, (float) bounds.outHeight / screen.heightPixels);
        float cutWidth = screen.widthPixels * scale;
        float cutHeight = screen.heightPixels * scale;
        RectF area = new RectF((bounds.outWidth - cutWidth) / 2, (bounds.outHeight - cutHeight) / 2,
                (bounds.outWidth + cutWidth) / 2, (bounds.outHeight + cutHeight) / 2);
        int sampleSize = 1;
        while (scale >= sampleSize * 2) {
            sampleSize *= 2;
        }
        ImageWallpaperTask task = new ImageWallpaperTask(new ByteArrayStreamSource(picture), this, area,
                sampleSize, screen.widthPixels, screen.heightPixels, this);
        task.callback = new WaveWallpaperCallback(this);
        task.execute(which);
    }

    @Override
    public void onResult(Boolean result) {
        if (settingDialog != null) {
            settingDialog.dismiss();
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
