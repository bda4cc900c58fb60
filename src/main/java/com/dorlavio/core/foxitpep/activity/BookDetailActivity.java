/*
 * Shows the details of one textbook, chosen by an id passed in the launch intent, and lets the
 * user activate it, download it whole, or download it by section. initData reads the extras and
 * shows or hides the preview images by device type, then getBookDetail loads the model off the UI
 * thread and hands it to setView on the UI thread. setView fills the text fields, resolves the
 * publisher name and the image URLs through asynchronous callbacks, and sets the main button state
 * from login status and the detail's show value. onClick then routes on that state: thumbnails
 * swap the large image, the main button activates or downloads depending on its current label, and
 * the more-chapter button opens the section list.
 */
package com.dorlavio.core.foxitpep.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.config.StaticCascadeConfig;
import com.dorlavio.core.foxitpep.fragment.SectionListDialogFragment;
import com.dorlavio.core.foxitpep.fragment.SelectDownloadDialogFragment;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookDetailInfoCallable;
import com.dorlavio.core.foxitpep.model.BookDetailInfoModel;
import com.dorlavio.core.foxitpep.model.ContentBean;
import com.dorlavio.core.foxitpep.model.GuangDongDownloadEvent;
import com.dorlavio.core.foxitpep.model.StaticCascadeModel;
import com.dorlavio.core.foxitpep.util.FileUtil;
import com.dorlavio.core.foxitpep.util.Helper;
import com.dorlavio.core.foxitpep.util.NetworkUtils;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.foxitpep.view.ActivationDialog;
import com.dorlavio.core.foxitpep.view.BookTitlePhoneView;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.libbase.PEPBaseActivity;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.core.libimage.PEPImageManager;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

/**
 * 主要用于展示教材详情
 */

public class BookDetailActivity extends PEPBaseActivity {
    private static final String TAG = BookDetailActivity.class.getSimpleName();
    private ImageView ivBookShow;
    private TextView tvBookSize;
    private TextView tvDownTimes, tvBookEdition, tvPublishTime;
    private TextView tvPublisher, tvFolio, tvPublishedTime;
    private TextView tvBookTitle, tvSeries;

    /**
     * Read from the "book_id" extra in initData and used for the detail request, activation, both
     * kinds of download, the section dialog and the analytics events.
     */
    private String bookId;


