/*
 * Downloads subject tool resources and shows their progress in a modal dialog. Each public entry
 * point calls getResTool, which posts dialog creation to the UI thread, builds the file list (and,
 * for voice resources, book ids) from the type code, and submits a BookJsCallable to ThreadTool's
 * executor. The dialog and its views sit in static fields that the download callbacks update
 * through runOnUiThread; since initNoticeView is posted before the task is submitted, it runs
 * ahead of any posted progress update.
 */
package com.dorlavio.core.foxitpep.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.manager.SubjectToolsManager;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookJsCallable;
import com.dorlavio.core.foxitpep.model.STBookModel;
import com.dorlavio.core.foxitpep.view.STNumberProgressBar;
import com.dorlavio.core.libcommon.ThreadTool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 学科工具资源更新
 * 依据入参下载资源，并以对话框显示进度
 */

public class SubjectUpdateTools {
    /**
     * Shared by all calls: each getResTool replaces them, so callbacks of an earlier download
     * update the newest dialog.
     */
    private static Dialog dialog;
    private static STNumberProgressBar number_bar_pep;
    private static TextView tv_confirm_pep;
    private static TextView update_msg;

    /**
     * 跟读、听读资源
     *
     * @param book_ids 跟读、听读资源表id(List)
     */
    public static void getVoiceResTool(final Activity context, List<String> book_ids, String type) {
        getResTool(context, book_ids, type, null);
    }

    /**
     * 理科GGB
     */
    public static void getGGBResTool(final Activity context, String type) {
        // No book ids or file names are passed, so the type code alone picks the file list.
        getResTool(context, null, type, null);
    }

    /**
     * 语文汉字书写练习
     */
    public static void getHanziResTool(final Activity context, String type) {
        getResTool(context, null, type, null);
    }

    private static void getResTool(final Activity context, List<String> book_ids, String type, List<String> fileNames) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initNoticeView(context);
            }
        });
        List<String> list_book = new ArrayList<>();
        List<String> list_file = new ArrayList<>();
        // Type 1004 adds VoiceToolApp.zip once per requested book found in booklist.json, filling
        // list_book and list_file in step so both have equal length; 1003 and 1001 each add one
        // fixed file; other codes use fileNames as given.
        if (type.equals("1004")) {
            List<String> updateBookList = getUpdateBookList(book_ids);
            for (String updateBookId : updateBookList) {
                list_book.add(updateBookId);
                list_file.add("VoiceToolApp.zip");
            }
        } else if ("1003".equals(type)) {
            list_file.add("carttool.zip");
        } else if (type.equals("1001")) {
            list_file.add("GGB.tool");
        } else {
            list_file.addAll(fileNames);
        }
        BookJsCallable singleBookJsUpdateRes = new BookJsCallable(list_file, list_book, true);
        singleBookJsUpdateRes.setJsDownloadProgressListener(new BookJsCallable.JsDownloadProgressListener() {
            @Override
            public void onProgress(long downloadSize, long allSize, float downloadPercent, String downloadSpeed) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        number_bar_pep.setVisibility(View.VISIBLE);
                        // The percent is truncated to int; the message shows allSize, then allSize
                        // minus downloadSize plus one, so 10 and 3 show 10/8.
                        number_bar_pep.setProgress((int) downloadPercent);
                        tv_confirm_pep.setVisibility(View.GONE);
                        update_msg.setText("资源更新,请稍候..." + allSize + "/" + (allSize - downloadSize + 1));
                    }
                });
            }

            @Override
            public void onFinish() {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed right after the success text is set.
                        number_bar_pep.setVisibility(View.GONE);
                        tv_confirm_pep.setVisibility(View.VISIBLE);
                        update_msg.setText("更新成功");
                        dialog.dismiss();
                    }
                });

            }
        });
        ThreadTool.executorServiceSingle.submit(singleBookJsUpdateRes);
    }

    private static void initNoticeView(Activity context) {
        //用来创建中间的dialog的layout布局
        View layout = LayoutInflater.from(context).inflate(R.layout.st_dialog_update_tool, null);
        update_msg = (TextView) layout.findViewById(R.id.st_update_msg);
        tv_confirm_pep = (TextView) layout.findViewById(R.id.st_tv_confirm_pep);
        number_bar_pep = (STNumberProgressBar) layout.findViewById(R.id.st_number_bar_pep);
        // With setCancelable(false) the back key does not close the dialog; onFinish and the
        // confirm button dismiss it, and each progress update hides that button.
        dialog = new Dialog(context, R.style.st_common_dialog_pep);//需要style替我们做许多设置
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        tv_confirm_pep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Keeps requested ids that appear in booklist.json, in book_ids order; an id listed more than
     * once is added once per match, and a missing or empty file gives an empty list because Gson
     * returns null for empty input.
     */
    private static List<String> getUpdateBookList(List<String> book_ids) {
        String json = getJson(SubjectToolsManager.getEvaDir() + "/booklist.json");
        STBookModel bookModel = new Gson().fromJson(json, STBookModel.class);
        List<String> updateBookIds = new ArrayList<>();
        if (bookModel == null || bookModel.bookList == null) {
            return updateBookIds;
        }
        for (int i = 0; i < book_ids.size(); i++) {
            for (STBookModel.BookListBean bookListBean : bookModel.bookList) {
                if (book_ids.get(i).equals(bookListBean.bookId)) {
                    updateBookIds.add(bookListBean.bookId);
                }
            }
        }
        return updateBookIds;
    }

    private static String getJson(String path) {
        StringBuilder builder = new StringBuilder();
        File file = new File(path);
        try (FileInputStream fis = new FileInputStream(file);
             BufferedReader br = new BufferedReader(new InputStreamReader(fis))) {
            String line = null;
            // Lines are joined without separators using the default charset; an IOException
            // returns what was read so far, or an empty string if the file could not be opened.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
