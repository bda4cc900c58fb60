// Stand-in for com.foxit.sdk.pdf.annots.BorderInfo of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.pdf.annots;

/**
 * Border style of an annotation; only the width is kept.
 */
public class BorderInfo {
    private float width = 1f;

    public BorderInfo() {
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
