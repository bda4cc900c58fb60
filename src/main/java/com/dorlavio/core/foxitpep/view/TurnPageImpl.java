/*
 * Maps a playback or seek position to a page of the PDFViewCtrl using sorted threshold values,
 * calling gotoPage only when the computed page changes. setData must supply thresholds before
 * onProgressOrSeek has any effect, and release discards them.
 */
package com.dorlavio.core.foxitpep.view;

import com.foxit.sdk.PDFViewCtrl;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TurnPageImpl {

    int pageIndex;
    int currentIndex;
    int currentPoint;
    int lastTime;
    LinkedList<Integer> points;
    private PDFViewCtrl pdfViewCtrl;

    public TurnPageImpl(int pageIndex, PDFViewCtrl pdfViewCtrl) {
        this.pageIndex = pageIndex;
        this.pdfViewCtrl = pdfViewCtrl;
    }

    public void setData(List<Integer> points) {
        lastTime = 0;
        currentPoint = 0;
        currentIndex = 0;
        // The caller's list is sorted in place before it is copied.
        Collections.sort(points);
        this.points = new LinkedList<>();
        this.points.addAll(points);
    }

    public void onProgressOrSeek(int page) {

        // The incoming value is shifted by one before it is compared with the thresholds.
        int targetPage = page + 1;

        if (null == points || points.size() <= 0 || null == pdfViewCtrl)
            return;

        // With points [5,10]: page 2 gives target 3, which is below 5, so offset 0; page 6 gives
        // 7, inside [5,10), so offset 1; page 12 gives 13, at or above the last point, so offset
        // 2.
        if (targetPage < points.get(0)) {
            gotoPage(0);
            return;
        }

        for (int i = 0; i < points.size(); i++) {

            boolean isLast = i == points.size() - 1;
            boolean isInFirst = targetPage >= points.get(i);

            if (isLast) {
                if (isInFirst) {
                    gotoPage(i + 1);
                }
                break;
            }

            boolean isIn = targetPage >= points.get(i) && targetPage < points.get(i + 1);

            if (isIn) {
                gotoPage(i + 1);
                break;
            }
        }

    }

    public void gotoPage(int offsetIndex) {
        // The offset is added to the base pageIndex given at construction.
        int target = pageIndex + offsetIndex;

        // currentIndex holds an absolute page and resets to 0 in setData, so a first target of
        // page 0 triggers no navigation.
        if (currentIndex == target)
            return;

        pdfViewCtrl.gotoPage(target);
        currentIndex = target;

    }

    public void release() {
        points.clear();
        points = null;
    }

}
