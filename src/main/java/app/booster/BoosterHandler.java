/*
 * Runs a periodic auto-boost check on a looper: message 1 reads the auto-boost preference,
 * measures free memory and, when enough is free, finds the most recently used package and kills
 * the background processes of each package in the service's taskList except protected ones. That
 * taskList is shared with PackageChangeReceiver, which updates it as packages are installed or
 * removed. Each check that the preference does not stop reposts message 1 to this handler 10
 * seconds later, so a single message 1 starts a repeating loop.
 */
package app.booster;

import settings.AppSettings;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import app.trash.AppInfo;
import appinfo.AppInfoRepository;

import com.titaniumapp.ggboost.GGBoostApp;
import com.titaniumapp.ggboost.service.BoosterService;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import util.AppUtils;

/**
 * Bound to the given looper, so handleMessage runs on that looper's thread; the service supplies
 * the taskList, the worker handler and system services.
 */
public final class BoosterHandler extends Handler {

    public final BoosterService service;

    public BoosterHandler(BoosterService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Only what 1 is handled; any other code is logged and dropped.
        switch (msg.what) {
            case 1:
                Log.d("BoosterService", "MEG_DELAY_CHECK");

                // check auto boost setting
                boolean shouldListen =
                        PreferenceManager.getDefaultSharedPreferences(GGBoostApp.instance)
                                .getBoolean("KEY_AUTO_BOOST", false);
                // Boosting needs both the stored flag, which defaults to false when never saved,
                // and AppUtils' permission check.
                shouldListen = shouldListen && AppUtils.isBoostAllowed(GGBoostApp.instance);

                // stop periodic checks when auto boost is off
                if (!shouldListen) {
                    // Breaks before the reschedule at the end, so the loop stays stopped until
                    // message 1 is posted again.
                    service.workerHandler.removeMessages(1);
                    break;
                }

                // check memory status
                ActivityManager activityManager =
                        (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                // availMem is in bytes; dividing by 1024 gives kB to match /proc/meminfo, and the
                // factor 100 makes the later integer division yield a percentage.
                long availableMemory = (memoryInfo.availMem / 1024) * 100;

                // read total memory (kB) from /proc/meminfo
                long totalMemory;
                try {
                    BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
                    String memTotalLine = "";
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.contains("MemTotal")) {
                            // A line such as "MemTotal: 3840000 kB" leaves "3840000 kB" after the
                            // colon; if several lines match, the last one wins.
                            memTotalLine = line.split(":")[1].trim();
                        }
                    }
                    reader.close();
                    // The number before the first space, e.g. "3840000".
                    String memTotal = memTotalLine.split(" ")[0].trim();
                    Log.d("Utils", "memTotal: " + memTotal);
                    totalMemory = Long.parseLong(memTotal);
                } catch (IOException e) {
                    Log.e("Utils", "IOException: " + e.getMessage());
                    totalMemory = 0L;
                }

                // Free memory in percent, truncated: availMem 1,572,864,000 bytes gives 1,536,000
                // × 100 = 153,600,000, and a total of 3,840,000 kB gives 40.
                int startAutoBoost = (int) (availableMemory / totalMemory);
                Log.d("BoosterService", "startAutoBoost = " + startAutoBoost);

                String excludePkg = null;
                // Killing runs only when more than 80 percent of memory is free; otherwise control
                // goes straight to rescheduling.
                if (startAutoBoost > 80) {
                    // find the most recently used package
                    UsageStatsManager usageStatsManager =
                            (UsageStatsManager)
                                    GGBoostApp.instance.getSystemService(Context.USAGE_STATS_SERVICE);
                    if (usageStatsManager != null) {
                        long now = System.currentTimeMillis();
                        List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(
                                UsageStatsManager.INTERVAL_DAILY, now - 30000, now);
                        if (usageStatsList != null) {
                            // Keyed by last-used time so lastKey gives the most recent package;
                            // entries with equal times keep only the later one in the list.
                            SortedMap<Long, UsageStats> usageStatsMap = new TreeMap<>();
                            for (UsageStats usageStats : usageStatsList) {
                                usageStatsMap.put(usageStats.getLastTimeUsed(), usageStats);
                            }
                            if (usageStatsMap.size() != 0) {
                                excludePkg =
                                        usageStatsMap.get(usageStatsMap.lastKey()).getPackageName();
                                Log.d("PackageStateHelper", "Top activity package name = " + excludePkg);
                            }
                        }
                    }

                    // If no recent package is found, nothing is killed in this check.
                    if (!TextUtils.isEmpty(excludePkg)) {
                        List<String> allTaskList = service.taskList;

                        Log.d("Utils", "excludePkg = " + excludePkg);

                        // read white list from preferences
                        // Stored as one comma-separated string.
                        List<String> whiteList =
                                Arrays.asList(
                                        GGBoostApp.instance
                                                .getSharedPreferences("com.titaniumapp.xbooster.appmanager", Context.MODE_PRIVATE)
                                                .getString("KEY_APP_WHITE_LIST", "")
                                                .split(","));

                        // filter white list by getting launcher activity
                        List<AppInfo> whiteListAppInfoList = new ArrayList<>();
                        // One launcher intent is reused, with setPackage narrowing each query to a
                        // single package.
                        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        PackageManager packageManager = GGBoostApp.instance.getPackageManager();

                        for (String pkg : whiteList) {
                            if (!TextUtils.equals(pkg, GGBoostApp.instance.getPackageName())) {
                                // Only entries whose info lookup returns null are removed from
                                // storage; entries without a launcher activity are merely skipped
                                // in this pass.
                                AppInfo appInfo = AppInfoRepository.getAppInfo(pkg);
                                if (appInfo == null) {
                                    // no info for this package, drop it from the white list
                                    AppSettings.removeFromWhiteList(pkg);
                                } else {
                                    launchIntent.setPackage(pkg);
                                    List<ResolveInfo> resolveInfoList =
                                            packageManager.queryIntentActivities(launchIntent, 0);
                                    if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                                        // pkg has launcher activity
                                        whiteListAppInfoList.add(appInfo);
                                    }
                                }
                            }
                        }

                        // add packages in white list to exclude set
                        Map<String, String> excludePkgSet = new HashMap<>();
                        // Used as a set: key and value are both the package name.
                        if (whiteListAppInfoList.size() > 0) {
                            for (AppInfo appInfo : whiteListAppInfoList) {
                                Log.d("Utils", "white pkg = " + appInfo.packageName);
                                excludePkgSet.put(appInfo.packageName, appInfo.packageName);
                            }
                        }

                        // A task package is spared if it contains com.titaniumapp. or
                        // com.android., equals android, contains the recent package as a substring
                        // (com.example also spares com.example.helper), or is in the filtered
                        // white list; every other non-null name is killed.
                        for (String pkg : allTaskList) {
                            if (pkg != null) {
                                if (pkg.contains("com.titaniumapp.")
                                        || pkg.contains("com.android.")
                                        || TextUtils.equals("android", pkg)
                                        || !TextUtils.isEmpty(excludePkg) && pkg.contains(excludePkg)
                                        || excludePkgSet.containsKey(pkg)) {
                                    Log.d("Utils", "not kill app = " + pkg);
                                } else {
                                    Log.d("Utils", "kill app = " + pkg);
                                    ActivityManager am =
                                            (ActivityManager)
                                                    GGBoostApp.instance.getSystemService(
                                                            Context.ACTIVITY_SERVICE);
                                    // Needs the KILL_BACKGROUND_PROCESSES permission and affects
                                    // only processes the system treats as background.
                                    am.killBackgroundProcesses(pkg);
                                }
                            }
                        }
                    }
                }

                // schedule next check
                service.workerHandler.removeMessages(1);
                // Any message 1 still pending on the worker handler is cleared before the next
                // check is posted here.
                sendEmptyMessageDelayed(1, 10000L);
                break;
            default:
                Log.w("BoosterService", "mWorkerHandler Unhandled msg:" + msg.what);
                break;
        }
    }
}
