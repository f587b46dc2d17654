package com.welrovan.auto.wallpaper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrovan.android13.R;

import app.click.ClickDispatcher;

/** Artwork details; its "next artwork" button asks the source for the next one. */
public class ArtDetailFragment extends Fragment {
    /** True from a "next artwork" command until its 10 s timeout runs. */
    public boolean commandPending;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Ends the pending state of the last command. */
    public final Runnable pendingTimeout = () -> {
        commandPending = false;
        refreshState();
    };
    private View progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.views_art_detail, container, false);
        progress = view.findViewById(R.id.views_art_pending);
        view.findViewById(R.id.views_next_artwork).setOnClickListener(new ClickDispatcher(this, 3));
        refreshState();
        return view;
    }

    /** Shows the progress indicator while a command is pending. */
    public void refreshState() {
        if (progress != null) {
            progress.setVisibility(commandPending ? View.VISIBLE : View.GONE);
        }
    }
}
