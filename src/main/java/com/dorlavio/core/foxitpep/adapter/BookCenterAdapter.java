/*
 * Binds a list of textbook entries to RecyclerView rows and routes each row's buttons to
 * activation, download, chapter listing and the detail screen. onCreateViewHolder picks a row
 * layout, and onBindViewHolder fills the row from a ListBean and its DetailBean and attaches click
 * listeners that hold on to that bean. Activation and download callbacks change flags on the
 * shared bookList entries (detail.show, detail.download) and then call notifyDataSetChanged, so
 * the next bind reflects the new state. The activity field supplies the context for dialogs,
 * network checks, image loads and screen launches.
 */
package com.dorlavio.core.foxitpep.adapter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.activity.BookDetailActivity;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.fragment.SectionListDialogFragment;
import com.dorlavio.core.foxitpep.fragment.SelectDownloadDialogFragment;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.model.ActivationBookEvent;
import com.dorlavio.core.foxitpep.model.ActivationBookStateEvent;
import com.dorlavio.core.foxitpep.model.TextBookModel;
import com.dorlavio.core.foxitpep.util.NetworkUtils;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.foxitpep.view.ActivationDialog;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libcommon.PEPUtils;
import com.dorlavio.core.libimage.PEPImageManager;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookCenterAdapter extends RecyclerView.Adapter<BookCenterAdapter.BookViewHolder> {
    public static final String TAG = BookCenterAdapter.class.getSimpleName();
    /**
     * Rows are read from this list by position and its entries are changed in place by activation
     * and download callbacks, so callers sharing the list see those flag changes.
     */
    public List<TextBookModel.DataBean.ListBean> bookList;
    public FragmentActivity activity;
    /**
     * Kept as a field so the dialog's own button callbacks, which run after create() has assigned
     * it, can dismiss it.
     */
    public ActivationDialog activationDialog;

    public BookCenterAdapter(List<TextBookModel.DataBean.ListBean> bookList, FragmentActivity activity) {
        this.bookList = bookList;
        this.activity = activity;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (PepApp.isPrimaryStudent()) {
            if (ScreenUtils.isTabletDevice(activity)) {
                view = View.inflate(activity, R.layout.item_pupil_book_center_pep_pad, null);
            } else {
                view = View.inflate(activity, R.layout.item_pupil_book_center_pep, null);
            }
        } else {
            if (ScreenUtils.isTabletDevice(activity)) {
                view = View.inflate(activity, R.layout.item_book_center_pep_pad, null);
            } else {
                view = View.inflate(activity, R.layout.item_book_center_pep, null);
            }
        }
        return new BookViewHolder(view);
    }

    /**
     * The cover URL is first passed through HostsConfig with the "10003" key, and the resolved URL
     * from the listener is what gets loaded; the placeholder background is cleared only once that
     * listener fires.
     */
    public void setImageUrl(BookViewHolder holder, String cover_img_url) {
        HostsConfig.getHost("10003", cover_img_url, new HostsConfig.OnHostUrlListener() {
            @Override
            public void onUrl(String url) {
                PEPImageManager.getInstance().loadRoundedCrop(activity, holder.ivBook, url);
                holder.ivBook.setBackground(null);
            }
        });

    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        // Every listener created below captures bookBean and detail for this position, so a click
        // acts on the bean that was bound most recently to this holder.
        TextBookModel.DataBean.ListBean bookBean = bookList.get(position);
        TextBookModel.DataBean.ListBean.DetailBean detail = bookBean.detail;
        setImageUrl(holder, bookBean.cover_img_url);
        // The title prefers detail.zxxkc_name and falls back to the entry's own name when that is
        // null or empty.
        if (!TextUtils.isEmpty(detail.zxxkc_name)) {
            holder.tvName.setText(detail.zxxkc_name);
        } else {
            holder.tvName.setText(bookBean.name);
        }
        StringBuilder sb = new StringBuilder();
        // When rkxd is 4 only the fascicule name is shown, with a leading space; otherwise the
        // grade name comes first. Example: rkxd 3 and nj "26" give "六年级 " plus the fascicule name
        // whatever nj_name holds, and an empty nj_name leaves just " " plus the fascicule name.
        if (detail.rkxd == 4) {
            sb.append(" " + detail.fascicule_name);
        } else {
            sb.append(!TextUtils.isEmpty(detail.nj_name) ? 3 == detail.rkxd && "26".equals(detail.nj) ? "六年级" : detail.nj_name : "");
            sb.append(" " + detail.fascicule_name);
        }
        holder.tvGrad.setText(sb.toString());
        if (!TextUtils.isEmpty(detail.edition)) {
            // Inner spaces are removed as well as outer ones, so " A B " is shown as "AB".
            holder.tvOther.setText(detail.edition.trim().replace(" ", ""));
        } else
            holder.tvOther.setText("");
        // The shown size is the sum of res_size and mobile_size, formatted by
        // PEPUtils.getFileSize.
        holder.tvBookSize.setText(String.format("教材大小:%s", PEPUtils.getFileSize(detail.res_size + detail.mobile_size)));
        //有发布时间时显示发布时间
        if (!TextUtils.isEmpty(detail.pub_time)) {
            holder.tvResourceSize.setVisibility(View.VISIBLE);
            holder.tvResourceSize.setText(String.format("发布时间:%s", PEPUtils.getPublishTime(detail.pub_time)));
        } else {
            // INVISIBLE rather than GONE keeps the row's layout space when there is no publish
            // time.
            holder.tvResourceSize.setVisibility(View.INVISIBLE);
        }
        PepApp.setPupilThemeText(activity, holder.btnMybookDownload);
        holder.btnMybookDownload.setOnClickListener(new View.OnClickListener() {
            // Any show value other than 1 or 2 makes this button do nothing.
            @Override
            public void onClick(View v) {
                if (detail.show == 1) {//表示已激活的教材
                    downLoadBook(holder, bookBean);//下载教材
                } else if (detail.show == 2) {//表示待激活的教材
                    activeBook(bookBean);//激活教材
                }
            }
        });
        holder.btnMoreChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMoreChapter(bookBean.id);
            }
        });
        holder.ivBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PEPLog.d(TAG, "holder.ivBook.onClick() ---->");
                if (PepApp.isGuangDong && detail.download) {
                    startBookDetail(bookBean, true);
                } else
                    startBookDetail(bookBean, true);
            }
        });
        // Runs last so it can adjust any of the views set above for this bean.
        setTextStatus(holder, bookBean);
    }

    public void setTextStatus(BookViewHolder holder, TextBookModel.DataBean.ListBean bookBean) {

    }

    public void setDetailText(BookViewHolder holder) {
        holder.btnMybookDownload.setText("查看详情");
    }

    //更多选择目录
    public void startMoreChapter(String id) {
        SectionListDialogFragment sectionListDialogFragment = new SectionListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", id);
        sectionListDialogFragment.setArguments(bundle);
        sectionListDialogFragment.show(activity.getSupportFragmentManager(), "SectionListDialogFragment");
        UmsAgent.onEvent("jx200180", id);
    }

    //查看详情
    public void startBookDetail(TextBookModel.DataBean.ListBean bookBean, boolean isBookCenter) {
        BookDetailActivity.invoke(activity, bookBean.id, isBookCenter);
    }

    //激活教材
    public void activeBook(TextBookModel.DataBean.ListBean bookBean) {
        // Without a connection the user only gets a toast and no dialog is built.
        if (!NetworkUtils.isConnected(activity)) {
            ToastPEP.show("当前网络未连接，请检查网络");
            return;
        }
        activationDialog = new ActivationDialog.Builder(activity)
                .setMessage("注意：激活码一经使用无法撤销，请核对激活码后按确定键激活教材")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activationDialog.dismiss();
                    }
                })
                .setPositiveButton("确认", new ActivationDialog.PositiveButtonClickListener() {
                    @Override
                    public void message(String message) {
                        // An empty or null code shows a prompt and leaves the dialog open so the
                        // user can enter it again.
                        if ("".equals(message) || message == null) {
                            ToastPEP.show("请输入激活码");
                        } else {
                            //激活教材方法
                            PepApp.activeBook(message, bookBean.id, new PepApp.OnActiveBookBackListener() {
                                @Override
                                public void onSucess() {
                                    // Marking the bean activated and refreshing makes the next
                                    // click on this row's button go to downLoadBook instead of
                                    // activation.
                                    bookBean.detail.show = 1;
                                    notifyDataSetChanged();
                                    activationDialog.dismiss();
                                }

                                @Override
                                public void onError(int statusCode, String message) {
                                    ToastPEP.show(message);
                                    activationDialog.dismiss();
                                }
                            });
                        }

                    }
                })
                .create();
        activationDialog.show();
    }

    /**
     * The manager's status for the book decides the path: 0 offers whole-book or per-section
     * download, 1 reports a download already in progress, and any other value is reported as
     * already present. Exceptions are printed and swallowed, and the analytics event at the end is
     * sent on every path except the early return for no network.
     */
    public void downLoadBook(BookViewHolder holder, TextBookModel.DataBean.ListBean bookInfo) {
        try {
            if (!NetworkUtils.isConnected(activity)) {
                ToastPEP.show("当前网络未连接，请检查网络");
                return;
            }
            int status = BookDownLoadManager.getInstance().getBookStatus(activity, bookInfo.id);
            if (status == 0) {
                SelectDownloadDialogFragment selectDownloadDialogFragment = new SelectDownloadDialogFragment();
                selectDownloadDialogFragment.show(activity.getSupportFragmentManager(), "SelectDownloadDialogFragment");
                selectDownloadDialogFragment.setOnSelectListener(new SelectDownloadDialogFragment.OnSelectListener() {
                    @Override
                    public void onLeftSelected() {
                        try {
                            // Only the whole-book choice sets detail.download and refreshes the
                            // list; the section choice leaves the flag unchanged.
                            BookDownLoadManager.getInstance().downLoadBook(bookInfo.id);
                            bookInfo.detail.download = true;
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onRightSelected() {
                        try {
                            BookDownLoadManager.getInstance().downLoadBookSection(bookInfo.id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } else if (status == 1) {
                ToastPEP.show("下载中,不可重复加入");
            } else {
                ToastPEP.show("当前教材已存在,请删除后从新下载");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        UmsAgent.onEvent("jx200218", bookInfo.id);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can exist before data arrives.
        return bookList == null ? 0 : bookList.size();
    }

    public static class BookViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivBook;
        public TextView tvName;
        public TextView tvOther;
        public TextView tvGrad;
        public TextView tvBookSize;
        public TextView tvResourceSize;
        public TextView btnMybookDownload;
        public ImageButton btnMoreChapter;
        public View viewLine;
        public RelativeLayout rlDown;

        public BookViewHolder(View itemView) {
            super(itemView);
            ivBook = (ImageView) itemView.findViewById(R.id.iv_book);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvGrad = (TextView) itemView.findViewById(R.id.tv_grad);
            tvOther = (TextView) itemView.findViewById(R.id.tv_other);
            tvBookSize = (TextView) itemView.findViewById(R.id.tv_book_size);
            tvResourceSize = (TextView) itemView.findViewById(R.id.tv_resource_size);
            btnMoreChapter = (ImageButton) itemView.findViewById(R.id.btn_moreChapter);
            // The button text view is found by the btn_mybook_dimiss id.
            btnMybookDownload = (TextView) itemView.findViewById(R.id.btn_mybook_dimiss);
            viewLine = (View) itemView.findViewById(R.id.viewLine);
            rlDown = (RelativeLayout) itemView.findViewById(R.id.rl_down);
        }
    }

    /**
     * Activates a book from an event's code and book id rather than from the dialog. On success
     * every list entry whose id matches is marked activated, and a success state event is posted
     * and the list refreshed once per match; if the list is null or empty, or nothing matches, no
     * state event is posted. On error the message is toasted and a failure state event carrying
     * that message is posted.
     */
    public void activation(ActivationBookEvent event) {
        PepApp.activeBook(event.code, event.bookId, new PepApp.OnActiveBookBackListener() {
            @Override
            public void onSucess() {
                if (bookList != null && bookList.size() > 0) {
                    for (int i = 0; i < bookList.size(); i++) {
                        TextBookModel.DataBean.ListBean bean = bookList.get(i);
                        if (bean.id.equals(event.bookId)) {
                            bean.detail.show = 1;
                            EventBus.getDefault().post(new ActivationBookStateEvent(true, "激活成功"));
                            notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                if (statusCode == -1) {
                    ToastPEP.show(message);
                    EventBus.getDefault().post(new ActivationBookStateEvent(false, message));
                } else {
                    ToastPEP.show(message);
                    EventBus.getDefault().post(new ActivationBookStateEvent(false, message));
                }
            }
        });
    }
}
