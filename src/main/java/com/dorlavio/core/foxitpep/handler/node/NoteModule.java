/*
 * Adds two kinds of handlers to the Foxit UI extensions manager and the PDF view control, and
 * passes their events on to listeners set by the host. The first kind is a note tool handler
 * paired with an image annotation handler; the second is a stamp tool handler paired with a stamp
 * annotation handler. The constructor only stores references. loadModule builds both pairs,
 * registers them along with a draw listener and a recovery listener, and installs relays that
 * forward stamp open, delete and modify events, image-annotation opens and note taps to the outer
 * listeners. unloadModule unregisters the same objects. setHideDiy reaches the image annotation
 * handler, so it only works after loadModule. The outer listeners can be set before or after
 * loading, because the relays read those fields only when an event arrives.
 */
package com.dorlavio.core.foxitpep.handler.node;

import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.foxit.sdk.PDFException;
import com.foxit.sdk.PDFViewCtrl;
import com.foxit.sdk.pdf.annots.Annot;
import com.foxit.uiextensions.Module;
import com.foxit.uiextensions.UIExtensionsManager;
import com.foxit.uiextensions.controls.propertybar.PropertyBar;
import com.foxit.uiextensions.controls.propertybar.imp.AnnotMenuImpl;
import com.google.gson.Gson;
import com.dorlavio.core.foxitpep.handler.stamp.StampAnnotHandler;
import com.dorlavio.core.foxitpep.handler.stamp.StampToolHandler;
import com.dorlavio.core.foxitpep.model.AnnotContentModel;

public class NoteModule implements Module, PropertyBar.PropertyChangeListener {
    private FragmentActivity activity;
    private ViewGroup viewParent;

    private PEPPDFImageAnnotHandler pdfImageAnnotHandler;
    private NoteToolHandler pdfImageToolHandler;
    private PDFViewCtrl pdfViewCtrl;
    private UIExtensionsManager uiExtensionsManager;

    public NoteModule(FragmentActivity context, UIExtensionsManager UIExtensionsManager, PDFViewCtrl pdfViewCtrl, ViewGroup parent) {
        this.pdfViewCtrl = pdfViewCtrl;
        this.activity = context;
        this.uiExtensionsManager = UIExtensionsManager;
        this.viewParent = parent;
    }

    /**
     * Both stamp handlers stay null until loadModule; the two listeners below dereference them,
     * and they are registered only after these are assigned.
     */
    private StampToolHandler mToolHandlerSTP;
    private StampAnnotHandler mAnnotHandlerSTP;
    /**
     * Hands every page draw to the stamp annotation handler so it can paint its on-page controls;
     * the page index is not used.
     */
    private PDFViewCtrl.IDrawEventListener mDrawEventListener = new PDFViewCtrl.IDrawEventListener() {
        @Override
        public void onDraw(int pageIndex, Canvas canvas) {
            mAnnotHandlerSTP.onDrawForControls(canvas);
        }
    };
    /**
     * Before recovery, it closes any open stamp menu or property bar so nothing is left showing
     * over a document being rebuilt, then reinitialises the document manager. After recovery, it
     * rebuilds the stamp icon provider.
     */
    final PDFViewCtrl.IRecoveryEventListener memoryEventListener = new PDFViewCtrl.IRecoveryEventListener() {
        @Override
        public void onWillRecover() {
            if (mAnnotHandlerSTP.getAnnotMenu() != null && mAnnotHandlerSTP.getAnnotMenu().isShowing()) {
                mAnnotHandlerSTP.getAnnotMenu().dismiss();
            }
            if (mToolHandlerSTP.getPropertyBar() != null && mToolHandlerSTP.getPropertyBar().isShowing()) {
                mToolHandlerSTP.getPropertyBar().dismiss();
            }
            uiExtensionsManager.getDocumentManager().reInit();
        }

        @Override
        public void onRecovered() {
            mToolHandlerSTP.initAnnotIconProvider();
        }
    };


    @Override
    public String getName() {
        return "Note Module";
    }

