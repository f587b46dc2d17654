/*
 * Inflates the tutorial layout and hands clicks on its done button to a ClickDispatcher that holds
 * this fragment and the id 5.
 */
package com.welrovan.auto.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrovan.android13.R;

import app.click.ClickDispatcher;

/** Tutorial; its button marks the tutorial as seen. */
public class TutorialFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and attaching it here too would make that later add fail.
        View view = inflater.inflate(R.layout.views_tutorial, container, false);
        view.findViewById(R.id.views_tutorial_done).setOnClickListener(new ClickDispatcher(this, 5));
        return view;
    }
}
