// Stand-in for com.foxit.sdk.pdf.annots.Line of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.pdf.annots;

import android.graphics.PointF;

import com.foxit.sdk.PDFException;

/**
 * Straight line annotation view of an annotation; points are in PDF space.
 */
public class Line extends Markup {
    public Line(Annot annot) {
        super(annot);
    }

    public PointF getStartPoint() throws PDFException {
        return self.startPoint == null ? new PointF() : new PointF(self.startPoint.x, self.startPoint.y);
    }

    public void setStartPoint(PointF point) throws PDFException {
        self.startPoint = new PointF(point.x, point.y);
    }

    public PointF getEndPoint() throws PDFException {
        return self.endPoint == null ? new PointF() : new PointF(self.endPoint.x, self.endPoint.y);
    }

    public void setEndPoint(PointF point) throws PDFException {
        self.endPoint = new PointF(point.x, point.y);
    }
}
