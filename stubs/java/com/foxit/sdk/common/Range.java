// Stand-in for com.foxit.sdk.common.Range of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.common;

/**
 * A set of page indexes. Only the empty range is used, which means every page.
 */
public class Range {
    public Range() {
    }
}
