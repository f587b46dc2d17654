/*
 * Background task that crops an image source to a target size, encodes it as JPEG and sets it as
 * wallpaper through WallpaperCompat for the screen code passed to execute. On the main thread it
 * then shows a toast on failure and reports the result to the listener. The optional callback must
 * be set on the field before the task runs; it receives the JPEG bytes only after the wallpaper
 * calls succeed.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welrovan.android13.R;

import callbacks.WallpaperCallback;
import source.ImageStreamSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageWallpaperTask extends AsyncTask<Integer, Void, Boolean> {
    public final WallpaperSetListener listener;
    public final Context context;
    public final ImageStreamSource imageSource;
    public final RectF area;
    public final int sampleSize;
    public final int width;
    public final int height;
    public WallpaperCallback callback;

    public ImageWallpaperTask(ImageStreamSource imageSource, Context context, RectF area,
                              int sampleSize, int width, int height, WallpaperSetListener listener) {
        this.imageSource = imageSource;
        this.context = context;
        this.area = area;
        this.sampleSize = sampleSize;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    @Override
    public Boolean doInBackground(Integer... params) {
        // Only the first parameter is read and is passed on as the screen code; the value 3 is
        // split into 1 and 2 below.
        final int which = params[0];
        final Bitmap cropped = imageSource.cropBitmap(width, height, area, sampleSize);
        // A null crop fails at once, without encoding anything.
        if (cropped == null) {
            return Boolean.FALSE;
        }
        // 2048 is only the starting capacity; the buffer grows as the JPEG is written.
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream(2048);
        // Quality is 90. A false return from compress skips setting the wallpaper, and the task
        // reports failure.
        boolean failed = !cropped.compress(Bitmap.CompressFormat.JPEG, 90, buffer);
        if (!failed) {
            // A new ByteArrayInputStream is built for each setStream call, so every call reads the
            // bytes from the start.
            final byte[] array = buffer.toByteArray();
            try {
                Context c = this.context;
                // Value 3 targets both screens, so each one is set separately
                if (which == 3) {
                    WallpaperCompat.getInstance(c).setStream(new ByteArrayInputStream(array), 1);
                    WallpaperCompat.getInstance(c).setStream(new ByteArrayInputStream(array), 2);
                } else {
                    WallpaperCompat.getInstance(c).setStream(new ByteArrayInputStream(array), which);
                }
                if (this.callback != null) {
                    this.callback.onCropped(array);
                }
            } catch (IOException ignored) {
                // An IOException from either setStream call skips the callback. With value 3, the
                // first screen may already be set when the second call fails.
                failed = true;
            }
        }
        return !failed;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        // The toast appears only on failure, while the listener is told in both cases.
        if (!result) {
            Toast.makeText(this.context, R.string.wallpaper_set_fail, Toast.LENGTH_SHORT).show();
        }
        if (this.listener != null) {
            this.listener.onResult(result);
        }
    }
}
