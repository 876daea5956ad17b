/*
 * A test helper that adds a package with a fixed label to Robolectric's shadow package manager, so
 * that getApplicationInfo and loadLabel can find it.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * Installs packages into Robolectric's package manager.
 */
public final class TestPackages {

    public static void install(String pkg, String label) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = pkg;
        // nonLocalizedLabel is what loadLabel returns, which gives a label without needing string
        // resources.
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }
}
