/*
 * A long-running service whose work runs on a HandlerThread through BoosterHandler; each start
 * command sends message 1 to that handler. taskList starts as every installed package name.
 * Afterwards, PackageChangeReceiver, registered for package add and remove broadcasts, keeps it
 * current. onDestroy unregisters the receiver and quits the thread, which drops any messages still
 * queued.
 */
package com.titaniumapp.ggboost.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.HandlerThread;
import android.os.IBinder;

import app.booster.BoosterHandler;
import app.booster.PackageChangeReceiver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the auto boost checks on a worker thread and keeps the installed packages in taskList.
 */
public final class BoosterService extends Service {

    public BoosterHandler workerHandler;

    // Written by the receiver on the main thread, read by the worker.
    public final List<String> taskList = new CopyOnWriteArrayList<>();

    public HandlerThread workerThread;

    public PackageChangeReceiver packageChangeReceiver;

    @Override
    public final void onCreate() {
        super.onCreate();
        workerThread = new HandlerThread("BoosterService");
        workerThread.start();
        // Created after start(), because getLooper() returns null for a thread that is not
        // running.
        workerHandler = new BoosterHandler(this, workerThread.getLooper());

        // Filled before the receiver is registered, so the receiver only ever edits an already
        // full list.
        for (ApplicationInfo applicationInfo : getPackageManager().getInstalledApplications(0)) {
            taskList.add(applicationInfo.packageName);
        }

        packageChangeReceiver = new PackageChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry package: data URIs. Without this scheme the filter matches none
        // of them.
        filter.addDataScheme("package");
        registerReceiver(packageChangeReceiver, filter);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Each start sends another message 1, even when one is already pending on the worker.
        workerHandler.sendEmptyMessage(1);
        // START_STICKY asks the system to recreate the service after the process is killed.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        unregisterReceiver(packageChangeReceiver);
        workerThread.quit();
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
