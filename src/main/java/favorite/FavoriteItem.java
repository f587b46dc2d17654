package favorite;

import android.content.ComponentName;

/** One row of the favorite table: how often and when an app component was launched. */
public class FavoriteItem {
    public final ComponentName componentName;
    /** Row _id. */
    public int id;
    public String packageName;
    /** Launch count. */
    public int count;
    /** 1 while installed. */
    public long installed;
    /** Time of the last launch, ms. */
    public long lastAccess;

    public FavoriteItem(ComponentName componentName) {
        this.componentName = componentName;
        this.packageName = componentName.getPackageName();
    }
}
