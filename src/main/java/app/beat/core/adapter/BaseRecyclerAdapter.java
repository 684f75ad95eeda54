/*
 * Binds a list of items to rows inflated from one layout, with subclasses filling each row in
 * convert, which onBindViewHolder calls with the item at that position. Each holder's click
 * handler is set once in onCreateViewHolder and reads the holder's current adapter position at tap
 * time, so it stays right after removals shift rows. The RecyclerView is remembered on attach so
 * the click listener can be handed it.
 */
package app.beat.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one item layout. setData keeps the given list itself, not a copy.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ItemHolder> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView rv, ItemHolder holder, int position);
    }

    public final Context context;
    public List<T> data;
    public final int itemLayoutId;
    public OnItemClickListener onItemClickListener;
    public RecyclerView recyclerView;

    public BaseRecyclerAdapter(Context context, List<T> data, int itemLayoutId) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount never dereferences null.
        this.data = data != null ? data : new ArrayList<>();
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(ItemHolder holder, T item, int position);

    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void remove(T item) {
        // indexOf goes by equals, so with duplicates only the first equal item is removed. An
        // absent item leaves both the list and the view untouched.
        int position = data.indexOf(item);
        if (position >= 0) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemHolder holder = new ItemHolder(
                LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // NO_POSITION comes back while a row is being removed or after a data reset that is
            // not yet laid out, and such taps are dropped.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(recyclerView, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
