package util;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Small UI and stream helpers. */
public final class UiUtil {
    private UiUtil() {
    }

    /** A toast with the given duration (Toast.LENGTH_SHORT or LENGTH_LONG) and text; the caller shows it. */
    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }

    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void closeInput(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Closes (and so flushes) the stream if there is one, ignoring a failure to close. */
    public static void closeOutput(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
