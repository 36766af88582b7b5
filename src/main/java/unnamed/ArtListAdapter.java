/*
 * Episode-grid adapter on top of TvGridAdapter that labels each cell with the episode's title.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * One page of a show's or film's episodes in the episode chooser's list, each shown by its title.
 */
public class ArtListAdapter extends TvGridAdapter {
    public ArtListAdapter(Context context, List<EpisodeItem> items, int page) {
        super(context, items, page, 20);
    }

    /**
     * Replaces the data while keeping the page that is currently shown.
     */
    public void updateData(List<EpisodeItem> list) {
        updateData(list, page);
    }

    @Override
    protected String label(int position) {
        String title = items.get(position).title;
        // A null or empty title falls back to the base class's label.
        return title == null || title.isEmpty() ? super.label(position) : title;
    }
}
