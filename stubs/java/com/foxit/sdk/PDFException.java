// Stand-in for com.foxit.sdk.PDFException of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk;

/**
 * Checked error of the SDK calls. The code is one of the Constants-style values used here:
 * 1 file, 2 format, 3 password, 6 parameter, 8 unknown.
 */
public class PDFException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int lastError;

    public PDFException(int lastError) {
        this(lastError, "PDF error " + lastError);
    }

    public PDFException(int lastError, String message) {
        super(message);
        this.lastError = lastError;
    }

    public int getLastError() {
        return lastError;
    }
}
