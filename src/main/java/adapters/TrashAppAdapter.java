/*
 * Binds a list of apps to RecyclerView rows that all use one layout, each showing an icon, a label
 * and, for AppInfo rows, an optional description. onCreateViewHolder inflates the row, and Holder
 * looks up its three views once. onBindViewHolder then reads the element at the position and fills
 * those views. The list is raw and each element is cast, so its element type must match mode: any
 * mode other than 0 expects AppEntry elements.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.trash.AppEntry;
import app.trash.AppInfo;

import com.linux.booster.R;

import java.util.List;

/**
 * One row per app: icon and label; mode 0 lists AppInfo and adds the description that titleRes names.
 */
public final class TrashAppAdapter extends RecyclerView.Adapter<TrashAppAdapter.Holder> {

    public final Context context;
    /**
     * Held by reference and never copied, so rows follow whatever the owner adds. getItemCount
     * reads the current size, so changes appear only after the adapter is notified.
     */
    public final List items;
    /**
     * Fixed for the adapter's life, so every row of one adapter takes the same branch in
     * onBindViewHolder.
     */
    public final int mode;

    public TrashAppAdapter(Context context, List items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_trash_app, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        if (mode == 0) {
            // A list element of the other type throws ClassCastException here.
            AppInfo appInfo = (AppInfo) items.get(position);
            holder.icon.setImageDrawable(appInfo.icon);
            holder.label.setText(appInfo.label);
            // 0 names no string, so that row has no description.
            holder.description.setVisibility(appInfo.titleRes == 0 ? View.GONE : View.VISIBLE);
            // Skipped for 0 because setText with a resource id needs an existing string resource.
            if (appInfo.titleRes != 0) {
                holder.description.setText(appInfo.titleRes);
            }
        } else {
            // Any nonzero mode lands here, and the description view keeps the visibility it has in
            // the layout.
            AppEntry appEntry = (AppEntry) items.get(position);
            holder.icon.setImageDrawable(appEntry.icon);
            holder.label.setText(appEntry.label);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Caches the three child views so binding does not repeat the findViewById lookups.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;
        public final TextView description;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            label = itemView.findViewById(R.id.app_label);
            description = itemView.findViewById(R.id.app_description);
        }
    }
}
