/*
 * Executes one deferred action chosen by kind, casting owner and arg to the types that branch
 * expects; a wrong pairing throws when the runnable runs. Most branches forward to one method. The
 * longer branches refresh the app drawer after new installs and keep the artwork-info dynamic
 * shortcut in step with whether the current artwork has an info intent. Others drop uninstalled
 * packages from both the favorites table and the in-memory list before notifying listeners, or put
 * a drawable on a view as image or background.
 */
package app.tasks

import android.app.job.JobParameters
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.text.TextUtils
import com.a13.ad.billing.PrimeActivity
import com.a13.launcher.allapps.AllAppsContainerView
import com.android.billingclient.api.w
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.welrovan.android13.R
import com.welrovan.auto.wallpaper.room.Artwork
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController
import java.util.Collections
import favorite.AppListListener
import favorite.AppsListHolder
import favorite.FavoriteItem

/** Runnable shared by several callers; [kind] selects the action run with [owner] and [arg]. */
class DispatchRunnable(private val kind: Int, val owner: Any, val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (owner as com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd)
                .c?.onAdImpression(owner, arg as com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo)
            1 -> androidx.core.content.res.ResourcesCompat.FontCallback.a(
                owner as androidx.core.content.res.ResourcesCompat.FontCallback,
                arg as android.graphics.Typeface
            )
            2 -> {
                val container = owner as com.a13.launcher.allapps.AllAppsContainerView
                // Most-used apps are refreshed before the new-install components are set;
                // suggestions are refreshed only for the horizontal drawer, and only when a paged
                // view exists.
                container.updateMostApps()
                val apps = container.mApps
                apps.setNewInstallAppsComponents(arg as ArrayList<ComponentName>, true)
                if (com.a13.launcher.allapps.AllAppsContainerView.mIsHorizontalDrawer) {
                    val pagedView = container.mAppsCustomizePagedView
                    if (pagedView != null) {
                        pagedView.updateSuggestAppInfos(apps.predictedApps, true)
                    }
                }
            }
            3 -> JobInfoSchedulerService.a(
                owner as JobInfoSchedulerService,
                arg as JobParameters
            )
            // optString does not throw on a missing "price" key, unlike getString.
            4 -> (owner as PrimeActivity).yearlyPlanText.setText(
                "Yearly plan: " + (arg as w).b.optString("price") + "/year"
            )
            5 -> {
                val controller = owner as ArtworkInfoShortcutController
                val artwork = arg as Artwork?
                if (artwork != null) {
                    // A null artwork leaves the shortcut untouched; the system ShortcutManager is
                    // required here.
                    val shortcutManager = controller.context.getSystemService(ShortcutManager::class.java)!!
                    val shortcuts = shortcutManager.dynamicShortcuts
                    var shortcutInfo: ShortcutInfo? = null
                    // Finds the existing artwork_info shortcut, if any, only to learn whether it
                    // is currently enabled.
                    for (it in shortcuts) {
                        if ("artwork_info" == it.id) {
                            shortcutInfo = it
                        }
                    }
                    if (artwork.infoIntent != null) {
                        // The shortcut is re-enabled only when it exists and is disabled;
                        // addDynamicShortcuts then publishes it under the same id with the current
                        // artwork's intent.
                        if (shortcutInfo != null && !shortcutInfo.isEnabled) {
                            shortcutManager.enableShortcuts(Collections.singletonList("artwork_info"))
                        }
                        // addFlags changes artwork.infoIntent in place, so the read-URI grant also
                        // stays on the artwork's own intent.
                        shortcutManager.addDynamicShortcuts(
                            Collections.singletonList(
                                ShortcutInfo.Builder(controller.context, "artwork_info")
                                    .setIcon(Icon.createWithResource(controller.context, R.drawable.shortcut_artwork_info))
                                    .setShortLabel(controller.context.getString(R.string.action_artwork_info))
                                    .setIntent(artwork.infoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)).build()
                            )
                        )
                    } else if (shortcutInfo != null && shortcutInfo.isEnabled) {
                        // Without an info intent, an enabled shortcut is disabled with a message
                        // rather than removed; a missing or already disabled one is left as is.
                        shortcutManager.disableShortcuts(
                            Collections.singletonList("artwork_info"),
                            controller.context.getString(R.string.action_artwork_info_disabled)
                        )
                    }
                }
            }
            6 -> {
                val holder = owner as AppsListHolder
                val pkgs = arg as ArrayList<String>
                for (pkg in pkgs) {
                    try {
                        // Each package's rows are deleted separately; an exception is ignored, and
                        // the in-memory removal below still runs.
                        holder.dbHelper.writableDatabase.delete("favorite", "package=?", arrayOf(pkg))
                    } catch (e: Exception) {
                    }
                    // The scan runs under the list's lock and walks from the end, so indices stay
                    // valid as entries are removed; every entry for the package goes, not just the
                    // first.
                    synchronized(holder.items) {
                        for (i in holder.items.size - 1 downTo 0) {
                            val favoriteItem = holder.items.get(i) as FavoriteItem
                            if (TextUtils.equals(pkg, favoriteItem.packageName)) {
                                holder.items.remove(favoriteItem)
                            }
                        }
                    }
                }
                // Listeners are notified once, after all packages are processed, and each one is
                // cast to the drawer view.
                for (listener in holder.listeners as ArrayList<AppListListener>) {
                    val view = listener as AllAppsContainerView
                    view.onRecentChange()
                    view.onAppInstallChange()
                }
            }
            else -> {
                // An ImageView gets the drawable as its image; any other view gets it as its
                // background through the deprecated setter.
                val v = owner as android.view.View
                val drawable = arg as android.graphics.drawable.Drawable
                if (v is android.widget.ImageView) v.setImageDrawable(drawable)
                else v.setBackgroundDrawable(drawable)
            }
        }
    }
}
