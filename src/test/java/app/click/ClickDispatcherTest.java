/*
 * Robolectric tests that build a screen or view, tap one of its views and check what the tap
 * caused: the next started activity, a broadcast, a toast, a time picker, a finishing activity or
 * a stored preference. The helpers share the application object. tapIn sets up and clicks, and
 * started takes the next recorded activity start from the application's shadow. Since started
 * consumes its intent, each call reads a new start and returns null once none is left. The artwork
 * tests first make the app's wallpaper service the live wallpaper, and one also stores the
 * seen-tutorial flag, before tapping the artwork controls.
 */
package app.click;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.a13.launcher.widget.custom.*;
import com.example.feedback_client.*;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.android13.R;
import com.welrovan.auto.wallpaper.*;
import com.welrovan.auto.wallpaper.event.WallpaperPrefChangeEvent;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.auto.wallpaper.settings.Prefs;
import com.welrovan.auto.wallpaper.sources.SourceManager;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.sidebar.EyeProtectionActivity;
import java.time.Duration;
import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import rom.PermissionHelper;
import settings.SettingsHelper;

/** H2: each ClickDispatcher kind, run by a tap on the view its screen or view hands it to. */
@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {
    /**
     * Every intent started, broadcast sent or permission granted is read back through this
     * object's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sets the artwork live wallpaper, so that MuzeiActivity goes past its intro. */
    private void setLiveWallpaper() throws Exception {
        // The permission is granted before the call, because setting a wallpaper component
        // requires it.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, MuzeiWallpaperService.class));
    }

    /**
     * setupActivity takes the activity through create, start and resume, so its views exist before
     * the click. The activity is returned so that tests can inspect it after the tap. An id
     * missing from its layout ends in a NullPointerException.
     */
    private static <T extends Activity> T tapIn(Class<T> type, int id) {
        T activity = Robolectric.setupActivity(type);
        activity.findViewById(id).performClick();
        return activity;
    }

    private Intent started() {
        // Removes the intent from the queue of recorded starts, so a second call returns the next
        // one or null.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void feedbackMainOpensFaq() {
        tapIn(MainActivity.class, R.id.views_faq);
        assertEquals(FeedbackFAQActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void clockWeatherWidgetOpensWeather() {
        // The view is made on the application context rather than inside an activity, so the start
        // it makes is recorded on the application's shadow.
        new ComposeClockWeatherWidgetView(app).performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void parallaxWidgetTapDoesNothing() {
        new ParallaxWallpaperDisplayWidgetView(app).performClick();
        // Null here means that the tap started no activity at all.
        assertNull(started());
    }

    @Test
    public void artDetailNextArtworkPendsForTenSeconds() throws Exception {
        setLiveWallpaper();
        // The flag is committed synchronously so that it is in place when the activity is created
        // inside tapIn.
        Prefs.getPrefs(app).edit().putBoolean("seen_tutorial", true).commit();
        View progress = tapIn(MuzeiActivity.class, R.id.views_next_artwork).findViewById(R.id.views_art_pending);
        // The extra's default is 0, so a broadcast without the action id fails this check instead
        // of passing by accident.
        assertEquals(1001, shadowOf(app).getBroadcastIntents().get(0).getIntExtra(SourceManager.EXTRA_ACTION_ID, 0));
        assertEquals(View.VISIBLE, progress.getVisibility());
        // After 9 seconds the indicator still shows and after one more it is gone, which puts its
        // timeout above 9 and at most 10 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void introOpensLiveWallpaperScreenElseChooserElseToast() {
        // Activity checking is off by default, so this first intent counts as started whether or
        // not anything resolves it, and it is the change-live-wallpaper screen carrying the
        // service's component.
        tapIn(MuzeiActivity.class, R.id.views_activate);
        Intent intent = started();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(MuzeiWallpaperService.class.getName(), service.getClassName());

        // With checking on, an intent that resolves to nothing cannot be started, so the chooser
        // is given a ResolveInfo to become the only target that resolves.
        shadowOf(app).checkActivities(true);
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "system";
        chooser.activityInfo.name = "system.Chooser";
        Intent chooserIntent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(chooserIntent, chooser);
        tapIn(MuzeiActivity.class, R.id.views_activate);
        assertEquals(chooserIntent.getAction(), started().getAction());

        // Once the chooser's entry is removed neither intent resolves, so no start is recorded and
        // the error toast is shown instead.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(chooserIntent, "system");
        tapIn(MuzeiActivity.class, R.id.views_activate);
        assertNull(started());
        assertEquals(app.getString(R.string.error_wallpaper_chooser), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Records the event and, at delivery time, the stored preference, so storedFirst shows whether
     * the flag had already been written when the event was posted.
     */
    public static class Subscriber {
        WallpaperPrefChangeEvent event;
        boolean storedFirst;

        @Subscribe
        public void onEvent(WallpaperPrefChangeEvent event) {
            this.event = event;
            // A missing key reads as false, so storedFirst stays false unless the write came
            // first.
            storedFirst = Prefs.getPrefs(RuntimeEnvironment.getApplication()).getBoolean(event.key, false);
        }
    }

    @Test
    public void tutorialStoresSeenThenPostsEventAndArtworkFollows() throws Exception {
        setLiveWallpaper();
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        MuzeiActivity activity;
        try {
            activity = tapIn(MuzeiActivity.class, R.id.views_tutorial_done);
        } finally {
            // Unregistering in finally keeps the default bus from holding this subscriber for
            // later tests, even when the tap throws.
            EventBus.getDefault().unregister(subscriber);
        }
        assertEquals("seen_tutorial", subscriber.event.key);
        assertTrue(subscriber.event.value && subscriber.storedFirst);
        // The artwork controls are present and the tutorial button is gone, so the tap replaced
        // the tutorial layout in the same activity.
        assertNotNull(activity.findViewById(R.id.views_next_artwork));
        assertNull(activity.findViewById(R.id.views_tutorial_done));
    }

    @Test
    public void gallerySettingsRunsItsAction() {
        tapIn(GallerySettingsActivity.class, R.id.views_gallery_action);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started().getAction());
    }

    @Test
    public void editInfoFinishes() {
        assertTrue(tapIn(EditInfoActivity.class, R.id.views_edit_close).isFinishing());
    }

    /**
     * Sets the build brand and the static MIUI flag before the tap, then returns the action of any
     * started intent, or null when nothing started, as when a dialog opens.
     */
    private String eyeProtectionTap(String brand, boolean miui) {
        ShadowBuild.setBrand(brand);
        PermissionHelper.isMiui = miui;
        tapIn(EyeProtectionActivity.class, R.id.views_schedule_time);
        Intent intent = started();
        return intent == null ? null : intent.getAction();
    }

    @Test
    public void eyeProtectionAsksMiuiPermissionsElsePicksTime() {
        // The MIUI version property is set and the overlay app-op is ignored for this app, so the
        // overlay permission reads as not granted.
        ShadowSystemProperties.override(PermissionHelper.KEY_MIUI_VERSION, "V12");
        ((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // Brand Xiaomi with the flag false leads to the MIUI editor, while Redmi with the flag
        // true leads to the overlay settings screen.
        assertEquals(EyeProtectionActivity.ACTION_MIUI_PERMISSION_EDITOR, eyeProtectionTap("Xiaomi", false));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, eyeProtectionTap("Redmi", true));

        // With the overlay case no longer reached, the stored time seeds the picker instead.
        SettingsHelper.setScheduleTime(app, "21:45");
        assertNull(eyeProtectionTap("Redmi", false));
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        ShadowTimePickerDialog shadow = shadowOf(dialog);
        assertTrue(shadow.getIs24HourView());
        // Comparing minutes since midnight checks hour and minute in one step, for example 21 * 60
        // + 45 = 1305.
        assertEquals(21 * 60 + 45, shadow.getHourOfDay() * 60 + shadow.getMinute());
        dialog.updateTime(7, 5);
        // Pressing the positive button after updateTime(7, 5) stores the time zero-padded as
        // "07:05".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("07:05", SettingsHelper.getScheduleTime(app));
    }
}
