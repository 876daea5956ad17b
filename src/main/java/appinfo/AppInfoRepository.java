/*
 * Resolves a package name to an AppInfo through the application's PackageManager. titleRes is set
 * to 0, so adapter rows built from the result show no description.
 */
package appinfo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.trash.AppInfo;

import com.titaniumapp.ggboost.GGBoostApp;

/**
 * Looks up installed packages.
 */
public final class AppInfoRepository {

    /**
     * The package's name, label and icon, or null when it is not installed.
     */
    public static AppInfo getAppInfo(String pkg) {
        // Depends on GGBoostApp.instance, which is set in the application's onCreate. Called
        // before that, this line throws NullPointerException.
        PackageManager packageManager = GGBoostApp.instance.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkg, 0);
            return new AppInfo(pkg, applicationInfo.loadLabel(packageManager).toString(), 0,
                    applicationInfo.loadIcon(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is an expected result, so callers test for null instead of
            // catching an exception.
            return null;
        }
    }
}
