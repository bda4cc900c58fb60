/*
 * Shows a list of strings as clickable text rows in a RecyclerView and reports the tapped row's
 * position to a MyItemClickListener. The strings are copied into the adapter's own list at
 * construction. The listener can be set or replaced at any time because it is read only when a row
 * is clicked.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.remotecontroller.R;
import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.base.MyItemClickListener;
import com.dorlavio.remotecontroller.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexOfPPTAdatper extends RecyclerView.Adapter<IndexOfPPTAdatper.IndexOfPPTHolder>{

    private static final String TAG = IndexOfPPTAdatper.class.getSimpleName();
    private final Context mContext;

    private final ArrayList<String> mList;
    private MyItemClickListener myItemClickListener;

    public IndexOfPPTAdatper(Context mContext, List<String> list) {
        this.mContext = mContext;
        // Copying into a new ArrayList means later changes to the caller's list do not alter what
        // the adapter shows.
        mList = new ArrayList<>();
        mList.addAll(list);
    }

    public MyItemClickListener getMyItemClickListener() {
        return myItemClickListener;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public IndexOfPPTHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.rc_layout_index_of_item, viewGroup, false);
        return new IndexOfPPTHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexOfPPTHolder indexOfPPTHolder, final int index) {
        Logger.d(TAG + ": index = " + index);
        indexOfPPTHolder.setData(index);
        // A new listener is attached on every bind so that the captured index matches the item now
        // shown; the third argument is always 0.
        indexOfPPTHolder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, index, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class IndexOfPPTHolder extends RecyclerView.ViewHolder {

        private final TextView tvItem;

        public IndexOfPPTHolder(@NonNull View itemView) {
            super(itemView);

            tvItem = itemView.findViewById(R.id.tv_item);
        }

        /**
         * Indexes outside the list leave the view unchanged.
         */
        public void setData(int index) {

            if (index < 0 || index >= mList.size()) return;

            // When StrUtil.isNotEmpty rejects the entry, the text is cleared, so a recycled view
            // does not keep the text of its previous item.
            if (StrUtil.isNotEmpty(mList.get(index))) {
                tvItem.setText(mList.get(index));
            } else {
                tvItem.setText("");
            }
        }
    }
}
