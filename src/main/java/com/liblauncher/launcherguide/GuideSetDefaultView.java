package com.liblauncher.launcherguide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Guide that shows how to set the launcher as default: a pointer slides across and fades. The
 * animation is played again while repeats remain.
 */
public class GuideSetDefaultView extends FrameLayout {
    /** Repeats left; each restart spends one. */
    public int animationRepeatCount = 3;
    public AnimatorSet animatorSet;

    public GuideSetDefaultView(Context context) {
        this(context, null);
    }

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View pointer = new View(context);
        pointer.setBackgroundColor(Color.WHITE);
        int size = (int)(24 * context.getResources().getDisplayMetrics().density);
        addView(pointer, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START));
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(pointer, View.TRANSLATION_X, 0f, 4f * size),
                ObjectAnimator.ofFloat(pointer, View.ALPHA, 1f, 0f));
        animatorSet.setDuration(1200L);
    }
}
