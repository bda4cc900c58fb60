// Stand-in for com.foxit.sdk.pdf.TextSearch of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.pdf;

import com.foxit.sdk.PDFException;

import java.util.Locale;

/**
 * Finds a pattern in the text of the pages, page by page, ignoring case and line breaks.
 */
public class TextSearch {
    public static final int e_SearchNormal = 0x00;

    private final PDFDoc doc;
    private String pattern = "";
    private int startPage;
    private int pageIndex = -1;
    private int offset = -1;
    private String sentence = "";

    /**
     * pause is the SDK's PauseCallback; the stand-in never pauses.
     */
    public TextSearch(PDFDoc doc, Object pause, int flags) throws PDFException {
        this.doc = doc;
    }

    public boolean setPattern(String pattern) throws PDFException {
        this.pattern = pattern == null ? "" : pattern.toLowerCase(Locale.ROOT);
        pageIndex = -1;
        offset = -1;
        return true;
    }

    public boolean setStartPage(int pageIndex) throws PDFException {
        startPage = Math.max(0, pageIndex);
        this.pageIndex = -1;
        offset = -1;
        return true;
    }

    /**
     * Moves to the next match; false when there is none left.
     */
    public boolean findNext() throws PDFException {
        if (pattern.isEmpty()) {
            return false;
        }
        int count = doc.getPageCount();
        int page = pageIndex < 0 ? startPage : pageIndex;
        int from = pageIndex < 0 ? 0 : offset + 1;
        for (; page < count; page++, from = 0) {
            String text = flat(doc.getPageText(page));
            int at = text.toLowerCase(Locale.ROOT).indexOf(pattern, from);
            if (at >= 0) {
                pageIndex = page;
                offset = at;
                int s = Math.max(0, at - 15);
                int e = Math.min(text.length(), at + pattern.length() + 15);
                sentence = text.substring(s, e).trim();
                return true;
            }
        }
        return false;
    }

    public int getMatchPageIndex() throws PDFException {
        return pageIndex;
    }

    /**
     * The text around the current match.
     */
    public String getMatchSentence() throws PDFException {
        return sentence;
    }

    private static String flat(String text) {
        return text == null ? "" : text.replace("\r", "").replace("\n", "");
    }
}
