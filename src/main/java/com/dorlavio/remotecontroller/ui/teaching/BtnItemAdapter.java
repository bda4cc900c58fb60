/*
 * Supplies the row of tool buttons on the teaching screen to a RecyclerView. The constructor picks
 * one of several fixed BtnInfo arrays according to AppUtils.RemoteFrom. The inner view holder
 * draws an entry's icon and label and reports clicks, and setOtherEnable flips the enable flag of
 * entries from index 4 on. The holders read the adapter's btnInfos and listener directly, so the
 * array chosen at construction is the one every bind and click uses. setOtherEnable sends no
 * change notification, so enable changes reach the screen only when items are bound again.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.remotecontroller.R;
import com.orhanobut.logger.Logger;
import com.dorlavio.remotecontroller.base.MyItemClickListener;
import com.dorlavio.remotecontroller.data.bean.BtnInfo;
import com.dorlavio.remotecontroller.util.AppUtils;
import com.dorlavio.remotecontroller.util.ScreenUtils;

public class BtnItemAdapter extends RecyclerView.Adapter<BtnItemAdapter.BtnItemViewHolder>{

    /**
     * Padding in dp placed on the left of every item, and also on the right of the last item; it
     * is converted to pixels with ScreenUtils.dip2px at each bind.
     */
    public static final int MARGIN_ = 33;

    private BtnInfo[] btnInfos = {
            new BtnInfo(R.drawable.rc_selector_app_icon_to_pics, new String[]{"图片"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_live, new String[]{"直播"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_get_video, new String[]{"课堂资源"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_highlight, new String[]{"聚光灯"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_laserpen, new String[]{"激光笔"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_teachingbook, new String[]{"课件", "教材"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_timer, new String[]{"计时器"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_mouse, new String[]{"虚拟鼠标"}, false),
            new BtnInfo(R.drawable.rc_shape_bg_transparent_popupwindow, new String[]{""}, false),
            new BtnInfo(R.drawable.rc_shape_bg_transparent_popupwindow, new String[]{""}, false),
    };

    /**
     * Chosen when RemoteFrom is neither "3" nor "2". Index 5 is the one entry with two labels,
     * which setData switches between, and the last two entries use a transparent shape with an
     * empty label.
     */
    private BtnInfo[] btnInfosgx = {
            new BtnInfo(R.drawable.rc_selector_app_icon_to_pics, new String[]{"图片"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_live, new String[]{"直播"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_get_video, new String[]{"课堂资源"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_highlight, new String[]{"聚光灯"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_laserpen, new String[]{"激光笔"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_teachingbook, new String[]{"课件", "教材"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_mouse, new String[]{"虚拟鼠标"}, false),
            new BtnInfo(R.drawable.rc_shape_bg_transparent_popupwindow, new String[]{""}, false),
            new BtnInfo(R.drawable.rc_shape_bg_transparent_popupwindow, new String[]{""}, false),
    };

    /**
     * Used for RemoteFrom "3"; like btnIsbook it has only three entries, so setOtherEnable's loop
     * and setData's checks for index 4 and up never apply to it.
     */
    private BtnInfo[] btnInfosIsbook = {
            new BtnInfo(R.drawable.rc_selector_app_icon_to_pics, new String[]{"图片"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_laserpen, new String[]{"激光笔"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_mouse, new String[]{"虚拟鼠标"}, false),
    };
    /**
     * Used for RemoteFrom "2"; same three entries as btnInfosIsbook.
     */
    private BtnInfo[] btnIsbook = {
            new BtnInfo(R.drawable.rc_selector_app_icon_to_pics, new String[]{"图片"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_laserpen, new String[]{"激光笔"}, false),
            new BtnInfo(R.drawable.rc_selector_app_icon_to_mouse, new String[]{"虚拟鼠标"}, false)
    };

    private Context mContext;
    private MyItemClickListener myItemClickListener;

    /**
     * Selects the data set by comparing AppUtils.RemoteFrom to "3" and then "2"; any other value
     * gets btnInfosgx.
     */
    public BtnItemAdapter(Context context, MyItemClickListener listener) {
        if (AppUtils.RemoteFrom.equals("3")){
            btnInfos = btnInfosIsbook;
        } else if (AppUtils.RemoteFrom.equals("2")) {
            btnInfos = btnIsbook;
        } else {
            btnInfos = btnInfosgx;
        }
        mContext = context;
        myItemClickListener = listener;
    }

    @NonNull
    @Override
    public BtnItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.rc_layout_teaching_btn_item, viewGroup, false);

        // The holder keeps the list length at creation time as mSize, which setData uses to find
        // the last item and to bound the enable-state check.
        return new BtnItemViewHolder(mContext, view, btnInfos.length);
    }

    @Override
    public void onBindViewHolder(@NonNull BtnItemViewHolder viewHolder, int index) {
        Logger.d("index = " + index);
        viewHolder.setData(index);
    }

    @Override
    public int getItemCount() {
        return btnInfos.length;
    }

    /**
     * Example: on the nine-entry list, setOtherEnable(false) clears entries 4 through 8; on the
     * three-entry lists the loop body never runs.
     */
    public void setOtherEnable(boolean enable) {
        // 下标4及之后的按钮设置可用状态。
        for (int i = 4; i < btnInfos.length; i++) {
            btnInfos[i].setEnable(enable);
        }
    }

    /**
     * Not static, so it can read the adapter's btnInfos and myItemClickListener; the whole item
     * view is the click target.
     */
    class BtnItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final ImageView ivImg;
        private final TextView tvTxt;

        private final int mSize;
        private final Context mContext;

        BtnItemViewHolder(Context context, View itemView, int size) {
            super(itemView);

            mSize = size;
            mContext = context;

            ivImg = itemView.findViewById(R.id.iv_img);
            tvTxt = itemView.findViewById(R.id.tv_txt);
            itemView.setOnClickListener(this);
        }

        /**
         * Indexes outside the array leave the view as it was. The item view is tagged with its
         * index.
         */
        void setData(int index) {
            if (index < 0 || index >= btnInfos.length) {
                return;
            }

            final BtnInfo btnInfo = btnInfos[index];
            ivImg.setImageDrawable(ContextCompat.getDrawable(mContext, btnInfo.resId));
            tvTxt.setText(btnInfo.txt[0]);
            itemView.setTag(index);

            // 设置可用状态。
            if (index >= 4 && index < mSize) {
                // The icon's selected state carries the enable flag; entries below index 4 are not
                // touched here.
                ivImg.setSelected(btnInfo.enable);
            }

            if ((index == 5) && (btnInfo.txt != null) && (btnInfo.txt.length >= 2)) {
                // Index 5 shows its first label while enabled and its second label when disabled;
                // on the nine-entry list this is the two-label entry.
                tvTxt.setText(btnInfo.enable ? btnInfo.txt[0]: btnInfo.txt[1]);
            }

            // Example: with mSize 9, index 8 gets 33 dp on both sides and indices 0 to 7 get it
            // only on the left, so the row ends with the same gap it starts with.
            if (index == mSize - 1) {
                Logger.d( "index = " +  index + ", and then set right padding");
                itemView.setPadding((int)ScreenUtils.dip2px(mContext, MARGIN_), 0, (int)ScreenUtils.dip2px(mContext, MARGIN_), 0);
            } else {
                itemView.setPadding((int)ScreenUtils.dip2px(mContext, MARGIN_), 0, 0, 0);
            }
        }

        @Override
        public void onClick(View view) {
            if (myItemClickListener != null) {
                // Passes the current adapter position and that entry's drawable id, so the
                // listener can tell which button was pressed by its icon resource.
                myItemClickListener.onItemClick(view, getAdapterPosition(), btnInfos[getAdapterPosition()].resId);
            }
        }
    }
}
