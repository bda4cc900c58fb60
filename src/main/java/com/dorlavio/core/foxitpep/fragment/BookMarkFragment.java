/*
 * Lists the bookmarks of one book. initData reads "bookId" from the arguments, loads that book and
 * its undeleted marks for the current user through PepApp's database, and binds the marks to
 * MarkListAdapter, hiding the list when it is empty. Each row labels its mark by where the mark's
 * PDF page falls within the book's page range, and tapping a row hands that Mark to the listener
 * set through setOnBookMarkListItemListener.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Mark;
import com.dorlavio.core.libbase.PEPBaseActivity;
import com.dorlavio.core.libbase.PEPBaseFragment;

import java.util.List;

public class BookMarkFragment extends PEPBaseFragment {

    private RecyclerView recyclerView;
    private Book book;

    private OnBookMarkListItemListener onBookMarkListItemListener;

    public void setOnBookMarkListItemListener(OnBookMarkListItemListener onBookMarkListItemListener) {
        this.onBookMarkListItemListener = onBookMarkListItemListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_mark_list;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
    }


    @Override
    public void initData() {
        // The fragment needs arguments that carry a "bookId" string. The same id selects both the
        // book and its marks.
        String bookId = getArguments().getString("bookId");
        // The loaded book supplies the page bounds that onBindViewHolder compares against.
        book = getBookDataBase().getBookDao().getBook(getCurrentUserId(), bookId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        List<Mark> markList = getBookDataBase().getMarkDao().getMarksUnDelete(getCurrentUserId(), bookId);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The host activity must be a PEPBaseActivity for this cast to succeed.
        MarkListAdapter adapter = new MarkListAdapter(markList, (PEPBaseActivity) getActivity());
        recyclerView.setAdapter(adapter);
        // A null or empty list hides the view. The adapter still accepts null because getItemCount
        // reports 0 for it.
        if (markList == null || markList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        }
    }


    class MarkListHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvPage;
        private LinearLayout llMark;

        public MarkListHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPage = (TextView) itemView.findViewById(R.id.tv_page);
            llMark = (LinearLayout) itemView.findViewById(R.id.ll_mark);
        }
    }


    public class MarkListAdapter extends RecyclerView.Adapter<MarkListHolder> {

        private List<Mark> marks;
        private PEPBaseActivity activity;

        public MarkListAdapter(List<Mark> marks, PEPBaseActivity activity) {
            this.marks = marks;
            this.activity = activity;
        }


        @Override
        public MarkListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates each row without a parent view.
            View layout = View.inflate(activity, R.layout.item_book_mark_list_dialog, null);
            return new MarkListHolder(layout);
        }

        @Override
        public void onBindViewHolder(MarkListHolder holder, int position) {
            Mark mark = marks.get(position);
            holder.tvName.setText(mark.markName);
            // pdfNum is compared against the book's bounds. For example, with exBooks 5 and
            // exBooke 200, pdfNum 3 shows "前言", pdfNum 210 shows "后记", and pdfNum 50 shows the
            // page format filled with pageNum rather than pdfNum.
            if (mark.pdfNum < book.exBooks) {
                holder.tvPage.setText("前言");
            } else if (mark.pdfNum > book.exBooke) {
                holder.tvPage.setText("后记");
            } else {
                holder.tvPage.setText(String.format("第%s页", mark.pageNum));
            }

            holder.llMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps. While it is null, taps are ignored.
                    if (onBookMarkListItemListener != null) {
                        onBookMarkListItemListener.onItem(mark);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            if (marks == null) return 0;
            return marks.size();
        }
    }

    interface OnBookMarkListItemListener {
        void onItem(Mark mark);
    }

    /**
     * Delegates to PepApp, so both database queries use the id of whoever is currently signed in.
     */
    public String getCurrentUserId() {
        return PepApp.getCurrentUserId();
    }

    public BookDataBase getBookDataBase() {
        return PepApp.getBookDataBase();
    }


}
