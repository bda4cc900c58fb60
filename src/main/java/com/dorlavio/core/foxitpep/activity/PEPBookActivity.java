/*
 * Runs a PDF textbook reader. initData looks up the book record for the current user, falling back
 * to converted legacy records. It then finds the PDF under a new or old path, initialises the
 * PEPFoxitView and opens the file. When the view reports the book opened, the start page comes
 * from a chapter id, an explicit page extra, or the page saved in MMKV under user id plus book id,
 * and the resolved index is kept in realIndex. gotoPage then holds every later page change inside
 * a window around realIndex. initListener wires the bars, floating button and two pen toolbars to
 * drawing calls, and routes audio, video, HTML and image annotation taps to players or dialogs.
 */
package com.dorlavio.core.foxitpep.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.foxit.sdk.PDFException;
import com.foxit.sdk.PDFViewCtrl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Mark;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.fragment.BookSectionsDownloadStatusFragment;
import com.dorlavio.core.foxitpep.fragment.MarkSectionListDialogFragment;
import com.dorlavio.core.foxitpep.fragment.MyResourceAndSubscribeDialogFragment;
import com.dorlavio.core.foxitpep.fragment.SDKPhotoPageFragment;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.manager.BookSynManager;
import com.dorlavio.core.foxitpep.model.AnnotContentModel;
import com.dorlavio.core.foxitpep.model.ResDeleteEvent;
import com.dorlavio.core.foxitpep.util.DataUtils;
import com.dorlavio.core.foxitpep.util.InsertRecordLoginUtil;
import com.dorlavio.core.foxitpep.util.NetworkUtils;
import com.dorlavio.core.foxitpep.util.OldBookUtil;
import com.dorlavio.core.foxitpep.util.PEPPdfUtils;
import com.dorlavio.core.foxitpep.util.SendActionUtil;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.foxitpep.view.AudioPlayerView;
import com.dorlavio.core.foxitpep.view.BookBottomNiteWriterView;
import com.dorlavio.core.foxitpep.view.BookBottomPenWriterView;
import com.dorlavio.core.foxitpep.view.BookBottomPhoneView;
import com.dorlavio.core.foxitpep.view.BookTitlePhoneView;
import com.dorlavio.core.foxitpep.view.FloatPopupWindow;
import com.dorlavio.core.foxitpep.view.InputTextDilaog;
import com.dorlavio.core.foxitpep.view.ItemClickAdapter;
import com.dorlavio.core.foxitpep.view.PEPFoxitView;
import com.dorlavio.core.foxitpep.view.PopupManager;
import com.dorlavio.core.foxitpep.view.ReadPdfMoreMenuPopup;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.foxitpep.view.TurnPageImpl;
import com.dorlavio.core.libav.PEPAudioListener;
import com.dorlavio.core.libav.PEPAudioManager;
import com.dorlavio.core.libbase.PEPBaseActivity;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libcommon.ThreadTool;
import com.velvalix.frame.bigdata.ums.UmsAgent;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initData reads views that initView assigns, so initView has to run before it; initListener also
 * dereferences those views directly.
 */
public class PEPBookActivity extends PEPBaseActivity {
    private RelativeLayout rlContainer;

    /**
     * 滚动显示pdf
     */
    public PEPFoxitView viewPepFoxit;
    /**
     * 书名标题
     */
    public BookTitlePhoneView viewBookTitle;
    /**
     * 底部功能区域
     */
    public BookBottomPhoneView viewBookBottom;
    /**
     * 浮动按钮
     */
    private View dragFloatActionButton;
    /**
     * 底边笔工具
     */
    private BookBottomNiteWriterView viewBookBottomNiteWriter;
    /**
     * 浮动弹窗
     */
    private FloatPopupWindow popWindow;
    /**
     * 右上角点击后浮动弹窗
     */
    private ReadPdfMoreMenuPopup readPdfMoreMenuPopup;
    //底部笔工具
    private BookBottomPenWriterView viewBookBottomPenWriter;
    /**
     * 语音播放框
     */
    private AudioPlayerView audioPlayerPopup;

    /**
     * 控制语音
     */
    private PEPAudioManager pepAudioManager;
    /**
     * Holds the last read page per user and book under the key getCurrentUserId() + bookId.
     * onCloseBook writes it and onBookOpened reads it only when neither chapterId nor a page extra
     * is given.
     */
    MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Set in every onStart; insertRecordBook measures reading time from it, so each start/stop
     * cycle reports its own span.
     */
    public long startTime = 0L;
    /**
     * Filled in initData from the database or the legacy list; stays null when initData finishes
     * early, which is why onDestroy checks it before reporting.
     */
    public Book book;
    /**
     * 书籍id
     */
    public String bookId;
    /**
     * Taken from the "chapterId" intent extra. When non-null it takes precedence over openIndex
     * both in onBookOpened and in gotoPage.
     */
    public String chapterId;
    /**
     * -1 when the "page" extra is absent. invoke() sets only "bookId", so books opened through it
     * have both chapterId null and openIndex -1 and resume at the saved page.
     */
    int openIndex;
    /**
     * Width of the page window gotoPage allows around realIndex. It stays 6 in page mode and is
     * replaced by the section's indexEnd - indexStart in chapter mode.
     */
    private int PageLimit = 6;
    @Override
    public int getLayoutId() {
        return R.layout.activity_book;
    }

    @Override
    public void initView() {
        rlContainer = findViewById(R.id.rl_container_book);
        viewPepFoxit = findViewById(R.id.view_pep_foxit);
        viewBookTitle = findViewById(R.id.view_book_title);
        viewBookBottom = findViewById(R.id.view_book_bottom);
        viewBookBottomNiteWriter = findViewById(R.id.view_book_bottom_nite_writer);
        dragFloatActionButton = findViewById(R.id.drag_float_action_button);
        viewBookBottomPenWriter = findViewById(R.id.view_book_bottom_pen_writer);
    }

