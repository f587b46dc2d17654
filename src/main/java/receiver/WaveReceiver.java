/*
 * Tells a LiveWallpaperCore to reload its picture when a broadcast arrives, but only for kind 1
 * and the action_change_wave_wallpaper action.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import effect.LiveWallpaperCore;

/** Broadcasts for the wave wallpaper. Kind 1: action_change_wave_wallpaper makes the core reload its picture. */
public class WaveReceiver extends BroadcastReceiver {
    private final LiveWallpaperCore core;
    private final int kind;

    public WaveReceiver(LiveWallpaperCore core, int kind) {
        this.core = core;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other kind or action is ignored silently, and calling equals on the constant also
        // copes with an intent that has no action.
        if (kind == 1 && "action_change_wave_wallpaper".equals(intent.getAction())) {
            core.reloadPicture();
        }
    }
}
