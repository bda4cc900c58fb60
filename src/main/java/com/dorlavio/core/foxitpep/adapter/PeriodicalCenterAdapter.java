/*
 * Shows periodicals in a RecyclerView, one row per CenterPeriodicalModel, with a cover, name,
 * combined size, publish date and a download button. onCreateViewHolder picks a tablet or phone
 * row layout, the holder caches the row's views once, and onBindViewHolder fills them from the
 * model at that position. The cover address is resolved through HostsConfig and loaded in its
 * callback. A tap on the button logs a tracking event and hands the model to
 * PeriodicalDownLoadManager. The list is kept by reference, so callers that change it must notify
 * the adapter themselves.
 */
package com.dorlavio.core.foxitpep.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.manager.PeriodicalDownLoadManager;
import com.dorlavio.core.foxitpep.model.CenterPeriodicalModel;
import com.dorlavio.core.foxitpep.util.FileUtil;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.libimage.PEPImageManager;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.util.List;

public class PeriodicalCenterAdapter extends RecyclerView.Adapter<PeriodicalCenterAdapter.PeriodicalViewHolder> {
    private FragmentActivity activity;
    /**
     * Backing list; when null, getItemCount reports no rows.
     */
    private List<CenterPeriodicalModel> periodicalList;

    public PeriodicalCenterAdapter(FragmentActivity activity, List<CenterPeriodicalModel> periodicalList) {
        this.activity = activity;
        this.periodicalList = periodicalList;
    }

    @NonNull
    @Override

    public PeriodicalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Tablet devices get their own row layout; both layouts must contain every id the holder
        // looks up.
        if (ScreenUtils.isTabletDevice(activity)) {
            view = View.inflate(activity, R.layout.item_periodical_center_pep_pad, null);
        } else {
            view = View.inflate(activity, R.layout.item_periodical_center_pep, null);
        }
        return new PeriodicalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PeriodicalViewHolder holder, int position) {
        final CenterPeriodicalModel centerPeriodicalModel = periodicalList.get(position);
        // The relative cover path is keyed by the periodical id; HostsConfig resolves it for host
        // key "10003" and passes the resulting URL to onUrl.
        String coverImageUrl = "/pub_cloud/100/10/" + centerPeriodicalModel.id + "/1001.JPG";
        HostsConfig.getHost("10003", coverImageUrl, new HostsConfig.OnHostUrlListener() {
            @Override
            public void onUrl(String url) {
                PEPImageManager.getInstance().loadRoundedCrop(activity, holder.ivBook, url);
                holder.ivBook.setBackground(null);
            }
        });
        holder.tvName.setText(centerPeriodicalModel.name);
        // Casting the first operand makes the addition run in long arithmetic, so a total past the
        // int range does not wrap; it reaches FileUtil.getFileSize as a decimal string.
        long totalSize = (long) centerPeriodicalModel.bookSize + centerPeriodicalModel.resZipSize;
        String totalSizeStr = FileUtil.getFileSize("" + totalSize);
        holder.tvBookSize.setText("期刊大小:" + totalSizeStr);
        String publisTime = getPublishTime(centerPeriodicalModel.sModifyTime);
        holder.tvResourceSize.setText("发布时间" + publisTime);
        // Grade and extra text views are always hidden in these rows.
        holder.tvGrad.setVisibility(View.GONE);
        holder.tvOther.setVisibility(View.GONE);
        holder.btnMybookDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure in the tracking event or in starting the download is printed and
                // reported to the user with a short message, so a tap never throws out of the
                // click handler.
                try {
                    UmsAgent.onEvent("jx200218", centerPeriodicalModel.id);
                    PeriodicalDownLoadManager.getInstance().downLoadPeriodical(centerPeriodicalModel, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (periodicalList == null) {
            return 0;
        }
        return periodicalList.size();
    }

    /**
     * 获取发布日期
     */
    private String getPublishTime(String modifytime) {
        // Keeps the first ten characters and swaps hyphens for dots, so a value shaped yyyy-MM-dd
        // HH:mm:ss becomes yyyy.MM.dd; a string shorter than ten characters throws
        // StringIndexOutOfBoundsException and null throws NullPointerException.
        String substring = modifytime.substring(0, 10);
        return substring.replace("-", ".");
    }

    /**
     * Looks up each row view once when the row is created, so binding only sets values and
     * listeners.
     */
    static class PeriodicalViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivBook;
        private TextView tvName;
        private TextView tvBookSize;
        private TextView tvResourceSize;
        private Button btnMybookDownload;
        private RelativeLayout rlDown;
        private TextView tvGrad;
        private TextView tvOther;
        public PeriodicalViewHolder(View view) {
            super(view);
            ivBook = view.findViewById(R.id.iv_book);
            tvName = view.findViewById(R.id.tv_name);
            tvBookSize = view.findViewById(R.id.tv_book_size);
            tvResourceSize = view.findViewById(R.id.tv_resource_size);
            btnMybookDownload = view.findViewById(R.id.btn_mybook_dimiss);
            rlDown = view.findViewById(R.id.rl_down);
            tvGrad = view.findViewById(R.id.tv_grad);
            tvOther = view.findViewById(R.id.tv_other);
        }
    }
}
