/*
 * Book-center adapter that adds shelf handling on top of BookCenterAdapter. It keeps a reference
 * to the caller's list of shelf books: setTextStatus marks a row "已加入" when its id is found there,
 * and downLoadBook appends to it. Registering with EventBus in the constructor makes every
 * BookDownRunStatusEvent redraw all rows on the main thread. Cover images, detail pages and the
 * chapter dialog open the app's own screens, and statistics events are sent through UmsAgent.
 */
package com.dorlavio.szjc.sdk.adapter;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dorlavio.core.foxitpep.adapter.BookCenterAdapter;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.model.BookDownRunStatusEvent;
import com.dorlavio.core.foxitpep.model.TextBookModel;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libimage.PEPImageManager;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.szjc.R;
import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.api.WisdomService;
import com.dorlavio.szjc.mamager.UserDevManager;
import com.dorlavio.szjc.sdk.activity.WisdomBookDetailActivity;
import com.dorlavio.szjc.sdk.download.WisdomBookDownLoadManager;
import com.dorlavio.szjc.sdk.fragment.WisdomSectionListDialogFragment;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WisdomBookCenterAdapter extends BookCenterAdapter {

    /**
     * Held by reference, so additions made in downLoadBook are visible to whoever passed the list
     * in, and their changes are visible here.
     */
    public List<Book> bookOnlineList;

    public WisdomBookCenterAdapter(List<TextBookModel.DataBean.ListBean> bookList, List<Book> bookOnlineList, FragmentActivity activity) {
        super(bookList, activity);
        this.bookOnlineList=bookOnlineList;
        EventBus.getDefault().register(this);
    }

    @Override
    public void activeBook(TextBookModel.DataBean.ListBean listBean) {

    }

    /**
     * Delivered on the main thread, which lets notifyDataSetChanged touch views; every event
     * redraws every row, whatever its code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bookDownRunStatusEvent(BookDownRunStatusEvent event) {
        try {
            notifyDataSetChanged();
            PEPLog.d("DEBUG",event.getCode()+"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void setImageUrl(BookViewHolder holder, String url) {
        // The URL is first passed through UserDevManager.getUserDev1003 and the result is loaded;
        // clearing the background keeps the placeholder from showing around the rounded image.
        String cloudUrl = UserDevManager.getUserDev1003(url);
        PEPImageManager.getInstance().loadRoundedCrop(activity, holder.ivBook, cloudUrl);
        holder.ivBook.setBackground(null);
    }

    @Override
    public void startBookDetail(TextBookModel.DataBean.ListBean bookBean, boolean show) {
        // Reads bookBean.detail and its urls, so detail must not be null here.
        WisdomBookDetailActivity.Companion.invoke(activity, bookBean.detail, bookBean.detail.urls);
    }

    @Override
    public void startMoreChapter(String bookId) {
        WisdomSectionListDialogFragment dialogFragment = new WisdomSectionListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(activity.getSupportFragmentManager(), "SectionListDialogFragment");
        UmsAgent.onEvent("jx200180", bookId);
    }

    @Override
    public void setTextStatus(BookViewHolder holder, TextBookModel.DataBean.ListBean bookBean) {
        // Linear scan by id; with n shelf books and m rows a full redraw costs about n·m
        // comparisons.
        boolean isInBookshelf = false;
        for (Book book : bookOnlineList) {
            if (book.bookId.equals(bookBean.id)) {
                isInBookshelf = true;
                break;
            }
        }
        if(isInBookshelf){
            holder.btnMybookDownload.setText("已加入");
            holder.btnMybookDownload.setBackgroundResource(R.drawable.shape_165743_bg_p_2_2_2_2);
        }else{
            holder.btnMybookDownload.setText("加入书架");
            holder.btnMybookDownload.setBackgroundResource(R.drawable.shape_29a37e_bg_2_2_2_2);
        }
    }

    @Override
    public void setDetailText(BookViewHolder holder) {
    }

    /**
     * 下载逻辑
     *
     * @param holder
     * @param bookBean
     */
    @Override
    public void downLoadBook(BookViewHolder holder, TextBookModel.DataBean.ListBean bookBean) {
        // Created before the try so the catch can remove the same object it added.
        Book b = new Book();
        try {
            // The book is added to the shelf list before anything else, so the row shows "已加入" at
            // once. The entry is taken back if a later step throws.
            b.bookId = bookBean.id;
            bookOnlineList.add(b);
            // A status of 0 starts a download; any other status only saves the shelf record to the
            // server with state "1" for the logged-in user.
            if(WisdomBookDownLoadManager.getInstance().getBookStatus(activity, bookBean.id)==0) {
                WisdomBookDownLoadManager.getInstance().downLoadBook(bookBean.id);
            }else {
                HashMap<String, String> params = new HashMap<>();
                params.put("textbookId", bookBean.id);
                params.put("state", "1");
                params.put("userId", WisdomApp.Companion.get().getLoginModel().getUser_id());
                // execute() waits for the request; its response is not inspected, so only a thrown
                // exception counts as failure.
                PEPHttpManager.getInstance().getService(WisdomService.class).getTbuserSave(params).execute();
            }
            notifyDataSetChanged();
            UmsAgent.onEvent("jx200218", bookBean.id);
        } catch (Exception e) {
            e.printStackTrace();
            // Undoes the optimistic add so the row returns to "加入书架" on the redraw that follows.
            bookOnlineList.remove(b);
            notifyDataSetChanged();
            Toast.makeText(activity, "加入书架失败", Toast.LENGTH_SHORT).show();
        }
    }

}
