/*
 * Opens a PDF from a local path or, failing that, a URI, and shows it through a PDFViewCtrl driven
 * by a UIExtensionsManager whose content view is placed in rl_container. initData links the view
 * and the manager, sets the page layout for the current orientation, unloads several named UI
 * modules and registers a tap listener before opening the document. A single confirmed tap slides
 * the title bar out of view or back, tracked by isTitleShow. onDestroy closes the document before
 * the base class tears down.
 */
package com.dorlavio.core.foxitpep.activity;

import android.content.res.Configuration;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.foxit.sdk.PDFViewCtrl;
import com.foxit.uiextensions.Module;
import com.foxit.uiextensions.UIExtensionsManager;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.libbase.PEPBaseActivity;

public class PdfResActivity extends PEPBaseActivity {


    private RelativeLayout rlContainer;
    private PDFViewCtrl pdfViewCtrl;
    private UIExtensionsManager uiExtensionsManager;
    private String path;
    private String bookId;
    private String url;
    private String title;
    private LinearLayout titleBack;
    private TextView titleContent;
    private RelativeLayout rlTittleView;
    /**
     * True while the title bar sits at its normal position; flipped on each single confirmed tap.
     */
    private boolean isTitleShow = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_res;
    }

    @Override
    public void initView() {
        rlContainer =  findViewById(R.id.rl_container);
        titleBack =  findViewById(R.id.title_back);
        titleContent = findViewById(R.id.title_content);
        rlTittleView = findViewById(R.id.rl_tittle_view);
    }


    @Override
    public void initData() {
        path = getIntent().getStringExtra("path");
        bookId = getIntent().getStringExtra("bookId");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        titleContent.setText(title);
        // The control and the manager are linked to each other, and the manager is attached to
        // this activity, before any module is unloaded or a document opened.
        pdfViewCtrl = new PDFViewCtrl(this);
        uiExtensionsManager = new UIExtensionsManager(this, pdfViewCtrl);
        pdfViewCtrl.setUIExtensionsManager(uiExtensionsManager);
        uiExtensionsManager.setAttachedActivity(this);
        initOrientation();
        // Modules are looked up by these exact names; unLoadModule skips any name the manager does
        // not know.
        this.unLoadModule("Stamp Module");
        this.unLoadModule("PDFImage Module");
        this.unLoadModule("Note Module");
        this.unLoadModule("Page Navigation Module");
        this.unLoadModule("TextSelect Module");
        this.unLoadModule("Search Module");
        pdfViewCtrl.registerDoubleTapEventListener(onIDoubleTapEventListener);
        // The container is emptied so only the manager's content view ends up in it. A non-empty
        // path wins over url; if both are null or empty nothing is opened, but the empty viewer is
        // still added.
        rlContainer.removeAllViews();
        if (path != null && !path.isEmpty()){
            uiExtensionsManager.openDocument(path, null);
        }else if (url != null && !url.isEmpty()){
            Uri uri = Uri.parse(url);
            pdfViewCtrl.openDoc(uri,null);
        }
        rlContainer.addView(uiExtensionsManager.getContentView());
    }

    /**
     * 页面方向
     */
    private void initOrientation() {
        // Landscape shows facing pages fitted to width, portrait one page fitted whole; any other
        // orientation value leaves the view's current modes unchanged.
        int orientation = getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            pdfViewCtrl.setPageLayoutMode(PDFViewCtrl.PAGELAYOUTMODE_FACING);
            pdfViewCtrl.setZoomMode(PDFViewCtrl.ZOOMMODE_FITWIDTH);
        }else if (Configuration.ORIENTATION_PORTRAIT == orientation){
            pdfViewCtrl.setPageLayoutMode(PDFViewCtrl.PAGELAYOUTMODE_SINGLE);
            pdfViewCtrl.setZoomMode(PDFViewCtrl.ZOOMMODE_FITPAGE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the same mapping as initOrientation when the activity gets a rotation without
        // being recreated.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pdfViewCtrl.setPageLayoutMode(PDFViewCtrl.PAGELAYOUTMODE_FACING);
            pdfViewCtrl.setZoomMode(PDFViewCtrl.ZOOMMODE_FITWIDTH);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            pdfViewCtrl.setPageLayoutMode(PDFViewCtrl.PAGELAYOUTMODE_SINGLE);
            pdfViewCtrl.setZoomMode(PDFViewCtrl.ZOOMMODE_FITPAGE);
        }

    }

    @Override
    protected void onDestroy() {
        // The document is closed before super.onDestroy, while the control still exists.
        if (pdfViewCtrl != null) {
            pdfViewCtrl.closeDoc();
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 按名称卸载模块
     *
     * @param name 模块名称
     */
    public void unLoadModule(String name) {
        // Does nothing before the manager exists or when no module has that name; otherwise the
        // module is unregistered from the manager first and then unloaded.
        if (null == uiExtensionsManager) return;
        Module module = uiExtensionsManager.getModuleByName(name);
        if (module != null) {
            uiExtensionsManager.unregisterModule(module);
            module.unloadModule();
        }
    }

    PDFViewCtrl.IDoubleTapEventListener onIDoubleTapEventListener = new PDFViewCtrl.IDoubleTapEventListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            pdfViewCtrl.getCurrentPage();
            if (isTitleShow){
                // Moves the bar up by its own height to hide it, or back to zero offset to show
                // it. The flag flips after the animation starts so the next tap reverses it, and
                // returning true consumes the tap.
                rlTittleView.animate().translationY(-rlTittleView.getHeight()).start();
            }else {
                rlTittleView.animate().translationY(0).start();

            }
            isTitleShow = !isTitleShow;
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            // Returning false leaves double taps to the view's own handling.
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent motionEvent) {
            return false;
        }
    };

    /**
     * Page callbacks whose only action is printing the old and new page index in onPageChanged.
     */
    PDFViewCtrl.IPageEventListener iPageEventListener =  new PDFViewCtrl.IPageEventListener() {
        @Override
        public void onPageVisible(int index) {

        }

        @Override
        public void onPageInvisible(int index) {

        }

        @Override
        public void onPageChanged(int oldIndex, int curIndex) {
            System.out.println(oldIndex+"====="+ curIndex);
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
}
