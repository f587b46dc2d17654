/*
 * Stacks a full-size ListView under a centred ProgressBar. The list's ArrayAdapter is backed by
 * the themes list itself, so adding entries to themes and then calling notifyDataSetChanged on
 * adapter updates the rows.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import model.ThemeEntry;

/** The latest themes in a list, with a loading spinner shown until the first themes arrive. */
public class ThemeLatestView extends FrameLayout {
    public final ArrayList<ThemeEntry> themes = new ArrayList<>();
    public BaseAdapter adapter;
    public ProgressBar loadingView;

    public ThemeLatestView(Context context) {
        this(context, null);
    }

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ListView list = new ListView(context);
        // With the stock single-line layout, each row shows the entry's toString().
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, themes);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        // It is added after the list, so the spinner draws above it.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
