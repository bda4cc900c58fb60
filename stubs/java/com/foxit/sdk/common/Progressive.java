// Stand-in for com.foxit.sdk.common.Progressive of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.common;

import com.foxit.sdk.PDFException;

/**
 * A step-wise job. The stand-in finishes every job at once, so resume() reports the final state.
 */
public class Progressive {
    public static final int e_Error = 0;
    public static final int e_ToBeContinued = 1;
    public static final int e_Finished = 2;

    private final int state;

    public Progressive(int state) {
        this.state = state;
    }

    public int resume() throws PDFException {
        return state;
    }
}
