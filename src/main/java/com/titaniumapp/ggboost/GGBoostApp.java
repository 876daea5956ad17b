/*
 * An Application subclass that publishes itself in a static field, for code that has no Context,
 * and starts BoosterService when the process starts.
 */
package com.titaniumapp.ggboost;

import android.app.Application;
import android.content.Intent;

import com.titaniumapp.ggboost.service.BoosterService;

/**
 * The manifest's application; starting it starts the booster service and its auto boost checks.
 */
public final class GGBoostApp extends Application {

    public static GGBoostApp instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set first, so that later static lookups such as AppInfoRepository.getAppInfo can find
        // the application.
        instance = this;
        startService(new Intent(this, BoosterService.class));
    }
}
