/*
 * Routes clicks from several unrelated screens through one listener: the constructor's kind picks
 * a branch, and target is cast to the type that branch expects, so a mismatched pair fails with
 * ClassCastException only when the click arrives. Depending on the branch, a click opens a help or
 * weather screen, or resends a source action and restarts a pending-command timeout. Other
 * branches launch the live wallpaper picker with fallbacks, record that the tutorial was seen,
 * gate a time picker behind permission checks, or close the edit screen. The listener keeps no
 * state of its own; all state lives in the target.
 */
package app.click

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import listener.PickerListener
import com.a13.launcher.widget.custom.ComposeClockWeatherWidgetView
import com.a13.launcher.widget.custom.ParallaxWallpaperDisplayWidgetView
import com.example.feedback_client.FeedbackFAQActivity
import com.example.feedback_client.MainActivity
import com.google.android.material.timepicker.MaterialTimePicker
import com.welrovan.android13.R
import com.welrovan.auto.wallpaper.ArtDetailFragment
import com.welrovan.auto.wallpaper.IntroFragment
import com.welrovan.auto.wallpaper.MuzeiWallpaperService
import com.welrovan.auto.wallpaper.TutorialFragment
import com.welrovan.auto.wallpaper.event.WallpaperPrefChangeEvent
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.auto.wallpaper.settings.Prefs
import com.welrovan.auto.wallpaper.sources.SourceManager
import com.welrovan.editlib.EditInfoActivity
import com.welrovan.sidebar.EyeProtectionActivity
import com.weather.widget.WidgetWeatherActivity
import util.PermissionChecker
import settings.SettingsHelper
import rom.PermissionHelper

/** Click listener shared by several screens; [kind] selects the action performed on [target]. */
class ClickDispatcher(val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind above 7 falls to the else branch, so an unexpected value is treated as the edit
        // screen and finishes it.
        when (kind) {
            0 -> {
                val context = target as MainActivity
                context.startActivity(Intent(context, FeedbackFAQActivity::class.java))
            }
            1 -> WidgetWeatherActivity.start((target as ComposeClockWeatherWidgetView).context)
            2 -> (target as ParallaxWallpaperDisplayWidgetView).context
            3 -> {
                val fragment = target as ArtDetailFragment
                val context = fragment.context
                // A detached fragment has no context, and the click is then ignored entirely,
                // including the timeout restart.
                if (context != null) {
                    SourceManager.sendAction(context, 1001)
                    // The flag is set before refreshState so that the refresh already sees a
                    // command in flight.
                    fragment.commandPending = true
                    val handler = fragment.handler
                    val timeout = fragment.pendingTimeout
                    // Restart the 10 second timeout for the pending command
                    handler.removeCallbacks(timeout)
                    handler.postDelayed(timeout, 10000L)
                    fragment.refreshState()
                }
            }
            4 -> {
                val fragment: Fragment = target as IntroFragment
                try {
                    // First asks the platform chooser to open preselected on this app's wallpaper
                    // service, named through the component extra.
                    fragment.startActivity(
                        Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                            .putExtra(
                                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                ComponentName(fragment.context!!, MuzeiWallpaperService::class.java)
                            )
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                    // Fall back to the generic live wallpaper chooser
                    try {
                        fragment.startActivity(
                            Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e1: ActivityNotFoundException) {
                        // Reached only when neither intent resolves; the user gets a long toast
                        // and nothing else happens.
                        Toast.makeText(fragment.context, R.string.error_wallpaper_chooser, Toast.LENGTH_LONG).show()
                    }
                }
            }
            5 -> {
                // commit writes synchronously, so the flag is already stored when the event below
                // is posted.
                Prefs.getPrefs((target as TutorialFragment).context).edit().putBoolean("seen_tutorial", true).commit()
                // The event carries the same key and value just written, for subscribers on the
                // default EventBus.
                org.greenrobot.eventbus.EventBus.getDefault().post(WallpaperPrefChangeEvent("seen_tutorial", true))
            }
            6 -> (target as GallerySettingsActivity).onActionClick()
            7 -> {
                val activity = target as EyeProtectionActivity
                // First gate: the brand must match exactly (TextUtils.equals is case-sensitive),
                // the ROM must be detected or above version 8, and its own permission must be
                // missing; then that request replaces the picker.
                if (TextUtils.equals("Xiaomi", Build.BRAND) &&
                    (PermissionHelper.getMiuiVersion() > 8 || PermissionHelper.isMiui) &&
                    !PermissionHelper.hasMiuiPermission(activity)
                ) {
                    activity.requestXiaomiPermission()
                } else if (PermissionHelper.isMiui && !PermissionChecker.isGranted(activity)) {
                    // Second gate: on the same ROM without the general permission, a normal
                    // permission request is made instead; the picker opens only when neither gate
                    // applies.
                    activity.requestPermission()
                } else {
                    // Stored time has the form "hour:minute"
                    val parts = SettingsHelper.getScheduleTime(activity).split(":")
                    // A stored "7:30" splits into ["7", "30"], giving hour 7 and minute 30 as the
                    // picker's starting time.
                    val hour = parts[0].toInt()
                    val minute = parts[1].toInt()
                    val builder = MaterialTimePicker.Builder()
                    // With the Material constants, 1 selects the 24-hour format and 0 selects
                    // clock-dial input.
                    builder.setHour(hour).setMinute(minute).setTimeFormat(1).setInputMode(0)
                    val picker = builder.build()
                    // Nothing here stores a time; only pressing the positive button reaches
                    // PickerListener, which is given the activity and the picker.
                    picker.addOnPositiveButtonClickListener(PickerListener(1, activity, picker))
                    // "time_set" is the tag under which the dialog fragment is added to the
                    // activity's support fragment manager.
                    picker.show(activity.supportFragmentManager, "time_set")
                }
            }
            else -> (target as EditInfoActivity).finish()
        }
    }
}
