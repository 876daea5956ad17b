/*
 * Edits the app manager's white list, which is stored under one key as package names joined by
 * commas in a private preferences file.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.titaniumapp.ggboost.GGBoostApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app manager's settings; the white list is one comma-separated string.
 */
public final class AppSettings {

    public static void removeFromWhiteList(String pkg) {
        SharedPreferences preferences = GGBoostApp.instance.getSharedPreferences("com.titaniumapp.xbooster.appmanager", Context.MODE_PRIVATE);
        // A missing or empty value splits to one empty entry. For example, "a,b" becomes [a, b],
        // and removing b writes back "a".
        List<String> whiteList = new ArrayList<>(Arrays.asList(preferences.getString("KEY_APP_WHITE_LIST", "").split(",")));
        // Only the first matching entry is removed, so a name listed twice stays once.
        whiteList.remove(pkg);
        // apply updates the in-memory value at once and writes to disk asynchronously.
        preferences.edit().putString("KEY_APP_WHITE_LIST", TextUtils.join(",", whiteList)).apply();
    }
}
