/*
 * Binds AppInfo records to item_installed_app rows and reports clicks and focus gains to an
 * optional AppClickListener. Rows keep their inflated width unless fullWidth is set.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AppInfo;

/** Apps as icon and name; a click or focus is reported with the app. */
public class InstalledAppListAdapterRv extends RecyclerView.Adapter<InstalledAppListAdapterRv.AppHolder> {
    public interface AppClickListener {
        void onItemClick(int position, AppInfo appInfo);

        void onItemSelected(int position, AppInfo appInfo);
    }

    /**
     * May be set or changed at any time; the row handlers read it when an event fires.
     */
    public AppClickListener itemClickListener;
    private final LayoutInflater inflater;
    private final List<AppInfo> apps;
    /** true: one app a row across the list (the all-apps screen); false: a strip of tiles. */
    private final boolean fullWidth;

    public InstalledAppListAdapterRv(Context context, List<AppInfo> apps, boolean fullWidth) {
        this.inflater = LayoutInflater.from(context);
        this.apps = apps;
        this.fullWidth = fullWidth;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent gives the view layout params, which the width change below
        // relies on.
        View view = inflater.inflate(R.layout.item_installed_app, parent, false);
        if (fullWidth) {
            // Changed before the view is attached, so the first layout already uses the full
            // width.
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new AppHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        AppInfo app = apps.get(position);
        holder.icon.setImageDrawable(app.icon);
        holder.name.setText(app.getName());
        // The handlers are set again on each bind. The app is the one bound at that moment, while
        // the position is read when the event fires.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), app);
            }
        });
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // Only gaining focus is reported; losing it is ignored.
            if (hasFocus && itemClickListener != null) {
                itemClickListener.onItemSelected(holder.getAdapterPosition(), app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Looks up the icon and name views once per row.
     */
    static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
