/*
 * Shows one filter group's options as a single-choice list of text rows. A click marks that option
 * selected, clears the selection on every other option in the same list, refreshes all rows, and
 * then reports the group's typeId with the option's id to the registered listener. setList swaps
 * in a new option list and redraws it; the selection state lives in each ContentBean's isSelect
 * flag, so it survives rebinding.
 */
package com.dorlavio.core.foxitpep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.model.ContentBean;

import java.util.List;

public class BookFilterAdapter extends RecyclerView.Adapter<BookFilterAdapter.Hodler> {
    private Context context;
    List<ContentBean> contentBeans;
    /**
     * Identifies which filter group this adapter shows; it is passed back unchanged with every
     * click.
     */
    private int typeId;
    private OnBookFilterItemClickListener onBookFilterItemClickListener;

    public BookFilterAdapter(Context context, int id, List<ContentBean> contentBeans) {
        this.context = context;
        this.typeId = id;
        this.contentBeans = contentBeans;
    }

    public void setList(List<ContentBean> contentBeans) {
        this.contentBeans = contentBeans;
        notifyDataSetChanged();
    }

    @Override
    public Hodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (PepApp.isPrimaryStudent()) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pupil_book_filter_select, null);
            return new Hodler(view);
        }
        view = LayoutInflater.from(context).inflate(R.layout.item_book_filter_select, null);
        return new Hodler(view);
    }

    @Override
    public void onBindViewHolder(Hodler hodler, int i) {
        // The selected look comes from the TextView's selected state, so the layout's styling
        // decides how a chosen option appears.
        ContentBean contentBean = contentBeans.get(i);
        hodler.tvName.setText(contentBean.value);
        hodler.tvName.setSelected(contentBean.isSelect);
        hodler.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentBean.isSelect = true;
                for (ContentBean bean : contentBeans) {
                    // Entries are compared by reference, so only the clicked instance keeps
                    // isSelect true.
                    if (bean != contentBean) {
                        bean.isSelect = false;
                    }
                }
                notifyDataSetChanged();
                // The listener is optional; with none set, a click still updates the selection.
                if (onBookFilterItemClickListener != null) {
                    onBookFilterItemClickListener.onItemClick(typeId, contentBean.id, true);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return contentBeans == null ? 0 : contentBeans.size();
    }

    public class Hodler extends RecyclerView.ViewHolder {
        TextView tvName;

        public Hodler(View itemView) {
            super(itemView);
            // The inflated layout's root view must itself be the TextView, because it is cast
            // directly.
            tvName = (TextView) itemView;
        }
    }

    public void setOnBookFilterItemClickListener(OnBookFilterItemClickListener onBookFilterItemClickListener) {
        this.onBookFilterItemClickListener = onBookFilterItemClickListener;
    }

    public interface OnBookFilterItemClickListener {
        void onItemClick(int typeId, String id, boolean isSelected);
    }
}
