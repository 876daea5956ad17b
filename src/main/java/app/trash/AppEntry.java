/*
 * Holds a package name, a label and an icon in final fields that only the constructor sets.
 */
package app.trash;

import android.graphics.drawable.Drawable;

public final class AppEntry {
	public final String packageName;
	public final String label;
	public final Drawable icon;

	public AppEntry(String packageName, String label, Drawable icon) {
		this.packageName = packageName;
		this.label = label;
		this.icon = icon;
	}

}
