/*
 * Picks one of three UI updates by kind and casts owner and arg to what that update needs; any
 * kind other than 0 or 1 takes the bitmap branch.
 */
package app.tasks

import image.BitmapHolder
import results.ResultsView

/** Runnables that report a native ad load failure, show loaded results in a list, or set a bitmap on an ImageView. */
class ViewUpdateRunnable(private val kind: Int, val owner: Any, val arg: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (owner as com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd)
                .c?.onAdLoadFailed(owner, arg as com.ironsource.mediationsdk.logger.IronSourceError)
            1 -> {
                val rv = owner as ResultsView
                @Suppress("UNCHECKED_CAST")
                val results = arg as ArrayList<Nothing>
                // The loading view is hidden before the list is filled, even when results is
                // empty.
                rv.host.loadingView.setVisibility(android.view.View.GONE)
                // Clearing and refilling under the lock keeps others holding it from seeing a
                // half-filled list; the adapter is notified inside the same lock.
                synchronized(rv.host.items) {
                    rv.host.items.clear()
                    rv.host.items.addAll(results)
                    val recyclerView = rv.host.recyclerView
                    // If the recycler view or its adapter is not set yet, the items are stored but
                    // no refresh is signalled.
                    if (recyclerView != null && recyclerView.getAdapter() != null) {
                        rv.host.recyclerView.getAdapter()!!.notifyDataSetChanged()
                    }
                }
            }
            else -> (owner as android.widget.ImageView)
                .setImageBitmap((arg as BitmapHolder).bitmap)
        }
    }
}
