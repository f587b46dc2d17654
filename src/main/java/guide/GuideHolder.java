package guide;

import com.liblauncher.launcherguide.GuideSetDefaultView;

/** Holds the "set as default launcher" guide view whose animation TaskRunnable kind 8 repeats. */
public final class GuideHolder {
    public GuideSetDefaultView guideView;

    public GuideHolder(GuideSetDefaultView guideView) {
        this.guideView = guideView;
    }
}
