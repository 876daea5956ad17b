/*
 * Shows two RecyclerViews of installed apps, which a TrashAppLoader fills from a background thread
 * started in onCreate. The loader is given this activity; for each candidate it reaches addPackage
 * or addPackageWithDescription. Those methods look the package up, append it to primaryApps or
 * secondaryApps, and post a TrashAppRefresher to the main thread. This class never creates the
 * lists or adapters, so they must be non-null before the first add.
 */
package com.titaniumapp.ggboost.appanalizer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TrashAppAdapter;
import app.trash.AppEntry;
import app.trash.AppInfo;
import app.trash.TrashAppLoader;
import app.trash.TrashAppRefresher;
import appinfo.AppInfoRepository;

import com.linux.booster.R;

import java.util.ArrayList;

/**
 * Lists the known unneeded apps that are installed: plain ones first, described ones second.
 */
public final class TrashAppActivity extends Activity {

    public ArrayList<AppEntry> primaryApps;
    public ArrayList<AppInfo> secondaryApps;
    public TrashAppAdapter primaryAdapter;
    public TrashAppAdapter secondaryAdapter;
    public RecyclerView primaryRecyclerView;
    public RecyclerView secondaryRecyclerView;
    public View emptyView;
    public View loadingView;

    /**
     * Bound to the main looper, so posted refreshers run on the UI thread even though the adds run
     * on the loader's thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trash_app);
        primaryRecyclerView = findViewById(R.id.primary_recycler_view);
        primaryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        secondaryRecyclerView = findViewById(R.id.secondary_recycler_view);
        secondaryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.empty_view);
        loadingView = findViewById(R.id.loading_view);
        loadingView.setVisibility(View.VISIBLE);
        // The lookups run off the main thread because each add queries the PackageManager.
        new Thread(new TrashAppLoader(this, 0)).start();
    }

    /**
     * Adds pkg to the first list when it is installed.
     */
    public final void addPackage(String pkg) {
        AppInfo appInfo = AppInfoRepository.getAppInfo(pkg);
        if (appInfo != null) {
            // Keeps only the name, label and icon, dropping the titleRes of 0 from the lookup.
            primaryApps.add(new AppEntry(appInfo.packageName, appInfo.label, appInfo.icon));
            // Posts one refresh per added package. A package that is not installed adds nothing
            // and posts nothing.
            main.post(new TrashAppRefresher(this, 0));
        }
    }

    /**
     * Adds pkg with its description to the second list when it is installed.
     */
    public final void addPackageWithDescription(int titleRes, String pkg) {
        AppInfo appInfo = AppInfoRepository.getAppInfo(pkg);
        if (appInfo != null) {
            // Rebuilt with the caller's titleRes, so the mode-0 adapter row shows the description.
            secondaryApps.add(new AppInfo(appInfo.packageName, appInfo.label, titleRes, appInfo.icon));
            main.post(new TrashAppRefresher(this, 1));
        }
    }
}