    @Override
    public void initData() {
        // The status bar helper is applied to the root container on tablets only; phones keep the
        // default bar.
        if (ScreenUtils.isTabletDevice(this)) {
            PepApp.trySetStatusBar(this, rlContainer);
        }
        // bookId is used unchecked in the legacy loop below, so callers must supply the "bookId"
        // extra.
        bookId = getIntent().getStringExtra("bookId");
        openIndex = getIntent().getIntExtra("page",-1);
        chapterId = getIntent().getStringExtra("chapterId");
        // Registration is needed for onResDeleteEvent. It happens before any early finish() below,
        // and onDestroy unregisters unconditionally, so the pair stays balanced on every path.
        EventBus.getDefault().register(this);
        //获取本地文件
        book = getBookDataBase().getBookDao().getBook(getCurrentUserId(), bookId);
        // Null means the new database has no record for this user and bookId; the legacy store is
        // then searched as a fallback.
        if (book == null) {
            //如果是旧数据，新老版本的兼容
            boolean isOldBook = false;
            // The loop does not break, so if several converted legacy entries share the bookId,
            // the last one wins.
            List<Book> bookList = OldBookUtil.converts(OldBookUtil.getInstance().findBookList(getCurrentUserId()), getCurrentUserId());
            if (bookList != null && bookList.size() > 0) {
                for (Book item : bookList) {
                    if (bookId.equals(item.bookId)) {
                        book = item;
                        isOldBook = true;
                    }
                }
            }

            // Without a match the activity finishes, and the return keeps the rest of initData
            // from running with a null book.
            if (!isOldBook) {
                ToastPEP.show("书籍不存在");
                finish();
                return;
            }
        }

        // The new-layout path is tried first and the old-layout path second; only when both are
        // missing does the reader give up.
        String bookPathStr = viewPepFoxit.getBookPath(bookId);
        //文件不存在，给出提示
        if (!viewPepFoxit.fileIsExists(bookPathStr)) {
            bookPathStr = viewPepFoxit.getBookPathOld(bookId);
            if (!viewPepFoxit.fileIsExists(bookPathStr)) {
                ToastPEP.show("文件不存在或已损坏,请删除后重新下载");
                finish();
                return;
            }
        }
        // The view must initialise before openPdf; a false result ends the activity before any
        // file is opened.
        if (!viewPepFoxit.init(this, new Bundle())) {
            ToastPEP.show("书籍打开失败,请稍后再试");
            finish();
            return;
        }
        //设置书名
        viewBookTitle.setTitle(book.name);
        // The title and bottom bar are filled before opening so they show the book even while the
        // PDF loads.
        viewBookBottom.setData(book);
        //设置pdf打开及监听回调
        initOpenBookListener();
        //打开书籍
        openPdf(bookPathStr);
        //初始化方向
        initOrientation();
    }

