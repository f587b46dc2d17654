// Stand-in for Material's SearchView (com.google.android.material.search): a frame with the search text field.
package com.google.android.material.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class SearchView extends FrameLayout {
    private final EditText editText;

    public SearchView(Context context) {
        super(context);
        editText = new EditText(context);
        addView(editText);
    }

    /** Focuses the search field and shows the soft keyboard for it. */
    public void requestFocusAndShowKeyboardIfNeeded() {
        if (editText.requestFocus()) {
            InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
            if (imm != null) {
                imm.showSoftInput(editText, 0);
            }
        }
    }
}
