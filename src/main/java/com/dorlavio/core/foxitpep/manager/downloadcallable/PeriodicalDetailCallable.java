/*
 * Stores a periodical locally and reports 1 or 0. call() first writes a Book row built from the
 * given model, with paths derived from its id. It then fetches the chapter list from the server
 * and writes it as Section rows. It returns 1 when the book insert succeeded and the chapter step
 * did not fail, and 0 otherwise. Both steps block the calling thread on the network and the
 * database.
 */
package com.dorlavio.core.foxitpep.manager.downloadcallable;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.model.CenterPeriodicalModel;
import com.dorlavio.core.foxitpep.model.PeriodicalSectionModel;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libnet.PEPHttpManager;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Descripton:期刊下载
 */

public class PeriodicalDetailCallable implements Callable<Integer> {

    /**
     * Set at the start of call(); both the chapter URL and the book paths are built from it.
     */
    private String periodicalId;
    private CenterPeriodicalModel centerPeriodicalModel;

    public PeriodicalDetailCallable(CenterPeriodicalModel centerPeriodicalModel) {
        this.centerPeriodicalModel = centerPeriodicalModel;
    }

    @Override
    public Integer call() throws Exception {
        periodicalId = centerPeriodicalModel.id;
        boolean insertPeriodical = insertPeriodical(centerPeriodicalModel);
        int sectionCount = insertSection();

        // A chapter count of 0 still counts as success; only the -1 from a failed request gives 0.
        if (insertPeriodical && sectionCount >= 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 入库章节
     */
    private int insertSection() {
        // Fetches the chapter list stored under /pub_cloud/100/<id>/chapters.json. Returns the
        // number of rows inserted, 0 when the request returns nothing, or -1 when it fails.
        final String url = HostsConfig.getHostThread("10000", "/pub_cloud/100/" + periodicalId + "/chapters.json");
        List<PeriodicalSectionModel> periodicalSection = null;
        try {
            Call<List<PeriodicalSectionModel>> pereriodicalSection = PEPHttpManager.getInstance().getService(ApiService.class).getPereriodicalSection(url);
            Response<List<PeriodicalSectionModel>> response = pereriodicalSection.execute();
            periodicalSection = response.body();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        if (periodicalSection != null && periodicalSection.size() > 0) {
            List<Section> sections = new ArrayList<>();
            for (int i = 0; i < periodicalSection.size(); i++) {
                PeriodicalSectionModel psm = periodicalSection.get(i);
                Section section = new Section();
                section.id = psm.id;
                section.tbId = psm.tbId;
                section.name = psm.name;
                // indexS and indexE are strings; a non-numeric value throws NumberFormatException
                // out of call().
                section.indexStart = Integer.valueOf(psm.indexS);
                section.indexEnd = Integer.valueOf(psm.indexE);
                section.level = psm.level;
                // Chapters are stored with status 2, the same value the update flow writes once a
                // download has finished.
                section.status = 2;
                sections.add(section);
            }
            Section[] array = sections.toArray(new Section[0]);
            long[] sectionAry = PepApp.getBookDataBase().getSectionDao().insertSections(array);
            // Returns the number of ids the DAO reports for the inserted array.
            return sectionAry.length;
        }
        return 0;
    }

    /**
     * 入库期刊
     */
    private boolean insertPeriodical(CenterPeriodicalModel bookModel) throws ParseException {
        //封装数据模型
        Book book = new Book();
        // The book id and the user id together tie this row to the current user.
        book.bookId = bookModel.id;
        book.userId = PepApp.getCurrentUserId();
        book.name = bookModel.name;
        book.subHeading = bookModel.subHeading;
        book.perAmount = bookModel.perAmount + "";
        book.perMonth = bookModel.perMonth;
        // The three page-range fields are parsed from strings; a non-numeric value throws out of
        // call().
        book.exBooks = Integer.valueOf(bookModel.exBookS);
        book.exBooke = Integer.valueOf(bookModel.exBookE);
        book.exPages = Integer.valueOf(bookModel.exPageS);
        book.resSize = bookModel.resSize;
        book.publicationTime = bookModel.publicationTime;
        book.sModifierName = bookModel.sModifierName;
        book.tbVersion = bookModel.tbVersion;
        book.resVersion = bookModel.resVersion;
        book.status = 1;
        book.sModifyTime = bookModel.sModifyTime;
        // For an id "p7", the PDF and local paths are both "/pub_cloud/100/51/p7/p7.pdf", the zip
        // is "/pub_cloud/100/51/p7/p7.zip", and the cover is "/pub_cloud/100/10/p7/1001.JPG".
        String bookPdf = periodicalId + ".pdf";
        String downloadPath = "/pub_cloud/100/51/" + periodicalId + "/" + bookPdf;
        String zipUrl = "/pub_cloud/100/51/" + periodicalId + "/" + periodicalId + ".zip";
        String localPath = "/pub_cloud/100/51/" + periodicalId + "/" + bookPdf;
        String coverImage = "/pub_cloud/100/10/" + periodicalId + "/1001.JPG";
        long fileSize = bookModel.bookSize;
        book.coverImage = coverImage;
        book.downloadPath = downloadPath;
        book.localPath = localPath;
        book.status = 1;
        book.bookSize = fileSize;
        book.zipUrl = zipUrl;
        book.lastReadTime = System.currentTimeMillis();
        book.isPeriodical = true;
        //写入数据库
        long sucess = PepApp.getBookDataBase().getBookDao().insertBook(book);
        // A positive returned id means the row was written; any other value is reported as a
        // failure.
        if (sucess > 0) {
            PEPLog.d(BookDetailCallable.class, "BookDetailCallable --->>> Book db sucess!");
            return true;
        } else {
            PEPLog.e(BookDetailCallable.class, "BookDetailCallable --->>> Book db error!");
            return false;
        }
    }
}
