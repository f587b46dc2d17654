// Stand-in for a Material-style Switch widget (com.material.widget): the thumb slides between off (0) and on (1) in an animation run by updateRunnable.
package com.material.widget;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import app.task.TaskRunnable;

public class Switch extends View {
    public boolean checked;
    /** Thumb position: 0 off, 1 on. */
    public float thumbPosition;
    public float startPosition;
    public long animStartTime;
    public long animDuration = 200L;
    public Interpolator interpolator = new DecelerateInterpolator();
    public boolean running;
    /** Moves the thumb one frame and queues the next. */
    public final Runnable updateRunnable = new TaskRunnable(this, 4);

    public Switch(Context context) {
        super(context);
    }

    /** Sets the state; a change slides the thumb from where it is. */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            startPosition = thumbPosition;
            animStartTime = SystemClock.uptimeMillis();
            running = true;
            updateRunnable.run();
        }
    }

    /** Ends the animation with the thumb at the end for the current state. */
    public void stopAnimation() {
        running = false;
        thumbPosition = checked ? 1f : 0f;
        invalidate();
    }
}
