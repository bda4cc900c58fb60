// Stand-in for com.foxit.sdk.common.fxcrt.RectF of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.common.fxcrt;

/**
 * A rectangle in PDF space: y grows upwards, so top is the larger value.
 */
public class RectF {
    private float left;
    private float bottom;
    private float right;
    private float top;

    public RectF() {
    }

    public RectF(float left, float bottom, float right, float top) {
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
    }

    public float getLeft() {
        return left;
    }

    public float getBottom() {
        return bottom;
    }

    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }
}
