/*
 * The constructor opens favorite.db and loads each row of its favorite table into items, skipping
 * rows whose component name can't be parsed. find then scans that in-memory list, under the items
 * lock, rather than the database. The helper creates the table on first open; on a version change
 * it drops and recreates the table, so stored counts are lost then.
 */
package favorite;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;

/** The favorite apps: launch counts kept in the favorite table and mirrored in {@link #items}. */
public class AppsListHolder {
    public final SQLiteOpenHelper dbHelper;
    /** The table's rows; lock on it. */
    public final ArrayList<FavoriteItem> items = new ArrayList<>();
    /** Told when the favorites change; lock on it. */
    public final ArrayList<AppListListener> listeners = new ArrayList<>();

    public AppsListHolder(Context context) {
        dbHelper = new FavoriteDbHelper(context);
        // The read runs here on the calling thread, and getReadableDatabase may first create the
        // file and the table.
        load();
    }

    /** The item of the component, or null. */
    public FavoriteItem find(ComponentName componentName) {
        // The match uses ComponentName.equals, so both package and class must be equal; a null
        // argument throws.
        synchronized (items) {
            for (FavoriteItem item : items) {
                if (componentName.equals(item.componentName)) {
                    return item;
                }
            }
        }
        return null;
    }

    private void load() {
        // The column order of this projection fixes the indexes 0 to 5 read below.
        try (Cursor c = dbHelper.getReadableDatabase().query("favorite",
                new String[] {"_id", "componentname", "package", "installed", "count", "lastAccess"},
                null, null, null, null, null)) {
            synchronized (items) {
                while (c.moveToNext()) {
                    ComponentName cn = ComponentName.unflattenFromString(c.getString(1));
                    // unflattenFromString returns null for a malformed string, such as one with no
                    // slash, and that row is left out.
                    if (cn == null) {
                        continue;
                    }
                    FavoriteItem item = new FavoriteItem(cn);
                    item.id = c.getInt(0);
                    item.packageName = c.getString(2);
                    item.installed = c.getLong(3);
                    item.count = c.getInt(4);
                    item.lastAccess = c.getLong(5);
                    items.add(item);
                }
            }
        }
    }

    static class FavoriteDbHelper extends SQLiteOpenHelper {
        FavoriteDbHelper(Context context) {
            super(context, "favorite.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, componentname TEXT NOT NULL,"
                    + " package TEXT, installed INTEGER, count INTEGER, lastAccess INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS favorite");
            onCreate(db);
        }
    }
}
