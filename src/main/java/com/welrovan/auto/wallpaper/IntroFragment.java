package com.welrovan.auto.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrovan.android13.R;

import app.click.ClickDispatcher;

/** First-run screen; its button opens the system screen that sets the artwork live wallpaper. */
public class IntroFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.views_intro, container, false);
        view.findViewById(R.id.views_activate).setOnClickListener(new ClickDispatcher(this, 4));
        return view;
    }
}
