// Stand-in for androidx.profileinstaller's ProfileInstallerInitializer: a() is its install step, which notes the profile as written for this app version.
package androidx.profileinstaller;

import android.content.Context;
import android.content.pm.PackageManager;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProfileInstallerInitializer {
    /** Name of the marker file in the app's files folder. */
    public static final String MARKER = "profileinstaller_profileWrittenFor_lastUpdateTime.dat";

    /** Install step: writes the marker with the package's last update time (no ART profile exists here to copy). */
    public static void a(ProfileInstallerInitializer initializer, Context context) {
        try {
            long lastUpdateTime = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            try (DataOutputStream out = new DataOutputStream(
                    new FileOutputStream(new File(context.getFilesDir(), MARKER)))) {
                out.writeLong(lastUpdateTime);
            }
        } catch (IOException | PackageManager.NameNotFoundException e) {
            // No marker is left, so the step runs again on the next start.
        }
    }
}
