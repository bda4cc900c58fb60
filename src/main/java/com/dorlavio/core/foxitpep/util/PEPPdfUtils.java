/*
 * Helpers for a PDF textbook reader. They look up the current user's Book through PepApp's
 * BookDataBase and convert between zero-based PDF page indexes and printed page numbers, using the
 * book's exBooks, exPages and exBooke values. They also build Resource records for a captured
 * bitmap or a text note, and write that file under the upload path. Other methods read text files
 * back and map a file extension to a type code, which getResBitmap turns into a cached icon. Each
 * instance keeps its own click timestamp and bitmap cache, so those two features only work when
 * the same instance is reused.
 */
package com.dorlavio.core.foxitpep.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.util.LruCache;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Resource;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.libcommon.MD5Util;
import com.dorlavio.core.libcommon.PEPLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class PEPPdfUtils {

    /**
     * Type codes returned by getResType and consumed by getResBitmap. They are compile-time
     * constants, which is what lets them appear as case labels in getResBitmap's switch.
     */
    private final int RES_WORD = 1;
    private final int RES_WPS = 2;
    private final int RES_PPT = 3;
    private final int RES_EXCLE = 4;
    private final int RES_SOUND = 5;
    private final int RES_MP4 = 6;
    private final int RES_PICTURE = 7;
    private final int RES_H5 = 8;
    private final int RES_NOTE = 9;
    private final int RES_FILE = 10;

    /**
     * Icon cache shared by every getResBitmap call on this instance. sizeOf is not overridden, so
     * each entry counts as 1 and the limit is a number of entries, not bytes.
     */
    private LruCache<String, Bitmap> bitMaps = new LruCache<>(1024 * 1024 * 5);



    /**
     * 获取主院文档密码
     *
     * @param bookId
     * @return
     */
    public String getBookPassword(String bookId) {
        // The password depends only on bookId: a fixed suffix and prefix are added, the result is
        // hashed with MD5Util.md5 and then upper-cased. The same book therefore always yields the
        // same password, whoever the user is.
        String passWord = bookId + "rjsz2012+$&#2017";
        passWord = "rjsz" + passWord;
        passWord = MD5Util.md5(passWord);
        return passWord.toUpperCase();
    }

    /**
     * 获取主院文档路径 rjsz/resource/pub_cloud/51/bookid
     *
     * @param bookId
     * @return
     */
    public String getBookPath(String bookId) {
        // Built purely by string concatenation, so a null bookId yields a path ending in
        // "null.pdf" instead of an error.
        return PepApp.getRootPath() + "/resource/pub_cloud/51/" + bookId
                + ".pdf";
    }

    private final int TIME = 1000;
    /**
     * Time of the last click accepted as not fast. It is only updated when isFastDoubleClick
     * returns false.
     */
    private long lastClickTime = 0;

    /**
     * 是否快速点击
     *
     * @return true false
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click counts as fast when it comes within 1000 ms of the last accepted click. Example:
        // accepted at t=0, calls at 400 and 900 both return true and leave lastClickTime at 0, and
        // the call at 1200 returns false. A zero or negative gap, such as after a clock change, is
        // treated as not fast.
        if (0 < timeD && timeD < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 获取实际页
     *
     * @param bookId
     * @param pageIndex
     * @return
     */
    public int getRealPage(String bookId, int pageIndex) {
        // Looks the book up under the current user id. If the book is missing, the Book overload
        // returns -1.
        Book book = getBookDataBase().getBookDao().getBook(getCurrentUserId(),bookId);
        return getRealPage(book, pageIndex);
    }

    /**
     * Maps a PDF index to a printed page number in three ranges. Example with exBooks=4,
     * exPages=1, exBooke=100: index 2 (front matter) gives 2+1001=1003, index 4 gives 4-4+1=1,
     * index 100 gives 97, and index 101 gives 101+3000-100=3001.
     */
    public int getRealPage(Book book, int pageIndex) {
        if (null == book)
            return -1;
        int exBooks = book.exBooks;
        int exPages = book.exPages;
        int exBooke = book.exBooke;

        if (pageIndex < exBooks) {
            return pageIndex + 1001;
        } else if (pageIndex >= exBooks && pageIndex <= exBooke) {
            return pageIndex - exBooks + exPages;
        } else {
            return pageIndex + 3000 - exBooke;
        }
    }

    /**
     * Inverse direction, from a page name to a PDF index. Integer.valueOf throws
     * NumberFormatException on a non-numeric name, and book must not be null. With exBooks=4,
     * exPages=1, exBooke=100: "1002" gives 2, "3001" gives 1+100=101, and "005" (value 5) gives
     * 5+4-1=8.
     */
    public int getPageIndex(Book book, String pageName) {
        int pageNum = Integer.valueOf(pageName);
        if (pageNum >= 1000 && pageNum < 2000) {
            return pageNum % 1000;
        } else if (pageNum >= 3000) {
            return pageNum % 3000 + book.exBooke;
        } else {
            return pageNum + book.exBooks - book.exPages;
        }
    }

    public String getPageName(String bookId, int pageIndex) {
        Book book = getBookDataBase().getBookDao().getBook(getCurrentUserId(),bookId);
        String pgNum;
        // When the book is missing, the name falls back to "1000" rather than failing.
        if (book == null) {
            pgNum = "1000";
        } else {
            if (pageIndex < book.exBooks) {
                pgNum = "" + (1000 + pageIndex);
            } else if (pageIndex > book.exBooke) {
                pgNum = "" + (3000 + pageIndex - book.exBooke);
            } else {
                // Body pages are first offset by 1000 and then lose their leading digit, which
                // pads them to three digits. With exBooks=4, exPages=1: index 8 gives 1005, and
                // therefore "005". getPageIndex reads "005" back as 8.
                pgNum = "" + (pageIndex + 1000 - book.exBooks + book.exPages);
                pgNum = pgNum.substring(1, pgNum.length());
            }
        }
        return pgNum;
    }

    /**
     * Same arithmetic as getPageIndex, but takes the page number as an int. book must not be null.
     */
    public int getPdfPage(Book book, int currentPage) {
        int exBooks = book.exBooks;
        int exBooke = book.exBooke;
        int exPages = book.exPages;
        int currentPageIndex = currentPage;
        if (currentPage >= 1000 && currentPage < 2000) {
            currentPageIndex = currentPage % 1000;
        } else if (currentPage >= 3000) {
            currentPageIndex = currentPage % 3000 + exBooke;
        } else {
            currentPageIndex = currentPage + exBooks - exPages;
        }
        return currentPageIndex;
    }

    /**
     * 从矩阵中 截取四个坐标
     *
     * @param id
     * @param rect
     * @return
     */
    public String rectToString(String id, RectF rect) {
        // Produces "a,id,left,top,right,bottom" from the float coordinates. A null rect returns
        // null.
        String res = null;
        try {
            if (rect != null) {
                res = "a," + id + "," + rect.left + "," + rect.top + ","
                        + rect.right + "," + rect.bottom;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Builds an image Resource for a bitmap captured on a page. It returns null if either the book
     * or the section covering the printed page cannot be found. Both checks come before anything
     * is written, so a null return leaves no file behind.
     */
    public Resource getResResource(String bookId, String resTitle, Bitmap bitmap, int currentPage) {
        Book book =  getBookDataBase().getBookDao().getBook(getCurrentUserId(),bookId);
        if (null == book) {
            return null;
        }

        // The section lookup is keyed by the printed page number as a string, for example "1" for
        // PDF index 4 in the getRealPage example.
        int pageIndex = getRealPage(bookId, currentPage);
        Resource resource = new Resource();
        Section treeChapterBean = getBookDataBase().getSectionDao().getSectionByPagenum(bookId, pageIndex + "");
        if (treeChapterBean == null) {
            return null;
        }
        resource.resourceId = "-1";
        resource.oriTreeName = treeChapterBean.name;
        resource.sectionId = treeChapterBean.id;
        // One timestamp feeds the file name, the create and modify times and the year, so all of
        // them agree.
        long time = System.currentTimeMillis();
        String path = getAppFilePath() + getUploadPath();
        // The upload folder must exist before saveBitmap writes into it.
        FileUtil.createFolder(path);
        resource.rkxd = String.valueOf(book.rkxd);
        resource.sCreateTime = DateUtils.getYmdhms(time);
        resource.sCreator = getCurrentUserId();
        resource.sCreatorName = getCurrentUserName();
        resource.sModifier = getCurrentUserId();
        resource.sModifierName = getCurrentUserName();
        resource.year = DateUtils.getYear(time) + "";
        resource.bookId = bookId;
        resource.resourceFormat = ".png";
        resource.rkxdName = book.rkxdName;
        resource.fascicule = book.fascicule;
        resource.fasciculeName = book.fasciculeName;
        resource.resourceName = resTitle;
        resource.resourceType = Resource.ResourceType.WD_RES;
        resource.resourcePosition = Resource.ResourceType.BD_RES;
        resource.resourceStatus = "3";
        resource.fileFormat = ".png";
        resource.userId = getCurrentUserId();
        resource.zylx = "RT01";
        resource.zylxName = "教学素材";
        resource.dzwjlx = "02";
        resource.dzwjlxName = "图像";
        resource.exZynrlx = "08";
        resource.exZynrlxName = "教学素材";
        resource.mtgslx = "F305-PNG";
        String name = treeChapterBean.id + time
                + ".png";
        // fileSize records whatever saveBitmap returns for the written file.
        resource.fileSize = String.valueOf(FileUtil.saveBitmap(bitmap, path,
                name));
        resource.sModifyTime = DateUtils.getYmdhms(time);
        // Both stored paths are relative to getAppFilePath(). The absolute file is
        // getAppFilePath() + getUploadPath() + name.
        resource.loaclPath = getUploadPath() + name;
        resource.filePath = getUploadPath() + name;
        return resource;
    }

    /**
     * 文档笔记类
     *
     * @param text
     * @param currentPage
     */
    public Resource getNoteBean(String text, String bookId, int currentPage) {
        // Builds a text-note Resource and saves the note body as UTF-8. Unlike getResResource, a
        // missing section does not abort it: sectionId and oriTreeName become empty and the file
        // name is just a timestamp.
        Book book =  getBookDataBase().getBookDao().getBook(getCurrentUserId(),bookId);
        if (null == book) {
            return null;
        }

        String path = getAppFilePath() + getUploadPath();
        FileUtil.createFolder(path);
        Resource noteBean = new Resource();
        noteBean.rkxd = String.valueOf(book.rkxd);
        noteBean.resourceId = "-1";
        // currentTimeMillis is read separately here, for the year, the file name and the modify
        // time, so these values can differ by a few milliseconds.
        noteBean.sCreateTime = DateUtils.getYmdhms(System.currentTimeMillis());
        noteBean.sCreator = getCurrentUserId();
        noteBean.sCreatorName = getCurrentUserName();
        noteBean.sModifier = getCurrentUserId();
        noteBean.sModifierName = getCurrentUserName();
        noteBean.year = DateUtils.getYear(System.currentTimeMillis()) + "";
        noteBean.rkxd = String.valueOf(book.rkxd);
        noteBean.rkxdName = book.rkxdName;
        noteBean.fascicule = book.fascicule;
        noteBean.fasciculeName = book.fasciculeName;
        noteBean.resourceStatus = String.valueOf(1);
        noteBean.sState = String.valueOf(100);
        noteBean.bookId = bookId;
        // The title drops <br> and &nbsp; and keeps at most nine characters plus "...". The file
        // itself still receives the original text. text must not be null.
        String txt = text.replace("<br>", "");
        txt = txt.replace("&nbsp;", "");
        if (txt.length() > 9) {
            noteBean.resourceName = txt.substring(0, 9) + "...";
        } else {
            noteBean.resourceName = txt;
        }
        noteBean.resourceType = Resource.ResourceType.WD_RES;
        noteBean.resourcePosition = Resource.ResourceType.BD_RES;
        noteBean.resourceStatus = "3";
        noteBean.fileFormat = ".note";
        noteBean.sCreator = getCurrentUserId();
        noteBean.userId = getCurrentUserId();
        noteBean.zylx = "RT01";
        noteBean.dzwjlx = "01";
        noteBean.resourceFormat = ".txt";
        noteBean.dzwjlxName = "文本";
        noteBean.pvtBizType = "1";
        noteBean.exZynrlx = "08";
        noteBean.mtgslx = "txt";
        noteBean.zylxName = "教学素材";
        noteBean.exZynrlxName = "教学素材";

        String name = "";
        // The printed page number, not the PDF index, is the key used to find the chapter section.
        int pageIndex = getRealPage(bookId, currentPage);
        Section treeChapterBean = getBookDataBase().getSectionDao().getSectionByPagenum(bookId, pageIndex + "");
        if (treeChapterBean != null) {
            // 某章的某页
            name = treeChapterBean.id
                    + System.currentTimeMillis() + ".txt";
            noteBean.sectionId = treeChapterBean.id;
            noteBean.oriTreeName = treeChapterBean.name;
        } else {
            name = System.currentTimeMillis() + ".txt";
            noteBean.sectionId = "";
            noteBean.oriTreeName = "";
        }
        noteBean.sModifyTime = DateUtils.getYmdhms(System.currentTimeMillis());
        noteBean.loaclPath = getUploadPath() + name;
        noteBean.filePath = getUploadPath() + name;
        // The note is written to the absolute path. If saveFile fails, fileSize becomes "0" and
        // the Resource is still returned.
        long size = saveFile(text, getAppFilePath()
                + noteBean.filePath);
        noteBean.fileSize = String.valueOf(size);
        return noteBean;
    }

    /**
     * 获取当前用户id
     *
     * @return
     */
    public String getCurrentUserId() {
        return PepApp.getCurrentUserId();
    }

    /**
     * 获取当前用户的name（使用用户id）
     *
     * @return
     */
    public String getCurrentUserName() {
        return PepApp.getCurrentUserId();
    }

    /**
     * 上传路径
     *
     * @return
     */
    public String getUploadPath() {
        return PepApp.getUploadPath();
    }

    /**
     * application存储路径
     *
     * @return
     */
    public String getAppFilePath() {
        return PepApp.getAppFilePath();
    }

    public BookDataBase getBookDataBase() {
        return PepApp.getBookDataBase();
    }

    /**
     * 以utf8保存字符串到指定路径的文件目录中
     *
     * @return 保存文件到指定路径
     */
    public long saveFile(String text, String path) {
        // Writes text as UTF-8 to path, replacing any existing content, and returns the resulting
        // file length in bytes. Every failure is caught and printed, and the method then returns
        // 0.
        File f = null;
        OutputStreamWriter writer = null;
        OutputStream out = null;
        FileInputStream inStream = null;
        long size = 0;
        boolean bRet = true;
        try {
            f = new File(path);
            // Missing parent folders and the file itself are created first. bRet becomes false if
            // either creation fails.
            if (!f.exists()) {
                File pf = f.getParentFile();
                if (pf != null) {
                    if (!pf.exists()) {
                        bRet = pf.mkdirs();
                    }
                }
                if (bRet) {
                    bRet = f.createNewFile();
                }
            }
            if (bRet) {
                // The false argument truncates the file, so the text replaces rather than appends.
                out = new FileOutputStream(path, false);// 没有责创建
                writer = new OutputStreamWriter(out, "utf-8");
                writer.write(text);
                writer.flush();
                writer.close();
                out.close();
            } else {
                // Thrown only to reach the IOException handler below, so a creation failure
                // returns size 0.
                throw new IOException("call saveFile(String text, String path) fail, because create path or file fail.");
            }
            // The length is read from a fresh stream on the written file, so it reflects the
            // encoded bytes rather than the character count.
            inStream = new FileInputStream(f);
            size = inStream.getChannel().size();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != writer) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != out) {

                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != inStream) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        PEPLog.d(PEPPdfUtils.class, "saveFile() retVal = " + size);
        return size;
    }

    /**
     * Only the exact extensions listed here are matched, including the leading dot. Case matters:
     * ".JPG", ".PNG", ".MP3" and ".MP4" have their own cases, but ".DOC" falls to RES_FILE. A null
     * format makes the String switch throw NullPointerException.
     */
    public int getResType(String format) {
        switch (format) {
            case ".doc":
            case ".docx":
                return RES_WORD;
            case ".ppt":
            case ".pptx":
                return RES_PPT;
            case ".xls":
            case ".xlsx":
                return RES_EXCLE;
            case ".html":
                return RES_H5;
            case ".jpg":
            case ".JPG":
            case ".jpeg":
            case ".png":
            case ".images":
            case ".bmp":
            case ".gif":
            case ".PNG":
                return RES_PICTURE;
            case ".txt":
            case ".note":
                return RES_NOTE;
            case ".wps":
                return RES_WPS;
            case ".mp3":
            case ".MP3":
            case ".wav":
            case ".wma":
                return RES_SOUND;
            case ".mp4":
            case ".MP4":
            case ".asf":
            case ".flv":
            case ".wmv":
            case ".3gp":
            case ".avi":
            case ".mpeg":
            case ".mov":
            case ".rm":
            case ".rmvb":
                return RES_MP4;
            default:
                return RES_FILE;
        }
    }

    /**
     * 读取文件中的内容
     *
     * @param strFilePath
     * @return
     */
    public String readFile(String strFilePath) {
        // Reads with the platform default charset and joins lines without separators, so line
        // breaks are lost. On an IOException, whatever was read before the error is returned,
        // possibly "".
        StringBuffer buffer = new StringBuffer();
        File path = new File(strFilePath);
        String strContent;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            while (true) {
                strContent = reader.readLine();
                if (strContent != null)
                    buffer.append(strContent);
                else
                    break;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    /**
     * 获取一个文件的编码方式
     *
     * @param fileName
     * @return
     */
    public String getJavaEncode(String fileName) {
        File file = new File(fileName);
        // The detector's result is used as an index into BytesEncodingDetect.javaname. Any
        // RuntimeException yields "".
        BytesEncodingDetect detector = new BytesEncodingDetect();
        try {
            int code = detector.detectEncoding(file);
            return BytesEncodingDetect.javaname[code];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * 读取txt 文本内容
     *
     * @param fileName
     * @param encoding
     * @return
     */
    public String readTxt(String fileName, String encoding) {
        // Decodes the file with the given charset name and joins lines without separators. An
        // unknown or empty encoding name causes UnsupportedEncodingException, which is caught here
        // and leads to an empty string.
        StringBuilder builder = new StringBuilder("");
        String data = "";
        try {
            File file = new File(fileName);
            InputStream inputStream = new FileInputStream(file);
            try {
                InputStreamReader reader = new InputStreamReader(inputStream, encoding);
                BufferedReader bufferedReader = new BufferedReader(reader);
                while ((data = bufferedReader.readLine()) != null) {
                    builder.append(data);
                }
                bufferedReader.close();
            } finally {
                inputStream.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 获取对应的资源文件
     *
     * @param context
     * @param type
     * @return
     */
    public Bitmap getResBitmap(Context context, int type) {
        // Decodes the icon for a type code once and then serves it from bitMaps until the cache
        // evicts it. Later calls return the same Bitmap instance, so a caller that changes or
        // recycles it affects every other caller.
        Bitmap bitmap;
        switch (type) {
            case RES_EXCLE:
                bitmap = bitMaps.get("RES_EXCLE");
                if (null == bitmap) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_excel);
                    bitMaps.put("RES_EXCLE", bitmap);
                }
                break;
            case RES_FILE:
                // RES_FILE and unknown codes share the "DEF" entry, so only one copy of that icon
                // is decoded.
                bitmap = bitMaps.get("DEF");
                if (null == bitmap) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_file);
                    bitMaps.put("DEF", bitmap);
                }
                break;
            case RES_H5:
                bitmap = bitMaps.get("RES_H5");
                if (null == bitmap) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_h5);
                    bitMaps.put("RES_H5", bitmap);
                }
                break;
            case RES_MP4:
                bitmap = bitMaps.get("RES_MP4");
                if (null == bitmap) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_film);
                    bitMaps.put("RES_MP4", bitmap);
                }
                break;
            case RES_NOTE:
                bitmap = bitMaps.get("RES_NOTE");
                if (null == bitmap) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_note);
                    bitMaps.put("RES_NOTE", bitmap);
                }
                break;
            case RES_PICTURE:
                bitmap = bitMaps.get("RES_PICTURE");
                if (null == bitmap) {
                    // Pictures use the same drawable as the default, but under their own key, so
                    // this icon can be decoded and cached a second time.
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_file);
                    bitMaps.put("RES_PICTURE", bitmap);
                }
                break;
            case RES_PPT:
                bitmap = bitMaps.get("RES_PPT");
                if (null == bitmap) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_ppt);
                    bitMaps.put("RES_PPT", bitmap);
                }
                break;
            case RES_SOUND:
                bitmap = bitMaps.get("RES_SOUND");
                if (null == bitmap) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_voice);
                    bitMaps.put("RES_SOUND", bitmap);
                }
                break;
            case RES_WORD:
                bitmap = bitMaps.get("RES_WORD");
                if (null == bitmap) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_word);
                    bitMaps.put("RES_WORD", bitmap);
                }
                break;
            case RES_WPS:
                bitmap = bitMaps.get("RES_WPS");
                if (null == bitmap) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_wps);
                    bitMaps.put("RES_WPS", bitmap);
                }

                break;
            default:
                bitmap = bitMaps.get("DEF");
                if (null == bitmap) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_file);
                    bitMaps.put("DEF", bitmap);
                }
                break;
        }

        return bitmap;
    }
}
