package com.a13.launcher.widget.custom;

import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

/** Clock style list spacing: the items at the given positions start a group and get a gap above them. */
public class SamsungClockItemDecoration extends RecyclerView.ItemDecoration {
    /** Gap above a group, dp. */
    public static final int GROUP_GAP_DP = 16;
    private final ArrayList<Integer> groupStarts;

    public SamsungClockItemDecoration(ArrayList<Integer> groupStarts) {
        this.groupStarts = groupStarts;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int gap = groupStarts.contains(position)
                ? Math.round(GROUP_GAP_DP * view.getResources().getDisplayMetrics().density) : 0;
        outRect.set(0, gap, 0, 0);
    }
}
