/*
 * Synchronises one book's FDF file between local storage and the server, and reports the outcome
 * to BookSynManager's handler as FDF_SUCESS or SYNC_FDF_ERROR with the book id. call() describes
 * the local file by its name and modification time, then fetches the server's FDF list and keeps
 * the first entry whose name contains the book id. If the server copy should replace the local
 * one, it is downloaded asynchronously; otherwise diffFdf chooses between reporting success and
 * uploading. An upload sends a JSON list describing the local file and then the file itself. Each
 * goes to an object-storage or an FTP-style endpoint, chosen by the account's service type.
 */
package com.dorlavio.core.foxitpep.manager.syncallable;

import android.os.Message;
import android.text.TextUtils;

import com.downloader.OnDownloadListener;
import com.google.gson.Gson;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.api.ApiRoute;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.manager.BookSynManager;
import com.dorlavio.core.foxitpep.model.AccessTokenModel;
import com.dorlavio.core.foxitpep.model.DeviceDataMapModel;
import com.dorlavio.core.foxitpep.model.FdfModel;
import com.dorlavio.core.foxitpep.util.DateUtils;
import com.dorlavio.core.foxitpep.util.FileUtil;
import com.dorlavio.core.foxitpep.util.PEPPdfUtils;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libnet.PEPDownloadManager;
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

import retrofit2.Response;

public class BookFdfCallable implements Callable<Integer> {
    public String bookId;
    private Gson gson = new Gson();
    private PEPPdfUtils pepPdfUtils = new PEPPdfUtils();
    /**
     * Set by getNetFdf. True means the list request failed, which is different from a null result
     * meaning the server holds no FDF for this book.
     */
    private boolean netFdfFailed = false;

    public BookFdfCallable(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public Integer call() throws Exception {
        FdfModel localFDFfile = getLocaFdf();
        FdfModel netFDFfile = getNetFdf();
        // A failed list request is reported once as an error, and no comparison is attempted.
        if (netFdfFailed) {
            sendSucessHandlerFailed();
            return 0;
        }
        // 网络较新时更新本地
        if (updateLocaFDF(localFDFfile, netFDFfile)) {
            // Returns 1 once a download has started or the server name was rejected. The result
            // arrives later through the messages sent from updateLocaFDF.
            return 1;
        } else {
            //更新网上云
            try {
                // Only IOException is caught here. A JSONException from the upload leaves call()
                // as an exception.
                diffFdf(localFDFfile, netFDFfile);
            } catch (IOException e) {
                e.printStackTrace();
                sendSucessHandlerFailed();
            }
        }

        return 0;
    }

    /**
     * Cases: no local file reports success; a local file with no server copy is uploaded; equal
     * time strings report success; otherwise the time comparison decides between an upload and a
     * download.
     */
    public void diffFdf(FdfModel localFDFfile, FdfModel netFDFfile) throws IOException, JSONException {
        if (localFDFfile == null) {
            sendSucessHandler();
        } else {
            if (netFDFfile == null) {
                // updateNetFDF reports 101 or 301 itself.
                updateNetFDF(localFDFfile);
            } else {
                String netTime = netFDFfile.lastModifyTime;
                String locTime = localFDFfile.lastModifyTime;
                // Plain string equality: times must match exactly in DateUtils' format to count as
                // in sync.
                if (netTime.equals(locTime)) {
                    sendSucessHandler();
                } else {
                    // When timeNewCompare(net, local) is true, the local file is uploaded to
                    // replace the server copy.
                    if (DateUtils.timeNewCompare(netTime, locTime)) {
                        updateNetFDF(localFDFfile);
                    } else {
                        updateLocaFDF(localFDFfile, netFDFfile);
                    }
                }
            }
        }
    }

    private void updateNetFDF(FdfModel fdfModel) throws IOException, JSONException { // 上传
        UmsAgent.onEvent("jx200031", "点击[教材同步]上传FDF信息开始");
        // The server list path is signed for the request. The same relative path under the app
        // directory holds the staged JSON.
        String fdfRemotePath = getUrlSignature(getBookFdflist());
        String fdfMapRemotePath = getAppFilePath() + getBookFdflist();
        ArrayList<FdfModel> fdfModels = new ArrayList<>();
        fdfModels.add(fdfModel);
        // The uploaded list always holds exactly one entry, the local file's model.
        String fdfMapJson = gson.toJson(fdfModels);
        pepPdfUtils.saveFile(fdfMapJson, fdfMapRemotePath);
        File fdfFile = new File(fdfMapRemotePath);
        RequestBody fdfRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), fdfFile);
        deleteCookie();

