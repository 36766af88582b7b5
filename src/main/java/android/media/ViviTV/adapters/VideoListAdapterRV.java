/*
 * Shows videos as poster and name cells and feeds the paging of RecyclerAdapterPTR through
 * loadPage. loadPage turns the inherited start/end window into a loadItems(skip, limit) call, or
 * into a single full load when the source is local. Cells are bound from MovieItem, and each cell
 * view reports key events to this adapter.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.MovieItem;

/**
 * A row of video posters with names, loaded through loadItems(skip, limit). A local source answers all its items
 * at once, so it is asked only for the first page.
 */
public class VideoListAdapterRV extends RecyclerAdapterPTR<VideoListAdapterRV.VideoInfoViewHolder, MovieItem> {
    /**
     * Decides how loadPage behaves. It is public and also has a setter, so it can be switched
     * before the first page is loaded.
     */
    public boolean localSource;

    public VideoListAdapterRV(Context context, List<MovieItem> items) {
        super(context, items);
    }

    public void setLocalSource(boolean localSource) {
        this.localSource = localSource;
    }

    /**
     * Always returns null here. A subclass supplies the real query, with skip counting items
     * already loaded and limit giving the page size.
     */
    public List<MovieItem> loadItems(int skip, int limit) {
        return null;
    }

    /**
     * Converts the half-open window [start, end) into skip and limit, so start 20 and end 40
     * become loadItems(20, 20).
     */
    @Override
    public List loadPage(int start, int end) {
        if (localSource) {
            // Clearing the inherited hasMore flag on every local call means no further page is
            // expected after the full load.
            hasMore = false;
            // Integer.MAX_VALUE as the limit asks the local source for everything at once. Any
            // later call with start above 0 returns null without querying.
            return start == 0 ? loadItems(0, Integer.MAX_VALUE) : null;
        }
        return loadItems(start, end - start);
    }

    @Override
    public void onBindItem(VideoInfoViewHolder holder, int position) {
        MovieItem item = getItem(position);
        holder.nameView.setText(item.getName());
        // The placeholder shows until the poster at imageUrl has loaded, and it stays if loading
        // fails.
        ImageLoader.with(context).load(item.imageUrl).placeholder(R.drawable.default_film_img).into(holder.posterView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.type_details_item_vetv;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(View view) {
        // Passing this to setOnKeyListener means the adapter, through its RecyclerAdapterPTR type,
        // handles key presses on every cell.
        view.setOnKeyListener(this);
        return new VideoInfoViewHolder(view);
    }

    public static class VideoInfoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView posterView;
        public final TextView nameView;

        public VideoInfoViewHolder(View view) {
            super(view);
            posterView = view.findViewById(R.id.video_poster);
            nameView = view.findViewById(R.id.video_name);
        }
    }
}
