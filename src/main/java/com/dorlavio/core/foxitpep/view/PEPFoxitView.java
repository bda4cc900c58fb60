/*
 * Hosts a Foxit PDFViewCtrl for one textbook and lays the user's own work over it. init() must run
 * first to build the control, its UI extensions, the note module and the pen tool. openPDF() then
 * opens the encrypted file, and the doc-opened callback imports the saved FDF annotations, places
 * resources from the database and queues unpacking of the book's resources. Placing, moving or
 * deleting a resource or note changes both the page annotations and the DAO row, then exportFdf()
 * rewrites the FDF so the two stores agree. Taps on stamps go through openRes() to OnAnnotListener
 * by file kind, and public hook methods return defaults that subclasses may override.
 */
package com.dorlavio.core.foxitpep.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Mark;
import com.dorlavio.core.foxitpep.db.model.Resource;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.fragment.AddNodeDialogFragment;
import com.dorlavio.core.foxitpep.handler.node.NoteModule;
import com.dorlavio.core.foxitpep.handler.node.NoteToolHandler;
import com.dorlavio.core.foxitpep.handler.node.PEPPDFImageAnnotHandler;
import com.dorlavio.core.foxitpep.handler.search.PEPSearchView;
import com.dorlavio.core.foxitpep.handler.search.SearchListener;
import com.dorlavio.core.foxitpep.manager.BookSynManager;
import com.dorlavio.core.foxitpep.manager.SubjectToolsManager;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookJsCallable;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookUnZipCallable;
import com.dorlavio.core.foxitpep.model.AnnotContentModel;
import com.dorlavio.core.foxitpep.model.ResListModel;
import com.dorlavio.core.foxitpep.util.DateUtils;
import com.dorlavio.core.foxitpep.util.PEPPdfUtils;
import com.dorlavio.core.foxitpep.util.PdfUtil;
import com.dorlavio.core.foxitpep.util.SendActionUtil;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.foxitpep.activity.HanziPlayer;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.foxit.sdk.PDFException;
import com.foxit.sdk.PDFViewCtrl;
import com.foxit.sdk.common.Path;
import com.foxit.sdk.common.Range;
import com.foxit.sdk.fdf.FDFDoc;
import com.foxit.sdk.pdf.PDFDoc;
import com.foxit.sdk.pdf.PDFPage;
import com.foxit.sdk.pdf.annots.Annot;
import com.foxit.sdk.pdf.annots.BorderInfo;
import com.foxit.sdk.pdf.annots.Ink;
import com.foxit.sdk.pdf.annots.Line;
import com.foxit.sdk.pdf.annots.Markup;
import com.foxit.sdk.pdf.annots.Stamp;
import com.foxit.uiextensions.ToolHandler;
import com.foxit.uiextensions.UIExtensionsManager;
import com.foxit.uiextensions.utils.AppDmUtil;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The textbook reader view: a Foxit PDFViewCtrl with the note module, the pen tools, bookmarks,
 * the user's resources placed on pages and the resources of the book itself.
 * <p>
 * Where things are kept: bookmarks in MarkDao; resources and notes in ResourceDao, their place
 * on a page in Resource.ctreePos as "a,pdfPageIndex,left,top,right,bottom" (PDF units); every
 * annotation added by the user (drawings, placed resources, notes) also in the FDF file
 * getAppFilePath() + getUploadBookAbsPath() + bookId + ".fdf", which BookFdfCallable syncs.
 * Subclasses (szjc WisdomFoxitView) override the path, database, user and online-resource hooks.
 */
public class PEPFoxitView extends FrameLayout {

    /** PEPPdfUtils.getResType codes. */
    private static final int RES_SOUND = 5;
    /**
     * These match the codes PEPPdfUtils.getResType returns for a file extension or format; openRes
     * switches on them.
     */
    private static final int RES_MP4 = 6;
    private static final int RES_PICTURE = 7;
    private static final int RES_H5 = 8;
    /**
     * The only kind openRes opens without an OnAnnotListener, since notes use this view's own
     * dialog.
     */
    private static final int RES_NOTE = 9;

    /**
     * Set by openPDF before the document opens; FDF paths, DAO queries, unpack flags and sync
     * calls all key on it, so it must be set before any of them runs.
     */
    protected String bookId;
    protected PEPPdfUtils pepPdfUtils = new PEPPdfUtils();
    protected FragmentActivity fragmentActivity;
    protected PDFViewCtrl pdfViewCtrl;
    /**
     * May stay null; openRes then returns early for every kind except notes.
     */
    protected OnAnnotListener onAnnotListener;

