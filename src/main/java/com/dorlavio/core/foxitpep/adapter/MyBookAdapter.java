/*
 * Backs a RecyclerView grid of the user's books, with one extra tile at the end for adding a book.
 * Each book row is first reset to a blank state by setViewsGone. The bind then picks which
 * download controls to show, checking in order the live progress held by BookDownLoadManager, the
 * book's renew flag, and the stored status from getBookStatus. Click handlers on the row, the
 * start label and the delete icon all call the same shared manager, and a per-book download
 * listener updates the row as progress events arrive. The isDelete flag switches every row between
 * normal and delete mode, and OnItemClickListener reports clicks, add requests and finished
 * updates to the host.
 */
package com.dorlavio.core.foxitpep.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.fragment.CommonDialogFragment;
import com.dorlavio.core.foxitpep.fragment.MyBookFragment;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.model.QueryBookInfoModel;
import com.dorlavio.core.foxitpep.util.NetworkUtils;
import com.dorlavio.core.foxitpep.util.PublishTimeUtil;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.libcommon.PEPUtils;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Positions 0 to size-1 are books and position size is the add tile, so onBindViewHolder reads the
 * list by index.
 */
public class MyBookAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    public OnItemClickListener listener;
    /**
     * The list is the caller's own reference, stored as passed. The delete confirmation removes
     * entries from it directly. When it is null, only the add tile is shown.
     */
    private List<Book> bookList;
    public static final int BOOK_ITEM_TYPE = 0;
    public static final int ADD_ITEM_TYPE = 1;
    public LayoutInflater layoutInflater;
    public Fragment myBookFragment;
    /**
     * When true, rows show the delete icon instead of download controls. It changes only through
     * setDelete, which rebinds every row.
     */
    private boolean isDelete;

    public MyBookAdapter(List<Book> bookList, FragmentActivity activity, Fragment myBookFragment) {
        this.bookList = bookList;
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
        this.myBookFragment = myBookFragment;
    }

    /**
     * notifyDataSetChanged is needed because the flag is read during bind; without it, visible
     * rows would keep their old mode until recycled.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
        notifyDataSetChanged();
    }

    public boolean isDelete() {
        return isDelete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType){
        // The view type comes from getItemViewType, and tablets get a separate layout for each of
        // the two tile kinds.
        if (viewType == ADD_ITEM_TYPE) {
            return new AddBookViewHolder(activity, layoutInflater.inflate(isTabletDevice() ? R.layout.item_mybook_center_pep_add_pad : R.layout.item_mybook_center_pep_add, parent, false));
        }
        return new BookViewHolder(activity, layoutInflater.inflate(isTabletDevice() ? R.layout.item_mybook_center_pep_pad : R.layout.item_mybook_center_pep, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The add tile only needs its click wired, since it carries no book data.
        if (ADD_ITEM_TYPE == getItemViewType(position)) {
            AddBookViewHolder addBookViewHolder = (AddBookViewHolder) holder;
            addBookViewHolder.ivBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddBookClick();
                    }
                }
            });
        } else if (getItemViewType(position) == BOOK_ITEM_TYPE) {
            // position is below bookList.size() here, because getItemViewType returns
            // ADD_ITEM_TYPE for position == size.
            final Book book = bookList.get(position);
            // The title, grade, edition, size and date texts are filled only on tablets; phone
            // rows get only the cover call and the download controls.
            if (isTabletDevice()) {
                // Prefers zxxkcName plus an optional subHeading: name "A" with subHeading "B"
                // gives "A B", and with no subHeading gives "A ". Falls back to book.name when
                // zxxkcName is empty.
                if (!TextUtils.isEmpty(book.zxxkcName)) {
                    ((BookViewHolder) holder).tvName.setText(book.zxxkcName + " " + (TextUtils.isEmpty(book.subHeading) ? "" : book.subHeading));
                } else {
                    ((BookViewHolder) holder).tvName.setText(book.name);
                }
                StringBuilder builder = new StringBuilder();
                // When rkxd is 4 the grade part is skipped and only the fascicule name shows,
                // still prefixed with a space.
                if (book.rkxd == 4) {
                    builder.append(" " + book.fasciculeName);
                } else {
                    // A fixed grade label replaces njName when rkxd is 3 and nj is 26. An empty
                    // njName leaves only the fascicule part.
                    builder.append(TextUtils.isEmpty(book.njName) ? "" : (3 == book.rkxd && 26 == book.nj ? "六年级" : book.njName));
                    builder.append(" " + book.fasciculeName);
                }
                ((BookViewHolder) holder).tvGrad.setText(builder.toString());
                // All spaces are removed from the edition text, not just the outer ones, so " a b
                // " becomes "ab".
                if (!TextUtils.isEmpty(book.ed)) {
                    ((BookViewHolder) holder).tvOther.setText(book.ed.trim().replace(" ", ""));
                } else {
                    ((BookViewHolder) holder).tvOther.setText("");
                }
                ((BookViewHolder) holder).tvBookSize.setText(String.format("教材大小:%s", PEPUtils.getFileSize(book.resSize + book.bookSize)));
                // Shown only when publicationTime is set, though the text itself is built from
                // sModifyTime. INVISIBLE rather than GONE keeps the slot's space in the layout.
                if (!TextUtils.isEmpty(book.publicationTime)) {
                    ((BookViewHolder) holder).tvResourceSize.setVisibility(View.VISIBLE);
                    ((BookViewHolder) holder).tvResourceSize.setText(String.format("发布时间:%s", PublishTimeUtil.getPublishTime(book.sModifyTime)));
                } else {
                    ((BookViewHolder) holder).tvResourceSize.setVisibility(View.INVISIBLE);
                }
            }
            setImageUrl((BookViewHolder) holder, book);
            ((BookViewHolder) holder).boundBookId = book.bookId;
            // Holders are recycled, so every download-related view is hidden first; otherwise a
            // previous book's state would leak into this row. The branches below only turn views
            // on.
            setViewsGone(holder);
            if (!isDelete) {
                // Only the label text is set here. The label stays hidden unless a later branch
                // makes it visible.
                if (book.renew) {
                    ((BookViewHolder) holder).tvStart.setText("更新");
                } else {
                    ((BookViewHolder) holder).tvStart.setText("下载资源");
                }
                // A non-null BookProgress means the manager is tracking a download for this book.
                // The row then shows the overlay, the last speed and progress, and the stop icon.
                BookDownLoadManager.BookProgress bookProgress = getDownManagerInstance().getBookProgress(book.bookId);
                if (bookProgress != null) {
                    ((BookViewHolder) holder).ivBookDownloadBg.setVisibility(View.VISIBLE);
                    ((BookViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    ((BookViewHolder) holder).tvProgress.setVisibility(View.VISIBLE);
                    ((BookViewHolder) holder).ivBookDownloadStatus.setVisibility(View.VISIBLE);
                    ((BookViewHolder) holder).ivBookDownloadBg.setImageResource(R.drawable.iv_book_download);
                    ((BookViewHolder) holder).tvProgress.setText(bookProgress.speed);
                    ((BookViewHolder) holder).progressBar.setProgress(bookProgress.progress);
                    ((BookViewHolder) holder).ivBookDownloadStatus.setImageResource(R.drawable.ic_pep_book_stop);
                } else if (book.renew) {
                    ((BookViewHolder) holder).tvStart.setVisibility(View.VISIBLE);
                    ((BookViewHolder) holder).tvStart.setText("更新");
                } else {
                    // Status 0 or 1 shows the start icon over the overlay, 2 leaves the label
                    // hidden, and 3 or 4 offers the download label. Any other value leaves
                    // everything hidden from setViewsGone.
                    int bookStatus = getDownManagerInstance().getBookStatus(activity, book.bookId);
                    if (bookStatus == 1 || bookStatus == 0) {
                        ((BookViewHolder) holder).tvStart.setVisibility(View.GONE);
                        ((BookViewHolder) holder).ivBookDownloadBg.setVisibility(View.VISIBLE);
                        ((BookViewHolder) holder).ivBookDownloadStatus.setVisibility(View.VISIBLE);
                        ((BookViewHolder) holder).ivBookDownloadStatus.setImageResource(R.drawable.ic_pep_book_start);
                        ((BookViewHolder) holder).ivBookDownloadBg.setImageResource(R.drawable.iv_book_download);
                    } else if (bookStatus == 2) {
                        ((BookViewHolder) holder).tvStart.setVisibility(View.GONE);
                    } else if (bookStatus == 3 || bookStatus == 4) {
                        ((BookViewHolder) holder).tvStart.setVisibility(View.VISIBLE);
                        ((BookViewHolder) holder).tvStart.setText("下载资源");
                    }
                }
            } else {
                ((BookViewHolder) holder).ivBookDelete.setVisibility(View.VISIBLE);
            }
            // A non-empty cover_url overrides whatever the branches above showed with the
            // not-downloaded overlay. In delete mode it swaps that overlay's label for the delete
            // icon.
            if (!TextUtils.isEmpty(book.cover_url)) {
                ((BookViewHolder) holder).ivBookDownloadBg.setVisibility(View.VISIBLE);
                ((BookViewHolder) holder).ivBookDownloadStatus.setVisibility(View.VISIBLE);
                ((BookViewHolder) holder).tvNoDownloadBook.setVisibility(View.VISIBLE);
                ((BookViewHolder) holder).ivBookDownloadBg.setImageResource(R.drawable.iv_book_no_download);
                ((BookViewHolder) holder).ivBookDownloadStatus.setImageResource(R.drawable.ic_pep_book_download);
                if (isDelete) {
                    ((BookViewHolder) holder).ivBookDelete.setVisibility(View.VISIBLE);
                    ((BookViewHolder) holder).tvNoDownloadBook.setVisibility(View.GONE);
                } else {
                    ((BookViewHolder) holder).ivBookDelete.setVisibility(View.GONE);
                    ((BookViewHolder) holder).tvNoDownloadBook.setVisibility(View.VISIBLE);
                }
            }
            ((BookViewHolder) holder).tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network check comes first, so neither an update nor the section list
                    // starts while offline.
                    if (!NetworkUtils.isConnected(activity)) {
                        ToastPEP.show("当前网络未连接，请检查网络");
                        return;
                    }
                    // For a renewable book, the update starts in the manager and the host fragment
                    // is asked to refresh. Otherwise the section list opens and an analytics event
                    // is logged.
                    if (book.renew) {
                        getDownManagerInstance().updateBook(book.bookId);
                        autoRefresh();
                    } else {
                        openSectionList(book);
                        UmsAgent.onEvent("jx200218", book.bookId);//点击首页本地书籍“下载资源”
                    }
                }
            });
            ((BookViewHolder) holder).rlBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a book with a cover_url, a row tap starts the download directly and
                    // skips every other check.
                    if (!TextUtils.isEmpty(book.cover_url)) {
                        getDownManagerInstance().downLoadBook(book.bookId);
                        return;
                    }
                    // The status is read once before branching, and nothing happens when no
                    // listener is set.
                    int bookStatus = getDownManagerInstance().getBookStatus(activity, book.bookId);
                    if (listener != null) {
                        // While a download is tracked, a tap on a book with status 1 removes it
                        // from the manager and resets the row to the start icon. Other statuses
                        // ignore the tap.
                        if (getDownManagerInstance().getBookProgress(book.bookId) != null) {
                            if (bookStatus == 1) {
                                getDownManagerInstance().removeBookDownload(book.bookId);
                                ((BookViewHolder) holder).progressBar.setVisibility(View.GONE);
                                ((BookViewHolder) holder).tvProgress.setVisibility(View.GONE);
                                ((BookViewHolder) holder).tvStart.setVisibility(View.GONE);
                                ((BookViewHolder) holder).ivBookDownloadBg.setVisibility(View.VISIBLE);
                                ((BookViewHolder) holder).ivBookDownloadStatus.setVisibility(View.VISIBLE);
                                ((BookViewHolder) holder).ivBookDownloadStatus.setImageResource(R.drawable.ic_pep_book_start);
                                ((BookViewHolder) holder).ivBookDownloadBg.setImageResource(R.drawable.iv_book_download);
                            }
                        } else {
                            // With no tracked download, status 1 resumes the download in the
                            // manager. Any other status goes to the host as an item click with the
                            // position from this bind.
                            if (bookStatus == 1) {
                                getDownManagerInstance().downLoadBook(book.bookId);
                            } else {
                                listener.onClick(position);
                            }
                        }
                    }
                }
            });
            ((BookViewHolder) holder).ivBookDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete work runs only when the left button is chosen; the right button
                    // does nothing.
                    CommonDialogFragment commonDialog = new CommonDialogFragment("确定删除书本吗?");
                    commonDialog.show(activity.getSupportFragmentManager(),
                            "CommonDialogFragmentBook");
                    commonDialog.setOnSelectListener(new CommonDialogFragment.OnSelectListener() {
                        @Override
                        public void onLeftSelected() {
                            // An active download is removed before the book is dropped, so the
                            // manager stops tracking it.
                            if (getDownManagerInstance().getBookProgress(book.bookId) != null) {
                                getDownManagerInstance().removeBookDownload(book.bookId);
                            }
                            ((BookViewHolder) holder).progressBar.setVisibility(View.GONE);
                            ((BookViewHolder) holder).tvProgress.setVisibility(View.GONE);
                            // Removes the entry from the shared list by the position captured at
                            // bind time. The host hears of the change through onUpdateFinish, here
                            // and again when the server request answers.
                            bookList.remove(position);
                            // Tells the server in the background, then deletes the local files
                            // through the manager.
                            deleteOnlineBook(book);
                            getDownManagerInstance().deleteBooks(book.bookId);
                            if (listener != null) {
                                listener.onUpdateFinish();
                            }
                            UmsAgent.onEvent("jx200176", book.bookId);//点击首页本地书籍“删除”按钮
                        }
                        @Override
                        public void onRightSelected() {

                        }
                    });
                }
            });
            // Registered on every bind, keyed by book id with the tag "myBookAdapter". Its
            // callbacks write into the holder captured here only while it still shows this book.
            getDownManagerInstance().addOnDownloadListener(book.bookId, new BookDownLoadManager.OnDownloadListener() {
                @Override
                public void onProgressStatus(String url, long progress,
                                             String speed, int status,
                                             Throwable ex) {
                    // Computed once per event and checked by every branch that touches views,
                    // because the holder may have been rebound to another book since registration.
                    boolean bound = TextUtils.equals(book.bookId, ((BookViewHolder) holder).boundBookId);
                    // 300: progress update
                    if (status == 300 && bound) {
                        ((BookViewHolder) holder).tvProgress.setText(speed);
                        // The long is cast to int before the clamp, so a reported 130 sets the bar
                        // to 100.
                        int pro = (int) progress;
                        pro = pro > 100 ? 100 : pro;
                        ((BookViewHolder) holder).progressBar.setProgress(pro);
                        ((BookViewHolder) holder).ivBookDownloadStatus.setVisibility(View.VISIBLE);
                        ((BookViewHolder) holder).ivBookDownloadStatus.setImageResource(R.drawable.ic_pep_book_stop);
                    // 301: download finished
                    } else if (status == 301) {
                        if (bound) {
                            // On finish the row re-reads the stored status: 2 hides the label, and
                            // any other value offers the download label again.
                            int bookStatus = getDownManagerInstance().getBookStatus(activity, book.bookId);
                            ((BookViewHolder) holder).ivBookDownloadStatus.setVisibility(View.GONE);
                            if (bookStatus == 2) {
                                ((BookViewHolder) holder).tvStart.setVisibility(View.GONE);
                            } else {
                                ((BookViewHolder) holder).tvStart.setVisibility(View.VISIBLE);
                                ((BookViewHolder) holder).tvStart.setText("下载资源");
                            }
                        }
                        // The host is told even when the holder now shows another book, so a
                        // finished download is reported either way.
                        if (listener != null) {
                            listener.onUpdateFinish();
                        }
                    // 302: download stopped
                    } else if (status == 302) {
                        // The entry is read before it is removed, so its last speed and progress
                        // can still fill the paused row. Removal happens even when the row is
                        // unbound; only the view update is skipped then.
                        BookDownLoadManager.BookProgress bookProgress = getDownManagerInstance().getBookProgress(book.bookId);
                        if (bookProgress != null) {
                            getDownManagerInstance().removeBookDownload(book.bookId);
                            if (!bound) {
                                return;
                            }
                            ((BookViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                            ((BookViewHolder) holder).tvProgress.setVisibility(View.VISIBLE);
                            ((BookViewHolder) holder).ivBookDownloadStatus.setVisibility(View.VISIBLE);
                            ((BookViewHolder) holder).ivBookDownloadStatus.setImageResource(R.drawable.ic_pep_book_start);
                            ((BookViewHolder) holder).tvProgress.setText(bookProgress.speed);
                            ((BookViewHolder) holder).progressBar.setProgress(bookProgress.progress);
                        }
                    }
                }
            }, "myBookAdapter");
        }
    }

    /**
     * Sets every download and delete view of a book row to GONE. Called at the start of each book
     * bind.
     */
    private void setViewsGone(RecyclerView.ViewHolder holder) {
        BookViewHolder bookHolder = (BookViewHolder) holder;
        bookHolder.progressBar.setVisibility(View.GONE);
        bookHolder.tvProgress.setVisibility(View.GONE);
        bookHolder.tvStart.setVisibility(View.GONE);
        bookHolder.ivBookDownloadBg.setVisibility(View.GONE);
        bookHolder.ivBookDownloadStatus.setVisibility(View.GONE);
        bookHolder.ivBookDelete.setVisibility(View.GONE);
        bookHolder.tvNoDownloadBook.setVisibility(View.GONE);
    }

    /**
     * Posts textbookId with state "0" through the shared HTTP service. Any response, whatever its
     * HTTP status, triggers onUpdateFinish, while failures are ignored.
     */
    public void deleteOnlineBook(Book book) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("textbookId", book.bookId);
        requestParams.put("state", "0");
        PEPHttpManager.getInstance().getService(ApiService.class).getTbuserSave(requestParams).enqueue(new Callback<QueryBookInfoModel>() {
            @Override
            public void onResponse(Call<QueryBookInfoModel> call, Response<QueryBookInfoModel> response) {
                if (listener != null) {
                    listener.onUpdateFinish();
                }
            }

            @Override
            public void onFailure(Call<QueryBookInfoModel> call, Throwable t) {
            }
        });
    }

    /**
     * Does nothing unless the fragment passed to the constructor is a MyBookFragment.
     */
    public void autoRefresh() {
        if (myBookFragment instanceof MyBookFragment) {
            ((MyBookFragment) myBookFragment).autoRefresh();
        }
    }

    /**
     * Checked on every create and bind rather than cached.
     */
    public boolean isTabletDevice() {
        return ScreenUtils.isTabletDevice(activity);
    }

    public BookDataBase getBookDataBase() {
        return PepApp.getBookDataBase();
    }

    /**
     * All download state lives in this shared manager instance, so rows, listeners and click
     * handlers see the same progress and status.
     */
    public BookDownLoadManager getDownManagerInstance() {
        return BookDownLoadManager.getInstance();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list yields a single add tile: getItemCount returns 1 and position 0 maps to
        // ADD_ITEM_TYPE.
        if (bookList == null) {
            return ADD_ITEM_TYPE;
        }
        // The index just past the last book is the add tile, so with 3 books, position 3 is the
        // add tile.
        if (position == bookList.size()) {
            return ADD_ITEM_TYPE;
        }
        return BOOK_ITEM_TYPE;
    }

    @Override
    public int getItemCount() {
        if (bookList == null) {
            return 1;
        }
        // One more than the book count, to make room for the trailing add tile.
        return bookList.size() + 1;
    }

    public void setPupilTheme(BookViewHolder holder) {

    }

    public void setImageUrl(BookViewHolder holder, Book book) {

    }

    /**
     * Holds only the add image that receives the click.
     */
    public static class AddBookViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivBook;

        public AddBookViewHolder(FragmentActivity activity, @NonNull View itemView) {
            super(itemView);
            ivBook = itemView.findViewById(R.id.iv_book);
        }
    }

    public static class BookViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvGrad, tvOther, tvBookSize, tvResourceSize;
        public View rlBook;
        public ImageView ivBook;
        public ImageView ivBookDownloadBg;
        public ImageView ivBookDownloadStatus;
        public ImageView ivBookDelete;
        public TextView tvProgress;
        public ProgressBar progressBar;
        public TextView tvStart, tvNoDownloadBook;
        /**
         * Id of the book last bound to this holder. Download callbacks compare against it so they
         * don't write into a recycled row. Package-private and set only in onBindViewHolder.
         */
        String boundBookId;

        public BookViewHolder(FragmentActivity activity, @NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGrad = itemView.findViewById(R.id.tv_grad);
            tvOther = itemView.findViewById(R.id.tv_other);
            tvBookSize = itemView.findViewById(R.id.tv_book_size);
            tvResourceSize = itemView.findViewById(R.id.tv_resource_size);
            rlBook = itemView.findViewById(R.id.rl_book);
            ivBook = itemView.findViewById(R.id.iv_book);
            ivBookDownloadBg = itemView.findViewById(R.id.iv_book_download_bg);
            ivBookDownloadStatus = itemView.findViewById(R.id.iv_book_download_status);
            ivBookDelete = itemView.findViewById(R.id.iv_book_delete);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            progressBar = itemView.findViewById(R.id.progress_bar);
            tvStart = itemView.findViewById(R.id.tv_start);
            tvNoDownloadBook = itemView.findViewById(R.id.tv_no_download_book);
        }
    }

    public void openBook(Book book, int position) {

    }

    public void openSectionList(Book book) {

    }

    /**
     * onClick gets the bound position and onAddBookClick reports the add tile tap. onUpdateFinish
     * follows deletions, server replies and finished downloads. onLongClick is never called by
     * this adapter.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onAddBookClick();

        void onUpdateFinish();

        void onLongClick();
    }

    /**
     * The handlers read this field when they fire, so setting a new listener also replaces the old
     * one for rows that are already bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
