/*
 * Synchronises one book's bookmarks between the local Room-style database and the server, running
 * as a Callable on a worker thread. call fetches the local and server lists. If the server list
 * cannot be fetched it reports an error. If the server has marks and the device has none, it
 * downloads them all. Otherwise deffMarks merges the two lists by markId and, when needed,
 * re-uploads the whole local list as one JSON file. Each outcome is reported by posting a Message
 * carrying bookId to BookSynManager's handler.
 */
package com.dorlavio.core.foxitpep.manager.syncallable;

import android.os.Message;

import com.google.gson.Gson;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.api.ApiRoute;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Mark;
import com.dorlavio.core.foxitpep.manager.BookSynManager;
import com.dorlavio.core.foxitpep.model.AccessTokenModel;
import com.dorlavio.core.foxitpep.model.DeviceDataMapModel;
import com.dorlavio.core.foxitpep.util.DateUtils;
import com.dorlavio.core.foxitpep.util.FileUtil;
import com.dorlavio.core.foxitpep.util.PEPPdfUtils;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 书签同步
 */
public class BookMarkCallable implements Callable<Integer> {

    /**
     * Reused by uploadMark to serialise the full local mark list.
     */
    private Gson gson = new Gson();
    public String bookId;
    PEPPdfUtils pepPdfUtils = new PEPPdfUtils();

