/*
 * Lists sections as an indented checklist for a dialog: rows with status 2 are shown checked and
 * disabled, and the rest toggle when the row is tapped. A tap flips the section's isSelect flag,
 * then copies the new flag to every section that lists the tapped id in cascadeIds, notifies the
 * OnSectionClick listener and redraws everything. The Section objects in the list are changed in
 * place, and getSections reads their isSelect flags to return the current selection. Layout and
 * colours depend on whether PepApp reports a primary-student user.
 */
package com.dorlavio.core.foxitpep.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.libcommon.ThreadTool;

import java.util.ArrayList;
import java.util.List;

public class SectionListDialogAdapter extends RecyclerView.Adapter<SectionListDialogAdapter.SectionListHolder> {
    private FragmentActivity activity;
    private List<Section> sections;
    /**
     * Optional callback fired after each tap has been applied to the list; public, and also set
     * through setOnSectionClick.
     */
    public SectionListDialogAdapter.OnSectionClick onOnSectionClick;

    /**
     * Builds a new list of the sections whose isSelect is true, in list order; status-2 rows count
     * only if their own flag is set, since binding checks their box without changing isSelect.
     */
    public List<Section> getSections() {
        List<Section> selecteds=new ArrayList<>();
        for (int i=0;i<sections.size();i++){
            if(sections.get(i).isSelect){
                selecteds.add(sections.get(i));
            }
        }
        return selecteds;
    }

    public SectionListDialogAdapter(List<Section> sections, FragmentActivity activity) {
        this.sections = sections;
        this.activity = activity;
    }

    @Override
    public SectionListHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        // Primary-student users get their own row layout; both must supply iv_choose, tv_name and
        // ll_chapater.
        if (PepApp.isPrimaryStudent()) {
            view = View.inflate(activity, R.layout.item_pupil_section_list_dialog, null);
        } else {
            view = View.inflate(activity, R.layout.item_section_list_dialog, null);
        }
        return new SectionListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionListDialogAdapter.SectionListHolder holder, int i) {
        final Section section = sections.get(i);
        holder.tvName.setText(section.name);
        if (PepApp.isPrimaryStudent()) {
            // Status-2 rows get a highlight colour and a row that ignores taps; other rows show
            // the checkbox, use grey text and accept taps.
            if (section.status == 2) {
                holder.tvName.setTextColor(Color.parseColor("#AE8F2E"));
                holder.llChapater.setClickable(false);
            } else{
                holder.ivChoose.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(Color.parseColor("#888888"));
                holder.llChapater.setClickable(true);
            }
        } else {
            if (section.status == 2) {
                holder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.pep_main));
                holder.llChapater.setClickable(false);
            }else{
                holder.ivChoose.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(Color.parseColor("#888888"));
                holder.llChapater.setClickable(true);
            }
        }
        // Indent grows 100 px per level past the first: level 1 gets 0, level 3 gets 200.
        int padding = (section.level - 1) * 100;
        holder.llChapater.setPadding(padding, 0, 10, 0);
        if (section.status == 2) {
            holder.ivChoose.setChecked(true);
            holder.ivChoose.setClickable(false);
            holder.ivChoose.setEnabled(false);
        } else {
            holder.ivChoose.setEnabled(true);
            // Restores the checkbox's clickability as inflated, since a recycled holder may still
            // carry the disabled state from an earlier status-2 row.
            holder.ivChoose.setClickable(holder.ivChooseClickable);
            if(section.isSelect){
                holder.ivChoose.setChecked(true);
            }else{
                holder.ivChoose.setChecked(false);
            }
            holder.llChapater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is toggled on the model itself, so the state survives row recycling
                    // and is what getSections reads.
                    if (section.isSelect) {
                        section.isSelect = false;
                    }else{
                        section.isSelect = true;
                    }
                    // The checkbox updates at once; the cascade and the redraw follow only after
                    // the posted task runs.
                    holder.ivChoose.setChecked(section.isSelect);
                    // Posted from a background pool thread to the UI thread. Every section whose
                    // cascadeIds contains the clicked id takes the clicked section's new state.
                    // Only direct matches are changed, and matches are not re-walked.
                    ThreadTool.executorServiceFixed.execute(new Runnable() {
                        @Override
                        public void run() {
                            // On the UI thread the listener is told first, then the whole
                            // list is redrawn so cascaded rows show their new state.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i=0;i<sections.size();i++){
                                        // Rows with null cascadeIds are skipped; the clicked row
                                        // is touched here only if its own cascadeIds holds its id.
                                        if(sections.get(i).cascadeIds!=null&&sections.get(i).cascadeIds.contains(section.id)){
                                            sections.get(i).isSelect=section.isSelect;
                                        }
                                    }
                                    if (onOnSectionClick != null) {
                                        onOnSectionClick.onClick();
                                    }
                                     notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (sections == null) {
            return 0;
        }
        return sections.size();
    }

    public interface OnSectionClick {
        void onClick();
    }

    public void setOnSectionClick(SectionListDialogAdapter.OnSectionClick onOnSectionClick) {
        this.onOnSectionClick = onOnSectionClick;
    }


    static class SectionListHolder extends RecyclerView.ViewHolder {
        private CheckBox ivChoose;
        private TextView tvName;
        private LinearLayout llChapater;
        /**
         * Checkbox clickability as inflated, kept so binding can restore it after a status-2 row
         * disabled it.
         */
        private boolean ivChooseClickable;

        public SectionListHolder(@NonNull View itemView) {
            super(itemView);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            ivChooseClickable = ivChoose.isClickable();
            tvName = itemView.findViewById(R.id.tv_name);
            llChapater = itemView.findViewById(R.id.ll_chapater);
        }
    }
}
