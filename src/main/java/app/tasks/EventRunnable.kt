/*
 * Runs one deferred action chosen by kind, casting owner and the non-null arg to what that branch
 * needs. Most branches forward to a single method or add something to a view. The largest branch
 * records an app launch in the favorites store. It looks the component up in the holder, then
 * either inserts a new row with a matching in-memory item, or increments the existing item's count
 * and access time and updates its row. Either way, it then hands a follow-up task to the shared
 * executor.
 */
package app.tasks

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import com.a13.launcher.LauncherModel
import com.a13.launcher.flip.FlipWidgetConfigBottomSheet
import com.a13.launcher.widget.custom.SamsungClockItemDecoration
import com.ironsource.kc
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.xb
import executor.TaskExecutor
import favorite.AppsListHolder
import favorite.FavoriteItem

/** Runnable shared by several callers; [kind] selects the action run with [owner] and [arg]. */
class EventRunnable(private val kind: Int, val owner: Any, val arg: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (owner as com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd)
                    .c?.onAdClicked(owner, arg as com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo)
            }
            1 -> DispatchQueue.a(owner as DispatchQueue, arg as Runnable)
            2 -> ProfileInstallerInitializer.a(owner as ProfileInstallerInitializer, arg as Context)
            3 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(owner as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, arg as WindowLayoutInfo)
            4 -> FlipWidgetConfigBottomSheet.onModelLoaded(owner as FlipWidgetConfigBottomSheet, arg as LauncherModel)
            5 -> (owner as RecyclerView).addItemDecoration(SamsungClockItemDecoration(arg as ArrayList<Int>))
            6 -> {
                val componentName = arg as ComponentName
                val holder = owner as AppsListHolder
                try {
                    // find returning null means the component has not been recorded yet, which
                    // selects the insert branch.
                    val item = holder.find(componentName)
                    val values = ContentValues()
                    val dbHelper = holder.dbHelper
                    if (item == null) {
                        // First launch of this component: add a new favorite row
                        val now = System.currentTimeMillis()
                        values.put("componentname", componentName.flattenToString())
                        values.put("package", componentName.packageName)
                        values.put("installed", 1)
                        values.put("count", 1)
                        // The same timestamp goes into the row and into the new item, so both
                        // record an identical last access.
                        values.put("lastAccess", now)
                        // insertOrThrow returns the new row id, narrowed to Int and stored as the
                        // item's id; on failure it throws and no item is kept.
                        val id = dbHelper.writableDatabase.insertOrThrow("favorite", null, values)
                        val newItem = FavoriteItem(componentName)
                        newItem.id = id.toInt()
                        newItem.packageName = componentName.packageName
                        newItem.count = 1
                        newItem.installed = 1L
                        newItem.lastAccess = now
                        holder.items.add(newItem)
                    } else {
                        item.installed = 1L
                        // Pre-increment updates the item first: a count of 4 becomes 5 on the item
                        // and in the row written below, and the item keeps 5 even if that update
                        // throws.
                        val count = ++item.count
                        values.put("installed", 1)
                        values.put("count", count)
                        values.put("lastAccess", System.currentTimeMillis())
                        // The row is matched by the item's id, converted to a string for the
                        // selection argument.
                        dbHelper.writableDatabase.update("favorite", values, "_id=?", arrayOf("" + item.id))
                    }
                } catch (e: Exception) {
                    // A failure is only printed; the follow-up task below is still scheduled.
                    e.printStackTrace()
                }
                TaskExecutor.execute(androidx.activity.h_2(holder, 14), null)
            }
            7 -> {
                // The script runs through loadUrl on c, prefixed with "javascript:".
                val script = arg as String
                (owner as kc).c.loadUrl("javascript:" + script)
            }
            else -> {
                val testSuiteView = owner as xb
                // The ?. skips nesting d when c is null; c is then added to the activity's
                // container.
                testSuiteView.c?.addView(testSuiteView.d)
                (arg as TestSuiteActivity).container.addView(testSuiteView.c)
            }
        }
    }
}
