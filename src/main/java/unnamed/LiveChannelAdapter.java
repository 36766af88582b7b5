/*
 * Fills a channel row from LiveChannelInfo through the generated view binding. The layout id comes
 * from the constructor, but it must contain the views of live_channel_list_item_home for bind to
 * succeed. Each row shows the number, the name, a favourite mark and a source count.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.databinding.LiveChannelListItemHomeBinding;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Rows of a live channel list (layout live_channel_list_item_home): number, name, favourite mark
 * and the number of sources.
 */
public class LiveChannelAdapter extends SelectableListAdapter<LiveChannelInfo> {
    public final int layoutRes;

    public LiveChannelAdapter(Context context, List<LiveChannelInfo> items, int layoutRes) {
        super(context, items);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutRes, parent, false);
        // bind looks up the views on every call, including for a recycled row.
        LiveChannelListItemHomeBinding binding = LiveChannelListItemHomeBinding.bind(row);
        LiveChannelInfo channel = getItem(position);
        binding.channelNumberText.setText(String.valueOf(channel.getNum()));
        binding.channelNameText.setText(channel.getName());
        // INVISIBLE rather than GONE keeps the row layout the same whether or not the channel is a
        // favourite.
        binding.logoImage.setVisibility(channel.isFavorite() ? View.VISIBLE : View.INVISIBLE);
        // Example: a channel with 3 sources shows "3", and one with a single source shows nothing.
        binding.channelQualityText.setText(channel.getLiveSources().length > 1
                ? String.valueOf(channel.getLiveSources().length) : "");
        applyState(row, position);
        return row;
    }
}
