// Stand-in for an outlined icon helper (com.google.android.material.drawable.a_2): D() gives the artwork-info shortcut icon.
package com.google.android.material.drawable;

import android.content.Context;
import android.graphics.drawable.Icon;

public final class a_2 {
    private a_2() {
    }

    /** The artwork-info shortcut's icon from the app's resources. */
    public static Icon D(Context context) {
        return Icon.createWithResource(context, com.welrovan.android13.R.drawable.shortcut_artwork_info);
    }
}