        ApiService apiService = PEPHttpManager.getInstance().getService(ApiService.class);
        HashMap<String, String> map = new HashMap<>();
        Response<?> bodyResponse;
        //云平台
        if (getServiceType() == 2 || getServiceType() == 6 || getServiceType() == 5) {
            map.put("Content-Type", "application/octet-stream");
            map.put("x-oss-meta-author", getCurrentRegName());
            bodyResponse = apiService.upload(map, fdfRemotePath, fdfRequestBody).execute();
            if (!bodyResponse.isSuccessful()) {
                sendSucessHandlerFailed();
                return;
            }
        }
//ftp
        else {
            // Removes the file's name from the upload path to leave the destination directory.
            String dirPath = getUploadBookPath().replace(fdfFile.getName(), "");
            map.put("Connection", "close");
            map.put("access_token", getAccessToken());
            map.put("FileName", FileUtil.getFileNameNoEx(fdfFile.getName()));
            map.put("FileUploadDestPath", dirPath);
            map.put("FileExt", FileUtil.getExtensionName(fdfFile.getName()));
            map.put("FileLength", String.valueOf(fdfFile.length()));
            // Describes a single-part upload: one part, index 0, with a part size equal to the
            // whole file length.
            map.put("FilePartCount", "1");
            map.put("FilePartNum", "0");
            map.put("FilePartSize", String.valueOf(fdfFile.length()));
            bodyResponse = apiService.uploadFtp(map, fdfRemotePath, fdfRequestBody).execute();
            if (!bodyResponse.isSuccessful()) {
                sendSucessHandlerFailed();
                return;
            }
        }
        // Runs only after the list upload succeeded. The file upload sends the final success or
        // error.
        updateNetFDFFile(fdfModel);
        UmsAgent.onEvent("jx200032", "点击[教材同步]上传FDF信息结束");
    }

    private void updateNetFDFFile(FdfModel fdfModel) throws IOException, JSONException { // 上传
        // The file is read from the app directory at the same relative path that it is uploaded
        // to.
        String fdfRemotePath = getUploadBookPath() + fdfModel.fdfName;
        String url = getUrlSignature(fdfRemotePath);
        String fdfLacalPath = getAppFilePath() + fdfRemotePath;
        File fdfFile = new File(fdfLacalPath);
        RequestBody fdfRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), fdfFile);