    public BookDownLoadManager getDownManagerInstance() {
        return BookDownLoadManager.getInstance();
    }
    /**
     * 打开书籍的监听事件
     */
    private void initOpenBookListener() {
        //添加监听器，当打开书籍及切换页面时的监听事件
        viewPepFoxit.setOnPageChangleListener(new PEPFoxitView.OnPageChangleListener() {
            // The new index first goes through gotoPage, which may jump back inside the allowed
            // window; the bookmark button is then recomputed for the view's current page.
            @Override
            public void onPageChanged(int oldPageIndex, int newPageIndex) {
                gotoPage(newPageIndex);
                //判断当前页是否拥有书签
                setBottomMark();
            }

            //书籍打开后，一般用来跳转到指定页面
            @Override
            public void onBookOpened() {
                // Picks the first page in priority order: chapter, explicit page, saved position.
                // In chapter mode the first section row for bookId and chapterId gives indexStart,
                // which PEPPdfUtils.getPageIndex maps to a PDF page index. If the list is empty,
                // get(0) throws, the exception is printed, pageIndex stays 0 and realIndex keeps
                // its old value. Both non-saved branches store the result in realIndex as the
                // anchor for gotoPage.
                int pageIndex = 0;
                if (chapterId!=null){
                    try {
                        PEPPdfUtils pdfUtils = new PEPPdfUtils();
                        List<Section> sectionList = getBookDataBase().getSectionDao().getSection(bookId,chapterId);
                        realIndex = pdfUtils.getPageIndex(book,sectionList.get(0).indexStart+"");
                        pageIndex = realIndex;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if (openIndex!=-1){
                    PEPPdfUtils pdfUtils = new PEPPdfUtils();
                    realIndex  = pdfUtils.getPageIndex(book,openIndex+"");
                    pageIndex = realIndex;
                }else {
                    // Falls back to 0, the first page, when nothing was saved for this user and
                    // book.
                    pageIndex = mmkv.getInt(getCurrentUserId() + bookId, 0);
                }
                viewPepFoxit.gotoBookPage(pageIndex);
            }
        });
    }

    /**
     * All database access in this class goes through this accessor, which hands back the
     * application-wide instance.
     */
    public BookDataBase getBookDataBase() {
        return PepApp.getBookDataBase();
    }


    /**
     * Anchor page for gotoPage's window, set only by the chapter and page branches of
     * onBookOpened. It stays 0 when the book resumes from the saved page, but gotoPage reads it
     * only when chapterId or openIndex is set.
     */
    int realIndex;

    /**
     * 打开pdf
     */
    private void openPdf(String bookPathStr) {
        // The open result is not returned here; it arrives through the listener's onBookOpened,
        // which is why the listener is installed before this call.
        viewPepFoxit.openPDF(bookId, bookPathStr);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Any active writer is finished before the popup shows. The popup is created once and
        // reused on later taps.
        dragFloatActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示浮动弹窗之前，先关闭所有笔工具
                viewPepFoxit.finishNiteWriter();
                //显示浮动弹窗
                if (popWindow == null) {
                    popWindow = new FloatPopupWindow(mContext);
                }
                popWindow.showPopupWindow(v);
                // The listener is set again on every tap, replacing the previous one, after the
                // popup is shown.
                popWindow.setFloatOnClickListener(new FloatPopupWindow.FloatOnClickListener() {
                    @Override
                    public void onClick(int index, boolean isClick) {
                        // Choices 0 and 1 show the pen toolbar or the highlighter bar and hide the
                        // bottom bar and floating button; those come back only through the
                        // toolbars' exit actions (index 6 or pos 12). Choice 2 passes the inverted
                        // flag to setHideAnnot, while choice 3 passes isClick unchanged to
                        // setHideDiy.
                        if (index == 0) {
                            viewBookBottomNiteWriter.setVisibility(View.GONE);
                            viewBookBottom.setVisibility(View.GONE);
                            viewBookBottomPenWriter.setVisibility(View.VISIBLE);
                            viewBookBottomPenWriter.resetInit();
                            dragFloatActionButton.setVisibility(View.GONE);
                        } else if (index == 1) {
                            //显示铅笔功能
                            viewBookBottomNiteWriter.setVisibility(View.VISIBLE);
                            viewBookBottom.setVisibility(View.GONE);
                            viewBookBottomPenWriter.setVisibility(View.GONE);
                            viewBookBottomNiteWriter.resetInit();
                            dragFloatActionButton.setVisibility(View.GONE);
                            UmsAgent.onEvent("jx200005", "点击[铅笔]");
                        } else if (index == 2) {
                            //隐藏本地教材所有笔记
                            viewPepFoxit.setHideAnnot(!isClick);
                            UmsAgent.onEvent("jx200070", bookId);
                        } else if (index == 3) {
                            viewPepFoxit.setHideDiy(isClick);
                        }
                    }
                });
            }
        });
        //标题栏的点击事件
        viewBookTitle.setOnTopViewClickListener(new BookTitlePhoneView.OnTopViewClickListener() {
            @Override
            public void onItemClick(int index) {
                // The checks are separate ifs, but index holds one value, so only one branch runs.
                // Index 100 saves the reading position before finishing, so the MMKV entry is
                // current when the activity goes.
                if (index == 100) {
                    onCloseBook();
                    finish();
                }

                if (index == 101) {
                    UmsAgent.onEvent("jx200194", "所有资源下载");
                    // Without a network connection synBook is never called, so no sync callbacks
                    // fire.
                    if (!NetworkUtils.isConnected(PEPBookActivity.this)) {
                        ToastPEP.show("当前网络未连接，请检查网络");
                        return;
                    }
                    // onCurrentSucess is ignored. onAllSucess recomputes the bookmark button
                    // before the toast, and an exception from either call is printed and
                    // swallowed. onFailed only shows a toast.
                    viewPepFoxit.synBook(new BookSynManager.OnBookSynListener() {
                        @Override
                        public void onCurrentSucess(int currentId) {
                        }

                        @Override
                        public void onAllSucess() {
                            try {
                                setBottomMark();
                                ToastPEP.show("同步完成");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed() {
                            ToastPEP.show("同步失败");
                        }
                    });
                }
                if (index == 102) {
                    //右上角的三个点的事件
                    if (readPdfMoreMenuPopup == null) {
                        ArrayList<ReadPdfMoreMenuPopup.MoreMenuItem> menuItems = new ArrayList<>();
                        menuItems.add(new ReadPdfMoreMenuPopup.MoreMenuItem(R.drawable.ic_myresource_tblist_pad, "我的资源"));
                        menuItems.add(new ReadPdfMoreMenuPopup.MoreMenuItem(R.drawable.ic_menu_search, "搜索"));
                        //初始化弹窗
                        readPdfMoreMenuPopup = ReadPdfMoreMenuPopup.create(getApplicationContext(), menuItems, new ItemClickAdapter() {
                            @Override
                            public void onClick(View itemView, int postion) {
                                if (postion == 0) {
                                    openBookSectionsDownloadStatusFragment();
                                } else if (postion == 1) {
                                    //搜索弹窗
                                    hideTittleAndBottom();
                                    // The bars are hidden before the search UI opens so they do
                                    // not cover it.
                                    viewPepFoxit.openPdfSearch();
                                }
                                readPdfMoreMenuPopup.dismiss();
                            }
                        });
                    }
                    readPdfMoreMenuPopup.show(viewBookTitle);
                }
            }
        });
        //底部工具栏
        viewBookBottom.setOnBottomViewClickListener(new BookBottomPhoneView.OnBottomViewClickListener() {
            // Index 100 opens the catalogue, 101 starts a note, 102 toggles the current page's
            // bookmark and 103 opens the resource dialog; 100, 102 and 103 first finish any active
            // writer.
            @Override
            public void onItemClick(int index) {
                //目录按钮
                if (index == 100) {
                    //关闭所有的工具
                    viewPepFoxit.finishNiteWriter();
                    //显示标签列表窗
                    openSectionListDialogFragment();
                }
                //添加笔记
                if (index == 101) {
                    // addNote only arms the view; the note is placed on the next tap on the page,
                    // as the toast tells the user.
                    viewPepFoxit.addNote();
                    ToastPEP.show("点击教材页面添加笔记");
                }
                //添加/删除书签
                if (index == 102) {
                    //关闭所有的工具
                    viewPepFoxit.finishNiteWriter();
                    //判断是否有书签
                    if (viewPepFoxit.isCurrentPageMark(book)) {
                        //有书签，删除
                        viewPepFoxit.deleteMark(book);
                        viewBookBottom.setMarkSelect(false);
                    } else {
                        //没有书签，添加
                        int currentPage = viewPepFoxit.getCurrentPage();
                        // currentPage was read before the dialog opened and is captured by the
                        // listener, so the mark goes to the page shown when the button was pressed
                        // even if the page changes while the dialog is up.
                        InputTextDilaog inputTextDilaog = new InputTextDilaog("添加书签");
                        inputTextDilaog.show(getSupportFragmentManager(), "InputTextDilaog");
                        inputTextDilaog.setOnAddMarkListener(new InputTextDilaog.OnAddMarkListener() {
                            @Override
                            public void onClick(String text) {
                                // The button is set selected right after addMark rather than
                                // recomputed through setBottomMark.
                                viewPepFoxit.addMark(book, text, currentPage);
                                viewBookBottom.setMarkSelect(true);
                                UmsAgent.onEvent("jx200010", bookId);
                            }
                        });
                    }
                }
                //资源弹窗
                if (index == 103) {
                    UmsAgent.onEvent("jx200307", bookId);
                    //关闭所有的工具
                    viewPepFoxit.finishNiteWriter();
                    openMySubscribeFragment();
                }
            }
        });

        // Indices 1 to 4 pick the same writer at thickness 10 and opacity 50 and differ only in
        // colour resource. Index 5 clears without a callback, 6 leaves the bar and restores the
        // bottom bar and floating button, and 7 switches to the eraser.
        viewBookBottomNiteWriter.setOnBookBottomNiteWriterViewListener(new BookBottomNiteWriterView.OnBookBottomNiteWriterViewListener() {
            @Override
            public void onClick(View v, int index) {
                if (index == 1) {
                    viewPepFoxit.addNiteWriter();
                    viewPepFoxit.setNiteWriterThickness(10);
                    viewPepFoxit.setNiteWriterOpacity(50);
                    viewPepFoxit.setNiteWriterColor(getResources().getColor(R.color.yellow_color));
                    UmsAgent.onEvent("jx200007", "点击[荧光笔]（FFFF00）");
                }
                if (index == 2) {
                    viewPepFoxit.addNiteWriter();
                    viewPepFoxit.setNiteWriterThickness(10);
                    viewPepFoxit.setNiteWriterOpacity(50);
                    viewPepFoxit.setNiteWriterColor(getResources().getColor(R.color.blue_color));
                    UmsAgent.onEvent("jx200007", "点击[荧光笔]（0000FF）");
                }
                if (index == 3) {
                    viewPepFoxit.addNiteWriter();
                    viewPepFoxit.setNiteWriterThickness(10);
                    viewPepFoxit.setNiteWriterOpacity(50);
                    viewPepFoxit.setNiteWriterColor(getResources().getColor(R.color.red_color));
                    UmsAgent.onEvent("jx200007", "点击[荧光笔]（FF0000）");
                }
                if (index == 4) {
                    viewPepFoxit.addNiteWriter();
                    viewPepFoxit.setNiteWriterThickness(10);
                    viewPepFoxit.setNiteWriterOpacity(50);
                    viewPepFoxit.setNiteWriterColor(getResources().getColor(R.color.green_color));
                    UmsAgent.onEvent("jx200007", "点击[荧光笔]（00FF00）");
                }
                if (index == 5) {
                    viewPepFoxit.clearNiteWriter(null);
                    UmsAgent.onEvent("jx200004", "点击[清空]");
                }
                if (index == 6) {
                    viewBookBottomNiteWriter.setVisibility(View.GONE);
                    viewBookBottomPenWriter.setVisibility(View.GONE);
                    viewBookBottom.setVisibility(View.VISIBLE);
                    dragFloatActionButton.setVisibility(View.VISIBLE);
                    viewPepFoxit.finishNiteWriter();
                    // Export runs only after finishNiteWriter has ended the writer, and only on
                    // this exit path, so drawing while the bar is open is not exported yet.
                    viewPepFoxit.exportFdf();
                }
                if (index == 7) {
                    viewPepFoxit.addEraser();
                }
            }
        });

        //底边笔的事件监听
        viewBookBottomPenWriter.setOnBookBottomPenWriterViewListener(new BookBottomPenWriterView.OnBookBottomPenWriterViewListener() {
            @Override
            public void onItemClick(View v, int pos1, int pos2, int pos3) {
                // pos2 picks the tool (31 addNiteWriter, 33 addLineWriter, 32 addSqulgglyWriter),
                // pos1 the colour (1 to 4) and pos3 the thickness (21, 22, 23 give 3, 6, 10). For
                // example pos1=3, pos2=33, pos3=22 gives a line writer in red_color at thickness
                // 6. The squiggly tool reads no thickness, and opacity 100 is set only for the
                // pos2 31 tool with pos1 1 to 4.
                if (pos2 == 31) {
                    viewPepFoxit.addNiteWriter();
                    if (pos1 == 1) {
                        viewPepFoxit.setNiteWriterColor(getResources().getColor(R.color.yellow_color));
                        viewPepFoxit.setNiteWriterOpacity(100);
                    }
                    if (pos1 == 2) {
                        viewPepFoxit.setNiteWriterColor(getResources().getColor(R.color.blue_color));
                        viewPepFoxit.setNiteWriterOpacity(100);
                    }
                    if (pos1 == 3) {
                        viewPepFoxit.setNiteWriterColor(getResources().getColor(R.color.red_color));
                        viewPepFoxit.setNiteWriterOpacity(100);
                    }
                    if (pos1 == 4) {
                        viewPepFoxit.setNiteWriterColor(getResources().getColor(R.color.black_color));
                        viewPepFoxit.setNiteWriterOpacity(100);
                    }
                    if (pos3 == 21) {
                        viewPepFoxit.setNiteWriterThickness(3);
                    }
                    if (pos3 == 22) {
                        viewPepFoxit.setNiteWriterThickness(6);
                    }
                    if (pos3 == 23) {
                        viewPepFoxit.setNiteWriterThickness(10);
                    }
                    // Logged for every pos2 31 selection, whatever colour or thickness was chosen.
                    UmsAgent.onEvent("jx200006", "点击[直线]");
                }
                if (pos2 == 33) {
                    viewPepFoxit.addLineWriter();
                    if (pos1 == 1) {
                        viewPepFoxit.setLineWriterColor(getResources().getColor(R.color.yellow_color));
                    }
                    if (pos1 == 2) {
                        viewPepFoxit.setLineWriterColor(getResources().getColor(R.color.blue_color));
                    }
                    if (pos1 == 3) {
                        viewPepFoxit.setLineWriterColor(getResources().getColor(R.color.red_color));
                    }
                    if (pos1 == 4) {
                        viewPepFoxit.setLineWriterColor(getResources().getColor(R.color.black_color));
                    }
                    if (pos3 == 21) {
                        viewPepFoxit.setLineWriterThickness(3);
                    }
                    if (pos3 == 22) {
                        viewPepFoxit.setLineWriterThickness(6);
                    }
                    if (pos3 == 23) {
                        viewPepFoxit.setLineWriterThickness(10);
                    }
                }
                if (pos2 == 32) {
                    viewPepFoxit.addSqulgglyWriter();
                    if (pos1 == 1) {
                        viewPepFoxit.setSqulgglyWriterColor(getResources().getColor(R.color.yellow_color));
                    }
                    if (pos1 == 2) {
                        viewPepFoxit.setSqulgglyWriterColor(getResources().getColor(R.color.blue_color));
                    }
                    if (pos1 == 3) {
                        viewPepFoxit.setSqulgglyWriterColor(getResources().getColor(R.color.red_color));
                    }
                    if (pos1 == 4) {
                        viewPepFoxit.setSqulgglyWriterColor(getResources().getColor(R.color.black_color));
                    }
                }
            }

            // pos 12 exits exactly like index 6 of the highlighter bar. pos 13 enables the eraser
            // only when check is true; unchecking does nothing here. pos 11 clears, and its event
            // is logged only from the onClear callback.
            @Override
            public void onItemClickOhter(View v, int pos, boolean check) {
                if (pos == 12) {
                    viewBookBottomNiteWriter.setVisibility(View.GONE);
                    viewBookBottomPenWriter.setVisibility(View.GONE);
                    viewBookBottom.setVisibility(View.VISIBLE);
                    dragFloatActionButton.setVisibility(View.VISIBLE);
                    viewPepFoxit.finishNiteWriter();
                    viewPepFoxit.exportFdf();
                }
                if (pos == 13) {
                    if (check) {
                        viewPepFoxit.addEraser();
                        UmsAgent.onEvent("jx200003", "点击[板擦]");
                    }
                }
                if (pos == 11) {
                    viewPepFoxit.clearNiteWriter(new PEPFoxitView.OnClearWriterListener() {
                        @Override
                        public void onClear() {
                            UmsAgent.onEvent("jx200004", "点击[清空]");
                        }
                    });
                }
            }
        });
        // Showing resets translations to 0. Hiding, in hideTittleAndBottom, slides the title up by
        // its height, the bottom bar down by its height and the floating button right by twice its
        // width.
        viewPepFoxit.setPEPClickFoxitListener(new PEPFoxitView.OnClickFoxitListener() {
            @Override
            public void showTittleBottom() {
                viewBookTitle.animate().translationY(0).start();
                viewBookBottom.animate().translationY(0).start();
                dragFloatActionButton.animate().translationX(0).start();
            }

            @Override
            public void hideTittleBottom() {
                hideTittleAndBottom();
            }
        });

        viewPepFoxit.setOnAnnotListener(new PEPFoxitView.OnAnnotListener() {
            @Override
            public void onVoice(String path, String url, AnnotContentModel annotModel, TurnPageImpl turnPage) {
                if (TextUtils.isEmpty(path) && TextUtils.isEmpty(url)) {
                    ToastPEP.show("当前资源未下载");
                    return;
                }

                // One manager is created lazily and reused for every later clip; onStop and
                // onDestroy act on it.
                if (pepAudioManager == null) {
                    pepAudioManager = new PEPAudioManager(mContext);
                }
                PEPLog.d(PEPBookActivity.class, "onVoice() path : " + path + ", url : " + url);
                if (TextUtils.isEmpty(path)) {
                    pepAudioManager.setUrl(url, 3);
                } else {
                    pepAudioManager.setUrl(path, 1);
                }

                // Start of this clip's listening span, reported on close or at play end through
                // DataUtils.getUpdateTime.
                startVoiceTime = System.currentTimeMillis();

                // The listener closes over this call's annotModel and turnPage, so the popup
                // title, close report and seek sync all belong to the clip just started.
                pepAudioManager.addPepAudioListener(new PEPAudioListener() {
                    @Override
                    public void onPlayState(boolean isPlaying) {
                        PEPLog.d(PEPBookActivity.class, "onPlayState : " + isPlaying);
                        if (isPlaying) {
                            // The popup is created on the first play, added to the PDF view's
                            // parent and positioned against it. Later plays reuse it but set the
                            // title, manager and listeners again.
                            if (audioPlayerPopup == null) {
                                audioPlayerPopup = new AudioPlayerView(getApplicationContext());
                                ((ViewGroup) viewPepFoxit.getParent()).addView(audioPlayerPopup);
                                audioPlayerPopup.setShowPostion(viewPepFoxit);
                            }
                            audioPlayerPopup.setVisibility(View.VISIBLE);
                            audioPlayerPopup.setTitle(annotModel.title);
                            audioPlayerPopup.setAudioManager(pepAudioManager);
                            audioPlayerPopup.setOnClickCloseListener(new AudioPlayerView.OnClickCloseListener() {
                                @Override
                                public void close() {
                                    UmsAgent.onRetEvent("jx600001", annotModel.id, "", DataUtils.getUpdateTime(startVoiceTime));
                                    if (turnPage != null) {
                                        turnPage.release();
                                    }
                                }
                            });
                            audioPlayerPopup.setOnSeekToListener(new AudioPlayerView.OnSeekToListener() {
                                @Override
                                public void seekTo(int second) {
                                    if (turnPage != null) {
                                        turnPage.onProgressOrSeek(second);
                                    }
                                }
                            });
                        }
                        // Reached for both play and pause, so the popup's button always follows
                        // the player's state.
                        audioPlayerPopup.setPlayState(isPlaying);
                    }

                    @Override
                    public void onBuffering() {
                        PEPLog.d(PEPBookActivity.class, "onBuffering");
                    }

                    // The report is sent only while the popup is not GONE; the popup is then
                    // stopped and hidden, so a second end event would not report again.
                    @Override
                    public void onPlayEnd() {
                        PEPLog.d(PEPBookActivity.class, "onPlayEnd");
                        if (audioPlayerPopup.getVisibility() != View.GONE) {
                            UmsAgent.onRetEvent("jx600001", annotModel.id, "", DataUtils.getUpdateTime(startVoiceTime));
                        }
                        audioPlayerPopup.setPlayState(false);
                        audioPlayerPopup.stopAudio();
                        audioPlayerPopup.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPlayReady() {
                        PEPLog.d(PEPBookActivity.class, "onPlayReady");
                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                        PEPLog.d(PEPBookActivity.class, "onPlayerError");
                        // Only the play state is reset on error; the popup stays visible.
                        if (audioPlayerPopup != null) {
                            audioPlayerPopup.setPlayState(false);
                        }
                    }

                    @Override
                    public void onProgress(int progress, int bprogress, int maxProgress, String currentTime, String durationTime) {
                        PEPLog.d(PEPBookActivity.class, "onProgress() progress : " + progress + ", bprogress : " + bprogress + ", maxProgress : " + maxProgress + ", currentTime : " + currentTime + ", durationTime : " + durationTime);
                        // The popup is refreshed with the raw values before the turn-page sync
                        // below.
                        if (audioPlayerPopup != null) {
                            audioPlayerPopup.setDuration(durationTime, currentTime);
                            audioPlayerPopup.setProgress(maxProgress, progress);
                        }

                        if (turnPage != null) {
                            //把播放进度换算成秒，同步给翻页
                            try {
                                // currentTime is read as "m:ss" or "h:mm:ss" and turned into
                                // seconds for the page turner. "03:15" gives 3*60+15 = 195, and
                                // "1:02:05" splits into hour 1, minute 2 and second 5, giving
                                // (1*60+2)*60+5 = 3725. A string that does not parse throws, the
                                // exception is printed, and no seek happens for that tick.
                                int lastIntStart = currentTime.lastIndexOf(":");
                                String secondStr = currentTime.substring(lastIntStart + 1);
                                String minuteStr = currentTime.substring(0, lastIntStart);
                                int second = 0;
                                if (minuteStr.contains(":")) {
                                    int lastIntStart1 = minuteStr.lastIndexOf(":");
                                    String minutePart = minuteStr.substring(lastIntStart1 + 1);
                                    String hour = minuteStr.substring(0, lastIntStart1);
                                    int hourInt = Integer.valueOf(hour);
                                    int minute = Integer.valueOf(minutePart);
                                    second = (hourInt * 60 + minute) * 60 + Integer.valueOf(secondStr);
                                } else {
                                    int minute = Integer.valueOf(minuteStr);
                                    second = minute * 60 + Integer.valueOf(secondStr);
                                }
                                turnPage.onProgressOrSeek(second);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                pepAudioManager.play();
            }

            @Override
            public void onVoiceStop() {
                // Only the popup's audio is stopped; the manager itself is left as is.
                if (audioPlayerPopup != null) {
                    audioPlayerPopup.stopAudio();
                }
            }

            @Override
            public void onVideo(String path, String url, AnnotContentModel annotModel) {
                // Same rule as onVoice: nothing plays when both sources are empty, and the URL is
                // used only without a local path.
                if (TextUtils.isEmpty(path) && TextUtils.isEmpty(url)) {
                    ToastPEP.show("当前资源未下载");
                    return;
                }
                if (TextUtils.isEmpty(path)) {
                    PEPVideoActivity.invoke(PEPBookActivity.this, 3, url);
                } else {
                    PEPVideoActivity.invoke(PEPBookActivity.this, 1, (path == null || path.isEmpty()) ? url : path);
                }
                UmsAgent.onEvent("jx200058", url);
            }

            @Override
            public void onHtml(String path, String url, AnnotContentModel contentModel) {
                //打开课本的网页资源浏览界面
                if (TextUtils.isEmpty(path) && TextUtils.isEmpty(url)) {
                    ToastPEP.show("当前资源未下载");
                    return;
                }
                // The HTML viewer receives the resource id along with the source;
                // openBookHtmlPlayerActivity picks path or URL.
                openBookHtmlPlayerActivity(path, url,contentModel.id);
            }

            @Override
            public void onImages(ArrayList<String> urls, AnnotContentModel annotModel) {
                //打开图片,大图预览
                if (urls != null && urls.size() != 0) {
                    // Gallery of several images, opened without a resource id.
                    SDKPhotoPageFragment fragment = new SDKPhotoPageFragment();
                    fragment.addUrls(urls);
                    fragment.show(getSupportFragmentManager(), "PEPPhotoPageFragment");
                } else {
                    ToastPEP.show("当前资源未下载");
                }
            }

            //点击教材上的图片进行预览
            @Override
            public void onImage(ArrayList<String> urls, AnnotContentModel annotModel) {
                //打开图片,大图预览
                if (urls != null && urls.size() != 0) {
                    // Same viewer as onImages, but it also gets the annotation's id through
                    // setResId.
                    SDKPhotoPageFragment fragment = new SDKPhotoPageFragment();
                    fragment.addUrls(urls);
                    fragment.setResId(annotModel.id);
                    fragment.show(getSupportFragmentManager(), "PEPPhotoPageFragment");
                } else {
                    ToastPEP.show("当前资源未下载");
                }
            }
        });
    }

    /**
     * 跳转到指定的页
     */
    private void gotoPage(int toIndex) {
        // Redirects page changes that leave the allowed window. In chapter mode PageLimit =
        // indexEnd - indexStart; with realIndex 10 and a section 20 to 24, PageLimit is 4. Single
        // layout then allows 10 to 13, so 15 goes to 13 and 8 goes to 10. In two-page layout an
        // odd realIndex widens the top to realIndex + PageLimit. In page mode PageLimit stays 6,
        // so realIndex 30 allows 25 to 35 in single layout, and in two-page layout an even
        // realIndex lowers the floor to 24. Exceptions are printed and ignored.
        try {
            if (chapterId!=null){
                List<Section> sectionList = getBookDataBase().getSectionDao().getSection(bookId,chapterId);
                // With no section row PageLimit keeps its previous value, 6 unless set earlier.
                if (sectionList != null&& sectionList.size()>0) {
                    Section section = sectionList.get(0);
                    int index = section.indexEnd - section.indexStart;
                    PageLimit = index;
                }
                // In single layout both checks run independently; in the two-page branches the
                // lower check is an else-if.
                if (viewPepFoxit.getPageLayoutMode() == PDFViewCtrl.PAGELAYOUTMODE_SINGLE) {
                    if (toIndex > realIndex + PageLimit - 1) {
                        viewPepFoxit.gotoBookPage(realIndex+ PageLimit - 1);
                    }
                    if (toIndex < (realIndex)) {
                        viewPepFoxit.gotoBookPage(realIndex);
                    }
                } else {
                    if (realIndex % 2 == 0) {
                        if (toIndex > (realIndex + PageLimit - 1)) {
                            viewPepFoxit.gotoBookPage(realIndex + PageLimit - 1);
                        }else if (toIndex < (realIndex)) {
                            viewPepFoxit.gotoBookPage(realIndex);
                        }
                    } else {
                        if (toIndex > (realIndex + PageLimit)) {
                            viewPepFoxit.gotoBookPage(realIndex + PageLimit);
                        }else if (toIndex < (realIndex)) {
                            viewPepFoxit.gotoBookPage(realIndex);
                        }
                    }
                }
            }else if (openIndex!=-1){
                if (viewPepFoxit.getPageLayoutMode() == PDFViewCtrl.PAGELAYOUTMODE_SINGLE) {
                    if (toIndex > realIndex + PageLimit - 1) {
                        viewPepFoxit.gotoBookPage(realIndex+ PageLimit - 1);
                    }
                    if (toIndex < (realIndex - PageLimit + 1)) {
                        viewPepFoxit.gotoBookPage(realIndex - PageLimit + 1);
                    }
                } else {
                    if (realIndex % 2 != 0) {
                        if (toIndex > (realIndex + PageLimit - 1)) {
                            viewPepFoxit.gotoBookPage(realIndex + PageLimit - 1);
                        } else if (toIndex < (realIndex - PageLimit + 1)) {
                            viewPepFoxit.gotoBookPage(realIndex - PageLimit + 1);
                        }
                    } else {
                        if (toIndex > (realIndex + PageLimit - 1)) {
                            viewPepFoxit.gotoBookPage(realIndex + PageLimit - 1);
                        } else if (toIndex < (realIndex - PageLimit)) {
                            viewPepFoxit.gotoBookPage(realIndex - PageLimit);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开本地网页资源浏览
     */
    public void openBookHtmlPlayerActivity(String filePath, String url, String resId) {
        // The local file is preferred; the URL is used only when filePath is empty.
        BookHtmlPlayerActivity.invoke(mContext, TextUtils.isEmpty(filePath) ? url : filePath ,resId);
    }

    public void openBookSectionsDownloadStatusFragment() {
        // The dialog receives only the bookId through its arguments.
        BookSectionsDownloadStatusFragment fragment = new BookSectionsDownloadStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "BookSectionsDownloadStatusFragment");
    }

    /**
     * 打开资源页
     */
    public void openMySubscribeFragment() {
        // The dialog gets the view, bookId and current page directly. Its tag must match the
        // lookup in onActivityResult.
        MyResourceAndSubscribeDialogFragment fragment = new MyResourceAndSubscribeDialogFragment(viewPepFoxit, bookId, viewPepFoxit.getCurrentPage());
        fragment.show(getSupportFragmentManager(), "MyResourceAndSubscribeDialogFragment");
    }

    /**
     * 打开目录窗
     */
    public void openSectionListDialogFragment() {
        // The listener is attached after show(). A section pick navigates through
        // gotoBookPageSection and a mark pick through gotoBookPageMark, both with the loaded book.
        MarkSectionListDialogFragment fragment = new MarkSectionListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "MarkSectionListDialogFragment");
        fragment.setOnMarkSectionItemClickListener(new MarkSectionListDialogFragment.OnMarkSectionItemClickListener() {
            @Override
            public void onSectionItem(Section section) {
                viewPepFoxit.gotoBookPageSection(book, section);
                UmsAgent.onEvent("jx200054", section.id);
            }

            @Override
            public void onMarkItem(Mark mark) {
                viewPepFoxit.gotoBookPageMark(book, mark);
            }
        });
        UmsAgent.onEvent("jx200053", bookId);
    }

    /**
     * Keeps the bottom bar's bookmark button in step with whether the current page has a mark.
     */
    private void setBottomMark() {
        //判断当前页是否拥有书签
        if (viewPepFoxit.isCurrentPageMark(book)) {
            //有书签
            viewBookBottom.setMarkSelect(true);
        } else {
            //没有书签
            viewBookBottom.setMarkSelect(false);
        }
    }

    /**
     * Without the function permission it returns silently; without a login it shows a toast and
     * returns. Only "bookId" is passed, so the reader resumes at the saved page.
     */
    public static void invoke(Context context, String bookId) {
        if (!PepApp.isFunctionPermission("PEPBookActivity")) {
            return;
        }
        if (!PepApp.isLogin()) {
            ToastPEP.show("请先登录");
            return;
        }

        Intent intent = new Intent(context, PEPBookActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    //把结果转交给资源弹窗
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results are forwarded to the resource dialog found by its tag, if it is showing, before
        // the default handling.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("MyResourceAndSubscribeDialogFragment");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Landscape gets the two-page layout and portrait the one-page layout; any other orientation
     * value leaves the layout unchanged.
     */
    private void initOrientation() {
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            viewPepFoxit.setPageTwo();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            viewPepFoxit.setPageOne();
        }
    }

    private void hideTittleAndBottom() {
        viewBookTitle.animate().translationY(-viewBookTitle.getHeight()).start();
        viewBookBottom.animate().translationY(viewBookBottom.getHeight()).start();
        // The button is moved by twice its width so it leaves the screen edge completely;
        // showTittleBottom resets it to 0.
        dragFloatActionButton.animate().translationX(dragFloatActionButton.getWidth() * 2).start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Both popups are dismissed because they were shown for the old layout. orientation
        // becomes 2 for landscape, 1 for portrait and -1 otherwise, and is handed to PopupManager
        // to re-show the last annotation popup on its page. A PDFException while reading that
        // page's index is printed, and the popup is not re-shown.
        super.onConfigurationChanged(newConfig);

        //关闭弹窗
        if (readPdfMoreMenuPopup != null) {
            readPdfMoreMenuPopup.dismiss();
        }
        if (popWindow != null) {
            popWindow.dismiss();
        }
        int orientation = -1;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewPepFoxit.setPageTwo();
            orientation = 2;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewPepFoxit.setPageOne();
            orientation = 1;
        }

        //切换完成，恢复弹窗
        if (PopupManager.getInstance().mLastAnnot != null) {
            try {
                //获取annot所在页的索引
                int index = PopupManager.getInstance().mLastAnnot.getPage().getIndex();
                PopupManager.getInstance().showCurrentPopupDelayed(this, index, orientation);
            } catch (PDFException e) {
                e.printStackTrace();
            }
        }
        //横竖屏切换后，改变拖动范围
        if (audioPlayerPopup != null) {
            // The audio popup's drag bounds are recomputed for the new screen size.
            audioPlayerPopup.updateDragScope(getApplicationContext());
        }
    }

    @Override
    protected void onDestroy() {
        // The close event is sent only when a book was loaded. Nulling viewPepFoxit after
        // onDestroy makes any later onCloseBook skip the save.
        super.onDestroy();
        if (book != null) {
            UmsAgent.onEventSyn("jx200016", book.bookId);
        }
        EventBus.getDefault().unregister(this);
        if (viewPepFoxit != null) {
            viewPepFoxit.onDestroy();
            viewPepFoxit = null;
        }
        if (pepAudioManager != null) {
            try {
                pepAudioManager.pause();
                pepAudioManager.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without an app key, and for visitors, no login record is written.
        if (TextUtils.isEmpty(PepApp.getAppKey())) {
            return;
        }
        if (!PepApp.isVisitor()) {
            InsertRecordLoginUtil.insertRecordLogin();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press saves the reading position before the default handling runs, including the
        // back key.
        onCloseBook();
        return super.onKeyDown(keyCode, event);
    }

    public void onCloseBook() {
        if (viewPepFoxit != null) {
            // Writes the key that onBookOpened reads for the saved-position fallback.
            mmkv.putInt(getCurrentUserId() + bookId, viewPepFoxit.getCurrentPage());
        }
    }

    public String getCurrentUserId() {
        return PepApp.getCurrentUserId();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarting the span on every onStart stops time spent in the background from being
        // counted.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        // Audio is paused when the activity stops. The reading time since onStart is reported
        // unless there is no app key or the user is a visitor.
        super.onStop();
        if (pepAudioManager != null) {
            try {
                pepAudioManager.pause();
                audioPlayerPopup.setPlayState(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(PepApp.getAppKey())) {
            return;
        }
        if (!PepApp.isVisitor()) {
            insertRecordBook();
        }
    }

    /**
     * Set in onVoice and read by the close and play-end reports.
     */
    private long startVoiceTime;

    public void insertRecordBook() {
        // Elapsed milliseconds are cut to whole seconds: 999 ms gives 0 and sends nothing, while
        // 61500 ms gives 61 and sends "61". The send runs on the shared fixed thread pool, off the
        // main thread.
        long c = System.currentTimeMillis() - startTime;
        c = c / 1000;
        if (c < 1) {
            return;
        }
        String seconds = c + "";
        ThreadTool.executorServiceFixed.execute(() -> SendActionUtil.sendReadingTime(bookId, seconds));
    }

    @Override
    public boolean isSwipeBack() {
        // Swipe-back is disabled for this screen.
        return false;
    }

    /**
     * Runs on the main thread because it changes the PDF view. A resId of "-1" removes annotations
     * by file path, any other id removes by resource id, and the view is then refreshed;
     * exceptions are printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResDeleteEvent(ResDeleteEvent event) {
        try {
            if ("-1".equals(event.resId)) { //图片清空
                viewPepFoxit.removePageAnnotByPath(event.resId, event.filePath);
            } else {
                viewPepFoxit.removePageAnnot(event.resId);
            }
            viewPepFoxit.reFresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
