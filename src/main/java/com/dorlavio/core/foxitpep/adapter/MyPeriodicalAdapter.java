/*
 * Shows the user's periodicals in a RecyclerView, followed by one trailing "add" tile, and
 * switches between a normal mode and a delete mode through setDelete. When a book tile is bound,
 * it reads the book's live download state from PeriodicalDownLoadManager. It also compares the
 * book with the server list given to setPeriodicalData. Together these decide whether the tile
 * shows download progress, an update start button, or no controls. Deleting after the confirmation
 * dialog removes the entry from the shared list and from the book, mark and resource tables, and
 * clears sections and files in the background. A download listener registered at bind time updates
 * the same holder and reacts to two status codes.
 */
package com.dorlavio.core.foxitpep.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.fragment.CommonDialogFragment;
import com.dorlavio.core.foxitpep.manager.PeriodicalDownLoadManager;
import com.dorlavio.core.foxitpep.model.CenterPeriodicalModel;
import com.dorlavio.core.foxitpep.util.FileUtil;
import com.dorlavio.core.foxitpep.util.PublishTimeUtil;
import com.dorlavio.core.foxitpep.view.ProgressView;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.libcommon.PEPUtils;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.core.libimage.PEPImageManager;

import java.util.List;

public class MyPeriodicalAdapter extends RecyclerView.Adapter {

    /**
     * Owning activity. It provides the inflater, the tablet check, the image-loading context and
     * the fragment manager that shows the delete dialog.
     */
    private FragmentActivity activity;
    /**
     * Same list object the caller passed in. Deletions call remove on it directly, so the caller's
     * list shrinks as well.
     */
    private List<Book> bookList;
    private LayoutInflater layoutInflater;
    private OnItemClickListener listener;
    /**
     * Delete mode. When true, every book tile shows only the "删除" button and hides the progress
     * bar, speed text and start controls.
     */
    private boolean isDelete;

    /**
     * Server-side periodical list. It stays null until setPeriodicalData runs; while null, binding
     * never shows an update button.
     */
    List<CenterPeriodicalModel> centerPeriodicalList;

