/*
 * Builds two side-by-side lists in code, with categories taking one third of the width and
 * channels two thirds, both filled from LiveDbHelper. Focusing or clicking a category runs
 * showType, which marks the category row and loads its channels, or passes no channels while a
 * password is still needed. The listener then hears of it through the OnChannelListener callbacks.
 * setCurrentChannel and scrollToChannel find a channel row with indexOf and only touch the channel
 * list once onCreateView has built it.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.R;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.media.ViviTV.player.LivePlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

import unnamed.LiveCategoryAdapter;
import unnamed.LiveChannelAdapter;
import unnamed.LiveDbHelper;

/**
 * The portrait player's channel list: categories beside the channels of the category in focus.
 * It tells its listener when a category gets focus or is clicked, and when a channel is picked; a
 * locked category asks for its password first, and shows and tells nothing without it.
 */
public class ChannelListFragment extends Fragment {
    public interface OnChannelListener {
        void onChannelSelected(LiveChannelInfo channel);

        void onTypeSelected(LiveTypeInfo type);

        /**
         * Returning true means the click was handled, so onTypeChanged is not called after it.
         */
        boolean onTypeClicked(LiveTypeInfo type);

        void onTypeChanged(LiveTypeInfo type);
    }

    public OnChannelListener listener;
    public ListView typeList;
    public ListView channelList;
    public LiveCategoryAdapter typeAdapter;
    public LiveChannelAdapter channelAdapter;
    public List<LiveTypeInfo> types;

    public void setOnChannelListener(OnChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LiveDbHelper db = LiveDbHelper.getInstance(requireContext());
        // The same list object is handed to the category adapter, and list positions from typeList
        // index straight into it.
        types = db.getCategories(requireContext());
        LinearLayout root = new LinearLayout(requireContext());
        typeList = new ListView(requireContext());
        channelList = new ListView(requireContext());
        root.addView(typeList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(channelList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
        typeAdapter = new LiveCategoryAdapter(requireContext(), types);
        typeList.setAdapter(typeAdapter);
        // Starts with no channels; showType fills it.
        channelAdapter = new LiveChannelAdapter(requireContext(), null, R.layout.live_channel_list_item_home);
        channelList.setAdapter(channelAdapter);
        typeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showType(types.get(position), false);
                // Focusing a category that has a password runs showType but never calls
                // onTypeSelected.
                if (listener != null && TextUtils.isEmpty(types.get(position).getPassword())) {
                    listener.onTypeSelected(types.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        typeList.setOnItemClickListener((parent, view, position, id) -> {
            LiveTypeInfo type = types.get(position);
            showType(type, false);
            if (!TextUtils.isEmpty(type.getPassword())) {
                // When this callback runs, the channels are loaded as unlocked and the listener
                // hears onTypeChanged. onTypeClicked is never asked about a category with a
                // password.
                LivePlayer.showPasswordVerify(requireActivity(), type, fragment -> {
                    showType(type, true);
                    if (listener != null) listener.onTypeChanged(type);
                });
            } else if (listener != null && !listener.onTypeClicked(type)) listener.onTypeChanged(type);
        });
        channelList.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onChannelSelected(channelAdapter.getItem(position));
        });
        // Shows the first category's channels at start without telling the listener. With no
        // categories, the channel list stays empty.
        if (!types.isEmpty()) showType(types.get(0), false);
        return root;
    }

    /** A locked category lists its channels only once its password was given (unlocked). */
    public void showType(LiveTypeInfo type, boolean unlocked) {
        // The row is found with indexOf on types, so a type that is not in the list passes -1.
        typeAdapter.setSelectedIndex(types.indexOf(type), typeList);
        // Passes null in place of the channel list for a category with a password until unlocked
        // is true.
        channelAdapter.updateData(unlocked || TextUtils.isEmpty(type.getPassword())
                ? LiveDbHelper.getInstance(requireContext()).getChannels(type.gettId()) : null);
    }

    /** Marks the row of the channel playing (by name or by id). */
    public void setCurrentChannel(String title, int channelId) {
        // indexOf gives -1 when no row matches, and that value is handed to the adapter as it is.
        if (channelAdapter != null) channelAdapter.setPlayingIndex(indexOf(title, channelId));
    }

    public void scrollToChannel(String title, int channelId) {
        int index = indexOf(title, channelId);
        // Nothing scrolls when the channel is not in the current category's list or when the view
        // is not built yet.
        if (channelList != null && index >= 0) channelList.setSelection(index);
    }

    public int indexOf(String title, int channelId) {
        if (channelAdapter == null) return -1;
        for (int i = 0; i < channelAdapter.getCount(); i++) {
            LiveChannelInfo channel = channelAdapter.getItem(i);
            // The first row whose id or name matches wins. For title "News" and channelId 7, a row
            // with id 7 at index 3 is returned even if its name differs, unless an earlier row is
            // named "News".
            if (channel.getvId() == channelId || channel.getName().equals(title)) return i;
        }
        return -1;
    }
}
