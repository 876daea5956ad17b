/*
 * Runnable that tells one of the activity's adapters that its data changed: mode 0 refreshes the
 * primary adapter, any other mode refreshes the secondary.
 */
package app.trash;

import com.titaniumapp.ggboost.appanalizer.TrashAppActivity;

public final class TrashAppRefresher implements Runnable {
        public final int mode;
        public final TrashAppActivity activity;

        public TrashAppRefresher(TrashAppActivity activity, int mode) {
            this.mode = mode;
            this.activity = activity;
        }

        @Override
        public final void run() {
            switch (mode) {
                case 0:
                    // RecyclerView expects adapter notifications on the main thread, so this
                    // runnable should run there.
                    activity.primaryAdapter.notifyDataSetChanged();
                    return;
                default:
                    activity.secondaryAdapter.notifyDataSetChanged();
                    return;
            }
        }
    }
