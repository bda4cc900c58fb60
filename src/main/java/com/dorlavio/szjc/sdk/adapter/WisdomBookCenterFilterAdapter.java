/*
 * RecyclerView adapter that lists textbooks for the user to pick one. Tapping a cover or the main
 * button sets result code 2 with the book's id and name on the hosting activity and finishes it.
 * Each row shows a name, a combined grade/edition text, a summed size and an optional publish
 * time, using a tablet or phone layout. activation calls PepApp.activeBook; on success it sets
 * show to 1 on the matching entries, posts an ActivationBookStateEvent and redraws, and on error
 * it toasts and posts a failure event.
 */
package com.dorlavio.szjc.sdk.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.model.ActivationBookEvent;
import com.dorlavio.core.foxitpep.model.ActivationBookStateEvent;
import com.dorlavio.core.foxitpep.model.TextBookModel;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.foxitpep.view.ActivationDialog;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.libcommon.PEPUtils;
import com.dorlavio.core.libimage.PEPImageManager;
import com.dorlavio.szjc.mamager.UserDevManager;
import com.dorlavio.szjc.sdk.activity.WisdomBookDetailActivity;
import com.dorlavio.szjc.sdk.fragment.WisdomSectionListDialogFragment;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WisdomBookCenterFilterAdapter extends RecyclerView.Adapter<WisdomBookCenterFilterAdapter.BookViewHolder> {
    public final static String TAG = WisdomBookCenterFilterAdapter.class.getSimpleName();
    /**
     * May be null; getItemCount then reports 0.
     */
    private List<TextBookModel.DataBean.ListBean> bookList;
    public FragmentActivity activity;
    public ActivationDialog activationDialog;

    public WisdomBookCenterFilterAdapter(List<TextBookModel.DataBean.ListBean> bookList, FragmentActivity activity) {
        this.bookList = bookList;
        this.activity = activity;
    }

    public void setImageUrl(BookViewHolder holder, String url) {
        String cloudUrl = UserDevManager.getUserDev1003(url);
        PEPImageManager.getInstance().loadRoundedCrop(activity, holder.ivBook, cloudUrl);
        // Clearing the background keeps the placeholder from showing behind the loaded image.
        holder.ivBook.setBackground(null);
    }

    public void startBookDetail(TextBookModel.DataBean.ListBean bookBean, boolean show) {
        // Requires bookBean.detail to be non-null.
        WisdomBookDetailActivity.Companion.invoke(activity, bookBean.detail, bookBean.detail.urls);
    }

    public void startMoreChapter(String bookId) {
        WisdomSectionListDialogFragment dialogFragment = new WisdomSectionListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(activity.getSupportFragmentManager(), "SectionListDialogFragment");
        // The statistics event carries the book id.
        UmsAgent.onEvent("jx200180", bookId);
    }


    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout is chosen per device type. Inflating with a null parent means the root's XML
        // layout_* attributes are not applied.
        if (ScreenUtils.isTabletDevice(activity)) {
            view = View.inflate(activity, R.layout.item_book_center_pep_pad, null);
        } else {
            view = View.inflate(activity, R.layout.item_book_center_pep, null);
        }

        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        // Every row reads bookBean.detail fields, so an entry with a null detail throws during
        // binding.
        TextBookModel.DataBean.ListBean bookBean = bookList.get(position);
        setImageUrl(holder, bookBean.cover_img_url);
        // The zxxkc_name value is shown when present; otherwise the row falls back to the book's
        // name.
        if (!TextUtils.isEmpty(bookBean.detail.zxxkc_name)) {
            holder.tvName.setText(bookBean.detail.zxxkc_name);
        } else {
            holder.tvName.setText(bookBean.name);
        }
        // The parts are joined without separators, so "A", "B" and "C" give "ABC". fascicule_name
        // is appended even when null, which StringBuilder writes as "null".
        StringBuilder gradeText = new StringBuilder();
        if (!TextUtils.isEmpty(bookBean.detail.nj_name)) {
            gradeText.append(bookBean.detail.nj_name);
        }
        if (!TextUtils.isEmpty(bookBean.detail.edition)) {
            gradeText.append(bookBean.detail.edition);
        }
        gradeText.append(bookBean.detail.fascicule_name);
        holder.tvGrad.setText(gradeText.toString());
        if(!TextUtils.isEmpty(bookBean.detail.edition)){
            // Outer whitespace is trimmed and every inner space removed, so " B 1 " becomes "B1".
            holder.tvOther.setText(bookBean.detail.edition.trim().replace(" ", ""));
        }else{
            holder.tvOther.setText("");
        }
        // Resource and book sizes are added before formatting, so the label shows one total.
        holder.tvBookSize.setText(String.format("教材大小:%s", PEPUtils.getFileSize(bookBean.detail.res_size + bookBean.detail.book_size)));
        if (!TextUtils.isEmpty(bookBean.detail.pub_time)) {
            holder.tvResourceSize.setVisibility(View.VISIBLE);
            holder.tvResourceSize.setText(String.format("发布时间:%s", PEPUtils.getPublishTime(bookBean.detail.pub_time)));
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so row height stays the same with
            // or without a publish time.
            holder.tvResourceSize.setVisibility(View.INVISIBLE);
        }
        int show = bookBean.detail.show;
        boolean download = bookBean.detail.download;
        holder.btnMybookDownload.setBackgroundColor(activity.getResources().getColor(R.color.transparent_all));
        // The values 0, 1 and 2 all hide the divider and the chapter button and label the button
        // "确定". Any other value leaves a recycled holder's previous state in place.
        if (show == 0) {
            holder.viewLine.setVisibility(View.GONE);
            holder.btnMoreChapter.setVisibility(View.GONE);
            holder.btnMybookDownload.setText("确定");
        } else if (show == 1) {
            setDownloadButton(holder);
        } else if (show == 2) {
            holder.viewLine.setVisibility(View.GONE);
            holder.btnMoreChapter.setVisibility(View.GONE);
            holder.btnMybookDownload.setText("确定");
        }
        // Listeners are set on every bind so a recycled row acts on its current book, not the one
        // it showed before.
        holder.btnMybookDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                affirmBook(bookBean);
            }
        });
        holder.btnMoreChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMoreChapter(bookBean.id);
            }
        });

        holder.ivBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               affirmBook(bookBean);
            }
        });
    }

    /**
     * Result code 2 carries "bookId" and "bookName" back to the activity that started this one,
     * then the host closes.
     */
    private void affirmBook(TextBookModel.DataBean.ListBean bookBean) {
        Intent intent = new Intent();
        intent.putExtra("bookId", bookBean.id);
        intent.putExtra("bookName", bookBean.name);
        activity.setResult(2, intent);

        activity.finish();
    }

    /***
     * 非下载状态
     * @param holder
     */
    private void setDownloadButton(BookViewHolder holder) {
        holder.viewLine.setVisibility(View.GONE);
        holder.btnMoreChapter.setVisibility(View.GONE);
        holder.btnMybookDownload.setText("确定");
    }


    @Override
    public int getItemCount() {
        return bookList == null ? 0 : bookList.size();
    }

    /**
     * Views are looked up once per inflated row; the main button is bound to
     * R.id.btn_mybook_dimiss.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivBook;
        private TextView tvName;
        private TextView tvGrad;
        private TextView tvOther;
        private TextView tvBookSize;
        private TextView tvResourceSize;
        private ImageButton btnMoreChapter;
        private Button btnMybookDownload;
        private View viewLine;
        private RelativeLayout rlDown;


        public BookViewHolder(View itemView) {
            super(itemView);
            ivBook = itemView.findViewById(R.id.iv_book);
            tvName = itemView.findViewById(R.id.tv_name);
            tvGrad = itemView.findViewById(R.id.tv_grad);
            tvOther = itemView.findViewById(R.id.tv_other);
            tvBookSize = itemView.findViewById(R.id.tv_book_size);
            tvResourceSize = itemView.findViewById(R.id.tv_resource_size);
            btnMoreChapter = itemView.findViewById(R.id.btn_moreChapter);
            btnMybookDownload = itemView.findViewById(R.id.btn_mybook_dimiss);
            viewLine = itemView.findViewById(R.id.viewLine);
            rlDown = itemView.findViewById(R.id.rl_down);
        }
    }

    /**
     * 激活教材
     */
    public void activation(ActivationBookEvent event) {
        // The activation code and book id are sent through PepApp.activeBook, which reports back
        // through the listener below.
        PepApp.activeBook(event.code, event.bookId,
                new PepApp.OnActiveBookBackListener() {

                    @Override
                    public void onSucess() {
                        // Every entry whose id matches is updated, and each match posts its own
                        // success event and redraws, so duplicate ids produce several events.
                        if (bookList != null && bookList.size() > 0) {
                            for (int i = 0; i < bookList.size(); i++) {
                                TextBookModel.DataBean.ListBean bookBean = bookList.get(i);
                                if (bookBean.id.equals(event.bookId)) {
                                    bookBean.detail.show = 1;
                                    EventBus.getDefault().post(new ActivationBookStateEvent(true, "激活成功"));
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String toastInfo) {
                        // Either error code leads to the same toast and the same failure event
                        // carrying toastInfo.
                        if (errorCode == -1) {
                            ToastPEP.show(toastInfo);
                            EventBus.getDefault().post(new ActivationBookStateEvent(false, toastInfo));
                        } else {
                            ToastPEP.show(toastInfo);
                            EventBus.getDefault().post(new ActivationBookStateEvent(false, toastInfo));
                        }

                    }
                });
    }

}
