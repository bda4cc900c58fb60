/*
 * Renders a single-choice list of year strings as tappable text items and remembers the chosen one
 * in typeId. Binding marks an item selected when its text equals typeId. A tap stores that item as
 * the new typeId, redraws all rows so only it stays selected, and then reports it to the optional
 * listener. setList swaps the data but keeps the current choice, so a choice missing from the new
 * list leaves nothing selected.
 */
package com.dorlavio.core.foxitpep.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.R;

import java.util.List;

public class PeriodicalFilterAdapter extends RecyclerView.Adapter<PeriodicalFilterAdapter.Hodler> {
    /**
     * Current choice; compared with TextUtils.equals, so a null value selects no non-null item.
     */
    private String typeId;
    private OnBookFilterItemClickListener onBookFilterItemClickListener;
    private Context context;
    private List<String> yearList;

    public PeriodicalFilterAdapter(Context context, String typeId, List<String> yearList) {
        this.context = context;
        this.typeId = typeId;
        this.yearList = yearList;
    }

    public void setList(List<String> yearList) {
        this.yearList = yearList;
        notifyDataSetChanged();
    }

    @Override
    public Hodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_book_filter_select, null);
        Hodler hodler = new Hodler(view);
        return hodler;
    }

    @Override
    public void onBindViewHolder(final Hodler hodler, final int position) {
        hodler.tvName.setText(yearList.get(position).toString());
        if (TextUtils.equals(typeId, yearList.get(position))) {
            hodler.tvName.setSelected(true);
        } else {
            hodler.tvName.setSelected(false);
        }
        hodler.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound; the full redraw right
                // after rebinds every row and renews these listeners.
                typeId = yearList.get(position);
                notifyDataSetChanged();
                if (onBookFilterItemClickListener != null) {
                    onBookFilterItemClickListener.onItemClick(typeId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return yearList == null ? 0 : yearList.size();
    }

    public void setOnBookFilterItemClickListener(OnBookFilterItemClickListener onBookFilterItemClickListener) {
        this.onBookFilterItemClickListener = onBookFilterItemClickListener;
    }

    public class Hodler extends RecyclerView.ViewHolder {
        TextView tvName;

        public Hodler(View itemView) {
            super(itemView);
            // The inflated item's root view is itself the TextView, so the item layout's root must
            // be a TextView or this cast fails.
            tvName = (TextView) itemView;
        }
    }

    public interface OnBookFilterItemClickListener {
        void onItemClick(String id);
    }
}
