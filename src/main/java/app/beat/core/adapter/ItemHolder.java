/*
 * Row holder whose helpers look a child view up by id on each call, with no cache. setText casts
 * what it finds to TextView, so the id must name a TextView in the row layout.
 */
package app.beat.core.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        itemView.findViewById(viewId).setOnClickListener(listener);
    }
}
