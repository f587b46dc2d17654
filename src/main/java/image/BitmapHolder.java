package image;

import android.graphics.Bitmap;

/** A decoded bitmap handed to the UI thread. */
public class BitmapHolder {
    public final Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