    public BookMarkCallable(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public Integer call() throws Exception {

        UmsAgent.onEvent("jx200037", "点击[教材同步]下载书签信息开始");

        // The local list is read first and is never null-checked here; a null server list means
        // the fetch failed (see getNetMarks), so nothing is merged and an error is posted.
        List<Mark> Locas = getLocaMarks();
        List<Mark> Nets = getNetMarks();
        if (Nets == null) {
            sendSucessHandlerFailed();
            return 0;
        }

        /***
         * 当前为同一设备，要分为3种情况进行同步
         * （1）本机有，网络没有(上传到网络)
         * （2）本机没有，网络有(下载到本机)
         * （3）本机有，网络有(进行最后更新时间判断)
         */
        boolean updateLocaMarks = updateLocaMarks(Locas, Nets);
        // updateLocaMarks returns true only for the local-empty, server-nonempty case, where it
        // has already inserted everything. Every other case, including both lists empty, goes to
        // deffMarks, which posts its own result.
        if (updateLocaMarks) {
            sendSucessHandler();
        } else {
            // Only IOException is caught here; a JSONException from deffMarks propagates out of
            // call.
            try {
                deffMarks(Locas, Nets);
            } catch (IOException e) {
                e.printStackTrace();
                sendSucessHandlerFailed();
            }
        }

        return 0;
    }

    /**
     * 发送同步消息给ui
     */
    public void sendSucessHandler() {
        UmsAgent.onEvent("jx200038", "点击[教材同步]下载书签信息结束");
        // The message object comes from Android's pool. obj carries bookId so the handler can tell
        // which book's bookmarks finished.
        Message msg = Message.obtain();
        msg.what = BookSynManager.MARK_SUCESS;
        msg.obj = bookId;
        BookSynManager.getInstance().handler.sendMessage(msg);
    }

    /**
     * 发送同步消息给ui
     */
    public void sendSucessHandlerFailed() {
        Message msg = Message.obtain();
        msg.what = BookSynManager.SYNC_MARK_ERROR;
        msg.obj = bookId;
        BookSynManager.getInstance().handler.sendMessage(msg);
    }

    /** 本机有数据时的同步处理
     *① 本机有，网络没有(上传到网络)
     *② 本机有，网络有(进行最后更新时间判断)
     */
    public void deffMarks(List<Mark> Locas, List<Mark> Nets) throws IOException, JSONException {

        // The upload is evaluated last, so it only runs when local is non-empty and the server is
        // empty. If that upload succeeds, the else-if below is false because Nets is empty, and
        // control reaches the success message. When both lists are empty, neither branch runs and
        // success is posted.
        if (Locas != null && Locas.size() != 0 && Nets != null && Nets.size() == 0
                && !uploadMark(getUrlSignature())) {//① 本机有，网络没有(上传到网络)
            sendSucessHandlerFailed();
            return;
        } else if (Locas.size() != 0 && Nets.size() != 0) {//都不为空就要进行最后更新时间进行判断
            //最后更新时间判断，优先用网络数据处理本地数据
            List<Mark> insertNetMarks = new ArrayList<>();
            // A non-zero flag forces a full upload after the merge, even if the counts match.
            int flag = 0;// 标识本地数据比网络新的数量(大于0说明就需要上传)
           
            // Each server mark is matched against the local list by markId, ignoring case. A
            // server mark with no local match keeps isAdd true and is inserted.
            for (Mark httpMark : Nets) {

                boolean isAdd = true;

                for (Mark localMark : Locas) {
                    if (httpMark.markId.equalsIgnoreCase(localMark.markId)) {

                        // When timeNewCompare(server, local) is true, the server copy is skipped
                        // and flag is incremented. When it is false, the server copy is queued to
                        // overwrite the local one.
                        isAdd = !DateUtils.timeNewCompare(httpMark.lastModifyTime, localMark.lastModifyTime);

                        if (DateUtils.timeNewCompare(httpMark.lastModifyTime, localMark.lastModifyTime))
                            flag++;
                        break;
                    }
                }

                if (isAdd) {
                    insertNetMarks.add(httpMark);
                }

            }

            if (insertNetMarks.size() > 0) {
                Mark[] markArray = new Mark[insertNetMarks.size()];
                Mark[] toArray = insertNetMarks.toArray(markArray);
                // Room-style insert needs an array, hence the conversion of the collected list.
                getBookDataBase().getMarkDao().insertMarks(toArray);
            }
            
            // The marks are re-read after the insert, so the count reflects the merged state. For
            // example, with 3 server marks, where local holds 2 of those ids plus 1 local-only
            // mark, the database ends with 4 marks; 4 > 3 triggers an upload.
            List<Mark> marks = getBookDataBase().getMarkDao().getMarks(getCurrentUserId(), bookId);
            if (flag > 0 || (marks != null && marks.size() > Nets.size())) {
                if (!uploadMark(getUrlSignature())) {
                    sendSucessHandlerFailed();
                    return;
                }
            }
        }
        sendSucessHandler();
    }

    /**
     * 若本地为空网络有，直接下载
     */
    public boolean updateLocaMarks(List<Mark> Locas, List<Mark> Nets) {
        // Only this exact case is handled here. Server-empty and both-nonempty cases return false
        // and are left to deffMarks.
        if (Locas.size() == 0 && Nets.size() > 0) {
            Mark[] markArray = new Mark[Nets.size()];
            Mark[] toArray = Nets.toArray(markArray);
            getBookDataBase().getMarkDao().insertMarks(toArray);
            return true;
        }
        return false;
    }

    /**
     * Always uploads the entire current local list from the database, not just changed marks, so
     * the server file is replaced as a whole. Returns true when there is nothing to upload.
     */
    public boolean uploadMark(String url) throws IOException {

        List<Mark> locaMarks = getLocaMarks();

        if (locaMarks == null || locaMarks.size() == 0)
            return true;

        String localPath = getAppFilePath() + getBookMarklist();//本地文件路径
        String toJson = gson.toJson(locaMarks);
        // The JSON is written to the app file directory under the book's mark-list route, and that
        // file becomes the request body.
        pepPdfUtils.saveFile(toJson, localPath);

        File file = new File(localPath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        deleteCookie();
        int serviceType = getServiceType();
        boolean isSuccess = false;
        HashMap<String, String> maps = new HashMap<>();
        // Service types 2, 5 and 6 go through the upload endpoint with object-storage style
        // headers. Any other type uses uploadFtp with the file sent as a single part (count 1,
        // index 0, part size equal to the file length).
        if (serviceType == 2 || serviceType == 6 || serviceType == 5) {
            maps.put("Content-Type", "application/octet-stream");
            maps.put("x-oss-meta-author", getCurrentRegName());
            isSuccess = PEPHttpManager
                    .getInstance()
                    .getService(ApiService.class)
                    .upload(maps, url, fileBody)
                    .execute()
                    .isSuccessful();
        } else {
            String uploadBookPath = getUploadBookPath();
            // Every occurrence of the file name is stripped to leave the destination directory.
            // For example, an upload path ending in "x.json" with file name "x.json" is sent as
            // its parent directory.
            uploadBookPath = uploadBookPath.replace(file.getName(), "");
            maps.put("Connection", "close");
            maps.put("access_token", getAccessToken());
            maps.put("FileName", FileUtil.getFileNameNoEx(file.getName()));
            maps.put("FileUploadDestPath", uploadBookPath);
            maps.put("FileExt", FileUtil.getExtensionName(file.getName()));
            maps.put("FileLength", String.valueOf(file.length()));
            maps.put("FilePartCount", "1");
            maps.put("FilePartNum", "0");
            maps.put("FilePartSize", String.valueOf(file.length()));
            isSuccess = PEPHttpManager
                    .getInstance()
                    .getService(ApiService.class)
                    .uploadFtp(maps, url, fileBody)
                    .execute()
                    .isSuccessful();
        }
        if (isSuccess)
            return true;

        return false;
    }


    public String getUploadBookPath() {
        return PepApp.getUploadBookPath(bookId);
    }

    public String getAppFilePath() {
        return PepApp.getAppFilePath();
    }

    /**
     * 获取网络数据，进行处理
     */
    public List<Mark> getNetMarks() {
        // Any exception, an unsuccessful response or a null body yields null, so a failed fetch is
        // not mistaken for a server with no marks. A 404 means the server has no list yet.
        Response<List<Mark>> httpResult = null;
        try {
            Call<List<Mark>> bookMarklist = PEPHttpManager.getInstance().getService(ApiService.class)
                    .getBookMarklist(getNetMarksUrl());
            httpResult = bookMarklist.execute();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (httpResult != null && httpResult.isSuccessful() && httpResult.body() != null) {
            return httpResult.body();
        } else if (httpResult != null && httpResult.code() == 404) {
            return new ArrayList<>();
        } else {
            return null;
        }
    }

    public List<Mark> getLocaMarks() {
        return getBookDataBase().getMarkDao().getMarks(getCurrentUserId(), bookId);
    }

    /**
     * Requires PepApp's access-token model with dataMap.user_bean.deviceBean populated; each step
     * is dereferenced directly.
     */
    public int getServiceType() {

        AccessTokenModel accessTokenModel = PepApp.getAccessTokenModel();
        AccessTokenModel.DataMapBean dataMap = accessTokenModel.dataMap;
        DeviceDataMapModel.DeviceBeanBean deviceBean = dataMap.user_bean.deviceBean;

        return deviceBean.service_type;
    }

    public String getAccessToken() {
        AccessTokenModel accessTokenModel = PepApp.getAccessTokenModel();
        AccessTokenModel.DataMapBean dataMap = accessTokenModel.dataMap;
        DeviceDataMapModel.DeviceBeanBean deviceBean = dataMap.user_bean.deviceBean;
        return dataMap.access_token.access_token;
    }

    public void deleteCookie() {
    }

    public String getCurrentUserId() {
        return PepApp.getCurrentUserId();
    }

    /**
     * Returns the current user id, which is what uploads send as the x-oss-meta-author header.
     */
    public String getCurrentRegName() {
        return PepApp.getCurrentUserId();
    }

    /**
     * The signed upload URL and the download URL below are both built from the same per-book
     * route, so upload and fetch address the same file.
     */
    public String getUrlSignature() {
        return HostsConfig.getUrlSignature(getBookMarklist());
    }
    
    public String getNetMarksUrl() {
        return HostsConfig.getHostThread("10002", getBookMarklist());
    }

    public String getBookMarklist() {
        return ApiRoute.getBookMarklist(bookId);
    }

    public BookDataBase getBookDataBase() {
       return  PepApp.getBookDataBase();
    }

}
