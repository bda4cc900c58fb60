// Stand-in for com.foxit.uiextensions.UIExtensionsManager of the Foxit UI Extensions (commercial, served by no registry).
package com.foxit.uiextensions;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.foxit.sdk.PDFException;
import com.foxit.sdk.PDFViewCtrl;
import com.foxit.sdk.pdf.PDFDoc;
import com.foxit.sdk.pdf.PDFPage;
import com.foxit.sdk.pdf.annots.Annot;
import com.foxit.uiextensions.annots.AnnotHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the modules, tools and annotation handlers of a PDFViewCtrl and routes its touches:
 * the selected annotation's handler first, then the current tool, then the handler of the
 * annotation under the finger. No built-in modules are loaded.
 */
public class UIExtensionsManager implements PDFViewCtrl.UIExtensionsManager {
    private final Context context;
    private final PDFViewCtrl pdfViewCtrl;
    private Activity attachedActivity;
    private FrameLayout contentView;
    private final DocumentManager documentManager = new DocumentManager(this);
    private final Map<String, Module> modules = new LinkedHashMap<>();
    private final Map<String, ToolHandler> toolHandlers = new LinkedHashMap<>();
    private final Map<Integer, AnnotHandler> annotHandlers = new LinkedHashMap<>();
    private ToolHandler currentToolHandler;

    public UIExtensionsManager(Context context, PDFViewCtrl pdfViewCtrl) {
        this.context = context;
        this.pdfViewCtrl = pdfViewCtrl;
    }

    public void setAttachedActivity(Activity activity) {
        attachedActivity = activity;
    }

    public Activity getAttachedActivity() {
        return attachedActivity;
    }

    public PDFViewCtrl getPDFViewCtrl() {
        return pdfViewCtrl;
    }

    /**
     * The view to add to the layout: a frame holding the PDFViewCtrl.
     */
    public View getContentView() {
        if (contentView == null) {
            contentView = new FrameLayout(context);
            if (pdfViewCtrl.getParent() instanceof ViewGroup) {
                ((ViewGroup) pdfViewCtrl.getParent()).removeView(pdfViewCtrl);
            }
            contentView.addView(pdfViewCtrl, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return contentView;
    }

    public void openDocument(String path, byte[] password) {
        pdfViewCtrl.openDoc(path, password);
    }

    public DocumentManager getDocumentManager() {
        return documentManager;
    }

    public boolean registerModule(Module module) {
        modules.put(module.getName(), module);
        return true;
    }

    public boolean unregisterModule(Module module) {
        return modules.remove(module.getName()) != null;
    }

    public Module getModuleByName(String name) {
        return modules.get(name);
    }

    public void registerToolHandler(ToolHandler toolHandler) {
        toolHandlers.put(toolHandler.getType(), toolHandler);
    }

    public void unregisterToolHandler(ToolHandler toolHandler) {
        toolHandlers.remove(toolHandler.getType(), toolHandler);
    }

    public ToolHandler getToolHandlerByType(String type) {
        return toolHandlers.get(type);
    }

    /**
     * Makes the tool current (null for none); the old one is deactivated first.
     */
    public void setCurrentToolHandler(ToolHandler toolHandler) {
        if (currentToolHandler == toolHandler) {
            return;
        }
        documentManager.setCurrentAnnot(null);
        ToolHandler old = currentToolHandler;
        currentToolHandler = toolHandler;
        if (old != null) {
            old.onDeactivate();
        }
        if (toolHandler != null) {
            toolHandler.onActivate();
        }
        pdfViewCtrl.invalidate();
    }

    public ToolHandler getCurrentToolHandler() {
        return currentToolHandler;
    }

    public void registerAnnotHandler(AnnotHandler annotHandler) {
        annotHandlers.put(annotHandler.getType(), annotHandler);
    }

    public void unregisterAnnotHandler(AnnotHandler annotHandler) {
        annotHandlers.remove(annotHandler.getType(), annotHandler);
    }

    public AnnotHandler getAnnotHandlerByType(int type) {
        return annotHandlers.get(type);
    }

    AnnotHandler getAnnotHandlerByAnnot(Annot annot) {
        try {
            return annotHandlers.get(annot.getType());
        } catch (PDFException e) {
            return null;
        }
    }

    /**
     * The topmost shown annotation with a handler under the touch point, or null.
     */
    private Annot hitAnnot(int pageIndex, MotionEvent e) {
        PDFDoc doc = pdfViewCtrl.getDoc();
        if (doc == null) {
            return null;
        }
        try {
            PointF pt = new PointF();
            pdfViewCtrl.convertDisplayViewPtToPageViewPt(new PointF(e.getX(), e.getY()), pt, pageIndex);
            pdfViewCtrl.convertPageViewPtToPdfPt(pt, pt, pageIndex);
            PDFPage page = doc.getPage(pageIndex);
            for (int i = page.getAnnotCount() - 1; i >= 0; i--) {
                Annot annot = page.getAnnot(i);
                if ((annot.getFlags() & (Annot.e_FlagHidden | Annot.e_FlagNoView | Annot.e_FlagInvisible)) != 0
                        || !annotHandlers.containsKey(annot.getType())) {
                    continue;
                }
                com.foxit.sdk.common.fxcrt.RectF r = annot.getRect();
                if (pt.x >= r.getLeft() && pt.x <= r.getRight() && pt.y >= r.getBottom() && pt.y <= r.getTop()) {
                    return annot;
                }
            }
        } catch (PDFException ignored) {
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(int pageIndex, MotionEvent motionEvent) {
        Annot current = documentManager.getCurrentAnnot();
        if (current != null) {
            AnnotHandler handler = getAnnotHandlerByAnnot(current);
            if (handler != null && handler.onTouchEvent(pageIndex, motionEvent, current)) {
                return true;
            }
        }
        return currentToolHandler != null && currentToolHandler.onTouchEvent(pageIndex, motionEvent);
    }

    @Override
    public boolean onSingleTapConfirmed(int pageIndex, MotionEvent motionEvent) {
        if (currentToolHandler != null && currentToolHandler.onSingleTapConfirmed(pageIndex, motionEvent)) {
            return true;
        }
        Annot hit = hitAnnot(pageIndex, motionEvent);
        Annot current = documentManager.getCurrentAnnot();
        if (current != null && !current.equals(hit)) {
            documentManager.setCurrentAnnot(null);
        }
        if (hit != null) {
            AnnotHandler handler = getAnnotHandlerByAnnot(hit);
            return handler != null && handler.onSingleTapConfirmed(pageIndex, motionEvent, hit);
        }
        // A tap that only cleared the selection is used up.
        return current != null;
    }

    @Override
    public boolean onLongPress(int pageIndex, MotionEvent motionEvent) {
        if (currentToolHandler != null && currentToolHandler.onLongPress(pageIndex, motionEvent)) {
            return true;
        }
        Annot hit = hitAnnot(pageIndex, motionEvent);
        if (hit != null) {
            AnnotHandler handler = getAnnotHandlerByAnnot(hit);
            return handler != null && handler.onLongPress(pageIndex, motionEvent, hit);
        }
        return false;
    }

    @Override
    public void onDraw(int pageIndex, Canvas canvas) {
        for (AnnotHandler handler : new ArrayList<>(annotHandlers.values())) {
            handler.onDraw(pageIndex, canvas);
        }
        if (currentToolHandler != null) {
            currentToolHandler.onDraw(pageIndex, canvas);
        }
    }
}
