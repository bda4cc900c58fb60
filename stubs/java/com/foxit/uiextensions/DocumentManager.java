// Stand-in for com.foxit.uiextensions.DocumentManager of the Foxit UI Extensions (commercial, served by no registry).
package com.foxit.uiextensions;

import com.foxit.sdk.pdf.annots.Annot;
import com.foxit.uiextensions.annots.AnnotHandler;

/**
 * Keeps the selected annotation and tells its handler when it is selected or deselected.
 */
public class DocumentManager {
    private final UIExtensionsManager uiExtensionsManager;
    private Annot currentAnnot;

    DocumentManager(UIExtensionsManager uiExtensionsManager) {
        this.uiExtensionsManager = uiExtensionsManager;
    }

    public Annot getCurrentAnnot() {
        return currentAnnot;
    }

    public void setCurrentAnnot(Annot annot) {
        Annot old = currentAnnot;
        if (old == null ? annot == null : old.equals(annot)) {
            return;
        }
        currentAnnot = annot;
        if (old != null) {
            AnnotHandler handler = uiExtensionsManager.getAnnotHandlerByAnnot(old);
            if (handler != null) {
                handler.onAnnotDeselected(old, true);
            }
        }
        if (annot != null) {
            AnnotHandler handler = uiExtensionsManager.getAnnotHandlerByAnnot(annot);
            if (handler != null) {
                handler.onAnnotSelected(annot, true);
            }
        }
    }

    /**
     * Forgets the selection without calling the handlers (after the view was rebuilt).
     */
    public void reInit() {
        currentAnnot = null;
    }
}
