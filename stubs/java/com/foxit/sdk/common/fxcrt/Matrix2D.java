// Stand-in for com.foxit.sdk.common.fxcrt.Matrix2D of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.common.fxcrt;

/**
 * Affine matrix [a b c d e f] mapping page space to device space.
 */
public class Matrix2D {
    public final float a;
    public final float b;
    public final float c;
    public final float d;
    public final float e;
    public final float f;

    public Matrix2D(float a, float b, float c, float d, float e, float f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
