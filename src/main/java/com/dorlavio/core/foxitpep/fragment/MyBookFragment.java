/*
 * Lists the current user's books in a pull-to-refresh grid and opens a downloaded book when it is
 * tapped. setBookList first copies into the book database any legacy books from OldBookUtil that
 * are not already there, along with their chapters. It then reloads the whole list from the
 * database. It runs at start, after a refresh's update check, when the adapter reports an update,
 * and shortly after a book is opened. The grid has two columns in portrait and three otherwise,
 * kept in step on rotation. Long presses and the add tile are passed to an outer
 * OnItemClickListener.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.content.res.Configuration;
import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.activity.PEPBookActivity;
import com.dorlavio.core.foxitpep.adapter.MyBookAdapter;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.util.OldBookUtil;
import com.dorlavio.core.foxitpep.util.SendActionUtil;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.libbase.PEPBaseFragment;
import com.velvalix.frame.bigdata.ums.UmsAgent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyBookFragment extends PEPBaseFragment {
    private MyBookAdapter myBookAdapter;
    private OnItemClickListener listener;
    private GridLayoutManager layoutManager;
    /**
     * Created once by setBookList and afterwards only cleared and refilled, so it stays the same
     * object that was handed to MyBookAdapter.
     */
    private List<Book> bookList;
    private RecyclerView rvView;
    /**
     * autoRefresh treats this being non-null as the sign that initView has run and rvView is
     * bound.
     */
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        if (PepApp.isPrimaryStudent()) {return R.layout.fragment_pupil_my_book;}
        return R.layout.fragment_my_book;
    }

    @Override
    public void initView() {
        rvView = findViewById(R.id.rv_view);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
    }

    public void autoRefresh() {
        if (refreshLayout != null) {
            // Scrolls to the top before starting the refresh, which runs the OnRefreshListener set
            // in initData.
            rvView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void initData() {
        // Two columns in portrait and three in landscape; onConfigurationChanged applies the same
        // rule later.
        int columnCount = 2;
        if (!ScreenUtils.isPortrait(getActivity())){
            columnCount = 3;
        }
        // Must run before the adapter is built, so that bookList is non-null when it is passed in.
        setBookList();

        layoutManager = new GridLayoutManager(getActivity(), columnCount);
        rvView.setLayoutManager(layoutManager);
        myBookAdapter = new MyBookAdapter(bookList, getActivity(), this);
        rvView.setAdapter(myBookAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is reloaded and the spinner stopped only in the success callback of the
                // update check.
                BookDownLoadManager.getInstance().bookUpdateCheck(new BookDownLoadManager.OnBookUpdateListener() {
                    @Override
                    public void onLoadDataSucess() {
                        setBookList();
                        myBookAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
        myBookAdapter.setOnItemClickListener(new MyBookAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // In delete mode a tap never opens a book.
                if (isDelete()) {return;}
                Book book = bookList.get(position);
                int bookStatus = BookDownLoadManager.getInstance().getBookStatus(getActivity(), book.bookId);
                // Only statuses 2, 3 and 4 open the book; any other value shows a toast instead.
                if (bookStatus == 2
                        || bookStatus == 3
                        || bookStatus == 4) {
                    // The read time is stored in the database before the reader opens, so the
                    // delayed reload reads the updated row.
                    book.lastReadTime = System.currentTimeMillis();
                    PepApp.getBookDataBase().getBookDao().updateBook(book);
                    SendActionUtil.sendAction("jx200125", String.format("%s", book.bookId), book.bookId, "");
                    UmsAgent.onEventSyn("jx200001", book.bookId);
                    PEPBookActivity.invoke(getActivity(), book.bookId);
                    (new Handler()).postDelayed(new Runnable() {
                        // Runs 300 ms after the reader is launched, on the main thread where the
                        // click was handled, reloading the list and leaving delete mode.
                        public void run() {
                            setBookList();
                            myBookAdapter.setDelete(false);
                        }
                    }, 300L);
                } else {
                    ToastPEP.show("请先下载书籍");
                }

            }

            @Override
            public void onLongClick() {
                if (listener != null) {
                    listener.onLongClick();
                }
            }

            @Override
            public void onAddBookClick() {
                ToastPEP.show("添加教材");
                if (listener != null) {
                    listener.onAddBookClick();
                }
            }

            @Override
            public void onUpdateFinish() {
                setBookList();
                myBookAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Merges legacy data into the database before reading it back. Example: legacy ids A, B and C,
     * with B already a database book, leave A and C, which are converted, inserted and given their
     * chapters.
     */
    private void setBookList() {
        String userId = PepApp.getCurrentUserId();
        if (bookList == null) {bookList = new ArrayList<>();}
        List<OldBookUtil.BookBean> oldBookList = OldBookUtil.getInstance().findBookList(userId);
        // A copy, so that matches can be removed while oldBookList is still walked by index.
        List<OldBookUtil.BookBean> oldBookLists = new ArrayList<>();
        if (oldBookList != null) {
            oldBookLists.addAll(oldBookList);
        }
        List<Book> books = PepApp.getBookDataBase().getBookDao().getBooks(userId,false);

        if (oldBookList != null && oldBookList.size() > 0) {
            if (books != null && books.size() > 0) {
                // Each legacy book whose id equals any database bookId is dropped from the copy.
                // remove takes the object, so the copy's indices never matter.
                for (int i = (oldBookList.size() - 1); i >= 0; i--) {
                    for (int j = 0; j < books.size(); j++) {
                        OldBookUtil.BookBean oldBookBean = oldBookList.get(i);
                        if (oldBookBean.getId().equals(books.get(j).bookId)) {
                            oldBookLists.remove(oldBookBean);
                        }
                    }
                }
            }
        }

        if (oldBookLists.size() > 0) {
            List<Book> beanList = OldBookUtil.converts(oldBookLists, userId);
            for (int i = 0; i < beanList.size(); i++) {
                PepApp.getBookDataBase().getBookDao().insertBook(beanList.get(i));
                String bookId = beanList.get(i).bookId;
                List<OldBookUtil.ChapterBean> chapterList = OldBookUtil.getInstance().findChapterList(bookId);
                if(chapterList != null && chapterList.size() > 0) {
                    for (int j = 0; j < chapterList.size(); j++) {
                        OldBookUtil.ChapterBean chapterBean = chapterList.get(j);
                        Section section = new Section();
                        section.id = chapterBean.getId();
                        section.name = chapterBean.getName();
                        // Integer.parseInt throws NumberFormatException on a null or non-numeric
                        // index or is_chapter string, stopping the import midway with earlier rows
                        // already inserted.
                        section.indexEnd = Integer.parseInt(chapterBean.getIndex_e());
                        section.indexStart = Integer.parseInt(chapterBean.getIndex_s());
                        section.level = chapterBean.getLevel();
                        section.tbId = chapterBean.getTb_id();
                        section.isSelect = (chapterBean.is_choose);
                        section.sortNum = chapterBean.getSort_num();
                        section.pid = chapterBean.getPid();
                        section.cascadeIds = chapterBean.getCascade_ids();
                        section.cascadeNames = chapterBean.getCascade_names();
                        section.isChapter = Integer.parseInt(chapterBean.getIs_chapter());
                        section.content = chapterBean.getContent();
                        section.exAnchor = (chapterBean.getEx_anchor());
                        // Imported sections start with status 0 and not downloaded, whatever the
                        // legacy record held.
                        section.status = (0);
                        section.statusDownload = (false);
                        section.isSelect = (chapterBean.is_choose);
                        PepApp.getBookDataBase().getSectionDao().insertSection(section);
                    }
                }
            }
        }
        // Reads back from the database so the list holds both imported and existing books, filling
        // the same list object rather than replacing it.
        List<Book> reloadedBooks = PepApp.getBookDataBase().getBookDao().getBooks(userId,false);
        bookList.clear();
        bookList.addAll(reloadedBooks);
    }

    /**
     * Does nothing before initData has built the adapter; isDelete likewise answers false until
     * then.
     */
    public void setAdapterState(boolean open) {
        if (myBookAdapter != null) {
            myBookAdapter.setDelete(open);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The span count follows the new orientation and the adapter is redrawn. Before initData
        // the layout manager is null and nothing changes.
        if (layoutManager != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutManager.setSpanCount(2);
                if (myBookAdapter != null) {
                    myBookAdapter.notifyDataSetChanged();
                }

            } else {
                layoutManager.setSpanCount(3);
                if (myBookAdapter != null) {
                    myBookAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public boolean isDelete() {
        if (myBookAdapter != null) {
            return myBookAdapter.isDelete();
        } else {
            return false;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onLongClick();

        void onAddBookClick();
    }
}
