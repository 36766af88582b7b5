/*
 * Shows movie items as poster cards in a RecyclerView, built on RecyclerAdapterPTR with six items
 * per page. onCreateItemHolder tags each item view with its holder and installs the adapter as the
 * view's focus and key listener. onClick reads that tag back to report the adapter position and
 * the bound item to the MovieItemListener. bind fills a card: poster via Picasso, an HD badge for
 * recently updated items, the name, and a version label. bind also shrinks the card to 0.95 so
 * that onFocusChange can grow the focused card back to full size.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.ViviTV.R;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.DateTimeUtils;
import unnamed.MovieItem;

public class HomeMovieAdapterRr
        extends RecyclerAdapterPTR<HomeMovieAdapterRr.MovieViewHolder, MovieItem>
        implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Maximum age for the HD badge, compared in bind against DateTimeUtils.secondsBetween: 8 *
     * 3600 = 28800. It is static, so a new value applies to every adapter instance.
     */
    public static Long hdTimeThreshold = (long) (8 * 3600);
    public boolean selectionEnabled = false;
    public PackageManager packageManager;
    /**
     * A value of -1 selects the default layout in getLayoutId. Any replacement layout must contain
     * the view ids that MovieViewHolder looks up, because bind uses them without null checks.
     */
    public int layoutResId = -1;
    /**
     * Read only by onFocusChange, so turning it off leaves cards at the 0.95 scale set by bind.
     */
    public boolean focusScaleEnabled = true;
    public Context context;
    /**
     * When this is null, clicks are dropped in onClick.
     */
    public MovieItemListener itemListener;

    public HomeMovieAdapterRr(Context context) {
        this(context, null, true);
    }

    public HomeMovieAdapterRr(Context context, List<? extends unnamed.MovieItem> items) {
        this(context, items, false);
    }

    /**
     * The incoming list is cast unchecked to List<MovieItem>, so its elements must be MovieItem
     * instances.
     */
    public HomeMovieAdapterRr(Context context, List<? extends unnamed.MovieItem> items, boolean shrink) {
        super(context, (List<MovieItem>) items);
        this.context = context;
        setPageSize(6);
        registerListener(this);
    }

    @Override
    public List loadPage(int start, int end) {
        return null;
    }

    @Override
    public void onBindItem(final MovieViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public int getLayoutId() {
        // For example, with layoutResId still at -1 this returns R.layout.type_details_item_vetv;
        // after it is set to another layout id, that id is returned instead.
        return this.layoutResId == -1 ? R.layout.type_details_item_vetv : this.layoutResId;
    }

    public void setItemListener(MovieItemListener listener) {
        this.itemListener = listener;
    }

    public boolean isFocusScaleEnabled() {
        return this.focusScaleEnabled;
    }

    public void setFocusScaleEnabled(boolean enabled) {
        this.focusScaleEnabled = enabled;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // A card animates over 200 ms to 1.0 when it gains focus and to 0.95 when it loses it,
        // matching the resting scale that bind applies.
        if (isFocusScaleEnabled()) {
            ViewCompat.animate(view).setDuration(200).
                    scaleX(hasFocus ? 1f : 0.95f).
                    scaleY(hasFocus ? 1f : 0.95f).
                    setInterpolator(new AccelerateDecelerateInterpolator()).
                    start();
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is the holder stored by onCreateItemHolder, so views without that tag are
        // ignored.
        if (view.getTag() instanceof MovieViewHolder) {
            MovieViewHolder holder = (HomeMovieAdapterRr.MovieViewHolder) view.getTag();
            if (this.itemListener != null) {
                // The position comes from the holder at click time rather than from the bind, so
                // it reflects later moves in the list.
                this.itemListener.onItemClick(holder.getAdapterPosition(), holder.getItemData());
            }
        }
    }

    /**
     * Inside this adapter, only onItemClick is invoked.
     */
    public interface MovieItemListener {
        void onItemClick(int position, MovieItem itemData);

        void onItemSelected(int position, MovieItem data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(View view) {
        MovieViewHolder holder = new MovieViewHolder(view);
        // onClick relies on this tag to find the holder of the clicked view.
        holder.itemView.setTag(holder);
        holder.itemView.setOnFocusChangeListener(this);
        holder.itemView.setOnKeyListener(this);
        return holder;
    }

    public class MovieViewHolder
            extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView versionView;
        public ImageView posterView;
        public ImageView extraImageView;
        public TextView vipMarkView;
        public ImageView hdBadge;
        public MovieItem item;

        public MovieViewHolder(View view) {
            super(view);


            this.posterView = view.findViewById(R.id.video_poster);
            this.hdBadge = view.findViewById(R.id.video_superHD);
            this.versionView = view.findViewById(R.id.video_banben);
            this.nameView = view.findViewById(R.id.video_name);
            this.vipMarkView = view.findViewById(R.id.vip_mark_layout_type_details_item);
        }

        /**
         * Binds one item. An empty imageUrl loads default_film_img directly; otherwise the URL is
         * loaded with the same drawable as its placeholder.
         */
        public void bind(MovieItem item) {
            this.item = item;

            (TextUtils.isEmpty(item.imageUrl)
                    ? Picasso.with(context).load(R.drawable.default_film_img)
                    : Picasso.with(context).load(item.imageUrl).placeholder(R.drawable.default_film_img)
            ).into(this.posterView);

            // The badge is cleared first because holders are recycled. An item with no update time
            // therefore never keeps a previous item's badge.
            hdBadge.setVisibility(View.GONE);
            // If computing the age throws, the exception is printed and the badge stays hidden.
            try {
                if (item.getUpdateTime() != null) {
                    // The age is in the threshold's unit. For example, an update two hours old
                    // gives 7200, which is at most 28800, so the badge is shown.
                    long ageSeconds = DateTimeUtils.secondsBetween(item.getUpdateTime(), "GMT+9");

                    // recent items get the HD badge
                    if (getHdTimeThreshold() >= ageSeconds) {
                        hdBadge.setVisibility(View.VISIBLE);
                        Picasso.with(context).
                                load(R.drawable.hd).into(hdBadge);
                    } else {
                        hdBadge.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            this.nameView.setText(this.item.getName());


            // Every bind resets the card to 0.95, even when focusScaleEnabled is false.
            ViewCompat.animate(itemView).
                    setDuration(200).
                    scaleX(0.95f).
                    scaleY(0.95f).
                    setInterpolator(new AccelerateDecelerateInterpolator()).
                    start();

            itemView.setFocusable(true);

            // The label shows only when the version level is at most 1 and versionValue is
            // positive. With level 1, "2.5" is shown in orange, while "HD" parses to 0 and stays
            // hidden. At level 2 the label stays GONE.
            versionView.setVisibility(View.GONE);
            if (this.item.getVersionLevel() <= 1) {
                if (versionValue(item.version) > 0) {
                    versionView.setVisibility(View.VISIBLE);
                    versionView.setText(item.version);
                    versionView.setTextColor(context.getResources().getColor(R.color.orange_dark));
                } else {
                    versionView.setVisibility(View.GONE);
                }
            }

        }

        public MovieItem getItemData(){
            return this.item;
        }

    }

    /** The version label as a number; 0 when it is missing or not a number. */
    public static float versionValue(String version) {
        // Both a null input (NullPointerException) and a non-numeric input (NumberFormatException)
        // are RuntimeExceptions, so either one yields 0.
        try {
            return Float.parseFloat(version);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static Long getHdTimeThreshold() {
        return hdTimeThreshold;
    }

}
