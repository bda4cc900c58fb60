/*
 * Lists a book's sections in a RecyclerView, indenting each row by its level and showing its start
 * page. A tapped section is handed to a listener the host registers. initData takes "bookId" from
 * the arguments, loads the sections from the section DAO and sorts them with DataUtils. The
 * adapter reads the fragment's listener field only when a row is clicked, so the listener can be
 * set before or after the list is built.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.util.DataUtils;
import com.dorlavio.core.libbase.PEPBaseActivity;
import com.dorlavio.core.libbase.PEPBaseFragment;

import java.util.List;

public class BookSectionListFragment extends PEPBaseFragment {
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_section_list;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void initData() {
        // Arguments are required: if getArguments() returns null, this line throws a
        // NullPointerException.
        String bookId = getArguments().getString("bookId");
        List<Section> sectionList = DataUtils.sectionToSort(DataUtils.sectionToSort(getBookDataBase().getSectionDao().getSections(bookId)));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast requires the host activity to be a PEPBaseActivity, otherwise a
        // ClassCastException is thrown. The adapter uses it as the context for inflating rows.
        sectionListAdapter = new SectionListAdapter(sectionList, (PEPBaseActivity) getActivity());
        recyclerView.setAdapter(sectionListAdapter);
    }

    public BookDataBase getBookDataBase() {
        return PepApp.getBookDataBase();
    }

    private SectionListAdapter sectionListAdapter;

    public void setOnBookSectionListItemListener(OnBookSectionListItemListener onBookSectionListItemListener) {
        this.onBookSectionListItemListener = onBookSectionListItemListener;
    }

    private OnBookSectionListItemListener onBookSectionListItemListener;

    /**
     * Receives the Section object bound to the tapped row.
     */
    interface OnBookSectionListItemListener {
        void onItem(Section section);
    }

    public class SectionListAdapter extends RecyclerView.Adapter<SectionListHolder> {

        private List<Section> sections;

        private PEPBaseActivity activity;

        public SectionListAdapter(List<Section> sections, PEPBaseActivity activity) {
            super();
            this.sections = sections;
            this.activity = activity;
        }

        @NonNull
        @Override
        public SectionListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated with no parent, so the row's root layout params are not resolved against
            // the RecyclerView.
            View view = View.inflate(activity, R.layout.item_book_section_list_dialog, null);
            return new SectionListHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SectionListHolder holder, int i) {

            final Section section = sections.get(i);

            holder.tvName.setText(section.name);
            // A start page of 999 or more shows a blank page label. For example, indexStart 12
            // shows "第12页", while 999 shows "".
            if (section.indexStart < 999) {
                holder.tvPage.setText(String.format("第%s页", section.indexStart));
            } else {
                holder.tvPage.setText("");
            }


            // Level 1 gets no left indent and level 3 gets 200 px. A level of 0 or below skips
            // setPadding, so the row keeps whatever padding it already had.
            int leavePadding = section.level - 1;
            if (leavePadding >= 0) {
                holder.llChapater.setPadding(leavePadding * 100, 0, 10, 0);
            }

            holder.llChapater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time. While it is null, taps are ignored.
                    if (onBookSectionListItemListener != null) {
                        onBookSectionListItemListener.onItem(section);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null section list shows an empty list instead of throwing.
            if (sections == null) {
                return 0;
            }
            return sections.size();
        }
    }

    class SectionListHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvPage;
        private LinearLayout llChapater;

        public SectionListHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPage = itemView.findViewById(R.id.tv_page);
            llChapater = itemView.findViewById(R.id.ll_chapater);
        }
    }
}
