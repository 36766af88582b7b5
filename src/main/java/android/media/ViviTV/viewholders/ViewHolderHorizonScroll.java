package android.media.ViviTV.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.fragmens.HomeItemFragment;
import android.media.ViviTV.widget.ExtendedRelativeLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dolit.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;
import cn.dolit.twowayviewlib.viewholders.BaseRecyclerViewHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import org.lucasr.twowayview.widget.SpannableGridLayoutManager;

import unnamed.PageItem;
import unnamed.RoundedTransform;
import unnamed.TargetUrlProvider;

/**
 * Both listener methods at the end of the class return false, so this row never traps focus and
 * never consumes dispatched keys.
 */
public class ViewHolderHorizonScroll extends  BaseHomeRecyclerViewHolder
        implements ExtendedRelativeLayout.OnDispatchKeyListener{
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public HorizonScrollAdapter adapter;
    public ExtendedRelativeLayout rootLayout;
    /**
     * Set when an item is clicked; getTargetUrl finds the URL through this view.
     */
    public RelativeLayout focusedItem;
    /**
     * Adapter position of the view that last got a Left or Right key.
     */
    public int focusedPosition;
    /**
     * The same list object is passed to the adapter, so the "more" entry that bind appends becomes
     * one more poster.
     */
    public List<PageItem.PageBanner> items;
    /**
     * Poster width is the parent's height times this value. A 400-pixel-tall list gives posters
     * 390 high and 300 wide.
     */
    public static final float ITEM_ASPECT_RATIO = 0.75f;
    /**
     * Mark that identifies the appended "more" entry; bindPoster checks for it to show the more
     * icon instead of a downloaded image.
     */
    public static String LAST_MARK_TAG="LAST_MARK";
    /**
     * Position that focusRunnable will focus; -1 means none, and the runnable does nothing while
     * it is below 0.
     */
    public int pendingFocusPosition = -1;

    /**
     * If the target position has no laid-out view, the null view throws inside the try and focus
     * stays where it was.
     */
    public Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingFocusPosition >= 0
                    && recyclerView != null
                    && recyclerView.isAttachedToWindow()) {
                try {
                    View view = recyclerView
                            .getLayoutManager()
                            .findViewByPosition(pendingFocusPosition);

                    view.requestFocus();
                } catch (Throwable tr) {
                }
            }
        }
    };

    /**
     * Only looks up views here; the adapter and layout manager are created on each bind.
     */
    public ViewHolderHorizonScroll(View rootView) {
        super(rootView);

        rootLayout = rootView.findViewById(R.id.rl_main);
        recyclerView = rootView.findViewById(R.id.h_scroll_home_item);
    }

    @Override
    public void bind(PageItem item) {
        items = item.getBanners();
        String targetUrl = item.getLink();
        try {
            // Append a "more" entry when the list comes from an auto-generated parent
            if (items != null && items.size() > 0) {
                // The entry is added only when the last banner has an empty mark. Once added, the
                // last mark is LAST_MARK_TAG, so binding the same list again adds no second entry.
                // A link "...?id=5&parent=Autogen" becomes the entry URL "...?id=5".
                if (items.get(items.size() -1).getMark().isEmpty() &&
                        !targetUrl.isEmpty() && targetUrl.contains("parent=Autogen")) {
                    PageItem.PageBanner lastElement = new PageItem.PageBanner();
                    lastElement.url = targetUrl.replaceAll("&parent=Autogen", "").trim();
                    lastElement.mark = LAST_MARK_TAG;
                    items.add(lastElement);
                }
            }
        } catch (Exception ex) {
            // A null link or a null mark throws here; the list stays as it was and binding
            // continues.
            ex.printStackTrace();
        }

        adapter = new HorizonScrollAdapter();
        // The cast requires that this cell is laid out by a SpannableGridLayoutManager.
        adapter.setLayoutParams((SpannableGridLayoutManager.LayoutParams) itemView.getLayoutParams());
        adapter.setItems(items);
        adapter.setParentItem(item);
        this.layoutManager = new LinearLayoutManager(itemView.getContext());
        this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The click is forwarded to each HomeItemFragment whose menu is visible. It receives the
        // row's PageItem and the clicked poster's holder, so the fragment can ask that holder for
        // its target URL.
        adapter.setItemClickListener(new BaseSpannableRecyclerViewAdapter.OnItemClickListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onItemClick(View view) {
                focusedItem = (RelativeLayout) view;

                RecyclerView rv = (RecyclerView) view.getParent();
                RecyclerView.ViewHolder vh = rv.getChildViewHolder(view);
                // This cast requires that the list lives inside a HomeActivity.
                HomeActivity activity = (HomeActivity) recyclerView.getContext();
                FragmentManager fm = activity.getSupportFragmentManager();
                List<Fragment> fragments = fm.getFragments();
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof HomeItemFragment && fragment.isMenuVisible()) {
                        (((HomeItemFragment) fragments.get(i))).handleItemClick(item, vh);
                    }
                }
            }

            @Override
            public void onItemSelected(View view) {

            }

            @Override
            public boolean onItemLongClick(View view) {
                return false;
            }
        });
        // Returning false lets every key on the list itself go on to normal handling.
        recyclerView.setOnKeyListener(new View.OnKeyListener() {
           @Override
           public boolean onKey(View v, int keyCode, KeyEvent event) {
               return false;
           }
        });
        // A key on the cell moves focus to the first fully visible poster. Returning false lets
        // the key continue, so the default focus search still runs afterwards.
        rootLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int firstVisibleItemIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
                RelativeLayout view = (RelativeLayout) layoutManager.findViewByPosition(
                        firstVisibleItemIndex);
                // With no fully visible poster, the position is -1, no view is found, and focus
                // does not change.
                if (view != null) {
                    view.requestFocus();
                }
                return false;
            }
        });
     }

    /**
     * Must follow a scroll that actually starts: the focus is posted only when the scroll state
     * next becomes idle.
     */
    public final void scheduleFocus(final int targetPosition) {
        if (recyclerView == null) {
            return;
        }

        pendingFocusPosition = targetPosition;
        // Cancels a focus still waiting from an earlier call, so only the newest target is
        // focused.
        recyclerView.removeCallbacks(focusRunnable);

        // Focus the target once scrolling has settled
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The listener removes itself, so each call focuses only once.
                    recyclerView.removeOnScrollListener(this);

                    // The 100 ms delay gives the list time to lay out the newly scrolled-in poster
                    // before it is looked up by position.
                    recyclerView.postDelayed(focusRunnable, 100);
                }
            }
        });
    }

    public class HorizonScrollAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder>
            implements View.OnFocusChangeListener, View.OnKeyListener {
        public LayoutInflater inflater;
        public List<PageItem.PageBanner> items;
        public BaseSpannableRecyclerViewAdapter.OnItemClickListener itemClickListener;
        public SpannableGridLayoutManager.LayoutParams layoutParams;
        public ViewGroup parentView;
        public PageItem parentItem;

        @Override
        public int getItemCount() {
            // A row with no banner list has no items.
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // The parent is kept so onBindViewHolder can size each poster from the list's current
            // height.
            inflater = LayoutInflater.from(parent.getContext());
            this.parentView = parent;
            View view = inflater.inflate(R.layout.layout_home_item_horizon_scroll_item, parent, false);

            return new HorizonScrollViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
            HorizonScrollViewHolder posterViewHolder = (HorizonScrollViewHolder) holder;
            PageItem.PageBanner item = items.get(position);
            ViewGroup.LayoutParams layoutParams = posterViewHolder.itemView.getLayoutParams();
            // If the list has not been laid out yet, its height is 0, and the sizes come out from
            // that value.
            layoutParams.height = parentView.getHeight() - 10;
            layoutParams.width = ((int) (parentView.getHeight() * ITEM_ASPECT_RATIO));
            posterViewHolder.itemView.setLayoutParams(layoutParams);
            posterViewHolder.bindPoster(item, item.imageUrl, layoutParams.width,
                    layoutParams.height);
            // The adapter handles keys itself for every poster, in the onKey method below.
            posterViewHolder.itemView.setOnFocusChangeListener(this);
            posterViewHolder.itemView.setOnKeyListener(this);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getLayoutPosition();

                    if(itemClickListener != null) {
                        itemClickListener.onItemClick(v);
                    }
                }
            });
        }

        public void setParentItem(PageItem parentItem) {
            this.parentItem = parentItem;
        }

        public void setItemClickListener(BaseSpannableRecyclerViewAdapter.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setLayoutParams(SpannableGridLayoutManager.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
        }

        public void setItems(List<PageItem.PageBanner> items) {
            this.items = items;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }

        /**
         * Only key-down events are handled. Enter and Center act as a click. Right on the last
         * visible poster scrolls by hand. Up and Down hand focus to the list's parent. Left, and
         * Right elsewhere, return false, so the default focus search moves between posters.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            boolean handled = false;
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER: {

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v);
                    }

                    handled = true;
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    focusedPosition = recyclerView.getChildAdapterPosition(v);
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && v != null) {
                        int index = recyclerView.indexOfChild(v);
                        int count = recyclerView.getChildCount();
                        // On the last visible child, scroll on by hand
                        if (count > 0 && index == recyclerView.getChildCount() - 1) {
                            if (recyclerView.getAdapter() == null) {
                                // Without an adapter, the key is consumed and nothing moves.
                                return true;
                            }
                            // On the very last item nothing scrolls, but the key is still
                            // consumed, so focus stays on that item.
                            if (focusedPosition < recyclerView.getAdapter().getItemCount() - 1) {
                                int adapterPos = recyclerView.getChildAdapterPosition(v);
                                if (adapterPos > 0) {
                                    int newPosition = recyclerView.getChildAdapterPosition(v) + 1;
                                    recyclerView.smoothScrollToPosition(newPosition);
                                    scheduleFocus(newPosition);
                                } else {
                                    // At adapter position 0, the list is scrolled by one poster
                                    // width without moving focus.
                                    recyclerView.scrollBy(v.getMeasuredWidth(), 0);
                                }
                            }
                            // Consuming the key stops the default focus search from leaving the
                            // row.
                            return true;
                        }
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_UP: {
                    // The key is still returned as unhandled after the parent requests focus.
                    View parentView = (View) recyclerView.getParent();
                    if (parentView != null) {
                        parentView.requestFocus();
                    }
                    break;
                }


            }
            return handled;
        }

        /**
         * The rounding transform made in the constructor is not kept. Posters use the shared
         * imageTransformation from the base class.
         */
        public class HorizonScrollViewHolder extends BaseHomeRecyclerViewHolder implements TargetUrlProvider {
            public View rootView;
            public ImageView posterImage;

            public HorizonScrollViewHolder(View rootView) {
                super(rootView);
                this.rootView = rootView;
                posterImage = rootView.findViewById(R.id.iv_main_layout_home_item_scroll_item);

                Context context = posterImage.getContext();
                RoundedTransform roundedTransform = new RoundedTransform(context, context.getResources().getDimensionPixelOffset(R.dimen.dimen_4dp_sw_320_dp));
                roundedTransform.rounded = true;
            }

            @Override
            public void bind(PageItem item) {

            }

            public void bindPoster(PageItem.PageBanner item, String imageURL,
                                   int imageWidth, int imageHeight) {
                RequestCreator requestCreator = null;

                // The "more" entry shows a local icon, cropped to fill the poster; any URL it has
                // is not loaded.
                if (LAST_MARK_TAG.equals(item.getMark())) {
                    requestCreator = Picasso.with(rootView.getContext())
                            .load(R.drawable.ic_left_more)
                            .transform(BaseHomeRecyclerViewHolder.imageTransformation)
                            .placeholder(R.drawable.ic_left_more)
                            .error(R.drawable.ic_left_more)
                            .fit()
                            .centerCrop();
                } else {
                    // With no URL nothing is loaded: the placeholder replaces a recycled view's
                    // previous image.
                    if (TextUtils.isEmpty(imageURL)) {
                        // Empty strings become null, so the placeholder is shown and no request is
                        // made.
                        imageURL = null;
                    }
                    requestCreator = Picasso.with(rootView.getContext())
                            .load(imageURL)
                            .transform(BaseHomeRecyclerViewHolder.imageTransformation)
                            .placeholder(R.drawable.drawable_bg_black_half_transparent)
                            .fit();

                }

                requestCreator.into(posterImage);
            }

            /**
             * The URL is chosen from the last clicked poster, not from this holder's own position,
             * so every holder of the adapter returns the same URL. It is null when the list is
             * empty or the position is out of range.
             */
            @Override
            public String getTargetUrl() {
                if (ViewHolderHorizonScroll.this.items == null || ViewHolderHorizonScroll.this.items.isEmpty()) {
                    return null;
                }
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(focusedItem);
                int pos = vh.getAdapterPosition();
                if (pos >= 0 && pos < ViewHolderHorizonScroll.this.items.size() ) {
                    return ViewHolderHorizonScroll.this.items.get(pos).url;
                }
                return null;
            }
        }

    }

    @Override
    public boolean isFocusTrapped() {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }
}