    /**
     * Rebinds every item so all tiles switch mode together.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
        notifyDataSetChanged();
    }

    public boolean isDelete() {
        return isDelete;
    }

    public MyPeriodicalAdapter(List<Book> bookList, FragmentActivity activity) {
        this.bookList = bookList;
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    /**
     * View types from getItemViewType. Indexes inside bookList are book tiles; the index just past
     * its end is the add tile.
     */
    public final static int BOOK_ITEM_TYPE = 0;
    public final static int ADD_ITEM_TYPE = 1;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Book tiles use a tablet or a phone layout. The add tile inflates
        // item_mybook_center_pep_add in both branches.
        if (viewType == BOOK_ITEM_TYPE) {
            if (ScreenUtils.isTabletDevice(activity))
                return new BookViewHolder(activity, layoutInflater.inflate(R.layout.item_myperiodical_center_pep_pad, parent, false));

            return new BookViewHolder(activity, layoutInflater.inflate(R.layout.item_myperiodical_center_pep, parent, false));
        } else {
            if (isTabletDevice())
                return new AddBookViewHolder(activity, layoutInflater.inflate(R.layout.item_mybook_center_pep_add, parent, false));

            return new AddBookViewHolder(activity, layoutInflater.inflate(R.layout.item_mybook_center_pep_add, parent, false));
        }


    }

    public boolean isTabletDevice() {
        return ScreenUtils.isTabletDevice(activity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemViewType picks the branch. Position bookList.size() binds the add tile, and so
        // does any position when bookList is null.
        if (ADD_ITEM_TYPE == getItemViewType(position)) {
            AddBookViewHolder addBookViewHolder = (AddBookViewHolder) holder;
            addBookViewHolder.ivBook.setImageResource(R.drawable.ic_periodical_add);
            addBookViewHolder.ivBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onAddBookClick();
                    }
                }
            });
        } else if (getItemViewType(position) == BOOK_ITEM_TYPE) {
            // Only the tablet branch fills the name, size and time texts. On phones, binding sets
            // only the cover, the controls and the listeners.
            Book book = bookList.get(position);
            if (ScreenUtils.isTabletDevice(activity)) {
                // Shows zxxkcName when it is non-empty and otherwise falls back to name.
                if (!TextUtils.isEmpty(book.zxxkcName)) {
                    ((BookViewHolder) holder).tvName.setText(book.zxxkcName);
                } else {
                    ((BookViewHolder) holder).tvName.setText(book.name);
                }

                ((BookViewHolder) holder).tvGrad.setVisibility(View.GONE);
                ((BookViewHolder) holder).tvOther.setVisibility(View.GONE);

                // The displayed size is resSize plus bookSize, formatted by PEPUtils.getFileSize.
                String size = String.format("教材大小:%s", PEPUtils.getFileSize(book.resSize + book.bookSize));
                ((BookViewHolder) holder).tvBookSize.setText(size);
                // Without sModifyTime the time row becomes INVISIBLE rather than GONE, so it still
                // keeps its space in the layout.
                if (!TextUtils.isEmpty(book.sModifyTime)) {
                    ((BookViewHolder) holder).tvResourceSize.setVisibility(View.VISIBLE);
                    String time = String.format("发布时间:%s", PublishTimeUtil.getPublishTime(book.sModifyTime));
                    ((BookViewHolder) holder).tvResourceSize.setText(time);
                } else {
                    ((BookViewHolder) holder).tvResourceSize.setVisibility(View.INVISIBLE);
                }
            }
            // The cover URL is resolved through a HostsConfig callback. Only when the URL arrives
            // does the callback load a rounded crop and clear the placeholder background.
            HostsConfig.getHost("10003", book.coverImage, new HostsConfig.OnHostUrlListener() {
                @Override
                public void onUrl(String url) {
                    PEPImageManager.getInstance().loadRoundedCrop(activity, ((BookViewHolder) holder).ivBook, url);

                    ((BookViewHolder) holder).ivBook.setBackground(null);
                }
            });

            // Normal mode. The dismiss button reads "取消" and appears only while a download is
            // active. In delete mode (the else branch) it reads "删除", and the row shows only that
            // button.
            if (!isDelete) {
                ((BookViewHolder) holder).tvDimiss.setText("取消");


                // A non-null progress entry means the manager is tracking a download for this
                // book. The tile then shows the progress bar, the speed text and the cancel
                // button, and hides the start button.
                PeriodicalDownLoadManager.PeriodicalProgress periodicalProgress = PeriodicalDownLoadManager.getInstance().getPeriodicalProgress(book.bookId);
                ((BookViewHolder) holder).llRoot.setVisibility(View.VISIBLE);
                // Restores the current speed text and progress at bind time, so a recycled view
                // shows the right state before the next callback arrives.
                if (periodicalProgress != null) {
                    ((BookViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    ((BookViewHolder) holder).tvProgress.setVisibility(View.VISIBLE);
                    ((BookViewHolder) holder).tvProgress.setVisibility(View.VISIBLE);
                    ((BookViewHolder) holder).tvDimiss.setVisibility(View.VISIBLE);
                    ((BookViewHolder) holder).llStart.setVisibility(View.GONE);
                    ((BookViewHolder) holder).tvProgress.setText(periodicalProgress.speed);
                    ((BookViewHolder) holder).progressBar.setProgress(periodicalProgress.progress);
                } else {
                    ((BookViewHolder) holder).progressBar.setVisibility(View.GONE);
                    ((BookViewHolder) holder).tvProgress.setVisibility(View.GONE);
                    ((BookViewHolder) holder).llStart.setVisibility(View.GONE);
                    ((BookViewHolder) holder).tvDimiss.setVisibility(View.GONE);
                    ((BookViewHolder) holder).llRoot.setVisibility(View.GONE);
                    // With no active download, the control row stays hidden unless the server list
                    // holds this bookId with a different tbVersion or resVersion. For example, a
                    // local tbVersion of 2 against a server value of 3 makes the start button and
                    // its row visible.
                    if (null != centerPeriodicalList && centerPeriodicalList.size() > 0) {
                        for (int i = 0; i < centerPeriodicalList.size(); i++) {
                            Book b = bookList.get(position);
                            CenterPeriodicalModel m = centerPeriodicalList.get(i);
                            if (b.bookId.equals(m.id) && (b.tbVersion != m.tbVersion || b.resVersion != m.resVersion)) {
                                ((BookViewHolder) holder).llStart.setVisibility(View.VISIBLE);
                                ((BookViewHolder) holder).llRoot.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else {
                ((BookViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((BookViewHolder) holder).tvProgress.setVisibility(View.GONE);
                ((BookViewHolder) holder).llStart.setVisibility(View.GONE);
                ((BookViewHolder) holder).tvDimiss.setText("删除");
                ((BookViewHolder) holder).llRoot.setVisibility(View.VISIBLE);
                ((BookViewHolder) holder).tvDimiss.setVisibility(View.VISIBLE);
            }

            ((BookViewHolder) holder).ivBook.setOnClickListener(new View.OnClickListener() {
                // Forwards the position captured at bind time to the listener.
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onClick(position);
                    }
                }
            });

            ((BookViewHolder) holder).ivBook.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (null != listener) {
                        listener.onLongClick();
                    }
                    // Returning true consumes the long press, so a regular click is not also
                    // delivered.
                    return true;
                }
            });

            ((BookViewHolder) holder).llStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Starts the download for the matching server model with true as the
                        // second argument. It switches the tile to progress display at once,
                        // before any progress callback. Any exception is printed and otherwise
                        // ignored.
                        for (int i = 0; i < centerPeriodicalList.size(); i++) {
                            if (bookList.get(position).bookId.equals(centerPeriodicalList.get(i).id)) {
                                PeriodicalDownLoadManager.getInstance().downLoadPeriodical(centerPeriodicalList.get(i), true);
                                ((BookViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                                ((BookViewHolder) holder).tvProgress.setVisibility(View.VISIBLE);
                                ((BookViewHolder) holder).tvProgress.setVisibility(View.VISIBLE);
                                ((BookViewHolder) holder).tvDimiss.setVisibility(View.VISIBLE);
                                ((BookViewHolder) holder).llStart.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            ((BookViewHolder) holder).tvDimiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion happens only through the dialog's left button; the right button
                    // does nothing.
                    CommonDialogFragment fragment = new CommonDialogFragment("确定删除期刊吗?");
                    fragment.show(activity.getSupportFragmentManager(), "CommonDialogFragmentPeriodical");
                    fragment.setOnSelectListener(new CommonDialogFragment.OnSelectListener() {
                        @Override
                        public void onLeftSelected() {
                            // An active download is removed from the manager first.
                            if (PeriodicalDownLoadManager.getInstance().getPeriodicalProgress(book.bookId) != null) {
                                PeriodicalDownLoadManager.getInstance().removeBookDownload(book.bookId);
                            }
                            ((BookViewHolder) holder).progressBar.setVisibility(View.GONE);
                            ((BookViewHolder) holder).tvProgress.setVisibility(View.GONE);
                            ((BookViewHolder) holder).tvDimiss.setVisibility(View.GONE);
                            ((BookViewHolder) holder).llStart.setVisibility(View.VISIBLE);
                            // The entry leaves the shared list before notifyDataSetChanged, so the
                            // rebind sees the shorter list. The user's marks and resources for the
                            // book are deleted afterwards.
                            bookList.remove(position);
                            PepApp.getBookDataBase().getBookDao().deleteBook(PepApp.getCurrentUserId(), book.bookId);
                            notifyDataSetChanged();
                            PepApp.getBookDataBase().getMarkDao().deleteMarkBooks(PepApp.getCurrentUserId(), book.bookId);
                            PepApp.getBookDataBase().getResourceDao().deleteMyBookResource(PepApp.getCurrentUserId(), book.bookId);
                            // getBook takes only the bookId, while deleteBook also takes the
                            // current user id. Section rows and files are cleared only when this
                            // lookup returns null. That work runs on the fixed thread pool, off
                            // the UI thread, and failures are printed.
                            if (PepApp.getBookDataBase().getBookDao().getBook(book.bookId) == null) {
                                ThreadTool.executorServiceFixed.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            PepApp.getBookDataBase().getSectionDao().deleteSection(book.bookId);
                                            FileUtil.deleteBook(book.bookId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                });
                            }
                        }

                        @Override
                        public void onRightSelected() {

                        }
                    });
                }
            });
            // Registers a progress listener for this book with the tag "MyPeriodicalAdapter", once
            // per bind.
            PeriodicalDownLoadManager.getInstance().addOnDownloadListener(book.bookId, new PeriodicalDownLoadManager.OnDownloadListener() {
                @Override
                public void onProgressStatus(String bookId, long progress, String speed, int status) {
                    // Progress for an empty or null list is dropped, because there is nothing to
                    // match it against.
                    if (bookList == null || bookList.size() == 0) {
                        return;
                    }
                    try {
                        // Updates apply only while the book at the captured position still has the
                        // reported id. An IndexOutOfBoundsException after the list has shrunk is
                        // caught and printed.
                        if (bookId.equals(bookList.get(position).bookId)) {
                            ((BookViewHolder) holder).tvProgress.setText(speed);
                            ((BookViewHolder) holder).progressBar.setProgress((int) progress);
                            // Status 301 hides the whole control row. Status 302 removes the
                            // download, removes the book from the list and from the user's book
                            // table, and rebinds.
                            if (status == 301) {
                                ((BookViewHolder) holder).progressBar.setVisibility(View.GONE);
                                ((BookViewHolder) holder).tvProgress.setVisibility(View.GONE);
                                ((BookViewHolder) holder).tvDimiss.setVisibility(View.GONE);
                                ((BookViewHolder) holder).llStart.setVisibility(View.GONE);
                                ((BookViewHolder) holder).llRoot.setVisibility(View.GONE);
                            } else if (status == 302) {
                                PeriodicalDownLoadManager.getInstance().removeBookDownload(book.bookId);
                                ((BookViewHolder) holder).progressBar.setVisibility(View.GONE);
                                ((BookViewHolder) holder).tvProgress.setVisibility(View.GONE);
                                ((BookViewHolder) holder).tvDimiss.setVisibility(View.GONE);
                                ((BookViewHolder) holder).llStart.setVisibility(View.VISIBLE);
                                bookList.remove(position);
                                PepApp.getBookDataBase().getBookDao().deleteBook(PepApp.getCurrentUserId(), book.bookId);

                                notifyDataSetChanged();
                            }
                        }

                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }, "MyPeriodicalAdapter");
        }
    }

    /**
     * With a null bookList the single item is the add tile. Otherwise the add tile sits after
     * every book; with 3 books, positions 0 to 2 are books and 3 is the add tile.
     */
    @Override
    public int getItemViewType(int position) {
        if (bookList == null) {
            return ADD_ITEM_TYPE;
        } else if (position == bookList.size()) {
            return ADD_ITEM_TYPE;
        } else {
            return BOOK_ITEM_TYPE;
        }
    }

    /**
     * Always one more than the number of books, to hold the add tile. A null list still yields 1.
     */
    @Override
    public int getItemCount() {
        if (null == bookList) {
            return 1;
        } else {
            return bookList.size() + 1;
        }
    }

    /**
     * Stores the server list and rebinds, so update buttons reflect the new versions.
     */
    public void setPeriodicalData(List<CenterPeriodicalModel> centerPeriodicalList) {
        this.centerPeriodicalList = centerPeriodicalList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for a click on the add tile, a click on a book cover with its position, and a long
     * press on a cover, which carries no position.
     */
    public interface OnItemClickListener {
        //添加教材
        void onAddBookClick();

        //点击教材
        void onClick(int position);

        void onLongClick();

    }

    /**
     * Views of one book tile. llRoot wraps the control row that holds llStart and the dismiss
     * button.
     */
    static class BookViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvBookSize;
        private TextView tvResourceSize;
        private TextView tvGrad;
        private TextView tvOther;
        private ImageView ivBook;
        private TextView tvDimiss;
        private TextView tvStart;
        private TextView tvProgress;
        private ProgressView progressBar;
        private LinearLayout llStart;
        private LinearLayout llRoot;

        public BookViewHolder(FragmentActivity activity, View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGrad = itemView.findViewById(R.id.tv_grad);
            tvOther = itemView.findViewById(R.id.tv_other);
            tvBookSize = itemView.findViewById(R.id.tv_book_size);
            tvResourceSize = itemView.findViewById(R.id.tv_resource_size);
            ivBook = itemView.findViewById(R.id.iv_book);
            tvDimiss = itemView.findViewById(R.id.btn_mybook_dimiss);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            progressBar = itemView.findViewById(R.id.progress_bar);
            llStart = itemView.findViewById(R.id.ll_start);
            llRoot = itemView.findViewById(R.id.ll_btn_root);
            tvStart = itemView.findViewById(R.id.tv_start);
        }
    }

    /**
     * 添加教材holder
     */
    static class AddBookViewHolder extends RecyclerView.ViewHolder {
        /**
         * Clicking this image calls onAddBookClick.
         */
        private ImageView ivBook;

        public AddBookViewHolder(FragmentActivity activity, View itemView) {
            super(itemView);
            ivBook = itemView.findViewById(R.id.iv_book);
        }
    }
}
