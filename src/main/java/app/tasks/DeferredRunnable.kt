/*
 * Runs one of several deferred actions chosen by kind, casting owner to the type that branch
 * needs. Most branches forward to a single method of the owner. One branch loads a native ad: it
 * performs one-time setup at most once per ad, then either hands the placement to the stored
 * manager or reports an init failure to the ad's listener. Another reports download progress: it
 * finds the host registered for the response URL in a shared cache, posts the percentage to that
 * host's UI thread, and unregisters the URL once the download is done.
 */
package app.tasks

import android.text.TextUtils
import androidx.core.widget.ContentLoadingProgressBar
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import com.google.android.material.timepicker.MaterialTimePicker
import com.ironsource.kc
import com.welrovan.sidebar.SidebarContainerView
import com.welrovan.sidebar.SidebarController
import download.DownloadHost
import download.ProgressUpdater
import progress.DownloadCache
import progress.ProgressSource
import util.DateChangeListener

/** Runnable shared by several callers; [kind] selects the action run on [owner]. */
class DeferredRunnable(val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val ad = owner as com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
                // compareAndSet lets only one run perform this setup, even when runs race; later
                // runs skip it and reuse whatever ad.d and ad.b already hold.
                if (ad.g.compareAndSet(false, true)) {
                    val manager = com.ironsource.mediationsdk.p.o().i()
                    ad.d = manager
                    // When p.o().i() returns null, ad.d stays null, so the failure report below
                    // runs instead.
                    if (manager != null) {
                        manager.a(ad)
                        ad.b = com.ironsource.mediationsdk.model.Placement(com.ironsource.mediationsdk.p.o().o(ad.a))
                    }
                }
                val placementListener = ad.d
                if (placementListener != null) {
                    placementListener.a(ad.b)
                } else {
                    // The ?. means no callback is made when the ad has nothing in c.
                    ad.c?.onAdLoadFailed(
                        ad,
                        com.ironsource.mediationsdk.utils.ErrorBuilder.buildInitFailedError(
                            "init() has failed", "Native Ad"
                        )
                    )
                }
            }
            1 -> (owner as androidx.appcompat.widget.Toolbar).invalidateMenu()
            2 -> ContentLoadingProgressBar.d(owner as ContentLoadingProgressBar)
            3 -> WindowAreaControllerImpl.b(owner as WindowAreaPresentationSessionCallback)
            4 -> (owner as android.view.SurfaceControlViewHost).release()
            5 -> (owner as com.google.android.material.search.SearchView).requestFocusAndShowKeyboardIfNeeded()
            6 -> MaterialTimePicker.p(owner as MaterialTimePicker)
            7 -> ((owner as SidebarController).container as SidebarContainerView).refresh()
            8 -> {
                // Report download progress to the host registered for this URL, dropping it once complete
                val source = owner as ProgressSource
                val body = source.responseBody
                val bytesRead = source.totalBytesRead
                val contentLength = body.body.contentLength()
                val url = body.url
                var host: DownloadHost? = null
                // A null or empty URL never selects a host, so nothing is reported for it.
                if (!TextUtils.isEmpty(url)) {
                    val hosts = DownloadCache.progressHosts
                    // A null or empty cache likewise leaves host null and posts nothing.
                    if (hosts != null && hosts.size != 0) {
                        host = hosts[url] as DownloadHost?
                    }
                }
                if (host != null) {
                    // 512 of 2048 bytes gives 25; a zero length yields Infinity, which toInt turns
                    // into Int.MAX_VALUE, so it counts as finished. An unknown length (-1) finishes
                    // when the body's end is read.
                    val percent = if (source.exhausted) 100 else (bytesRead * 1.0f / contentLength * 100.0f).toInt()
                    val finished = percent >= 100
                    // The update object is built on the calling thread but applied on the host
                    // activity's UI thread.
                    host.activity.runOnUiThread(ProgressUpdater(host, percent))
                    if (finished) {
                        if (!TextUtils.isEmpty(url)) {
                            // The final update is still posted above; removing the entry
                            // afterwards means later runs for this URL find no host and stay
                            // silent.
                            DownloadCache.progressHosts.remove(url)
                        }
                    }
                }
            }
            9 -> (owner as DateChangeListener).onDateChange()
            else -> (owner as kc.b).onUIReady()
        }
    }
}
