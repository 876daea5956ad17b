/*
 * Keeps the service's taskList in step with package changes, adding the package name from the
 * intent's data URI on install and removing it on uninstall.
 */
package app.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.titaniumapp.ggboost.service.BoosterService;

public final class PackageChangeReceiver extends BroadcastReceiver {

    public final BoosterService service;

    public PackageChangeReceiver(BoosterService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // listen to package installed/uninstalled
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {
            // uninstall package
            if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                // A removal that is part of an update (EXTRA_REPLACING true) leaves the entry in
                // place.
                service.taskList.remove(intent.getData().getSchemeSpecificPart());
            }
        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            // install package
            service.taskList.add(intent.getData().getSchemeSpecificPart());
        }
    }
}