    @Override
    public boolean loadModule() {
        // Each handler is built and configured before it is registered with the manager below; the
        // stamp annotation handler is linked to its tool handler at creation.
        pdfImageToolHandler = new NoteToolHandler(activity, uiExtensionsManager, pdfViewCtrl);
        pdfImageAnnotHandler = new PEPPDFImageAnnotHandler(activity, pdfViewCtrl);
        pdfImageAnnotHandler.setAnnotMenu(new AnnotMenuImpl(activity, pdfViewCtrl));
        pdfImageAnnotHandler.setPropertyBar(new PEPPropertyBar());


        mToolHandlerSTP = new StampToolHandler(activity, pdfViewCtrl);
        mAnnotHandlerSTP = new StampAnnotHandler(activity, viewParent, pdfViewCtrl);
        mAnnotHandlerSTP.setToolHandler(mToolHandlerSTP);

        // Registered only after the stamp handlers exist, because both listeners call into them.
        pdfViewCtrl.registerRecoveryEventListener(memoryEventListener);
        pdfViewCtrl.registerDrawEventListener(mDrawEventListener);

        mAnnotHandlerSTP.setAnnotMenu(new AnnotMenuImpl(activity, pdfViewCtrl));


        uiExtensionsManager.registerToolHandler(pdfImageToolHandler);
        uiExtensionsManager.registerAnnotHandler(pdfImageAnnotHandler);
        uiExtensionsManager.registerToolHandler(mToolHandlerSTP);
        uiExtensionsManager.registerAnnotHandler(mAnnotHandlerSTP);


        // Open and delete parse the annotation's content as JSON into an AnnotContentModel. A
        // PDFException while reading the content is printed and the event is dropped.
        mAnnotHandlerSTP.setOnPepStampListener(new StampAnnotHandler.OnPepStampListener() {
            @Override
            public void onOpen(Annot annot) {
                try {
                    Gson gson = new Gson();
                    AnnotContentModel res = gson.fromJson(annot.getContent(), AnnotContentModel.class);
                    if (onAnnotClickListener != null) {
                        onAnnotClickListener.onOpenRes(res, annot);
                    }
                } catch (PDFException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onDelete(Annot annot) {
                try {
                    Gson gson = new Gson();
                    AnnotContentModel res = gson.fromJson(annot.getContent(), AnnotContentModel.class);
                    if (onAnnotClickListener != null) {
                        onAnnotClickListener.onDeleteRes(res);
                    }
                } catch (PDFException e) {
                    e.printStackTrace();
                }

            }

            // Modify forwards the raw annotation and page index without parsing its content.
            @Override
            public void onModify(Annot annot, int pageIndex) {
                if (onAnnotClickListener != null) {
                    onAnnotClickListener.onModifyAnnot(annot, pageIndex);
                }
            }
        });


        // Of the image handler's events, only open is forwarded; delete and modify are swallowed
        // here.
        pdfImageAnnotHandler.setOnAnnotClickListener(new PEPPDFImageAnnotHandler.OnAnnotClickListener() {
            @Override
            public void onOpenRes(AnnotContentModel res, Annot annot) {
                if (onAnnotClickListener != null) {
                    onAnnotClickListener.onOpenRes(res, annot);
                }
            }

            @Override
            public void onDeleteRes(AnnotContentModel res) {
            }

            @Override
            public void onModifyAnnot(Annot annot, int pageIndex) {
            }
        });

        // Tap coordinates pass through unchanged, in the view coordinates of the touch event.
        pdfImageToolHandler.setOnNodeAddListener(new NoteToolHandler.OnNodeAddListener() {
            @Override
            public void onClick(int pageIndex, float px, float py) {
                if (onNodeAddListener != null) {
                    onNodeAddListener.onClick(pageIndex, px, py);
                }
            }
        });
        return false;
    }

    @Override
    public boolean unloadModule() {
        // Unregisters exactly the instances registered in loadModule, so loadModule must have run
        // first.
        pdfViewCtrl.unregisterRecoveryEventListener(memoryEventListener);
        pdfViewCtrl.unregisterDrawEventListener(mDrawEventListener);
        uiExtensionsManager.unregisterToolHandler(pdfImageToolHandler);
        uiExtensionsManager.unregisterAnnotHandler(pdfImageAnnotHandler);
        uiExtensionsManager.unregisterToolHandler(mToolHandlerSTP);
        uiExtensionsManager.unregisterAnnotHandler(mAnnotHandlerSTP);
        return false;
    }

    /**
     * Property bar changes are accepted but have no effect.
     */
    @Override
    public void onValueChanged(long property, int value) {

    }

    @Override
    public void onValueChanged(long property, float value) {

    }

    @Override
    public void onValueChanged(long property, String value) {

    }

    /**
     * One listener is shared by the stamp relay and the image relay, so stamp and image opens
     * arrive at the same onOpenRes.
     */
    private PEPPDFImageAnnotHandler.OnAnnotClickListener onAnnotClickListener;

    /**
     * Calls into the image annotation handler, so it needs loadModule to have run first.
     */
    public void setHideDiy(boolean isHideDiy) {
        pdfImageAnnotHandler.setHideDiy(isHideDiy);
    }

    public void setOnAnnotClickListener(PEPPDFImageAnnotHandler.OnAnnotClickListener onAnnotClickListener) {
        this.onAnnotClickListener = onAnnotClickListener;
    }

    private NoteToolHandler.OnNodeAddListener onNodeAddListener;

    public void setOnNodeAddListener(NoteToolHandler.OnNodeAddListener onNodeAddListener) {
        this.onNodeAddListener = onNodeAddListener;
    }
}
