/*
 * Holds a package name, a label, a string resource id titleRes and an icon, all in final fields
 * that only the constructor sets.
 */
package app.trash;

import android.graphics.drawable.Drawable;

public final class AppInfo {

    public final String packageName;
    public final String label;
    public final int titleRes;
    public final Drawable icon;

    public AppInfo(String packageName, String label, int titleRes, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.titleRes = titleRes;
        this.icon = icon;
    }
}