//上传fdf文件
        ApiService apiService = PEPHttpManager.getInstance().getService(ApiService.class);
        HashMap<String, String> map = new HashMap<>();
        Response<?> bodyResponse;
        if (getServiceType() == 2 || getServiceType() == 6 || getServiceType() == 5) {
            map.put("Content-Type", "application/octet-stream");
            map.put("x-oss-meta-author", getCurrentRegName());
            bodyResponse = apiService.upload(map, url, fdfRequestBody).execute();
            if (!bodyResponse.isSuccessful()) {
                sendSucessHandlerFailed();
                return;
            }
        } else {
            String dirPath = getUploadBookPath().replace(fdfFile.getName(), "");
            map.put("Connection", "close");
            map.put("access_token", getAccessToken());
            map.put("FileName", FileUtil.getFileNameNoEx(fdfFile.getName()));
            map.put("FileUploadDestPath", dirPath);
            map.put("FileExt", FileUtil.getExtensionName(fdfFile.getName()));
            map.put("FileLength", String.valueOf(fdfFile.length()));
            map.put("FilePartCount", "1");
            map.put("FilePartNum", "0");
            map.put("FilePartSize", String.valueOf(fdfFile.length()));
            bodyResponse = apiService.uploadFtp(map, url, fdfRequestBody).execute();
            if (!bodyResponse.isSuccessful()) {
                sendSucessHandlerFailed();
                return;
            }
        }
        // The only success message on the upload path; it is sent after both requests succeed.
        sendSucessHandler();
    }


    //本地进行更新
    public boolean updateLocaFDF(FdfModel localFdf, FdfModel netFdf) {
        // With no server copy there is nothing to download, so false lets the caller go on to
        // diffFdf.
        if (netFdf == null) {
            return false;
        } else if (localFdf == null || (localFdf != null && DateUtils.timeCompare(localFdf.lastModifyTime, netFdf.lastModifyTime) > 0)) {
            UmsAgent.onEvent("jx200033", "点击[教材同步]下载的FDF信息开始");
            // Downloads when no local file exists or DateUtils.timeCompare(local, net) is
            // positive.
            String fdfPath = getUploadBookPath();
//如果没有文件夹 创建目录
            File fdfBookFile = new File(getAppFilePath() + fdfPath);
            if (!fdfBookFile.exists()) {
                fdfBookFile.mkdirs();
            }
            String fdfName = "";
            // Prefers the server's file name and falls back to "<bookId>.fdf" when it is empty.
            if (!TextUtils.isEmpty(netFdf.fdfName)) {
                fdfName = netFdf.fdfName;
            } else {
                fdfName = bookId + ".fdf";
            }
            // Rejects a name that resolves outside the book folder. It returns true because the
            // error has already been reported.
            if (!isInsideFolder(fdfBookFile, fdfName)) {
                sendSucessHandlerFailed();
                return true;
            }
            String path = getFdfDeownloadUrl(getUploadBookPath() + fdfName);
            // Asynchronous: this method returns before the file arrives, and the listener sends
            // the success or error message.
            PEPDownloadManager.downLoad(path, fdfBookFile.getAbsolutePath(), fdfName)
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            PEPLog.d(BookFdfCallable.class, "updateLocaFDF sucess");
                            sendSucessHandler();
                            UmsAgent.onEvent("jx200034", "点击[教材同步]下载的FDF信息结束");
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            sendSucessHandlerFailed();
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Example: for folder /a/b, "x.fdf" resolves to /a/b/x.fdf and passes, while "../c.fdf"
     * resolves to /a/c.fdf and fails. An IOException also counts as outside.
     */
    private boolean isInsideFolder(File folder, String name) {
        try {
            String base = folder.getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            // Appending the separator also rejects a name that resolves to the folder itself or to
            // a sibling such as /a/bc.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void sendSucessHandler() {
        Message message = Message.obtain();
        message.what = BookSynManager.FDF_SUCESS; // fdf同步完成
        message.obj = bookId;
        BookSynManager.getInstance().handler.sendMessage(message);
    }

    public void sendSucessHandlerFailed() {
        Message message = Message.obtain();
        message.what = BookSynManager.SYNC_FDF_ERROR; // fdf同步失败
        message.obj = bookId;
        BookSynManager.getInstance().handler.sendMessage(message);
    }

    private FdfModel getNetFdf() {
        FdfModel netFdf = null;
        // Reset on every call, so a failure from an earlier call does not carry over.
        netFdfFailed = false;
        try {
            ApiService apiService = PEPHttpManager.getInstance().getService(ApiService.class);
            Response<List<FdfModel>> bodyResponse = apiService.getBookFdflist(getFdfUrl()).execute();
            if (bodyResponse != null && bodyResponse.body() != null) {
                List<FdfModel> fdfModel = bodyResponse.body();//去除不是此bookId的fdf文件
                // Iterates from the end so that removing an entry does not shift the indices still
                // to be visited.
                for (int i = fdfModel.size() - 1; i >= 0; i--) {
                    // Only the server name is lowercased before matching bookId. An entry with a
                    // null fdfName throws inside the try and is reported as a failure.
                    if (!fdfModel.get(i).fdfName.toLowerCase().contains(bookId)) {
                        fdfModel.remove(i);
                    }
                }
                // When several entries match, the first one left in list order is used.
                return fdfModel.size() > 0 ? fdfModel.get(0) : null;
            }
            // A 404 means the server has no list yet; any other answer without a list is a failure.
            netFdfFailed = bodyResponse == null || bodyResponse.code() != 404;
        } catch (Exception e) {
            e.printStackTrace();
            netFdfFailed = true;
        }
        return netFdf;
    }

    public FdfModel getLocaFdf() {
        // Only "<bookId>.fdf" in the book's upload folder is considered local. A missing file or a
        // directory gives null.
        File fdfBookFile = new File(getAppFilePath() + getUploadBookPath() + "/" + bookId + ".fdf");
        if (fdfBookFile.exists() && fdfBookFile.isFile()) {
            FdfModel fdfModel = new FdfModel();
            fdfModel.fdfName = fdfBookFile.getName();
            // The file's modification time is formatted by DateUtils, so it can be compared as a
            // string with the server's lastModifyTime.
            fdfModel.lastModifyTime = DateUtils.getYmdhms(fdfBookFile.lastModified());
            return fdfModel;
        }
        return null;
    }

    public int getServiceType() {
        AccessTokenModel.DataMapBean dataMapBean = PepApp.getAccessTokenModel().dataMap;
        // Read from the stored access-token model on every call. A null at any level throws.
        return dataMapBean.user_bean.deviceBean.service_type;
    }

    public void deleteCookie() {

    }

    public String getAccessToken() {
        AccessTokenModel tokenModel = PepApp.getAccessTokenModel();
        AccessTokenModel.DataMapBean dataMapBean = tokenModel.dataMap;
        DeviceDataMapModel.DeviceBeanBean deviceBean = dataMapBean.user_bean.deviceBean;
        return dataMapBean.access_token.access_token;
    }

    public String getCurrentUserId() {
        return PepApp.getCurrentUserId();
    }

    public String getCurrentRegName() {
        // Returns the current user id, which the object-storage uploads send as the author header.
        return PepApp.getCurrentUserId();
    }

    public String getUrlSignature(String url) {
        return HostsConfig.getUrlSignature(url);
    }

    public String getFdfDeownloadUrl(String url) {
        // The host key "10002" and the relative path are resolved by HostsConfig.getHostThread.
        return HostsConfig.getHostThread("10002", url);
    }

    public String getFdfUrl() {
        return HostsConfig.getHostThread("10002", getBookFdflist());
    }

    public String getBookFdflist() {
        return ApiRoute.getBookFdflist(bookId);
    }

    public String getUploadBookPath() {
        return PepApp.getUploadBookPath(bookId);
    }

    public String getAppFilePath() {
        return PepApp.getAppFilePath();
    }
}
