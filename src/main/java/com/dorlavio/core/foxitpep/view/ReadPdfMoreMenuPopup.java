/*
 * Builds a drop-down menu popup whose content is a vertical RecyclerView of icon-and-title rows.
 * The static create method inflates the popup layout, installs a crash-tolerant linear layout
 * manager, a divider and a MenuItemAdapter over a copy of the given items, then sizes the popup
 * from the item count. Taps on a row reach the supplied ItemClickListener with the row's adapter
 * position. show places the popup below its anchor view.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.util.Helper;
import com.dorlavio.core.libcommon.PEPLog;

import java.util.ArrayList;
import java.util.List;

public class ReadPdfMoreMenuPopup extends FixNPopup {


    private ReadPdfMoreMenuPopup(int width, int height) {
        super(width, height);
    }


    public static ReadPdfMoreMenuPopup create(Context context, List<MoreMenuItem> items, ItemClickListener itemClickListener) {
        View contentView = View.inflate(context.getApplicationContext(), R.layout.layout_popup_more_menu, null);
        RecyclerView recyclerView = (RecyclerView) Helper.$(contentView, R.id.recycler_view);
        // Any IndexOutOfBoundsException thrown during a layout pass is logged with its message
        // rather than propagated, so that pass lays out nothing further instead of crashing.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    PEPLog.d(ReadPdfMoreMenuPopup.class, e.getMessage());
                }
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        MenuItemAdapter adapter = new MenuItemAdapter(context, items);
        // The listener may be null, in which case row taps are ignored.
        adapter.mItemClickListener = itemClickListener;
        recyclerView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.item_decoration);
        // When the drawable cannot be loaded, the decoration keeps its default divider drawable.
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable);
        }
        recyclerView.addItemDecoration(divider);

        int width = ScreenUtils.dip2px(context, 120);
        // Height is a fixed 45dp per row, so items must be non-null; for example 4 items give
        // 180dp, converted to pixels, and an empty list gives a popup of zero height.
        int height = ScreenUtils.dip2px(context, items.size() * 45);

        ReadPdfMoreMenuPopup popup = new ReadPdfMoreMenuPopup(width, height);
        popup.set(contentView, context.getApplicationContext());
        return popup;
    }

    public void show(View anchor) {
        // The horizontal offset equals the anchor's width and the vertical offset is zero.
        showAsDropDown(anchor, anchor.getWidth(), 0);
    }

    public static class MoreMenuItem {
        /**
         * Drawable resource id; only positive values are drawn.
         */
        int icon;
        String menuTitle;

        public MoreMenuItem(int icon, String menuTitle) {
            this.icon = icon;
            this.menuTitle = menuTitle;
        }
    }

    //adapter
    public static class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.MenuSourceViewHolder> {

        private final Context mContext;
        private final ArrayList<ReadPdfMoreMenuPopup.MoreMenuItem> mItemList;
        ItemClickListener mItemClickListener;

        MenuItemAdapter(Context context, List<MoreMenuItem> itemList) {
            this.mContext = context;
            mItemList = new ArrayList<>();
            // The adapter copies the caller's list, so later changes to that list do not change
            // the rows shown.
            mItemList.addAll(itemList);
        }

        @NonNull
        @Override
        public MenuSourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_menu, parent, false);
            return new MenuSourceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuSourceViewHolder holder, int position) {
            ReadPdfMoreMenuPopup.MoreMenuItem item = mItemList.get(position);
            holder.setData(mContext, item);
            // The click reports the position the row was bound at.
            holder.itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(v, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            if (null == mItemList || mItemList.size() == 0) {
                return 0;
            }
            return mItemList.size();
        }

        public class MenuSourceViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivIcon;
            private final TextView tvTitle;

            MenuSourceViewHolder(@NonNull View itemView) {
                super(itemView);
                ivIcon = (ImageView) Helper.$(itemView, R.id.iv_icon);
                tvTitle = (TextView) Helper.$(itemView, R.id.tv_title);
            }

            public void setData(Context context, ReadPdfMoreMenuPopup.MoreMenuItem item) {
                if (null == item) {
                    return;
                }
                // A non-positive icon or a null title leaves that view as it already was.
                if (item.icon > 0) {
                    ivIcon.setImageDrawable(ContextCompat.getDrawable(context, item.icon));
                }
                if (null != item.menuTitle) {
                    tvTitle.setText(item.menuTitle);
                }
            }
        }
    }
}
