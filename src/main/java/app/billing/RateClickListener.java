/*
 * Click handler that opens the rating flow through AboutPreFragment.rate, stores the click time in
 * ImageStreamSource.lastRateTime and logs an event whose name depends on firstTime.
 */
package app.billing;

import android.app.Activity;
import android.view.View;

import com.a13.launcher.setting.fragment.AboutPreFragment;
import com.a13.launcher.util.OsUtil;

import source.ImageStreamSource;

public final class RateClickListener implements View.OnClickListener {
    public RateClickListener(Activity activity, boolean firstTime) {
        this.activity = activity;
        this.firstTime = firstTime;
    }

    public final boolean firstTime;
    public final Activity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        AboutPreFragment.rate(activity);
        long currentTimeMillis = System.currentTimeMillis();
        ImageStreamSource.lastRateTime = currentTimeMillis;
        // firstTime only selects one of the two event names; both carry the go_rating value.
        OsUtil.onEvent(activity, this.firstTime ? "new_rating_free_prime_first_time_p" : "new_rating_free_prime_other_time_p", "go_rating");
    }
}
