/*
 * Shows one page of at most six home icons in a grid. Each icon is drawn with its image, label and
 * background color. The constructor copies only this page's slice of the full list, so positions
 * in getView count from the start of the page.
 */
package com.dorlavio.szjc.atapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavio.szjc.R;
import com.dorlavio.szjc.model.HomeIconBean;

import java.util.ArrayList;
import java.util.List;

public class HomeGridViewAdapter extends BaseAdapter {

    private Context mContext;

    private List<HomeIconBean> dataList;

    public HomeGridViewAdapter(Context context, List<HomeIconBean> dataList, int startIndex) {
        mContext = context;
        this.dataList = new ArrayList<>();
        // Page startIndex covers source indices startIndex*6 through startIndex*6+5, and any index
        // past the end is skipped. For example, with 14 items and startIndex 2, indices 12 to 17
        // are checked, only 12 and 13 exist, and getCount returns 2.
        for (int i = startIndex * 6; i < startIndex * 6 + 6; i++) {
            if (i < dataList.size()) this.dataList.add(dataList.get(i));
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            // Builds whose package name contains "tj" use a different cell layout; the same view
            // ids are looked up in either layout.
            if (mContext.getPackageName().contains("tj")) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_tj, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview, parent, false);
            }
            holder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
            holder.tv_text = (TextView) view.findViewById(R.id.tv_text);
            holder.ll_grid_view = (LinearLayout) view.findViewById(R.id.ll_grid_view);
            // This is only a starting color, because every bind with a non-null item overwrites it
            // with that item's own color resource.
            holder.ll_grid_view.setBackgroundColor(mContext.getResources().getColor(R.color.pep_main));

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        HomeIconBean data = dataList.get(position);
        // A null entry leaves the recycled cell with its previous contents.
        if (data != null) {
            holder.iv_img.setImageResource(data.getIconId());
            holder.ll_grid_view.setBackgroundColor(mContext.getResources().getColor(data.getColor()));
            holder.tv_text.setText(data.getName());
        }
        return view;
    }

    private class ViewHolder {
        private ImageView iv_img;
        private TextView tv_text;
        private LinearLayout ll_grid_view;
    }

}
