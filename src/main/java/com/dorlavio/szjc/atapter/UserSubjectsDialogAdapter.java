/*
 * Backs a subject picker dialog in a RecyclerView. Each row shows a subject name and a checkbox
 * that mirrors the subject's isSelect flag. A tap anywhere on the row's layout flips that flag and
 * the checkbox together, without notifying the adapter.
 */
package com.dorlavio.szjc.atapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.R;
import com.dorlavio.szjc.model.SubjectBean;

import java.util.List;

/**
 * Selection is stored on the SubjectBean objects of the caller's list, so getSubjects reflects
 * every tap.
 */
public class UserSubjectsDialogAdapter extends RecyclerView.Adapter<UserSubjectsDialogAdapter.SubjectListHolder> {
    //上下文对象
    private final Context mContext;
    //学科数据列表
    private final List<SubjectBean> mSubjectList;


    public UserSubjectsDialogAdapter(Context context, List<SubjectBean> subjectList) {
        mContext = context;
        mSubjectList = subjectList;
    }

    @Override
    public SubjectListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent means the XML layout_width and layout_height of the root are
        // not applied.
        SubjectListHolder holder = new SubjectListHolder(View.inflate(mContext, R.layout.item_section_list_dialog, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(final SubjectListHolder holder, final int position) {
        final SubjectBean subjectBean = mSubjectList.get(position);
        holder.mSubjectNameTv.setText(subjectBean.name);
        holder.mCheckBox.setChecked(subjectBean.isSelect);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // subjectBean was fetched from mSubjectList at this same position when the row was
                // bound. While the list is unchanged, both writes therefore set the same object's
                // flag.
                if (subjectBean.isSelect){
                    subjectBean.isSelect = false;
                    mSubjectList.get(position).isSelect = false;
                }else{
                    subjectBean.isSelect = true;
                    mSubjectList.get(position).isSelect = true;
                }
                // Setting the checkbox directly updates just this row and avoids a full rebind.
                holder.mCheckBox.setChecked(subjectBean.isSelect);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty dialog instead of failing.
        if (mSubjectList == null) return 0;
        return mSubjectList.size();
    }

    public List<SubjectBean> getSubjects() {
        return mSubjectList;
    }

    static class SubjectListHolder extends RecyclerView.ViewHolder {
        private final CheckBox mCheckBox;
        private final TextView mSubjectNameTv;
        private final LinearLayout linearLayout;

        public SubjectListHolder(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.iv_choose);
            mSubjectNameTv = (TextView) itemView.findViewById(R.id.tv_name);
            linearLayout = itemView.findViewById(R.id.ll_chapater);
        }
    }
}
