/*
 * Robolectric tests of BoosterService and its auto boost check. setUp installs three packages and
 * makes one a launcher app. It seeds the white list with one installed name and one uninstalled
 * name, reports 90 percent of memory free, and gives the chat package a usage record. It then
 * creates the service and replaces taskList with a fixed order. Most tests start a check, run the
 * worker looper once, and look at the package the shadow ActivityManager killed, the saved white
 * list, and whether message 1 was queued again. The last test sends package broadcasts instead.
 */
package app.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import app.TestPackages;

import com.titaniumapp.ggboost.GGBoostApp;
import com.titaniumapp.ggboost.service.BoosterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BoosterServiceTest {

    private GGBoostApp app;
    private BoosterService service;

    @Before
    public void setUp() throws IOException {
        // Set by GGBoostApp.onCreate, which Robolectric runs as the manifest application before
        // each test.
        app = GGBoostApp.instance;
        TestPackages.install("com.example.game", "Game");
        TestPackages.install("com.example.chat", "Chat");
        TestPackages.install("com.example.white", "White");
        ComponentName launcher = new ComponentName("com.example.white", "com.example.white.Main");
        // The MAIN and LAUNCHER filter below makes com.example.white a launcher activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // com.example.removed is not installed, and the kill test expects it to be dropped from
        // the list.
        app.getSharedPreferences("com.titaniumapp.xbooster.appmanager", Context.MODE_PRIVATE).edit()
                .putString("KEY_APP_WHITE_LIST", "com.example.white,com.example.removed").commit();

        // 90 percent of this machine's MemTotal is free.
        String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).stream()
                .filter(line -> line.startsWith("MemTotal")).findFirst().get().replaceAll("\\D", "");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // MemTotal is in kB, so multiplying by 1024 gives bytes, and /10*9 takes 90 percent; for
        // example, 16000000 kB gives 14745600000 bytes.
        memoryInfo.availMem = Long.parseLong(memTotal) * 1024 / 10 * 9;
        shadowOf(activityManager()).setMemoryInfo(memoryInfo);

        // The chat package gets a daily usage record spanning all time, last used at 1000.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName("com.example.chat").setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE)
                        .setLastTimeUsed(1000).build());

        service = Robolectric.buildService(BoosterService.class).create().get();
        // Confirms that onCreate read the installed packages before the list is replaced.
        assertTrue(service.taskList.containsAll(Arrays.asList("com.example.game", "com.example.chat")));
        // The one killable package first: the shadow keeps only the last package killed.
        service.taskList.clear();
        // Apart from game, the list holds chat, this app, settings, the system package and the
        // white-listed app. The kill test expects none of them to be the package killed.
        service.taskList.addAll(Arrays.asList("com.example.game", "com.example.chat", "com.titaniumapp.ggboost",
                "com.android.settings", "android", "com.example.white"));
    }

    private ActivityManager activityManager() {
        return (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    }

    private void setAutoBoost(boolean on) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("KEY_AUTO_BOOST", on).commit();
    }

    /** Starts the service's checks and waits for the worker to handle the first one. */
    private void runCheck() {
        // Called directly, so message 1 waits on the worker looper. idle runs only tasks already
        // due, not the delayed follow-up.
        service.onStartCommand(new Intent(app, BoosterService.class), 0, 1);
        shadowOf(service.workerThread.getLooper()).idle();
    }

    @Test
    public void killsBackgroundPackagesAndQueuesTheNextCheck() {
        // The application started the service.
        assertEquals(BoosterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        setAutoBoost(true);
        runCheck();

        // Game is the only package killed; any later kill would have replaced it in the shadow.
        assertEquals("com.example.game", shadowOf(activityManager()).getBackgroundPackage());
        assertEquals("com.example.white", app.getSharedPreferences("com.titaniumapp.xbooster.appmanager",
                Context.MODE_PRIVATE).getString("KEY_APP_WHITE_LIST", null));
        assertTrue(service.workerHandler.hasMessages(1));
        // The follow-up message 1 is due 10000 ms after the current uptime.
        assertEquals(SystemClock.uptimeMillis() + 10000,
                shadowOf(service.workerThread.getLooper()).getNextScheduledTaskTime().toMillis());
    }

    @Test
    public void stopsWhenAutoBoostIsOff() {
        setAutoBoost(false);
        runCheck();

        // null means that no background package was killed.
        assertNull(shadowOf(activityManager()).getBackgroundPackage());
        // With no follow-up message, checks stop until the next start command.
        assertFalse(service.workerHandler.hasMessages(1));
    }

    @Test
    public void stopsWithoutUsageAccess() {
        setAutoBoost(true);
        // Any mode other than MODE_ALLOWED denies usage access.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        runCheck();

        assertNull(shadowOf(activityManager()).getBackgroundPackage());
        assertFalse(service.workerHandler.hasMessages(1));
    }

    @Test
    public void packageBroadcastsKeepTheTaskListInStep() {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.new")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        // EXTRA_REPLACING marks an update, so chat must stay in taskList.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.chat"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        // Receivers run on the main looper, so the broadcasts are delivered only after it idles.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(service.taskList.contains("com.example.new"));
        assertFalse(service.taskList.contains("com.example.game"));
        assertTrue(service.taskList.contains("com.example.chat"));
    }
}
