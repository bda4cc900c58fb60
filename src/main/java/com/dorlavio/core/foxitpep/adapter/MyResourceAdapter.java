/*
 * Lists a book's resources as rows showing name, type label, size and location, with an open
 * button or a delete button depending on delete mode. Long-pressing a downloaded row starts a
 * drag. The clip data carries the resource as JSON together with its book id. When ctreePos is
 * set, a renamed copy is dragged instead, and its numbered name matches no listed resourceName.
 * Open, delete and drag-start actions are reported through OnItemListener, and setDelete rebinds
 * all rows when the mode changes.
 */
package com.dorlavio.core.foxitpep.adapter;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.db.model.Resource;
import com.dorlavio.core.foxitpep.util.FileUtil;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.util.List;

public class MyResourceAdapter extends RecyclerView.Adapter<MyResourceAdapter.MyResourceHolder> {

    /**
     * Any Context. It is used only to inflate rows.
     */
    private Context activity;
    /**
     * A null list yields zero rows.
     */
    private List<Resource> resourceList;
    private OnItemListener listener;

    public MyResourceAdapter(List<Resource> resourceList, Context activity) {
        this.resourceList = resourceList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyResourceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_inner_res, parent, false);
        return new MyResourceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyResourceHolder holder, final int position) {
        holder.resourceImg.setImageResource(R.drawable.ic_res_formart_file);
        holder.resourceName.setText(resourceList.get(position).resourceName);
        holder.divLine.setVisibility(View.VISIBLE);
        String btnTypeStr = resourceList.get(position).exZynrlxName;
        // A null or empty exZynrlxName falls back to the default label "教学素材".
        holder.btnType.setText((btnTypeStr == null || btnTypeStr.isEmpty())?"教学素材":btnTypeStr);
        // Delete mode swaps the open button for the delete button on every row.
        if (isDelete) {
            holder.tvOpenRes.setVisibility(View.GONE);
            holder.tvDeleteRes.setVisibility(View.VISIBLE);
        } else {
            holder.tvOpenRes.setVisibility(View.VISIBLE);
            holder.tvDeleteRes.setVisibility(View.GONE);
        }
        holder.resourceSize.setText("大小:" + FileUtil.getFileSize(resourceList.get(position).fileSize));
        String positionStr = resourceList.get(position).resourcePosition;
        // Only position code "3" shows "两端". Code "1", null and any other value all show "本地".
        if ("3".equals(positionStr)) {
            holder.itemPosition.setText("位置:两端");
        } else if ("1".equals(positionStr)) {
            holder.itemPosition.setText("位置:本地");
        } else {
            holder.itemPosition.setText("位置:本地");
        }

        holder.rlContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Status "0" or position "0" counts as not downloaded. A toast is shown and false
                // is returned, so the long press is not consumed.
                if ("0".equals(resourceList.get(position).resourceStatus) || "0".equals(resourceList.get(position).resourcePosition)) {
                    ToastPEP.show("资源未下载");
                    return false;
                }
                Resource resource = resourceList.get(position);
                // When ctreePos is set, a copy of the list entry is dragged with its name changed
                // to the first unused numbered form. For example, "A" with "A(1)" already listed
                // becomes "A(2)".
                if (resource.ctreePos != null && !resource.ctreePos.isEmpty()) {
                    // The Gson round trip builds a separate Resource, so renaming it leaves the
                    // entry in resourceList unchanged.
                    resource = new Gson().fromJson(new Gson().toJson(resource), Resource.class);
                    resource.resourceName = getNewResourceName(resource.resourceName, resourceList);
                }
                // newPlainText takes the label first, so the label holds the resource JSON and the
                // clip text holds the bookId. The row view itself is passed as the drag's local
                // state.
                ClipData dragData = ClipData.newPlainText(new Gson().toJson(resource), resourceList.get(position).bookId);
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                // startDragAndDrop exists from API 24. Older versions call startDrag with the same
                // arguments.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(dragData, myShadow, v, 128);
                } else {
                    v.startDrag(dragData, myShadow, v, 128);
                }
                // FLAG_IGNORE_GLOBAL_SETTING makes the vibration fire even when haptic feedback is
                // turned off system-wide.
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                if (null != listener) {
                    listener.onDrag();
                }
                // Sends an analytics event with the book id once the drag has started.
                UmsAgent.onEvent("jx200076",resourceList.get(position).bookId);
                return true;
            }
        });

        holder.tvOpenRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onClick(position);
                }
            }
        });


        holder.tvDeleteRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onDelete(resourceList.get(position));
                }
            }
        });
    }

    /**
     * Tries suffixes 1, 2, 3 and so on, and returns the first numbered name not in the list. A
     * suffix is always added; "B" with no "B(n)" listed becomes "B(1)". The loop ends within
     * list.size() + 1 tries, because each list entry can block at most one suffix.
     */
    private String getNewResourceName(String resourceName, List<Resource> list) {
        int i = 1;
        while (true) {
            boolean contains = contains(i, resourceName, list);
            if (!contains) {
                return resourceName + "(" + i + ")";
            }else {
                i = i + 1;
            }
        }
    }

    /**
     * Exact match of the numbered name against each resourceName, stopping at the first hit. A
     * null or empty list never matches.
     */
    private boolean contains(int i, String resourceName, List<Resource> list) {
        String numberedName = resourceName + "(" + i + ")";
        boolean found = false;
        if (list != null && list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                if (numberedName.equals(list.get(j).resourceName)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Rebinds every row so all of them switch between the open and delete buttons.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
        notifyDataSetChanged();
    }

    private boolean isDelete;

    @Override
    public int getItemCount() {
        if (null == resourceList) {
            return 0;
        }
        return resourceList.size();
    }


    /**
     * Views of one row. rlContent receives the long press that starts a drag.
     */
    static class MyResourceHolder extends RecyclerView.ViewHolder {
        private ImageView resourceImg;
        private TextView itemPosition;
        private TextView resourceName;
        private TextView resourceSize;
        private TextView btnType;
        private View divLine;
        private RelativeLayout rlContent;
        private TextView tvOpenRes;
        private TextView tvDeleteRes;

        public MyResourceHolder(@NonNull View itemView) {
            super(itemView);
            resourceImg = itemView.findViewById(R.id.item_center_resource_img);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            resourceName = itemView.findViewById(R.id.item_center_resource_name);
            resourceSize = itemView.findViewById(R.id.item_center_resource_size);
            itemPosition = itemView.findViewById(R.id.item_position);
            btnType = itemView.findViewById(R.id.item_center_resource_type);
            divLine = itemView.findViewById(R.id.tv_line);
            tvOpenRes = (TextView) itemView.findViewById(R.id.tv_open_res);
            tvDeleteRes = (TextView) itemView.findViewById(R.id.tv_delete_res);

        }
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * onClick receives the row position, onDelete receives the Resource itself, and onDrag fires
     * after a drag has started.
     */
    public interface OnItemListener {
        void onClick(int position);

        void onDelete(Resource resource);

        void onDrag();
    }
}