    private UIExtensionsManager uiExtensionsManager;
    private NoteModule noteModule;
    private WriterToolHandler writerToolHandler;
    private PEPSearchView searchView;
    private OnPageChangleListener onPageChangleListener;
    private OnClickFoxitListener onClickFoxitListener;
    /** Whether the title and bottom bars are shown; a single tap on a page toggles them. */
    private boolean isShowTitleBottom = true;
    /**
     * Stored even when no document is open; addResourceStamp and reloadUserAnnots read it, so
     * annotations placed later start hidden too.
     */
    private boolean isHideAnnot;
    /** Flags of the annotations while they are hidden, to restore them. */
    private final Map<Annot, Integer> hiddenFlags = new HashMap<>();
    private final Gson gson = new Gson();
    /**
     * Posts loadAnnotRes onto the main thread and defers listener removal in unregister.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PEPFoxitView(Context context) {
        super(context);
    }

    public PEPFoxitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PEPFoxitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ------------------------------------------------------------------ listeners

    public interface OnPageChangleListener {
        void onPageChanged(int oldPageIndex, int newPageIndex);

        /**
         * The book is open; the place to jump to the start page.
         */
        void onBookOpened();
    }

    public interface OnClickFoxitListener {
        void showTittleBottom();

        void hideTittleBottom();
    }

    public interface OnClearWriterListener {
        void onClear();
    }

    /**
     * Opening a resource of a page. path is the local file ("" when there is none), url the
     * online address ("" when there is none).
     */
    public interface OnAnnotListener {
        void onVoice(String path, String url, AnnotContentModel annotModel, TurnPageImpl turnPage);

        void onVoiceStop();

        void onVideo(String path, String url, AnnotContentModel annotModel);

        void onHtml(String path, String url, AnnotContentModel annotModel);

        /** A gallery of images. */
        void onImages(ArrayList<String> urls, AnnotContentModel annotModel);

        /** One image of the page. */
        void onImage(ArrayList<String> urls, AnnotContentModel annotModel);
    }

    public void setOnPageChangleListener(OnPageChangleListener onPageChangleListener) {
        this.onPageChangleListener = onPageChangleListener;
    }

    public void setPEPClickFoxitListener(OnClickFoxitListener onClickFoxitListener) {
        this.onClickFoxitListener = onClickFoxitListener;
    }

    public void setOnAnnotListener(OnAnnotListener onAnnotListener) {
        this.onAnnotListener = onAnnotListener;
    }

    // ------------------------------------------------------------------ life cycle

    /**
     * Builds the PDF view, its UI extensions and the note module. Returns false when that fails.
     */
    public boolean init(FragmentActivity fragmentActivity, Bundle bundle) {
        // Kept for the fragment manager that the note dialogs use and as the context of the
        // picture popup and the subject tool intent.
        this.fragmentActivity = fragmentActivity;
        try {
            // The manager needs the control, and it is bound to the control before any module or
            // tool handler is registered on it.
            pdfViewCtrl = new PDFViewCtrl(fragmentActivity);
            uiExtensionsManager = new UIExtensionsManager(fragmentActivity, pdfViewCtrl);
            pdfViewCtrl.setUIExtensionsManager(uiExtensionsManager);
            uiExtensionsManager.setAttachedActivity(fragmentActivity);

            noteModule = new NoteModule(fragmentActivity, uiExtensionsManager, pdfViewCtrl, this);
            // The module is loaded before it is registered and before its listeners are set.
            noteModule.loadModule();
            uiExtensionsManager.registerModule(noteModule);
            noteModule.setOnAnnotClickListener(new PEPPDFImageAnnotHandler.OnAnnotClickListener() {
                @Override
                public void onOpenRes(AnnotContentModel contentModel, Annot annot) {
                    openRes(contentModel, annot);
                }

                @Override
                public void onDeleteRes(AnnotContentModel contentModel) {
                    // exportFdf runs even when contentModel is null, so the FDF follows the page's
                    // annotations either way.
                    if (contentModel != null) {
                        deleteRes(contentModel);
                    }
                    exportFdf();
                }

                @Override
                public void onModifyAnnot(Annot annot, int pageIndex) {
                    // Dragging a placed stamp reports its new rect here, and onAnnotMoved writes
                    // it to ctreePos and the FDF.
                    onAnnotMoved(annot, pageIndex);
                }
            });
            noteModule.setOnNodeAddListener(new NoteToolHandler.OnNodeAddListener() {
                @Override
                public void onClick(int pageIndex, float px, float py) {
                    // The note tool reports the tapped page and point; the note is asked for in a
                    // dialog and placed there only when confirmed.
                    showNoteDialog(pageIndex, new PointF(px, py));
                }
            });

            // One instance serves every pen mode; the style setters and useWriter write into its
            // fields.
            writerToolHandler = new WriterToolHandler();
            uiExtensionsManager.registerToolHandler(writerToolHandler);

            pdfViewCtrl.registerDoubleTapEventListener(new PDFViewCtrl.IDoubleTapEventListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                    // The flag flips even when no listener is set, so it keeps tracking whether
                    // the bars should be shown.
                    if (onClickFoxitListener != null) {
                        if (isShowTitleBottom) {
                            onClickFoxitListener.hideTittleBottom();
                        } else {
                            onClickFoxitListener.showTittleBottom();
                        }
                    }
                    isShowTitleBottom = !isShowTitleBottom;
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent motionEvent) {
                    // Double taps are not consumed here.
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                    return false;
                }
            });
            pdfViewCtrl.registerPageEventListener(pageEventListener);
            pdfViewCtrl.registerDocEventListener(new PDFViewCtrl.IDocEventListener() {
                @Override
                public void onDocOpened(PDFDoc document, int errCode) {
                    // On failure only a toast appears; none of the loading in onDocOpenedFoxit
                    // runs.
                    if (errCode == PDFDoc.e_ErrSuccess) {
                        onDocOpenedFoxit();
                    } else {
                        ToastPEP.show("书籍打开失败,请稍后再试");
                    }
                }
            });

            // Clears earlier children, so calling init a second time does not stack two content
            // views.
            removeAllViews();
            addView(uiExtensionsManager.getContentView(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private final PDFViewCtrl.IPageEventListener pageEventListener = new PDFViewCtrl.IPageEventListener() {
        @Override
        public void onPageVisible(int index) {
        }

        @Override
        public void onPageInvisible(int index) {
        }

        @Override
        public void onPageChanged(int oldPageIndex, int curPageIndex) {
            // Deselects the current annotation and closes a picture popup still open from the
            // previous page before the listener hears of the change.
            uiExtensionsManager.getDocumentManager().setCurrentAnnot(null);
            if (PopupManager.getInstance().mLastAnnot != null) {
                PopupManager.getInstance().disMissPopup(false);
            }
            if (onPageChangleListener != null) {
                onPageChangleListener.onPageChanged(oldPageIndex, curPageIndex);
            }
        }

        @Override
        public void onPageJumped() {
        }

        @Override
        public void onPagesWillRemove(int[] pageIndexes) {
        }

        @Override
        public void onPagesRemoved(boolean success, int[] pageIndexes) {
        }

        @Override
        public void onPageWillMove(int index, int dstIndex) {
        }

        @Override
        public void onPageMoved(boolean success, int index, int dstIndex) {
        }

        @Override
        public void onPagesWillRotate(int[] pageIndexes, int rotation) {
        }

        @Override
        public void onPagesRotated(boolean success, int[] pageIndexes, int rotation) {
        }

        @Override
        public void onPagesWillInsert(int dstIndex, int[] pageRanges) {
        }

        @Override
        public void onPagesInserted(boolean success, int dstIndex, int[] pageRanges) {
        }
    };

    /**
     * Opens the book's PDF; it is encrypted with the book's password.
     */
    public void openPDF(String bookId, String path) {
        // Assigned before the null check, so paths and hooks use this book even when init failed.
        this.bookId = bookId;
        if (uiExtensionsManager == null) {
            return;
        }
        // PEPPdfUtils supplies the password for this book. The result arrives later through the
        // doc event listener registered in init.
        uiExtensionsManager.openDocument(path, pepPdfUtils.getBookPassword(bookId).getBytes());
    }

    /**
     * The document is open: bring back the user's annotations, start unpacking the book's
     * resources, then tell the page listener.
     */
    public void onDocOpenedFoxit() {
        // The order matters. importFdf first brings back stamps exported earlier. loadAnnotRes
        // then removes stamps with the same file path before placing them again from the database,
        // so a resource does not appear twice.
        importFdf();
        loadAnnotRes();
        unZipJsCall(bookId);
        if (onPageChangleListener != null) {
            onPageChangleListener.onBookOpened();
        }
    }

    /**
     * Unpacks the book's section archives and fetches the scripts it relies on, each once.
     */
    public void unZipJsCall(String bookId) {
        // BookUnZipCallable keeps a static map keyed by book id; a missing entry or false counts
        // as not yet unpacked, and checkUnzip reads the same map.
        Boolean unZipped = BookUnZipCallable.isBookUnZip.get(bookId);
        if (unZipped == null || !unZipped) {
            ThreadTool.executorServiceSingle.submit(new BookUnZipCallable(bookId));
        }
        // MMKV holds one boolean per book under bookId + JS_VERSION; until it is true, the script
        // download is queued again on each call.
        if (!MMKV.defaultMMKV().decodeBool(bookId + SubjectToolsManager.JS_VERSION, false)) {
            ThreadTool.executorServiceSingle.submit(new BookJsCallable(bookId));
        }
    }

    /**
     * Places the user's resources and notes on their pages from the database (ctreePos),
     * replacing the stamps of the same files. Runs on the main thread.
     */
    public void loadAnnotRes() {
        // Callers may be on any thread. The database read and the PDF work below run on the main
        // looper, so a call from another thread reposts itself and returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadAnnotRes();
                }
            });
            return;
        }
        if (pdfViewCtrl == null || pdfViewCtrl.getDoc() == null) {
            return;
        }
        // Only rows of the current user and this book are read; rows with an empty ctreePos stay
        // in the list but get no stamp.
        List<Resource> resources = getBookDataBase().getResourceDao().getMyBookResource(getCurrentUserId(), bookId);
        if (resources != null) {
            for (Resource resource : resources) {
                if (!TextUtils.isEmpty(resource.ctreePos)) {
                    addResourceStamp(resource);
                }
            }
        }
        pdfViewCtrl.invalidate();
    }

    private void addResourceStamp(Resource resource) {
        // For example "1,3,100.5,700,140.5,660" gives page 3, left 100.5, top 700, right 140.5,
        // bottom 660; pos[0] is not read, and fewer than six parts skips the resource.
        String[] pos = resource.ctreePos.split(",");
        if (pos.length < 6) {
            return;
        }
        try {
            int pageIndex = Integer.parseInt(pos[1].trim());
            float left = Float.parseFloat(pos[2].trim());
            float top = Float.parseFloat(pos[3].trim());
            float right = Float.parseFloat(pos[4].trim());
            float bottom = Float.parseFloat(pos[5].trim());
            PDFDoc doc = pdfViewCtrl.getDoc();
            // Page indexes outside the open document are skipped.
            if (pageIndex < 0 || pageIndex >= doc.getPageCount()) {
                return;
            }
            // Removing stamps of the same file first means that re-running loadAnnotRes, as after
            // a sync, replaces a stamp rather than adding a second one.
            removeAnnots(resource.filePath, false);
            AnnotContentModel content = contentOf(resource);
            // The SDK rect takes left, bottom, right, top in that order, so the stored top and
            // bottom change places here.
            Annot annot = doc.getPage(pageIndex).addAnnot(Annot.e_Stamp,
                    new com.foxit.sdk.common.fxcrt.RectF(left, bottom, right, top));
            Stamp stamp = new Stamp(annot);
            stamp.setBitmap(pepPdfUtils.getResBitmap(getContext(), content.restype));
            // This JSON is what parseContent reads back when the stamp is opened, moved or
            // removed.
            stamp.setContent(gson.toJson(content));
            stamp.setFlags(Annot.e_FlagPrint);
            // A fresh id each time, since the stamp is rebuilt whenever the resources are loaded
            // again.
            stamp.setUniqueID(UUID.randomUUID().toString());
            stamp.setCreationDateTime(AppDmUtil.currentDateToDocumentDate());
            stamp.setModifiedDateTime(AppDmUtil.currentDateToDocumentDate());
            stamp.resetAppearanceStream();
            // While annotations are hidden, the new stamp is hidden too, and its visible flag is
            // recorded so that setHideAnnot(false) shows it.
            if (isHideAnnot) {
                hiddenFlags.put(annot, Annot.e_FlagPrint);
                stamp.setFlags(Annot.e_FlagNoView);
            }
        } catch (NumberFormatException | PDFException e) {
            e.printStackTrace();
        }
    }

    /** The content JSON of a stamp for a resource of the user. */
    private AnnotContentModel contentOf(Resource resource) {
        AnnotContentModel content = new AnnotContentModel();
        content.filepath = resource.filePath;
        content.id = resource.resourceId;
        content.title = resource.resourceName;
        // fileFormat wins. resourceFormat is the fallback, then "", so getResType never gets null.
        String format = !TextUtils.isEmpty(resource.fileFormat) ? resource.fileFormat
                : (resource.resourceFormat == null ? "" : resource.resourceFormat);
        content.restype = pepPdfUtils.getResType(format);
        content.Yhlx = resource.yhlx;
        content.ex_turnpage = resource.exTurnpage;
        return content;
    }

    /**
     * Drops a stamp for the resource at a display point of a page and records the place in
     * resource.ctreePos. Returns the stamp, or null.
     */
    private Annot placeStamp(int pageIndex, PointF point, Resource resource) {
        // The note tool is looked up by its type string; with no such tool, or a null result from
        // addAnnot, nothing is placed and null is returned.
        NoteToolHandler noteTool = (NoteToolHandler) uiExtensionsManager.getToolHandlerByType("Note Tool");
        AnnotContentModel content = contentOf(resource);
        // Any stamp of the same file is removed first, so a resource has one place at a time.
        removeAnnots(resource.filePath, false);
        if (noteTool == null || noteTool.addAnnot(pageIndex, point, gson.toJson(content), content.restype) == null) {
            return null;
        }
        try {
            PDFPage page = pdfViewCtrl.getDoc().getPage(pageIndex);
            // The new stamp is taken as the page's last annotation, so this relies on addAnnot
            // appending it to the page.
            Annot annot = page.getAnnot(page.getAnnotCount() - 1);
            new Stamp(annot).setBitmap(pepPdfUtils.getResBitmap(getContext(), content.restype));
            annot.resetAppearanceStream();
            // ctreePos is rebuilt from the page index and the stamp's PDF rect. The caller saves
            // the resource afterwards, with updateResource for a dragged one and insertResource
            // for a new note.
            resource.ctreePos = pepPdfUtils.rectToString(String.valueOf(pageIndex), PdfUtil.getRectF(annot));
            resource.sModifyTime = DateUtils.getYmdhms(System.currentTimeMillis());
            pdfViewCtrl.invalidate();
            return annot;
        } catch (PDFException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Places a resource dragged from "my resources" at the drop point (PEPFoxitView coordinates);
     * resJson is the Resource as JSON.
     */
    public void addDragAnnot(PointF point, String resJson) {
        if (pdfViewCtrl == null || pdfViewCtrl.getDoc() == null) {
            return;
        }
        Resource resource;
        try {
            // Malformed JSON is treated the same as no resource and nothing is placed.
            resource = gson.fromJson(resJson, Resource.class);
        } catch (Exception e) {
            resource = null;
        }
        if (resource == null || TextUtils.isEmpty(resource.filePath)) {
            return;
        }
        // The drop point goes to the control unchanged, so it must be in this view's coordinates,
        // as GraticuleView computes it. A point off every page gives a negative index and a toast.
        int pageIndex = pdfViewCtrl.getPageIndex(point);
        if (pageIndex < 0) {
            ToastPEP.show("请拖动到教材页面上");
            return;
        }
        if (placeStamp(pageIndex, point, resource) == null) {
            return;
        }
        // The row is saved only after the stamp exists, and then the FDF is rewritten, so the
        // database and the FDF both hold the new place.
        getBookDataBase().getResourceDao().updateResource(resource);
        exportFdf();
    }

    public void onDestroy() {
        // Popups, search, the selected annotation and the active tool are all released first; the
        // document is closed last.
        if (PopupManager.getInstance().mLastAnnot != null) {
            PopupManager.getInstance().disMissPopup(false);
        }
        if (searchView != null) {
            searchView.dismiss();
        }
        if (uiExtensionsManager != null) {
            uiExtensionsManager.getDocumentManager().setCurrentAnnot(null);
            uiExtensionsManager.setCurrentToolHandler(null);
        }
        if (pdfViewCtrl != null) {
            pdfViewCtrl.closeDoc();
        }
    }

    /**
     * Redraws the pages (after annotations were removed).
     */
    public void reFresh() {
        if (pdfViewCtrl != null) {
            // Redraws the current page.
            pdfViewCtrl.refresh(pdfViewCtrl.getCurrentPage(), null);
        }
    }

    // ------------------------------------------------------------------ environment hooks

    public String getBookPath(String bookId) {
        // Book PDFs lie directly under <root>/resource/pub_cloud/51 as <bookId>.pdf.
        return getRootPath() + "/resource/pub_cloud/51/" + bookId + ".pdf";
    }

    /**
     * Where books downloaded by older versions lie (a folder per book).
     */
    public String getBookPathOld(String bookId) {
        return getRootPath() + "/resource/pub_cloud/51/" + bookId + "/" + bookId + ".pdf";
    }

    public boolean fileIsExists(String path) {
        // A null or empty path counts as missing.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public String getAppFilePath() {
        return PepApp.getAppFilePath();
    }

    /**
     * Folder of the user's uploads, relative to getAppFilePath().
     */
    public String getUploadPath() {
        return PepApp.getUploadPath();
    }

    /**
     * Folder of the book's annotation files, relative to getAppFilePath().
     */
    public String getUploadBookAbsPath() {
        return PepApp.getUploadBookPath(bookId);
    }

    public String getRootPath() {
        // rootDirName is a folder inside the app's internal files directory.
        return getApplication().getFilesDir().getAbsolutePath() + "/" + PepApp.rootDirName;
    }

    public BookDataBase getBookDataBase() {
        return PepApp.getBookDataBase();
    }

    public String getCurrentUserId() {
        return PepApp.getCurrentUserId();
    }

    public Application getApplication() {
        return PepApp.getApplication();
    }

    // ------------------------------------------------------------------ navigation

    public int getCurrentPage() {
        // 0 before init has built the control.
        return pdfViewCtrl == null ? 0 : pdfViewCtrl.getCurrentPage();
    }

    /**
     * Shows the PDF page (0-based), clamped to the book.
     */
    public void gotoBookPage(int pdfIndex) {
        if (pdfViewCtrl == null || pdfViewCtrl.getPageCount() == 0) {
            return;
        }
        // Clamped to the range of pages: with 120 pages, 130 becomes 119 and -3 becomes 0.
        pdfViewCtrl.gotoPage(Math.max(0, Math.min(pdfIndex, pdfViewCtrl.getPageCount() - 1)));
    }

    public void gotoBookPageSection(Book book, Section section) {
        if (book == null || section == null) {
            return;
        }
        // indexStart is turned into a string because getPageIndex takes one, and it maps the
        // section start to a PDF index.
        gotoBookPage(pepPdfUtils.getPageIndex(book, section.indexStart + ""));
    }

    public void gotoBookPageMark(Book book, Mark mark) {
        if (mark != null) {
            // pdfNum is already a PDF index, so the book is not needed here.
            gotoBookPage(mark.pdfNum);
        }
    }

    /**
     * 1 for one page, 3 for two facing pages.
     */
    public int getPageLayoutMode() {
        return pdfViewCtrl == null ? PDFViewCtrl.PAGELAYOUTMODE_SINGLE : pdfViewCtrl.getPageLayoutMode();
    }

    public void setPageOne() {
        if (pdfViewCtrl != null) {
            pdfViewCtrl.setPageLayoutMode(PDFViewCtrl.PAGELAYOUTMODE_SINGLE);
            // Both layouts reset the zoom to fit the page, so switching modes re-fits the view.
            pdfViewCtrl.setZoomMode(PDFViewCtrl.ZOOMMODE_FITPAGE);
        }
    }

    public void setPageTwo() {
        if (pdfViewCtrl != null) {
            pdfViewCtrl.setPageLayoutMode(PDFViewCtrl.PAGELAYOUTMODE_FACING);
            pdfViewCtrl.setZoomMode(PDFViewCtrl.ZOOMMODE_FITPAGE);
        }
    }

    // ------------------------------------------------------------------ bookmarks

    private List<Mark> currentPageMarks(Book book) {
        List<Mark> result = new ArrayList<>();
        if (book == null) {
            return result;
        }
        // Only bookmarks not flagged deleted are read. In facing mode only the current page index
        // is matched, not its partner page.
        List<Mark> marks = getBookDataBase().getMarkDao().getMarksUnDelete(getCurrentUserId(), book.bookId);
        if (marks != null) {
            int page = getCurrentPage();
            for (Mark mark : marks) {
                if (mark.pdfNum == page) {
                    result.add(mark);
                }
            }
        }
        return result;
    }

    public boolean isCurrentPageMark(Book book) {
        return !currentPageMarks(book).isEmpty();
    }

    /**
     * page is the PDF page index.
     */
    public void addMark(Book book, String name, int page) {
        if (book == null) {
            return;
        }
        Mark mark = new Mark();
        mark.markId = UUID.randomUUID().toString();
        mark.bookId = book.bookId;
        mark.userId = getCurrentUserId();
        mark.markName = name;
        mark.pdfNum = page;
        // pageNum is the page number that getRealPage derives for display; pdfNum is the index
        // used for navigation.
        mark.pageNum = pepPdfUtils.getRealPage(book, page);
        mark.lastModifyTime = DateUtils.getYmdhms(System.currentTimeMillis());
        // "0" means live; deleteMark sets "1" instead of removing the row.
        mark.delFlag = "0";
        getBookDataBase().getMarkDao().insertMark(mark);
    }

    /**
     * Marks the current page's bookmarks deleted ("1"), so that the deletion is synced.
     */
    public void deleteMark(Book book) {
        // A soft delete of every bookmark on the current page. The rows and their new modify time
        // stay for sync.
        for (Mark mark : currentPageMarks(book)) {
            mark.delFlag = "1";
            mark.lastModifyTime = DateUtils.getYmdhms(System.currentTimeMillis());
            getBookDataBase().getMarkDao().updateMark(mark);
        }
    }

    // ------------------------------------------------------------------ notes and pens

    /**
     * The next tap on a page asks for a note there.
     */
    public void addNote() {
        if (uiExtensionsManager != null) {
            // The next tap is reported through the OnNodeAddListener set in init, which opens the
            // note dialog.
            uiExtensionsManager.setCurrentToolHandler(uiExtensionsManager.getToolHandlerByType("Note Tool"));
        }
    }

    private void showNoteDialog(final int pageIndex, final PointF point) {
        // Ends any pen or note tool, so the tool is not still active once the dialog closes.
        finishNiteWriter();
        AddNodeDialogFragment dialog = new AddNodeDialogFragment();
        dialog.setData("");
        dialog.setOnAddNodeTextListener(new AddNodeDialogFragment.OnAddNodeTextListener() {
            @Override
            public void onClick(String html) {
                // getNoteBean builds the note Resource for the text; a null result shows a toast
                // and places nothing.
                Resource note = pepPdfUtils.getNoteBean(html, bookId, pageIndex);
                if (note == null) {
                    ToastPEP.show("笔记添加失败");
                    return;
                }
                // The stamp is placed before the row is inserted, so a failed placement leaves no
                // note row without a place.
                if (placeStamp(pageIndex, point, note) == null) {
                    return;
                }
                getBookDataBase().getResourceDao().insertResource(note);
                exportFdf();
            }
        });
        dialog.show(fragmentActivity.getSupportFragmentManager(), "AddNodeDialogFragment");
    }

    /** Free pen / highlighter (ink). */
    public void addNiteWriter() {
        useWriter(WriterToolHandler.MODE_INK);
    }

    public void setNiteWriterColor(int color) {
        // Styles go straight into the pen handler's fields. onDraw reads them each frame and
        // addDrawing reads them when the finger lifts, so a change also applies to a stroke in
        // progress.
        writerToolHandler.inkColor = color;
    }

    public void setNiteWriterThickness(int thickness) {
        writerToolHandler.inkThickness = thickness;
    }

    /**
     * 0 (transparent) to 100 (opaque).
     */
    public void setNiteWriterOpacity(int opacity) {
        // Used only by ink: 50 gives a preview alpha of 50 * 255 / 100 = 127 and a saved opacity
        // of 0.5.
        writerToolHandler.inkOpacity = opacity;
    }

    public void addLineWriter() {
        useWriter(WriterToolHandler.MODE_LINE);
    }

    public void setLineWriterColor(int color) {
        writerToolHandler.lineColor = color;
    }

    public void setLineWriterThickness(int thickness) {
        writerToolHandler.lineThickness = thickness;
    }

    public void addSqulgglyWriter() {
        useWriter(WriterToolHandler.MODE_SQUIGGLY);
    }

    public void setSqulgglyWriterColor(int color) {
        writerToolHandler.squigglyColor = color;
    }

    public void addEraser() {
        useWriter(WriterToolHandler.MODE_ERASER);
    }

    private void useWriter(int mode) {
        if (uiExtensionsManager == null) {
            return;
        }
        // The mode is set before the handler becomes the current tool, so the first touch already
        // uses it.
        writerToolHandler.mode = mode;
        uiExtensionsManager.setCurrentToolHandler(writerToolHandler);
    }

    /**
     * Removes the drawings on the shown page(s), then calls the listener (may be null).
     */
    public void clearNiteWriter(OnClearWriterListener onClearWriterListener) {
        if (pdfViewCtrl == null || pdfViewCtrl.getDoc() == null) {
            return;
        }
        // In facing mode pages pair as (0,1), (2,3) and so on. Page 5 clears 4 and 5, and with 9
        // pages, page 8 clears only 8, because last is capped at the final index.
        int first = getCurrentPage();
        int last = first;
        if (getPageLayoutMode() != PDFViewCtrl.PAGELAYOUTMODE_SINGLE) {
            first = first - first % 2;
            last = Math.min(first + 1, pdfViewCtrl.getPageCount() - 1);
        }
        try {
            for (int i = first; i <= last; i++) {
                PDFPage page = pdfViewCtrl.getDoc().getPage(i);
                // Walks backwards so that removing an annotation does not shift the indexes still
                // to be visited.
                for (int k = page.getAnnotCount() - 1; k >= 0; k--) {
                    Annot annot = page.getAnnot(k);
                    // Only the user's ink, line and squiggly marks go; placed resources, notes and
                    // the book's own annotations stay.
                    if (isDrawing(annot)) {
                        page.removeAnnot(annot);
                    }
                }
            }
        } catch (PDFException e) {
            e.printStackTrace();
        }
        pdfViewCtrl.invalidate();
        if (onClearWriterListener != null) {
            onClearWriterListener.onClear();
        }
    }

    /**
     * Ends any pen, eraser or note tool.
     */
    public void finishNiteWriter() {
        if (uiExtensionsManager != null) {
            uiExtensionsManager.setCurrentToolHandler(null);
        }
    }

    private String getFdfPath() {
        // Plain concatenation, so the app path and the book folder must supply their own
        // separators.
        return getAppFilePath() + getUploadBookAbsPath() + bookId + ".fdf";
    }

    /**
     * Writes the user's annotations of the book to its FDF file.
     */
    public void exportFdf() {
        if (pdfViewCtrl == null || pdfViewCtrl.getDoc() == null) {
            return;
        }
        try {
            // A new FDF is built on each call and saved to the same path; delete() frees the SDK
            // object once it is written.
            FDFDoc fdfDoc = new FDFDoc(FDFDoc.e_FDF);
            pdfViewCtrl.getDoc().exportToFDF(fdfDoc, PDFDoc.e_Annots, new Range());
            fdfDoc.saveAs(getFdfPath());
            fdfDoc.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void importFdf() {
        try {
            String path = getFdfPath();
            // Before the first export there is no file and nothing is imported.
            if (!fileIsExists(path)) {
                return;
            }
            FDFDoc fdfDoc = new FDFDoc(path);
            // Assumes an open document; both callers run only after the document has opened.
            pdfViewCtrl.getDoc().importFromFDF(fdfDoc, PDFDoc.e_Annots, new Range());
            fdfDoc.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ visibility

    /**
     * Hides (or shows again) every annotation of the book.
     */
    public void setHideAnnot(boolean isHideAnnot) {
        // Stored before the document check, so stamps placed later honour it.
        this.isHideAnnot = isHideAnnot;
        if (pdfViewCtrl == null || pdfViewCtrl.getDoc() == null) {
            return;
        }
        try {
            PDFDoc doc = pdfViewCtrl.getDoc();
            if (isHideAnnot) {
                // The selected annotation is cleared before everything is hidden.
                uiExtensionsManager.getDocumentManager().setCurrentAnnot(null);
                for (int i = 0; i < doc.getPageCount(); i++) {
                    PDFPage page = doc.getPage(i);
                    for (int k = 0; k < page.getAnnotCount(); k++) {
                        Annot annot = page.getAnnot(k);
                        // The guard keeps a second hide call from overwriting the saved original
                        // flags with the hidden flag.
                        if (!hiddenFlags.containsKey(annot)) {
                            hiddenFlags.put(annot, annot.getFlags());
                            annot.setFlags(Annot.e_FlagNoView);
                        }
                    }
                }
            } else {
                // Each annotation gets back exactly the flags it had when hidden, and the map is
                // emptied for the next hide.
                for (Map.Entry<Annot, Integer> entry : hiddenFlags.entrySet()) {
                    entry.getKey().setFlags(entry.getValue());
                }
                hiddenFlags.clear();
            }
        } catch (PDFException e) {
            e.printStackTrace();
        }
        pdfViewCtrl.invalidate();
    }

    /**
     * Frames the user's pictures and notes on the pages.
     */
    public void setHideDiy(boolean isHideDiy) {
        if (noteModule != null) {
            // The note module owns the framing; this view only redraws afterwards.
            noteModule.setHideDiy(isHideDiy);
        }
        if (pdfViewCtrl != null) {
            pdfViewCtrl.invalidate();
        }
    }

    // ------------------------------------------------------------------ page annotations

    /**
     * Removes the stamps whose content has this resource id.
     */
    public void removePageAnnot(String resId) {
        // Matches on the id in the stamp's content JSON and then rewrites the FDF.
        removeAnnots(resId, true);
        exportFdf();
    }

    /**
     * Removes the stamps whose content has this file path (resources without a server id).
     */
    public void removePageAnnotByPath(String resId, String filePath) {
        // Only filePath is matched; resId is not used.
        removeAnnots(filePath, false);
        exportFdf();
    }

    /** Removes the annotations whose content JSON has the id (byId) or file path. */
    private void removeAnnots(String key, boolean byId) {
        if (key == null || pdfViewCtrl == null || pdfViewCtrl.getDoc() == null) {
            return;
        }
        try {
            PDFDoc doc = pdfViewCtrl.getDoc();
            for (int i = 0; i < doc.getPageCount(); i++) {
                PDFPage page = doc.getPage(i);
                for (int k = page.getAnnotCount() - 1; k >= 0; k--) {
                    Annot annot = page.getAnnot(k);
                    // Annotations the SDK reports as coming from the file are never touched.
                    if (annot.isFromFile()) {
                        continue;
                    }
                    AnnotContentModel content = parseContent(annot);
                    // Drawings carry no content, so parseContent gives null and they are skipped;
                    // byId picks which field of the JSON must equal the key.
                    if (content != null && key.equals(byId ? content.id : content.filepath)) {
                        page.removeAnnot(annot);
                        hiddenFlags.remove(annot);
                    }
                }
            }
        } catch (PDFException e) {
            e.printStackTrace();
        }
        pdfViewCtrl.invalidate();
    }

    private AnnotContentModel parseContent(Annot annot) {
        try {
            String content = annot.getContent();
            // Empty or non-JSON content yields null, which callers treat as not a resource stamp.
            return TextUtils.isEmpty(content) ? null : gson.fromJson(content, AnnotContentModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** A placed resource or note was dragged: record its new place. */
    private void onAnnotMoved(Annot annot, int pageIndex) {
        AnnotContentModel content = parseContent(annot);
        // Only a stamp whose file path has a database row gets a new ctreePos. The FDF is
        // rewritten in every case, so other moved annotations are saved too.
        if (content != null && content.filepath != null) {
            Resource resource = getBookDataBase().getResourceDao().getResourceFilePath(content.filepath);
            if (resource != null) {
                resource.ctreePos = pepPdfUtils.rectToString(String.valueOf(pageIndex), PdfUtil.getRectF(annot));
                resource.sModifyTime = DateUtils.getYmdhms(System.currentTimeMillis());
                getBookDataBase().getResourceDao().updateResource(resource);
            }
        }
        exportFdf();
    }

    // ------------------------------------------------------------------ opening resources

    /**
     * Opens the resource of a tapped stamp or image: by the file's kind, local copy first.
     * Files under pub_cloud/110 are subject tools.
     */
    private void openRes(AnnotContentModel model, Annot annot) {
        if (model == null) {
            return;
        }
        // The open is recorded first, even when opening then stops at the unpack or download
        // check.
        insertRecordResource(model);
        String filepath = model.filepath == null ? "" : model.filepath;
        // own is the user's row for this file; null means a resource of the book itself.
        Resource own = TextUtils.isEmpty(filepath) ? null : getBookDataBase().getResourceDao().getResourceFilePath(filepath);
        // Book resources need the unpacking to have finished, while the user's files do not.
        if (own == null && checkUnzip()) {
            return;
        }
        // The user's files lie under the app file path, the book's under <root>/resource.
        String path = own != null ? new File(getAppFilePath(), filepath).getPath()
                : new File(getRootPath() + "/resource", filepath).getPath();
        // For the user's file, path is the file path under the app file path; for the book's, it
        // is <root>/resource plus that path. A true result from the hook ends the open here.
        if (checkDownload(path)) {
            return;
        }
        // "" when there is no local copy, so the listeners fall back to the online address.
        String local = fileIsExists(path) ? path : "";
        if (filepath.contains("/pub_cloud/110/")) {
            // For example "/pub_cloud/110/1003/index.html" leaves "1003/index.html" and the tool
            // code "1003"; with no further slash the whole rest is the code.
            String rest = filepath.substring(filepath.indexOf("/pub_cloud/110/") + "/pub_cloud/110/".length());
            openSubjectTool(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest, model);
            return;
        }
        int dot = filepath.lastIndexOf('.');
        // The extension keeps its dot, such as ".mp3"; a path with no dot gives "".
        String ext = dot >= 0 ? filepath.substring(dot) : "";
        int type = pepPdfUtils.getResType(ext);
        // With no listener, every kind except notes stops here, which is why the calls below need
        // no null check.
        if (onAnnotListener == null && type != RES_NOTE) {
            return;
        }
        switch (type) {
            case RES_SOUND:
                // The online address is looked up only when there is no local copy.
                onAnnotListener.onVoice(local, local.isEmpty() ? getMp3Url(model) : "", model, turnPageOf(model, annot));
                break;
            case RES_MP4:
                onAnnotListener.onVideo(local, local.isEmpty() ? getVideoUrl(model) : "", model);
                break;
            case RES_H5:
                if (local.isEmpty()) {
                    openOnlineHtml(model);
                } else {
                    onAnnotListener.onHtml(local, "", model);
                }
                break;
            case RES_PICTURE:
                openPicture(model, annot, ext, local, own != null);
                break;
            case RES_NOTE:
                openNote(local, own);
                break;
            default:
                ToastPEP.show("暂不支持打开该类型的资源");
                break;
        }
    }

    private void openPicture(AnnotContentModel model, Annot annot, String ext, String local, boolean isOwn) {
        if (".images".equals(ext)) {
            // A gallery: a folder of pictures.
            File[] files = local.isEmpty() ? null : new File(local).listFiles();
            // A ".images" resource is a folder. listFiles returns null when there is no local copy
            // or the path is not a folder, and then the online gallery is used.
            if (files == null) {
                openOnlineImages(model);
                return;
            }
            // Sorted by path, so the pictures appear in name order; subfolders are left out below.
            Arrays.sort(files);
            ArrayList<String> urls = new ArrayList<>();
            for (File file : files) {
                if (file.isFile()) {
                    urls.add(file.getAbsolutePath());
                }
            }
            onAnnotListener.onImages(urls, model);
            return;
        }
        if (local.isEmpty()) {
            openOnlineImage(model, annot);
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        urls.add(local);
        // The user's pictures, and book pictures of any restype but 7 or 8, go to the listener; 7
        // and 8 pop up over the page.
        if (isOwn || (model.restype != 7 && model.restype != 8)) {
            onAnnotListener.onImage(urls, model);
            return;
        }
        // A picture of the book itself pops up over the page: 7 enlarged, 8 as a tip.
        try {
            // In facing mode the popup gets the left page of the pair, so an annotation on page 7
            // gives 6.
            int annotPage = annot.getPage().getIndex();
            boolean single = getPageLayoutMode() == PDFViewCtrl.PAGELAYOUTMODE_SINGLE;
            PopupManager.getInstance().showPopupWindow(fragmentActivity, annot, pdfViewCtrl,
                    single ? annotPage : annotPage - annotPage % 2,
                    model.restype == 7 ? PopupManager.TYPE_DOUBLE : PopupManager.TYPE_DEFAULT,
                    single ? PopupManager.TYPE_SINGLE : PopupManager.TYPE_FACING, model.filepath);
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    /** Shows a note of the user and saves the edited text. */
    private void openNote(final String path, final Resource own) {
        AddNodeDialogFragment dialog = new AddNodeDialogFragment();
        // The note's file text fills the dialog; with no local file it starts empty.
        dialog.setData(path.isEmpty() ? "" : pepPdfUtils.readFile(path));
        dialog.setOnAddNodeTextListener(new AddNodeDialogFragment.OnAddNodeTextListener() {
            @Override
            public void onClick(String html) {
                // With no local file, the edited text is discarded.
                if (path.isEmpty()) {
                    return;
                }
                // saveFile's return value becomes fileSize. A note of the book is saved to its
                // file but has no row to update.
                long size = pepPdfUtils.saveFile(html, path);
                if (own != null) {
                    own.fileSize = String.valueOf(size);
                    own.sModifyTime = DateUtils.getYmdhms(System.currentTimeMillis());
                    getBookDataBase().getResourceDao().updateResource(own);
                }
            }
        });
        dialog.show(fragmentActivity.getSupportFragmentManager(), "AddNodeDialogFragment");
    }

    /**
     * Page turning along an audio: ex_turnpage lists the points (numbers) where the next page
     * comes. Null when it lists none.
     */
    private TurnPageImpl turnPageOf(AnnotContentModel model, Annot annot) {
        if (TextUtils.isEmpty(model.ex_turnpage)) {
            return null;
        }
        List<Integer> points = new ArrayList<>();
        // Every run of digits is one point and separators do not matter: "12, 45;90" gives 12, 45
        // and 90.
        Matcher matcher = Pattern.compile("\\d+").matcher(model.ex_turnpage);
        while (matcher.find()) {
            points.add(Integer.parseInt(matcher.group()));
        }
        if (points.isEmpty()) {
            return null;
        }
        int pageIndex;
        try {
            // The stamp's own page, falling back to the shown page if the SDK fails.
            pageIndex = annot.getPage().getIndex();
        } catch (PDFException e) {
            pageIndex = getCurrentPage();
        }
        TurnPageImpl turnPage = new TurnPageImpl(pageIndex, pdfViewCtrl);
        turnPage.setData(points);
        return turnPage;
    }

    // ------------------------------------------------------------------ resource hooks

    /** Online address of a video that is not on the device; "" when there is none. */
    public String getVideoUrl(AnnotContentModel annotContentModel) {
        // The default gives "", so the listener gets no online address.
        return "";
    }

    /** Online address of an audio that is not on the device; "" when there is none. */
    public String getMp3Url(AnnotContentModel annotContentModel) {
        return "";
    }

    /**
     * A subject tool of a page; type is its code (the folder under pub_cloud/110, e.g. "1003").
     */
    public void openSubjectTool(String type, AnnotContentModel contentModel) {
        // The default ignores nothing; it opens the tool's page through openSubjectActivity.
        openSubjectActivity(type, contentModel);
    }

    /**
     * Opens the tool's page (under <root>/resource) in the H5 player.
     */
    public void openSubjectActivity(String type, AnnotContentModel contentModel) {
        // The tool's page must already be unpacked under <root>/resource. Its path goes in the
        // "url" extra and its code in "type".
        String path = new File(getRootPath() + "/resource", contentModel.filepath).getPath();
        if (!fileIsExists(path)) {
            ToastPEP.show("当前资源未下载");
            return;
        }
        Intent intent = new Intent(fragmentActivity, HanziPlayer.class);
        intent.putExtra("url", path);
        intent.putExtra("type", type);
        fragmentActivity.startActivity(intent);
    }

    /**
     * Records that a resource was opened.
     */
    public void insertRecordResource(AnnotContentModel annotContentModel) {
        // The event code and label are fixed; the resource id and restype are sent with them.
        SendActionUtil.sendAction("jx200197", "打开资源", annotContentModel.id, String.valueOf(annotContentModel.restype));
    }

    /**
     * True (with a message) while the book's resources are still being unpacked.
     */
    public boolean checkUnzip() {
        // The same static map that unZipJsCall reads; a missing entry counts as still unpacking.
        Boolean unZipped = BookUnZipCallable.isBookUnZip.get(bookId);
        if (unZipped == null || !unZipped) {
            ToastPEP.show("正在解压资源,请稍后再试");
            return true;
        }
        return false;
    }

    /**
     * True when a resource missing at path must not be opened online; never here.
     */
    public boolean checkDownload(String path) {
        // The default always allows the open, so a missing file goes on to the online hooks.
        return false;
    }

    /**
     * A placed resource was deleted from its page: notes are deleted, other resources stay in
     * the list without a place.
     */
    public void deleteRes(AnnotContentModel annotContentModel) {
        // The row is found by the file path in the stamp's JSON; with no row, nothing changes in
        // the database.
        final Resource resource = getBookDataBase().getResourceDao().getResourceFilePath(annotContentModel.filepath);
        if (resource == null) {
            return;
        }
        // Notes (.note or .txt) are deleted outright. An id of "-1" marks a note never uploaded,
        // so only the local row and file go.
        if (".note".equals(resource.fileFormat) || ".txt".equals(resource.fileFormat)) {
            if ("-1".equals(resource.resourceId)) {
                deleteResourceFile(resource);
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", resource.resourceId);
            PEPHttpManager.getInstance().getService(ApiService.class).removeResource(params).enqueue(new Callback<ResListModel>() {
                @Override
                public void onResponse(Call<ResListModel> call, Response<ResListModel> response) {
                    // Only code 110 deletes the local row and file; any other answer leaves both.
                    if (response.body() != null && response.body()._APP_RESULT_OPT_CODE == 110) {
                        deleteResourceFile(resource);
                    }
                }

                @Override
                public void onFailure(Call<ResListModel> call, Throwable t) {
                    // A network failure shows a toast and keeps the row and file.
                    ToastPEP.show("资源获取失败CODE:-1");
                }
            });
        } else {
            // Other resources keep their row, and the empty ctreePos makes loadAnnotRes skip them.
            resource.ctreePos = "";
            resource.sModifyTime = DateUtils.getYmdhms(System.currentTimeMillis());
            getBookDataBase().getResourceDao().updateResource(resource);
        }
    }

    private void deleteResourceFile(Resource resource) {
        getBookDataBase().getResourceDao().deleteResource(resource);
        // filePath is appended to the app file path with no separator added.
        File file = new File(getAppFilePath() + resource.filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /** A picture of the book that is not on the device. */
    public void openOnlineImage(AnnotContentModel annotContentModel, Annot annot) {
        // The default opens the viewer with an empty list.
        onAnnotListener.onImage(new ArrayList<String>(), annotContentModel);
    }

    /** A gallery of the book that is not on the device. */
    public void openOnlineImages(AnnotContentModel annotContentModel) {
        onAnnotListener.onImages(new ArrayList<String>(), annotContentModel);
    }

    /** A web page of the book that is not on the device. */
    public void openOnlineHtml(AnnotContentModel annotContentModel) {
        // The default passes no path and no address.
        onAnnotListener.onHtml("", "", annotContentModel);
    }

    // ------------------------------------------------------------------ sync and search

    /**
     * Syncs notes, resources, bookmarks and drawings of the book with the server.
     */
    public void synBook() {
        BookSynManager.getInstance().synBook(bookId);
    }

    /**
     * synBook() reporting to the listener; after a full success the user's annotations are
     * reloaded from the synced files.
     */
    public void synBook(final BookSynManager.OnBookSynListener onBookSynListener) {
        // The wrapper is registered before the sync starts, so no event is missed.
        BookSynManager.getInstance().addOnBookSynListeners(bookId, new BookSynManager.OnBookSynListener() {
            @Override
            public void onAllSucess() {
                unregister(this);
                // Page annotations are rebuilt before the caller hears of success, so the caller
                // sees the synced state.
                reloadUserAnnots();
                onBookSynListener.onAllSucess();
            }

            @Override
            public void onFailed() {
                unregister(this);
                onBookSynListener.onFailed();
            }

            @Override
            public void onCurrentSucess(int sucessType) {
                onBookSynListener.onCurrentSucess(sucessType);
            }
        });
        synBook();
    }

    /** Removed after the manager's loop over its listeners is done. */
    private void unregister(final BookSynManager.OnBookSynListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Always runs on the main looper, whatever thread reported the result.
                BookSynManager.getInstance().removeOnBookSynListeners(bookId, listener);
            }
        });
    }

    private void reloadUserAnnots() {
        if (pdfViewCtrl == null || pdfViewCtrl.getDoc() == null) {
            return;
        }
        try {
            PDFDoc doc = pdfViewCtrl.getDoc();
            // Cleared because every user annotation is about to be removed.
            uiExtensionsManager.getDocumentManager().setCurrentAnnot(null);
            for (int i = 0; i < doc.getPageCount(); i++) {
                PDFPage page = doc.getPage(i);
                for (int k = page.getAnnotCount() - 1; k >= 0; k--) {
                    Annot annot = page.getAnnot(k);
                    // All non-file annotations go, drawings included. The FDF, now synced, is
                    // imported again and stamps are re-placed from the database.
                    if (!annot.isFromFile()) {
                        page.removeAnnot(annot);
                        hiddenFlags.remove(annot);
                    }
                }
            }
        } catch (PDFException e) {
            e.printStackTrace();
        }
        importFdf();
        loadAnnotRes();
        // The re-added annotations are hidden again; entries of removed annotations were dropped
        // above, so only new ones get recorded.
        if (isHideAnnot) {
            setHideAnnot(true);
        }
    }

    /**
     * Opens the text search panel over the book.
     */
    public void openPdfSearch() {
        if (pdfViewCtrl == null || pdfViewCtrl.getDoc() == null) {
            return;
        }
        if (searchView == null) {
            // Built once and reused; the cancel listener brings the bars back.
            searchView = new PEPSearchView(getContext(), pdfViewCtrl, this);
            searchView.setSearchCancelListener(new SearchListener() {
                @Override
                public void onSearchCancel() {
                    if (onClickFoxitListener != null) {
                        onClickFoxitListener.showTittleBottom();
                    }
                    isShowTitleBottom = true;
                }
            });
        }
        // Marked hidden so that the next single tap shows the bars again.
        isShowTitleBottom = false;
        searchView.launchSearchView();
    }

    // ------------------------------------------------------------------ pen tool

    /** Drawings are the user's ink, line and squiggly annotations. */
    private static boolean isDrawing(Annot annot) throws PDFException {
        int type = annot.getType();
        // Annotations from the file never count, so the pen and eraser cannot remove the book's
        // own marks.
        return !annot.isFromFile() && (type == Annot.e_Ink || type == Annot.e_Line || type == Annot.e_Squiggly);
    }

    /**
     * The pen tools: free pen / highlighter (ink), straight line, squiggly line and eraser.
     * Drawings are annotations added to the page, in PDF units.
     */
    private class WriterToolHandler implements ToolHandler {
        static final int MODE_INK = 0;
        static final int MODE_LINE = 1;
        static final int MODE_SQUIGGLY = 2;
        static final int MODE_ERASER = 3;

        int mode = MODE_INK;
        int inkColor = Color.RED;
        /**
         * Thicknesses are PDF units: addDrawing uses them as the border width, and onDraw converts
         * them to view pixels.
         */
        int inkThickness = 3;
        int inkOpacity = 100;
        int lineColor = Color.RED;
        int lineThickness = 3;
        int squigglyColor = Color.RED;

        /**
         * -1 means no stroke. ACTION_DOWN sets the page, and up, cancel and deactivation reset it.
         */
        private int strokePage = -1;
        /**
         * Points are in PDF units of strokePage.
         */
        private final List<PointF> points = new ArrayList<>();
        private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WriterToolHandler() {
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public String getType() {
            return "PEP Writer";
        }

        @Override
        public void onActivate() {
        }

        @Override
        public void onDeactivate() {
            strokePage = -1;
            points.clear();
        }

        private PointF toPdf(int pageIndex, MotionEvent e) {
            PointF pt = new PointF();
            // Display point to page view point to PDF point for this page; pt serves as both input
            // and output of the second step.
            pdfViewCtrl.convertDisplayViewPtToPageViewPt(new PointF(e.getX(), e.getY()), pt, pageIndex);
            pdfViewCtrl.convertPageViewPtToPdfPt(pt, pt, pageIndex);
            return pt;
        }

        @Override
        public boolean onTouchEvent(int pageIndex, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A stroke stays on the page where it began; later moves convert against that
                    // page even if the finger leaves it.
                    strokePage = pageIndex;
                    points.clear();
                    points.add(toPdf(pageIndex, e));
                    if (mode == MODE_ERASER) {
                        // The eraser removes at every touched point, not when the stroke ends.
                        erase(pageIndex, points.get(0));
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (strokePage < 0) {
                        return true;
                    }
                    PointF pt = toPdf(strokePage, e);
                    points.add(pt);
                    if (mode == MODE_ERASER) {
                        erase(strokePage, pt);
                    }
                    pdfViewCtrl.invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    // Eraser strokes add nothing. A tap in any other mode still adds a drawing
                    // from its single point.
                    if (strokePage >= 0 && mode != MODE_ERASER && !points.isEmpty()) {
                        addDrawing();
                    }
                    strokePage = -1;
                    points.clear();
                    pdfViewCtrl.invalidate();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    strokePage = -1;
                    points.clear();
                    pdfViewCtrl.invalidate();
                    return true;
                default:
                    return true;
            }
        }

        private void addDrawing() {
            int color;
            float thickness;
            int type;
            if (mode == MODE_LINE) {
                color = lineColor;
                thickness = lineThickness;
                type = Annot.e_Line;
            } else if (mode == MODE_SQUIGGLY) {
                color = squigglyColor;
                // Squiggly uses a fixed width of 2 and full opacity, whatever the ink settings.
                thickness = 2;
                type = Annot.e_Squiggly;
            } else {
                color = inkColor;
                thickness = inkThickness;
                type = Annot.e_Ink;
            }
            PointF start = points.get(0);
            PointF end = points.get(points.size() - 1);
            // A line keeps only its first and last points; ink and squiggly keep them all.
            List<PointF> shape = type == Annot.e_Line ? Arrays.asList(start, end) : points;
            float l = Float.MAX_VALUE;
            float b = Float.MAX_VALUE;
            float r = -Float.MAX_VALUE;
            float t = -Float.MAX_VALUE;
            for (PointF p : shape) {
                l = Math.min(l, p.x);
                r = Math.max(r, p.x);
                b = Math.min(b, p.y);
                t = Math.max(t, p.y);
            }
            // The bounding box grows by half the width plus 1, so thickness 3 pads by 2.5 and the
            // stroke's edge stays inside the rect.
            float pad = thickness / 2 + 1;
            try {
                Annot annot = pdfViewCtrl.getDoc().getPage(strokePage).addAnnot(type,
                        new com.foxit.sdk.common.fxcrt.RectF(l - pad, b - pad, r + pad, t + pad));
                // Alpha is dropped: Color.RED 0xFFFF0000 becomes 0xFF0000, and opacity is set
                // separately below.
                annot.setBorderColor(color & 0xFFFFFF);
                BorderInfo borderInfo = new BorderInfo();
                borderInfo.setWidth(thickness);
                annot.setBorderInfo(borderInfo);
                annot.setFlags(Annot.e_FlagPrint);
                annot.setUniqueID(UUID.randomUUID().toString());
                annot.setModifiedDateTime(AppDmUtil.currentDateToDocumentDate());
                Markup markup = new Markup(annot);
                markup.setCreationDateTime(AppDmUtil.currentDateToDocumentDate());
                // Ink opacity 60 becomes 0.6; line and squiggly are always opaque.
                markup.setOpacity(type == Annot.e_Ink ? inkOpacity / 100f : 1f);
                if (type == Annot.e_Ink) {
                    Path path = new Path();
                    path.moveTo(start);
                    for (int i = 1; i < points.size(); i++) {
                        path.lineTo(points.get(i));
                    }
                    new Ink(annot).setInkList(path);
                } else if (type == Annot.e_Line) {
                    Line line = new Line(annot);
                    line.setStartPoint(start);
                    line.setEndPoint(end);
                }
                // The appearance is regenerated after every property is set, so the saved drawing
                // shows as drawn.
                annot.resetAppearanceStream();
            } catch (PDFException e) {
                e.printStackTrace();
            }
        }

        /** Removes the user's drawings under the point (PDF units). */
        private void erase(int pageIndex, PointF pt) {
            try {
                PDFPage page = pdfViewCtrl.getDoc().getPage(pageIndex);
                boolean removed = false;
                for (int k = page.getAnnotCount() - 1; k >= 0; k--) {
                    Annot annot = page.getAnnot(k);
                    if (!isDrawing(annot)) {
                        continue;
                    }
                    com.foxit.sdk.common.fxcrt.RectF r = annot.getRect();
                    // A box test on the annotation rect with a 5-unit margin: touching anywhere in
                    // the rect, not only on the stroke, removes it.
                    if (pt.x >= r.getLeft() - 5 && pt.x <= r.getRight() + 5 && pt.y >= r.getBottom() - 5 && pt.y <= r.getTop() + 5) {
                        page.removeAnnot(annot);
                        removed = true;
                    }
                }
                if (removed) {
                    pdfViewCtrl.invalidate();
                }
            } catch (PDFException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onLongPress(int pageIndex, MotionEvent motionEvent) {
            // Consumed so that no other long-press action runs while a pen is active.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent) {
            return true;
        }

        /** The stroke being drawn; canvas is in page view coordinates. */
        @Override
        public void onDraw(int pageIndex, Canvas canvas) {
            // The preview is drawn only on the stroke's page, once there are two points, and never
            // for the eraser.
            if (pageIndex != strokePage || points.size() < 2 || mode == MODE_ERASER) {
                return;
            }
            int color = mode == MODE_LINE ? lineColor : mode == MODE_SQUIGGLY ? squigglyColor : inkColor;
            // Ink opacity 40 gives alpha 40 * 255 / 100 = 102; other modes draw opaque.
            int alpha = mode == MODE_INK ? inkOpacity * 255 / 100 : 255;
            strokePaint.setColor((color & 0xFFFFFF) | (alpha << 24));
            // A rect as wide as the thickness is mapped from PDF to page view to get the pixel
            // width, and the width is at least 1.
            RectF unit = new RectF(0, 0, mode == MODE_LINE ? lineThickness : inkThickness, 0);
            pdfViewCtrl.convertPdfRectToPageViewRect(unit, unit, pageIndex);
            strokePaint.setStrokeWidth(Math.max(1f, unit.width()));
            PointF prev = null;
            // The line preview runs straight from the first point to the latest one.
            List<PointF> shape = mode == MODE_LINE ? Arrays.asList(points.get(0), points.get(points.size() - 1)) : points;
            for (PointF p : shape) {
                PointF v = new PointF();
                pdfViewCtrl.convertPdfPtToPageViewPt(p, v, pageIndex);
                if (prev != null) {
                    canvas.drawLine(prev.x, prev.y, v.x, v.y, strokePaint);
                }
                prev = v;
            }
        }

        @Override
        public void setContinueAddAnnot(boolean continueAddAnnot) {
        }

        @Override
        public boolean isContinueAddAnnot() {
            // Returning true keeps the tool active after each stroke.
            return true;
        }
    }
}
