// Stand-in for com.foxit.sdk.fdf.FDFDoc of the Foxit PDF SDK (commercial, served by no registry).
// The file is written and read with Apache PDFBox (org.apache.pdfbox:pdfbox, served by Maven Central).
package com.foxit.sdk.fdf;

import com.foxit.sdk.PDFException;

import org.apache.pdfbox.pdmodel.fdf.FDFDocument;

import java.io.File;
import java.io.IOException;

/**
 * An FDF file holding exported annotations.
 */
public class FDFDoc {
    public static final int e_FDF = 0;
    public static final int e_XFDF = 1;

    private final FDFDocument document;

    /**
     * A new, empty FDF document (only e_FDF is supported).
     */
    public FDFDoc(int type) throws PDFException {
        if (type != e_FDF) {
            throw new PDFException(6, "only FDF is supported");
        }
        document = new FDFDocument();
    }

    /**
     * Loads an existing FDF file.
     */
    public FDFDoc(String path) throws PDFException {
        try {
            document = FDFDocument.load(new File(path));
        } catch (IOException e) {
            throw new PDFException(1, e.getMessage());
        }
    }

    /**
     * Saves to path, creating its folder; false on failure.
     */
    public boolean saveAs(String path) throws PDFException {
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            document.save(file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The PDFBox document behind it (stand-in plumbing for PDFDoc, not SDK API).
     */
    public FDFDocument getFDFDocument() {
        return document;
    }

    public void delete() {
        try {
            document.close();
        } catch (IOException ignored) {
        }
    }
}