    private TextView tvResSize, tvResCount, tvIsbn;
    private RelativeLayout rlDownloadRl;
    private ImageButton btnMoreChapter;
    private View gap;
    private BookTitlePhoneView bookTitlePhoneView;
    private Button btnItemMyBookDownload;
    /**
     * Comes from the "isDownloaded" extra, false by default; it is only read when show is 1, where
     * it chooses the Guangdong cloud styling over the plain download label.
     */
    private boolean isDownloader;
    private TextView tvBookIntroducation;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it after activation
     * succeeds or fails.
     */
    private ActivationDialog activationDialog;
    private ImageView ivBookOne;
    private ImageView ivBookTwo;
    private ImageView ivBookThree;
    private ImageView ivBookFour;
    private ScrollView scrollviewContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    /**
     * The extra keys must match the ones initData reads, or bookId arrives null and the screen
     * closes at once.
     */
    public static void invoke(Context context, String bookId, boolean isDownloader) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("isDownloaded", isDownloader);
        context.startActivity(intent);
    }

    /**
     * Binds every view field used later; initData and setView dereference these fields, so they
     * stay null until this runs.
     */
    private void findViews() {
        tvBookTitle = (TextView) Helper.$(this, R.id.book_title);
        tvBookEdition = (TextView) Helper.$(this, R.id.book_edition);
        tvPublishTime = (TextView) Helper.$(this, R.id.publish_time);
        tvSeries = (TextView) Helper.$(this, R.id.series);
        tvBookSize = (TextView) Helper.$(this, R.id.book_size);
        tvDownTimes = (TextView) Helper.$(this, R.id.down_times);
        tvPublishedTime = (TextView) Helper.$(this, R.id.published_time);
        tvPublisher = (TextView) Helper.$(this, R.id.publisher);
        tvFolio = (TextView) Helper.$(this, R.id.folio);
        tvIsbn = (TextView) Helper.$(this, R.id.isbn);
        tvResSize = (TextView) Helper.$(this, R.id.res_size);
        tvResCount = (TextView) Helper.$(this, R.id.res_count);
        rlDownloadRl = (RelativeLayout) Helper.$(this, R.id.download_rl);
        btnItemMyBookDownload = (Button) Helper.$(this, R.id.item_mybook_download);
        btnMoreChapter = (ImageButton) Helper.$(this, R.id.btn_moreChapter);
        gap = Helper.$(this, R.id.gap);
        tvBookIntroducation = (TextView) Helper.$(this, R.id.book_introduction);
        ivBookShow = (ImageView) Helper.$(this, R.id.book_show);
        ivBookOne = (ImageView) Helper.$(this, R.id.book_one);
        ivBookTwo = (ImageView) Helper.$(this, R.id.book_two);
        ivBookThree = (ImageView) Helper.$(this, R.id.book_three);
        ivBookFour = (ImageView) Helper.$(this, R.id.book_fore);
        scrollviewContent = (ScrollView) Helper.$(this, R.id.scrollview_content);
        // 顶部标题栏
        bookTitlePhoneView = (BookTitlePhoneView) Helper.$(this, R.id.view_book_title);
        // The title bar shows only a back control, and the listener below handles only position
        // 100 by closing the screen.
        bookTitlePhoneView.setTitle("教材详情");
        bookTitlePhoneView.onlyShowBack();
        bookTitlePhoneView.setOnTopViewClickListener(new BookTitlePhoneView.OnTopViewClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 100) {
                    finish();
                }
            }
        });
        // The introduction scrolls inside the page's ScrollView. While a finger is down or moving,
        // the parent is told not to intercept, so the gesture scrolls the text; on UP the parent
        // may intercept again. Returning false lets the TextView's own movement method still
        // handle the event.
        tvBookIntroducation.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvBookIntroducation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || (event.getAction() == MotionEvent.ACTION_MOVE)) {
                    //不允许父控件拦截
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //允许父控件拦截
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // Primary-student mode restyles the download and more-chapter buttons with the green child
        // drawables, white 14dp text and the pupil theme font.
        if (PepApp.isPrimaryStudent()){
            rlDownloadRl.setBackground(null);
            btnItemMyBookDownload.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.selector_child_btn_green_download));
            btnItemMyBookDownload.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
            btnItemMyBookDownload.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            btnMoreChapter.setImageResource(R.drawable.selector_child_btn_green_download_more_chapter);
            PepApp.setPupilThemeText(getApplicationContext(),btnItemMyBookDownload);

            // Posted so it runs after the buttons are attached and have RelativeLayout params.
            // Without the post, getLayoutParams could still be null. It resizes the download
            // button to 50x30 dp and the more-chapter button to 30x30 dp, both converted to
            // pixels.
            btnItemMyBookDownload.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams btnItemMyBookDownloadLayoutParams = (RelativeLayout.LayoutParams) btnItemMyBookDownload.getLayoutParams();
                    btnItemMyBookDownloadLayoutParams.height = ScreenUtils.dip2px(getApplicationContext(),30);
                    btnItemMyBookDownloadLayoutParams.width = ScreenUtils.dip2px(getApplicationContext(),50);
                    btnItemMyBookDownload.setLayoutParams(btnItemMyBookDownloadLayoutParams);
                    RelativeLayout.LayoutParams btnMoreChapterLayoutParams = (RelativeLayout.LayoutParams) btnMoreChapter.getLayoutParams();
                    btnMoreChapterLayoutParams.height = ScreenUtils.dip2px(getApplicationContext(),30);
                    btnMoreChapterLayoutParams.width = ScreenUtils.dip2px(getApplicationContext(),30);
                    btnMoreChapter.setLayoutParams(btnMoreChapterLayoutParams);
                    btnMoreChapter.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            });
        }
    }

    @Override
    public void initView() {
        findViews();
        PepApp.trySetStatusBar(this,scrollviewContent);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        // A missing extra gives null and a missing flag gives false; the check below catches a
        // null or empty id.
        bookId = intent.getStringExtra("book_id");
        isDownloader = intent.getBooleanExtra("isDownloaded", false);

        // With no id there is nothing to request, so the activity finishes before any network call
        // or view change.
        if (bookId == null || bookId.equals("")) {
            Logger.e(TAG, "open book failed because bookId is null or empty.");
            finish();
            return;
        }

        // The large cover and four thumbnails exist only on tablets; setView also loads images and
        // click listeners only on tablets, so phones never show them.
        if (ScreenUtils.isTabletDevice(getApplicationContext())) {
            ivBookShow.setVisibility(View.VISIBLE);
            ivBookOne.setVisibility(View.VISIBLE);
            ivBookTwo.setVisibility(View.VISIBLE);
            ivBookThree.setVisibility(View.VISIBLE);
            ivBookFour.setVisibility(View.VISIBLE);
        } else {
            ivBookShow.setVisibility(View.GONE);
            ivBookOne.setVisibility(View.GONE);
            ivBookTwo.setVisibility(View.GONE);
            ivBookThree.setVisibility(View.GONE);
            ivBookFour.setVisibility(View.GONE);
        }

        getBookDetail(bookId);
    }

    /**
     * Slot 0 holds the cover URL and slots 1 to 3 the body images. They are filled asynchronously
     * by the host callbacks in setView; a slot stays null until its callback runs, and onClick
     * ignores null slots.
     */
    private String[] imgUrls = new String[4];

    /**
     * 设置内容
     *
     * @param detailBean 数据源
     */
    public void setView(final BookDetailInfoModel.DetailBean detailBean) {
        // A null detail, for example when the response has no data, leaves the layout's default
        // content and sets no button listeners.
        if (detailBean == null) {
            return;
        }

        tvBookIntroducation.setText(detailBean.getContent());

        // The introduction's height can change with the new text, so a layout pass is requested.
        tvBookIntroducation.requestLayout();

        tvBookTitle.setText(detailBean.getName());
        // In every setTextBold call here, the last argument equals the length of the label prefix:
        // 3 for "编著：", 5 for "发布时间:", 4 for "出版社：".
        Helper.setTextBold(tvBookEdition, "编著：" + detailBean.getEdition(), 3);
        Helper.setTextBold(tvPublishTime, "版次：" + detailBean.getPublish_time(), 3);

        // Values shorter than ten characters are skipped. The first ten are
        // kept and hyphens become dots, so "2019-07-01 08:00:00" shows as "2019.07.01".
        if (detailBean.getPub_time() != null && detailBean.getPub_time().length() >= 10) {
            String substring = detailBean.getPub_time().substring(0, 10);
            String replace = substring.replace("-", ".");

            Helper.setTextBold(tvPublishedTime, "发布时间:" + replace, 5);
        }

        PEPLog.d(TAG, "detail.getPublisher() : " + detailBean.getPublisher());
        // The detail gives the publisher only as an id. The static metadata list maps ids to
        // display names; each entry whose id equals it writes its value, so with duplicates the
        // last one wins, and with no match tvPublisher keeps its layout text. This may complete
        // after setView returns.
        StaticCascadeConfig.getStaticMetadataBean(new StaticCascadeConfig.OnStaticCascadeListener() {
            @Override
            public void onData(StaticCascadeModel staticMetadataBean) {
                List<ContentBean> content = staticMetadataBean.static_metadata.publisher.content;
                // A null list leaves the publisher line unchanged; null entries or ids are skipped
                // rather than compared.
                if (content == null) {
                    return;
                }
                for (int i = 0; i < content.size(); i++) {
                    ContentBean contentBean = content.get(i);
                    if (contentBean == null || contentBean.id == null) {
                        continue;
                    }
                    if (contentBean.id.equals(detailBean.getPublisher())) {
                        PEPLog.d(TAG, "publisher : " + contentBean);
                        Helper.setTextBold(tvPublisher, "出版社：" + contentBean.value, 4);
                    }
                }
            }
        });
        Helper.setTextBold(tvSeries, "丛书：" + detailBean.getSeries(), 3);

        // getFileSize turns the raw byte count into readable text for the book size.
        long sizeRaw = detailBean.getBook_size();
        String size = FileUtil.getFileSize(sizeRaw);
        Helper.setTextBold(tvBookSize, "课本大小：" + size, 5);
        Helper.setTextBold(tvDownTimes, "下载次数：" + detailBean.getDown_times(), 5);
        Helper.setTextBold(tvFolio, "开本：" + detailBean.getFolio(), 3);
        Helper.setTextBold(tvIsbn, "ISBN：" + detailBean.getIsbn(), 5);
        long res_size = detailBean.getRes_size();
        String resSize = "";
        // A zero resource size is written as "0B" directly instead of being passed to getFileSize.
        if (res_size == 0) {
            resSize = "0B";
        } else {
            resSize = FileUtil.getFileSize(res_size);
        }
        Helper.setTextBold(tvResSize, "资源大小：" + resSize, 5);
        // The resource size line is filled but then hidden unless the app-wide isResource flag is
        // set.
        if (!PepApp.isResource) {
            tvResSize.setVisibility(View.GONE);
        }
        // A null or empty count shows "0个", so the line never reads "null个".
        if (detailBean.getRes_count() == null || detailBean.getRes_count().equals("")) {
            Helper.setTextBold(tvResCount, "资源数量：0个", 5);
        } else {
            Helper.setTextBold(tvResCount, "资源数量：" + detailBean.getRes_count() + "个", 5);
        }
        if (ScreenUtils.isTabletDevice(getApplicationContext())) {
            // Each of the four image paths (head, body1 to body3) is resolved into a full URL
            // through HostsConfig.getHost with the same key. Each callback loads one view and
            // stores its URL in imgUrls, so the four can finish in any order.
            BookDetailInfoModel.DetailBean.UrlsBean urlBean = detailBean.getUrls();
            ivBookOne.setOnClickListener(this);
            ivBookTwo.setOnClickListener(this);
            ivBookThree.setOnClickListener(this);
            ivBookFour.setOnClickListener(this);

            HostsConfig.getHost("10003", urlBean.getHead(), new HostsConfig.OnHostUrlListener() {
                @Override
                public void onUrl(String url) {
                    // Clearing the background after loading removes the placeholder drawable
                    // behind the image.
                    PEPImageManager.getInstance().load(BookDetailActivity.this, ivBookOne, url);
                    ivBookOne.setBackground(null);
                    // 封面同时作为大图展示
                    PEPImageManager.getInstance().load(BookDetailActivity.this, ivBookShow, url);
                    ivBookShow.setBackground(null);
                    imgUrls[0] = url;
                }
            });

            HostsConfig.getHost("10003", urlBean.getBody1(), new HostsConfig.OnHostUrlListener() {
                @Override
                public void onUrl(String url) {
                    PEPImageManager.getInstance().load(BookDetailActivity.this, ivBookTwo, url);
                    ivBookTwo.setBackground(null);
                    imgUrls[1] = url;
                }
            });

            HostsConfig.getHost("10003", urlBean.getBody2(), new HostsConfig.OnHostUrlListener() {
                @Override
                public void onUrl(String url) {
                    PEPImageManager.getInstance().load(BookDetailActivity.this, ivBookThree, url);
                    ivBookThree.setBackground(null);
                    imgUrls[2] = url;
                }
            });
            HostsConfig.getHost("10003", urlBean.getBody3(), new HostsConfig.OnHostUrlListener() {
                @Override
                public void onUrl(String url) {
                    PEPImageManager.getInstance().load(BookDetailActivity.this, ivBookFour, url);
                    ivBookFour.setBackground(null);
                    imgUrls[3] = url;
                }
            });

        }
        // Button state. Logged out: all download controls are hidden. Visitor: always the download
        // label, whatever show is. Otherwise show 0 hides everything, 1 gives download (Guangdong
        // styling if isDownloader), 2 relabels the button "激活" and hides more-chapter. Any other
        // value leaves the layout defaults.
        if (PepApp.isLogin()) {
            int show = detailBean.getShow();
            if (PepApp.isVisitor()) {    //如果是游客身份
                showDownLoad();
            } else {
                if (show ==0){
                    gap.setVisibility(View.GONE);
                    btnMoreChapter.setVisibility(View.GONE);
                    btnItemMyBookDownload.setVisibility(View.GONE);
                }else if (show ==1){
                    if (isDownloader){
                        showDownLoadGuangdong();
                    }else {
                        showDownLoad();
                    }
                }else if (show ==2){
                    gap.setVisibility(View.GONE);
                    btnMoreChapter.setVisibility(View.GONE);
                    btnItemMyBookDownload.setText("激活");
                }
            }
        } else {
            gap.setVisibility(View.GONE);
            btnMoreChapter.setVisibility(View.GONE);
            btnItemMyBookDownload.setVisibility(View.GONE);
        }
        // Listeners are attached in every case, even when the buttons were hidden above; onClick
        // decides the action from the button's current text.
        btnItemMyBookDownload.setOnClickListener(this);
        btnMoreChapter.setOnClickListener(this);
    }

    /**
     * The label is cleared and a cloud drawable shows instead. Because the text is not "激活", a
     * click on it still goes to try2Download. Without resource download the button becomes
     * transparent and the more-chapter control is hidden.
     */
    private void showDownLoadGuangdong() {
        btnItemMyBookDownload.setText("");
        if (PepApp.isIsResourceDown()) {
            gap.setVisibility(View.VISIBLE);
            btnMoreChapter.setVisibility(View.VISIBLE);
            if (PepApp.isPrimaryStudent()){
                btnItemMyBookDownload.setBackgroundResource(R.drawable.cloud_guangdong_student);
            }else {
                btnItemMyBookDownload.setBackgroundResource(R.drawable.cloud_guangdong);
            }
        } else {
            gap.setVisibility(View.GONE);
            btnMoreChapter.setVisibility(View.GONE);
            btnItemMyBookDownload.setBackgroundColor(getResources().getColor(R.color.transparent_all));
        }
    }

    /**
     * 显示下载,隐藏激活
     */
    private void showDownLoad() {
        // Setting this label also switches the main button away from activation, since onClick
        // compares the text with "激活". The more-chapter control appears only when resource
        // download is enabled.
        btnItemMyBookDownload.setText("下载");
        if (PepApp.isIsResourceDown()) {
            gap.setVisibility(View.VISIBLE);
            btnMoreChapter.setVisibility(View.VISIBLE);
        } else {
            gap.setVisibility(View.GONE);
            btnMoreChapter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; this method then checks thumbnails and buttons
        // separately, so one click can only match one id.
        super.onClick(view);

        String imageUrl = null;
        // Tapping a thumbnail shows its URL in the large image view; a thumbnail whose host
        // callback has not run yet has a null slot and changes nothing.
        if (view.getId() == R.id.book_one) {
            imageUrl = imgUrls[0];
        } else if (view.getId() == R.id.book_two) {
            imageUrl = imgUrls[1];
        } else if (view.getId() == R.id.book_three) {
            imageUrl = imgUrls[2];
        } else if (view.getId() == R.id.book_fore) {
            imageUrl = imgUrls[3];
        }

        if (imageUrl != null) {
            PEPImageManager.getInstance().load(BookDetailActivity.this, ivBookShow, imageUrl);
        }

        if (view.getId() == R.id.item_mybook_download) {
            // The action follows the label set by setView, showDownLoad or showDownLoadGuangdong:
            // "激活" starts activation and any other text, including the empty Guangdong label,
            // tries a download.
            String text = btnItemMyBookDownload.getText().toString();
            if ("激活".equals(text)){
                activeBook();
            }else {
                try2Download();
                UmsAgent.onEvent("jx200218", bookId);
            }

        } else if (view.getId() == R.id.btn_moreChapter) {
            showChapter();
            UmsAgent.onEvent("jx200180", bookId);
        }
    }

    /**
     * Stops with a toast when offline, before the dialog is built.
     */
    private void activeBook() {
        boolean networkAvailable = NetworkUtils.isConnected(this);
        if (!networkAvailable){
            ToastPEP.show("当前网络未连接，请检查网络");
            return;
        }
        activationDialog = new ActivationDialog.Builder(this).setMessage("注意：激活码一经使用无法撤销，请核对激活码后按确定键激活教材")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        activationDialog.dismiss();
                    }
                }).setPositiveButton("确认", new ActivationDialog.PositiveButtonClickListener() {
                    @Override
                    public void message(String message) {
                        // An empty or null code shows a toast and leaves the dialog open for
                        // another try.
                        if("".equals(message) || message == null){
                            ToastPEP.show("请输入激活码");
                        }else{
                            PepApp.activeBook(message, bookId, new PepApp.OnActiveBookBackListener() {
                                @Override
                                public void onSucess() {
                                    // After a successful activation the button gets the download
                                    // label, so the next click downloads instead of asking for a
                                    // code again.
                                    showDownLoad();
                                    activationDialog.dismiss();
                                }

                                @Override
                                public void onError(int state, String msg) {
                                    // The failure message from activeBook is shown and the dialog
                                    // closes, so trying again means clicking the button again.
                                    ToastPEP.show(msg);
                                    activationDialog.dismiss();
                                }
                            });
                        }
                    }
                }).create();
        activationDialog.show();
    }

    private void showChapter() {
        // The section list receives the id under the key "bookId"; its down-click listener does
        // nothing here.
        SectionListDialogFragment sectionListDialogFragment = new SectionListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        sectionListDialogFragment.setArguments(bundle);
        sectionListDialogFragment.show(getSupportFragmentManager(), "SectionListDialogFragment");
        sectionListDialogFragment.setOnSectionListDownClick(new SectionListDialogFragment.OnSectionListDownClick() {
            @Override
            public void onClick() {

            }
        });
    }

    /**
     * 整本下载还是章节下载
     */
    private void try2Download() {
        // Stops with a toast when offline. Any exception from the status check or dialog is only
        // printed, so a failure leaves the screen as it was.
        try {
            boolean networkAvailable = NetworkUtils.isConnected(this);
            if (!networkAvailable){
                ToastPEP.show("当前网络未连接，请检查网络");
                return;
            }

            // The status chooses the path: 0 asks how to download, 1 says a download is already
            // running, and any other value says the book already exists and must be deleted first.
            int bookStatus = BookDownLoadManager.getInstance().getBookStatus(BookDetailActivity.this, bookId);
            // 0：未下载，1：下载中，其余：已存在
            if (bookStatus == 0) {
                try {
                    SelectDownloadDialogFragment selectDownloadDialogFragment = new SelectDownloadDialogFragment();
                    // The listener is set right after show(); the user's choice arrives later
                    // through it.
                    selectDownloadDialogFragment.show(getSupportFragmentManager(), "SelectDownloadDialogFragment");
                    selectDownloadDialogFragment.setOnSelectListener(new SelectDownloadDialogFragment.OnSelectListener() {
                        @Override
                        public void onLeftSelected() {
                            try {
                                // Left choice downloads the whole book. In Guangdong mode it also
                                // posts GuangDongDownloadEvent for other subscribers and swaps the
                                // button to the cloud drawable, matching showDownLoadGuangdong.
                                BookDownLoadManager.getInstance().downLoadBook(bookId);
                                if(PepApp.isGuangDong){
                                    EventBus.getDefault().post(new GuangDongDownloadEvent(bookId));

                                    btnItemMyBookDownload.setText("");
                                    if (PepApp.isPrimaryStudent()){
                                        btnItemMyBookDownload.setBackgroundResource(R.drawable.cloud_guangdong_student);
                                    }else {
                                        btnItemMyBookDownload.setBackgroundResource(R.drawable.cloud_guangdong);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onRightSelected() {
                            try {
                                // Right choice downloads the book by section, with no button
                                // change.
                                BookDownLoadManager.getInstance().downLoadBookSection(bookId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bookStatus == 1) {
                ToastPEP.show("下载中,不可重复加入");
            } else {
                ToastPEP.show("当前教材已存在,请删除后从新下载");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取教材信息
     *
     * @param bookId 教材 id
     */
    private void getBookDetail(final String bookId) {
        // The fixed pool thread blocks on get() until the single-thread executor finishes the
        // request, so detail requests run one at a time while the UI thread stays free.
        ThreadTool.executorServiceFixed.execute(new Runnable() {
            @Override
            public void run() {
                BookDetailInfoModel bookDetailInfoModel = null;
                try {
                    bookDetailInfoModel = ThreadTool.executorServiceSingle.submit(new BookDetailInfoCallable(bookId)).get();

                    // A null model shows nothing, and the screen keeps its layout defaults.
                    if (bookDetailInfoModel == null) {
                        return;
                    }

                    final BookDetailInfoModel finalBookDetailInfoModel = bookDetailInfoModel;
                    // setView touches views, so it must run on the UI thread; getData may be null,
                    // which setView handles by returning.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setView(finalBookDetailInfoModel.getData());
                        }
                    });

                } catch (ExecutionException e) {
                    // A failed or interrupted request is only logged; no message is shown and the
                    // download buttons get no listeners.
                    e.printStackTrace();
                    Logger.e(TAG, e);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e);
                }
            }
        });
    }
}
