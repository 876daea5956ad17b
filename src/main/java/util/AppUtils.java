/*
 * Checks through AppOpsManager whether this app's own uid and package hold usage-stats access.
 */
package util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

public final class AppUtils {

    /**
     * Boosting needs usage access, which the foreground-app query of the booster relies on.
     */
    public static boolean isBoostAllowed(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Any mode other than MODE_ALLOWED, including MODE_DEFAULT, counts as not allowed.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }
}
