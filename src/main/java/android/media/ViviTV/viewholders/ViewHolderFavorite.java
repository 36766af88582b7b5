/*
 * Shows the user's saved videos as a horizontal row, built from the local record store instead of
 * the network. The adapter's loadItems reads two record types, merges them and turns each record
 * into a MovieItem. A local broadcast receiver, registered in the constructor, calls reload() when
 * the favorites change. The attach-state listener unregisters it while the row is off screen and
 * re-registers it, with a reload, when the row returns. A click opens the video only when the
 * row's context is an Activity.
 */
package android.media.ViviTV.viewholders;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.RecyclerAdapterPTR;
import android.media.ViviTV.adapters.VideoListAdapterRV;
import android.media.ViviTV.model.persistent.VodRecode;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.VodRecordStore;
import unnamed.MovieItem;
import unnamed.VodLauncher;

/**
 * Favorites row built from locally stored records; it reloads whenever the FAVORITE_CHANGED local
 * broadcast arrives while it is on screen, and when it comes back on screen.
 */
public class ViewHolderFavorite extends ViewHolderHorizontalLoad<VideoListAdapterRV.VideoInfoViewHolder, MovieItem> {

    /**
     * Nothing extra happens when a load returns no items.
     */
    @Override
    public void onEmptyLoad() {
    }

    @Override
    public RecyclerAdapterPTR<VideoListAdapterRV.VideoInfoViewHolder, MovieItem> createAdapter() {
        // The adapter starts with an empty list; its items come only from loadItems.
        return new FavoriteAdapter(itemView.getContext(), new ArrayList<MovieItem>());
    }

    @Override
    public int getEmptyTextRes() {
        return R.string.my_collection_no;
    }

    @Override
    public void onItemClick(int position, final MovieItem item) {
        Context ctx = itemView.getContext();
        // A context that is not itself an Activity, including a wrapper around one, fails this
        // check, and the click then does nothing.
        Activity act = ctx instanceof Activity ? (Activity) ctx : null;
        if (act == null) {
            return;
        }

        VodLauncher.openVod(itemView.getContext(), item.getVodId(), item.getSource());
    }

    public class FavoriteAdapter extends VideoListAdapterRV {

        public FavoriteAdapter(Context context, List<MovieItem> items) {
            super(context, items);
            setLocalSource(true);
        }

        @Override
        public List<MovieItem> loadItems(int skip, int limit) {

            Context ctx = ViewHolderFavorite.this.itemView.getContext();
            VodRecordStore configMgr = VodRecordStore.getInstance(ctx);
            List<VodRecode> collections;
            List<VodRecode> records;
            try {
                // Records of type 1 come first in the result, and play records follow them.
                collections = configMgr.getRecords(1);
                records = configMgr.getRecords(VodRecordStore.TYPE_PLAY_RECORD);
            } catch (Exception ex) {
                // Any failure while reading the store gives null, the same result as having
                // nothing stored.
                return null;
            }
            // Merge the records of both stored types into one list
            if (records != null) {
                if (collections == null) {
                    collections = new ArrayList<>();
                }
                collections.addAll(records);
            }

            // Reached with null only when both reads returned null.
            if (collections == null) {
                return null;
            }
            List<MovieItem> items = new ArrayList<>();
            // Only id, image URL, title and source are copied. A video found in both record types
            // appears twice, because nothing removes duplicates.
            for (VodRecode record : collections) {
                MovieItem item = new MovieItem();
                item.vodId = record.getVodId();
                item.imageUrl = record.getImgUrl();
                item.title = record.getTitle();
                item.source = record.getSource();
                items.add(item);
            }
            return items;
        }
    }


    /**
     * Every broadcast matching the filter triggers a full reload; the intent's contents are not
     * read.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload();
        }
    };

    public ViewHolderFavorite(View itemView) {
        super(itemView);

        IntentFilter intentFilter = new IntentFilter();
        // The action is prefixed with the package name, so the sender must build the same string,
        // for example "<package>.FAVORITE_CHANGED".
        intentFilter.addAction(itemView.getContext().getPackageName() + ".FAVORITE_CHANGED");
        try {
            LocalBroadcastManager.getInstance(itemView.getContext()).registerReceiver(refreshReceiver, intentFilter);
        } catch (Exception ex) {
            // A failed registration is only printed, so the row then misses broadcasts until it is
            // detached and attached again.
            ex.printStackTrace();
        }
        // A row off screen lets its receiver go, so a discarded row is not kept; when it comes back
        // it registers again and reloads the changes it missed.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Starts false because the constructor has already registered the receiver, so the
            // first attach does not register it a second time.
            public boolean detached;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (detached) {
                    detached = false;
                    LocalBroadcastManager.getInstance(v.getContext()).registerReceiver(refreshReceiver, intentFilter);
                    // Reloading here picks up any favorite changes broadcast while the receiver
                    // was unregistered.
                    reload();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                detached = true;
                LocalBroadcastManager.getInstance(v.getContext()).unregisterReceiver(refreshReceiver);
            }
        });
    }
}
