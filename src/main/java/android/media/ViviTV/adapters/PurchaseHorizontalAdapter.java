/*
 * Binds PurchaseInfo records to item_purchase_package rows showing name and price, and forwards
 * clicks with the bound package. The listener is optional and can be set after binding, since each
 * click reads it at that moment.
 */
package android.media.ViviTV.adapters;

import android.content.Context;
import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.PurchaseInfo;

/**
 * The packages of PackagePurchaseActivity in one row: name and price, each item focusable; a click
 * hands the item to the listener.
 */
public class PurchaseHorizontalAdapter extends RecyclerView.Adapter<PurchaseHorizontalAdapter.Holder> {

    /** Told which package was chosen. */
    public interface OnItemClickListener {
        void onItemClick(int position, PurchaseInfo info);
    }

    private final Context context;
    /**
     * The caller's list, kept as is; a refill of it shows only after a notify call.
     */
    private final List<PurchaseInfo> items;
    private OnItemClickListener listener;

    public PurchaseHorizontalAdapter(Context context, List<PurchaseInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_purchase_package, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PurchaseInfo info = items.get(position);
        holder.name.setText(info.getName());
        holder.price.setText(info.getPrice());
        // Set again on every bind so a reused row reports its current package. The position comes
        // from the holder at click time.
        holder.itemView.setOnClickListener(v -> {
            // Clicks before a listener is set do nothing.
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition(), info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the name and price views once per row instead of on every bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_package_name);
            price = itemView.findViewById(R.id.tv_package_price);
        }
    }
}
