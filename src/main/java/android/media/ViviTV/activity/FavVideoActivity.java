/*
 * Lists the titles of one kind of locally kept record. It reads the kind from the intent, chooses
 * the screen title from it, filters the store's play-record list by that kind, and shows the
 * result in a plain list that has an empty view.
 */
package android.media.ViviTV.activity;

import android.media.ViviTV.R;
import android.media.ViviTV.model.persistent.VodRecode;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.VodRecordStore;

/**
 * The locally kept titles of one kind (extra favType: 1 favourites, 3 history), by title. The store keeps
 * every record in its play-record list, each marked with its kind; a record saved before its title was
 * known is not listed.
 */
public class FavVideoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);
        // Without the extra, the kind is 1 (favourites).
        int favType = getIntent().getIntExtra("favType", 1);
        // Any kind other than 3 gets the favourites title.
        setTitle(favType == 3 ? R.string.home_history : R.string.home_favorite);
        List<String> titles = new ArrayList<>();
        for (VodRecode record : VodRecordStore.getInstance(this).getRecords(VodRecordStore.TYPE_PLAY_RECORD)) {
            // A record is kept only when its kind matches and its title is known.
            if (record.getType() == favType && record.getTitle() != null) {
                titles.add(record.getTitle());
            }
        }
        ListView list = findViewById(R.id.lv_items);
        TextView empty = findViewById(R.id.tv_empty);
        empty.setText(R.string.fav_empty);
        // The empty view appears automatically when the adapter has no titles.
        list.setEmptyView(empty);
        // Only titles are listed, so two records with the same title show up twice.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }
}
