/*
 * RecyclerView adapter that binds each PurchaseRecord's name, price and time into a row inflated
 * from item_purchase_record. It keeps the caller's list by reference without copying it, so
 * setData must be called after that list changes. setData redraws every row, because no finer
 * change events are sent. The list must not be null, since getItemCount reads its size.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of the purchase history: package, price and time of each purchase.
 */
public class PurchaseListAdapter extends RecyclerView.Adapter<PurchaseListAdapter.Holder> {
    private final Context context;
    private List<PurchaseRecord> records;

    public PurchaseListAdapter(Context context, List<PurchaseRecord> records) {
        this.context = context;
        this.records = records;
    }

    /** Shows the given records; the list may be the one already held, grown in place. */
    public void setData(List<PurchaseRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_purchase_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PurchaseRecord record = records.get(position);
        holder.name.setText(record.getName());
        holder.price.setText(record.getPrice());
        holder.time.setText(record.getTime());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Looks up the three text views once per row view, so binding does not search the view tree
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_record_name);
            price = itemView.findViewById(R.id.tv_record_price);
            time = itemView.findViewById(R.id.tv_record_time);
        }
    }
}
