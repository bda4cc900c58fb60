/*
 * Adapts the shared my-book list adapter to this app. It picks phone or tablet row layouts, loads
 * cover images, and decides whether tapping a book opens a section picker or starts a download.
 * Books with a non-empty cover_url load that URL directly and are downloaded whole. Other books
 * build their cover URL through UserDevManager and open the section dialog. Database, downloader
 * and refresh calls are routed to this app's own singletons and to WisdomMyBookFragment.
 */
package com.dorlavio.szjc.sdk.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.adapter.MyBookAdapter;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.fragment.SectionListDialogFragment;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.model.QueryBookInfoModel;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.libimage.PEPImageManager;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.api.WisdomService;
import com.dorlavio.szjc.fragment.WisdomMyBookFragment;
import com.dorlavio.szjc.mamager.UserDevManager;
import com.dorlavio.szjc.sdk.download.WisdomBookDownLoadManager;
import com.dorlavio.szjc.sdk.fragment.WisdomSectionListDialogFragment;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WisdomMyBookAdapter extends MyBookAdapter {

    public WisdomMyBookAdapter(List<Book> list, FragmentActivity activity, Fragment myBookFragment) {
        super(list, activity, myBookFragment);
    }

    /**
     * The empty body means no theming is applied to book rows, and the base implementation is not
     * run because super is not called.
     */
    @Override
    public void setPupilTheme(BookViewHolder holder) {

    }

    /**
     * Only BOOK_ITEM_TYPE gets a BookViewHolder. Every other view type falls through to the
     * add-book row. Each of the two holder kinds has a separate phone and tablet layout, chosen by
     * isTabletDevice().
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == BOOK_ITEM_TYPE) {// 书籍
            if (isTabletDevice()) {
                return new BookViewHolder(activity, layoutInflater.inflate(R.layout.item_mybook_center_pep_pad, parent, false));
            } else {
                return new BookViewHolder(activity, layoutInflater.inflate(R.layout.item_mybook_center_pep, parent, false));
            }
        }
        if (isTabletDevice()) {
            return new AddBookViewHolder(activity, layoutInflater.inflate(R.layout.item_mybook_center_pep_add_pad, parent, false));
        }
        return new AddBookViewHolder(activity, layoutInflater.inflate(R.layout.item_mybook_center_pep_add, parent, false));
    }

    /**
     * The same cover_url test as in openSectionList decides the branch here, so a book's cover
     * source and its tap behaviour always match.
     */
    @Override
    public void setImageUrl(BookViewHolder holder, Book book) {
        if (!TextUtils.isEmpty(book.cover_url)) {
            PEPImageManager.getInstance().load(activity, holder.ivBook, book.cover_url);
        } else {
            String imgUrl = UserDevManager.getUserDev1003(book.coverImage);
            PEPImageManager.getInstance().load(activity, holder.ivBook, imgUrl);
            // The row background is cleared only when the cover comes from coverImage. Rows using
            // cover_url keep whatever background the layout set.
            holder.ivBook.setBackground(null);
        }
    }

    @Override
    public void openSectionList(Book dateBook) {
        // An empty cover_url routes to the section dialog. A non-empty one skips section choice
        // and downloads the whole book.
        if (TextUtils.isEmpty(dateBook.cover_url)) {
            WisdomSectionListDialogFragment dialogFragment = new WisdomSectionListDialogFragment();

            Bundle args = new Bundle();
            // The dialog receives only the bookId, under the key "bookId".
            args.putString("bookId", dateBook.bookId);
            dialogFragment.setArguments(args);
            dialogFragment.show(activity.getSupportFragmentManager(), "SectionListDialogFragment");

            // After the user starts a section download from the dialog, the list refreshes so the
            // new download state shows.
            dialogFragment.setOnSectionListDownClick(new SectionListDialogFragment.OnSectionListDownClick() {
                @Override
                public void onClick() {
                    autoRefresh();
                }
            });

            UmsAgent.onEvent("jx200180", dateBook.bookId);

        } else {
            // 直接调用 启动下载流程
            WisdomBookDownLoadManager.getInstance().downLoadBook(dateBook.bookId);
        }
    }

    @Override
    public BookDataBase getBookDataBase() {
        return WisdomApp.Companion.get().getBookDataBase();
    }

    @Override
    public BookDownLoadManager getDownManagerInstance() {
        return WisdomBookDownLoadManager.getInstance();
    }

    /**
     * Refreshing only happens when the hosting fragment is a WisdomMyBookFragment. With any other
     * fragment this call does nothing.
     */
    @Override
    public void autoRefresh() {
        if (myBookFragment instanceof WisdomMyBookFragment) {
            ((WisdomMyBookFragment) myBookFragment).autoRefresh();
        }
    }

    /**
     * Sends an asynchronous request with tb_id and state "0". Neither callback reads the response
     * or touches the list or database.
     */
    @Override
    public void deleteOnlineBook(Book book) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tb_id", book.bookId);
        params.put("state", "0");
        PEPHttpManager.getInstance().getService(WisdomService.class).getTbuserDelete(params).enqueue(new Callback<QueryBookInfoModel>() {
            @Override
            public void onResponse(Call<QueryBookInfoModel> call, Response<QueryBookInfoModel> response) {

            }

            @Override
            public void onFailure(Call<QueryBookInfoModel> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean isTabletDevice() {
        return ScreenUtils.isTabletDevice(activity);
    }
}
