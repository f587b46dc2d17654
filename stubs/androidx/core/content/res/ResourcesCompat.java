// Stand-in for androidx.core's ResourcesCompat: only FontCallback and its delivery step a().
package androidx.core.content.res;

import android.graphics.Typeface;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    /** Told when a font has been retrieved. */
    public abstract static class FontCallback {
        public abstract void onFontRetrieved(Typeface typeface);

        /** Delivers the retrieved typeface to the callback. */
        public static void a(FontCallback callback, Typeface typeface) {
            callback.onFontRetrieved(typeface);
        }
    }
}
