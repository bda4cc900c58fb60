/*
 * Synchronises one book's personal notes (Resource rows) between the local database and the
 * server, as a Callable run off the UI thread. call first uploads notes never sent to the server.
 * It then fetches the server list, which also prunes local rows that the server no longer has.
 * Next it downloads server notes whose local file is absent or outdated, and finally re-uploads
 * local notes the server lacks or holds as older. Uploads send metadata first, then the file.
 * Downloads are queued in FileDownloader with one shared listener that updates each row's status.
 * Results are posted to BookSynManager's handler with bookId.
 */
package com.dorlavio.core.foxitpep.manager.syncallable;

import android.os.Message;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Resource;
import com.dorlavio.core.foxitpep.manager.BookSynManager;
import com.dorlavio.core.foxitpep.model.AccessTokenModel;
import com.dorlavio.core.foxitpep.model.DeviceDataMapModel;
import com.dorlavio.core.foxitpep.model.ResListModel;
import com.dorlavio.core.foxitpep.model.ResourceSaveModel;
import com.dorlavio.core.foxitpep.util.DateUtils;
import com.dorlavio.core.foxitpep.util.FileUtil;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.libnet.PEPHttpManager;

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

public class BookNoteCallable implements Callable<Integer> {
    public Gson gson = new Gson();
    private String bookId;

    public BookNoteCallable(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Each step rereads the database, so later steps see rows changed by earlier uploads. Any
     * exception stops the remaining steps and posts SYNC_NOTE_ERROR.
     */
    @Override
    public Integer call() {
        try {

            //获取本地我的笔记
            List<Resource> locaNoNetList = getLocaNote(true);
            // The list from getLocaNote(true) is assumed non-null.
            if (locaNoNetList.size() > 0) {
                uploadNewNote(locaNoNetList);//上传本地数据
            }
            
            //获取网络笔记
            List<Resource> netList = getNetNote();

            //再次获取本地数据
            List<Resource> localList = getLocaNote(false);

            //对网络笔记进行处理
            if (netList != null && netList.size() > 0) {
                // localList was read before any download, so diffLocaNote below compares against
                // the pre-download local state.
                diffNetNote(netList, localList);
            }

            if (localList.size() > 0) {
                // When netList is null, diffLocaNote keeps every local note in its upload list, so
                // all local notes are uploaded again.
                diffLocaNote(netList, localList);
            }

        } catch (Exception e) {
            sendSucessHandlerFailed();
            e.printStackTrace();
        } finally {
            // The finally block posts NOTE_SUCESS on every path, so the handler also receives it
            // after any SYNC_NOTE_ERROR messages posted earlier.
            sendSucessHandler();
        }

        return 0;
    }

    //上传本地未上传到网络的笔记数据
    public void uploadNewNote(List<Resource> locaNoNetList) throws IOException, JSONException {

        //先设置为正在上传用于提示
        for (Resource resource : locaNoNetList) {
            // All rows are first saved as STATE_UPLOAD in one pass, so they show as uploading
            // while the slower per-item uploads run.
            resource.resourceStatus = Resource.ResourceType.STATE_UPLOAD;
            getBookDataBase().getResourceDao().updateResource(resource);
        }

        for (Resource resource : locaNoNetList) {
            // The id is cleared so the server's reply can assign one; if the reply carries no
            // listResult entry, the id stays empty.
            resource.resourceId = "";
            uploadResourceData(resource);//上传资源
            uploadReaourceFile(resource);//上传文件
        }
    }

    /**
     * 上传资源信息，及修改资源对象
     *
     * @param resource
     * @throws IOException
     */
    public void uploadResourceData(Resource resource) throws IOException {
        List<Resource> resources = new ArrayList<>();
        resources.add(resource);
        String toJson = gson.toJson(resources);
        HashMap<String, String> map = new HashMap<>();
        // The server takes a JSON array in the resList field, so even a single resource is wrapped
        // in a list. pvt_biz_type "1" is the same value getNetNote queries with.
        map.put("pvt_biz_type", "1");
        map.put("resList", toJson);

        Response<ResourceSaveModel> response = uploadResourceInfo(map);

        // On an unsuccessful response, only an error message is posted; the row keeps its earlier
        // status, and uploadReaourceFile is still called by the caller.
        if (!response.isSuccessful()) {
            sendSucessHandlerFailed();
            return;
        }

        ResourceSaveModel body = response.body();
        // Only opt code 110 counts as accepted. The row then takes the server id, position "3" and
        // STATE_SUCESS, and is persisted.
        if (body != null && body._APP_RESULT_OPT_CODE == 110) {
            if (body.listResult != null && body.listResult.size() > 0) {
                resource.resourceId = body.listResult.get(0).id;
            }
            resource.resourcePosition = "3";
            resource.resourceStatus = Resource.ResourceType.STATE_SUCESS;
            // 更新数据库中资源状态
            getBookDataBase().getResourceDao().updateResource(resource);
        }
    }

    public Response<ResourceSaveModel> uploadResourceInfo(HashMap<String, String> map) throws IOException {
        Call<ResourceSaveModel> call = PEPHttpManager.getInstance().getService(ApiService.class).uploadResourceInfo(map);
        return call.execute();
    }


    /**
     * 上传资源文件
     *
     * @param resource
     */
    public void uploadReaourceFile(Resource resource) {
        try {
            // The signed URL is derived from the resource's relative filePath, and the same path
            // locates the file under the app directory.
            String url = getUrlSignature(resource);

            String localPath = getAppFilePath() + resource.filePath;//本地文件路径
            File file = new File(localPath);
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            HashMap<String, String> maps = new HashMap<>();

            int serviceType = getServiceType();
            String accessToken = getAccessToken();
            // Same split as the bookmark upload. Service types 2, 5 and 6 use header-based object
            // upload; others use uploadFtp as a single part. Failures post an error but do not
            // throw, so the caller's loop continues.
            if (serviceType == 2 || serviceType == 6 || serviceType == 5) {
                maps.put("Content-Type", "application/octet-stream");
                maps.put("x-oss-meta-author", getCurrentRegName());
                boolean isSuccess = PEPHttpManager
                        .getInstance()
                        .getService(ApiService.class)
                        .upload(maps, url, fileBody)
                        .execute()
                        .isSuccessful();
                if (!isSuccess) {
                    sendSucessHandlerFailed();
                }
            } else {
                String uploadBookPath = resource.filePath;
                uploadBookPath = uploadBookPath.replace(file.getName(), "");
                maps.put("Connection", "close");
                maps.put("access_token", accessToken);
                maps.put("FileName", FileUtil.getFileNameNoEx(file.getName()));
                // The destination directory is filePath with the file name removed, prefixed with
                // a slash. For example, "u1/notes/a.png" becomes "/u1/notes/".
                maps.put("FileUploadDestPath", "/" + uploadBookPath);
                maps.put("FileExt", FileUtil.getExtensionName(file.getName()));
                maps.put("FileLength", String.valueOf(file.length()));
                maps.put("FilePartCount", "1");
                maps.put("FilePartNum", "0");
                maps.put("FilePartSize", String.valueOf(file.length()));
                deleteCookie();
                boolean isSuccess = PEPHttpManager
                        .getInstance()
                        .getService(ApiService.class)
                        .uploadFtp(maps, url, fileBody)
                        .execute()
                        .isSuccessful();

                if (!isSuccess) {
                    sendSucessHandlerFailed();
                    ToastPEP.show("上传失败");
                }
            }
        } catch (Exception e) {
            sendSucessHandlerFailed();
            e.printStackTrace();
        }
    }

    /**
     * 为了实现网络同步，实际就是网络数据处理本地数据
     *
     * @param loadDate  网络笔记
     * @param localDate 本地笔记
     */
    public boolean diffNetNote(List<Resource> loadDate, List<Resource> localDate) {
        // The download list starts as every server note. Entries are removed only when a local
        // copy is current, so server notes with no local row are always downloaded.
        List<Resource> newAddList = new ArrayList<>();
        newAddList.addAll(loadDate);

        //直接循环本地的记录网络数据的标注，若网络资源id存在本地中不同更新时间的话各自处理：
        if (localDate != null && localDate.size() > 0) {
            for (Resource resource : loadDate) {
                for (Resource resourceLoad : localDate) {
                    if (resource.resourceId.equalsIgnoreCase(resourceLoad.resourceId)) {
                        // The leading slash is stripped so the path is appended under
                        // getAppFilePath rather than read as absolute. The same normalisation is
                        // repeated in updateNetNote for unmatched entries.
                        if (resource.filePath.indexOf("/") == 0) {
                            resource.filePath = resource.filePath.substring(1);
                        }

                        File loadPath = new File(getAppFilePath() + resource.filePath);//下载文件下路径
                        // A download is skipped only if the file exists and timeCompare(local,
                        // server) <= 0. A missing file forces a download even when the timestamps
                        // match.
                        if (loadPath.exists()
                                && DateUtils.timeCompare(resourceLoad.sModifyTime, resource.sModifyTime) <= 0) {
                            newAddList.remove(resource);//文件已存在且无需更新的不再下载
                        }
                        break;
                    }
                }
            }
        }

        //处理完成之后，判断newAddList是否大于0，大于0说明需要更新(新增要更新，有更新时间变化的更新)进行更新为网络数据
        if (newAddList.size() > 0) {
            updateNetNote(newAddList);
        }

        return false;
    }

    public String getAppFilePath() {
        return PepApp.getAppFilePath();
    }

    private void clearLocaData(List<Resource> newAddList) {
    }

    /**
     * 对本地的数据进行网络同步处理
     *
     * @param netList   网络笔记
     * @param localList 本地笔记
     */
    public void diffLocaNote(List<Resource> netList, List<Resource> localList) throws IOException, JSONException {
        // Mirrors diffNetNote in the upload direction. Every local note is a candidate unless a
        // server note with the same id has timeCompare(server, local) <= 0.
        List<Resource> newAddList = new ArrayList<>();
        newAddList.addAll(localList);

        //去掉网络中已存在且无需上传的本地数据
        if (netList != null && netList.size() > 0) {
            for (Resource resource : netList) {
                for (Resource resourceLocal : localList) {
                    if (resource.resourceId.equalsIgnoreCase(resourceLocal.resourceId)) {
                        if (DateUtils.timeCompare(resource.sModifyTime, resourceLocal.sModifyTime) <= 0) {
                            newAddList.remove(resourceLocal);
                        }
                        break;
                    }
                }
            }
        }

        // Each remaining note is uploaded with its current resourceId, unlike uploadNewNote, which
        // clears it first.
        if (newAddList.size() > 0) {
            updateLocaNote(newAddList);//上传笔記
        }

    }

    /**
     * 上传本地笔记
     *
     * @param newAddList
     */
    private void updateLocaNote(List<Resource> newAddList) throws IOException, JSONException {
        for (Resource resource : newAddList) {
            uploadResourceData(resource);
            uploadReaourceFile(resource);
        }
    }

    /**
     * 发送同步消息给ui
     */
    public void sendSucessHandler() {
        Message msg = Message.obtain();
        msg.what = BookSynManager.NOTE_SUCESS;
        msg.obj = bookId;
        BookSynManager.getInstance().handler.sendMessage(msg);
    }

    /**
     * 发送同步消息给ui
     */
    public void sendSucessHandlerFailed() {
        Message msg = Message.obtain();
        msg.what = BookSynManager.SYNC_NOTE_ERROR;
        msg.obj = bookId;
        BookSynManager.getInstance().handler.sendMessage(msg);
    }

    /**
     * Shared across calls and reset at the start of each updateNetNote. It only decides whether
     * the queue needs starting.
     */
    private int downloadCount = 0;
    /**
     * One listener serves all queued downloads; each task's tag is the Resource row it fills.
     */
    FileDownloadListener queueTarget = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        // The row was already inserted when the task was queued, so completion only updates status
        // and type.
        @Override
        protected void completed(BaseDownloadTask task) {
            //完成 更新文件状态(STATE_SUCESS)
            Resource resource = (Resource) task.getTag();
            resource.resourceStatus = Resource.ResourceType.STATE_SUCESS;
            resource.resourceType = Resource.ResourceType.WD_RES;
            getBookDataBase().getResourceDao().updateResource(resource);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            //暂停
        }

        // A failed download posts an error and saves the row as STATE_DOWNLOADING with type
        // WD_RES.
        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            sendSucessHandlerFailed();
            //失败 更新文件状态
            Resource resource = (Resource) task.getTag();
            resource.resourceStatus = Resource.ResourceType.STATE_DOWNLOADING;
            resource.resourceType = Resource.ResourceType.WD_RES;
            getBookDataBase().getResourceDao().updateResource(resource);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            //等待中
        }
    };

    private void updateNetNote(List<Resource> newAddList) {

        if (newAddList == null || newAddList.size() == 0) return;

        // Paths are normalised for the whole list before any filtering or enqueueing, so the DB
        // rows and download paths use the same relative form.
        downloadCount = 0;
        //获下载url，进行下载
        for (Resource resource : newAddList) {
            resource.userId = getCurrentUserId();
            if (resource.filePath.indexOf("/") == 0) {
                resource.filePath = resource.filePath.substring(1);
            }
        }

        for (int i = 0; i < newAddList.size(); i++) {

            Resource resource = newAddList.get(i);
            // Entries whose path resolves outside the app folder are neither downloaded nor
            // inserted.
            if (!isInsideAppFolder(resource.filePath)) {
                continue;
            }
            resource.resourceStatus = Resource.ResourceType.STATE_NON;
            resource.resourcePosition = "3";
            resource.dzwjlx = "01";

            String downURL = getUpdateNetNoteUrl(resource);
            File fileLoad = new File(getAppFilePath() + resource.filePath);
            // Any stale file is deleted before the download writes to the same path.
            if (fileLoad.exists()) {
                fileLoad.delete();
            }
            // asInQueueTask only registers the task with the listener. Nothing downloads until
            // start is called below.
            FileDownloader
                    .getImpl().create(downURL)
                    .setTag(resource)
                    .setPath(getAppFilePath() + resource.filePath)
                    .setListener(queueTarget).asInQueueTask()
                    .enqueue();
            // The row is inserted at queue time with STATE_NON, and the listener later moves it to
            // success or downloading.
            getBookDataBase().getResourceDao().insertResource(resource);
            //记录需要下载的数量
            downloadCount++;
        }
        if (downloadCount > 0) {
            // Passing true starts the tasks bound to this listener as a serial queue.
            FileDownloader.getImpl().start(queueTarget, true);
        }
    }

    public String getUpdateNetNoteUrl(Resource resource) {
        String result = HostsConfig.getHostThread("10002", resource.filePath);
        return result;
    }

    /**
     * Both paths are canonicalised, so ".." segments and symlinks are resolved before the prefix
     * check. The separator is appended so a base of "/data/app" does not accept "/data/app2/x".
     * Any IOException during resolution rejects the path.
     */
    private boolean isInsideAppFolder(String filePath) {
        try {
            String basePath = new File(getAppFilePath()).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            String targetPath = new File(getAppFilePath() + filePath).getCanonicalPath();
            return targetPath.startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public List<Resource> getLocaNote() {
        return getBookDataBase().getResourceDao().getMyNoteResourceList(getCurrentUserId(), bookId);
    }
    
    /**
     * When isNew is true, only notes not yet uploaded are read; when false, all of the user's
     * notes for this book are read, the same as the no-argument overload.
     */
    public List<Resource> getLocaNote(boolean isNew) {
        if (isNew) {
            return getBookDataBase()
                    .getResourceDao().getMyNoteResourceNoUploadList(getCurrentUserId(), bookId);
        } else {
            return getBookDataBase()
                    .getResourceDao().getMyNoteResourceList(getCurrentUserId(), bookId);
        }
        
    }

    public BookDataBase getBookDataBase() {
        return PepApp.getBookDataBase();
    }


    /**
     * The response body is used directly. The returned list is the server's resList even when the
     * opt code is not 110, in which case no local pruning is done.
     */
    public List<Resource> getNetNote() throws IOException {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tbId", bookId);
        map.put("pvt_biz_type", "1");
        map.put("userId", getCurrentUserId());

        Response<ResListModel> response = getNetResList(map);

        ResListModel body = response.body();

        List<Resource> resList = body.resList;
        if (110 == body._APP_RESULT_OPT_CODE) {//请求成功
            // These are local rows already known to be on the server; any that the server no
            // longer lists are removed below.
            List<Resource> locaNetList = getBookDataBase().getResourceDao().getMyNoteResourceNet(getCurrentUserId(), bookId);

            if (locaNetList != null && locaNetList.size() > 0) {
                if (resList != null && resList.size() > 0) {
                    for (int i = 0; i < locaNetList.size(); i++) {
                        for (int j = 0; j < resList.size(); j++) {
                            Resource resource = locaNetList.get(i);
                            if (resource.resourceId.equalsIgnoreCase(resList.get(j).resourceId)) {
                                // Position "4" is set only on the in-memory objects as a "still on
                                // server" mark; the database rows are not updated with it.
                                resource.resourcePosition = "4";
                            }
                        }
                    }
                    for (int j = 0; j < locaNetList.size(); j++) {
                        Resource resource = locaNetList.get(j);
                        // For example, with local server-backed ids {A, B} and a server list {A},
                        // only A gets "4", so B's row is deleted.
                        if (!("4".equals(resource.resourcePosition))) {
                            getBookDataBase().getResourceDao().deleteResource(resource);
                        }
                    }
                } else {
                    // With an empty or null server list, every local server-backed note is
                    // deleted.
                    for (int i = 0; i < locaNetList.size(); i++) {
                        getBookDataBase().getResourceDao().deleteResource(locaNetList.get(i));
                    }
                }
            }
        }
        return resList;
    }

    /**
     * Requires PepApp's access-token model with dataMap.user_bean.deviceBean populated.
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


    /**
     * The upload URL is signed for the note's own relative path, so each note file is uploaded to
     * its own address.
     */
    public String getUrlSignature(Resource resource) {
        return HostsConfig.getUrlSignature(resource.filePath);
    }

    public String getCurrentUserId() {
        return PepApp.getCurrentUserId();
    }

    /**
     * Returns the current user id, which is sent as the x-oss-meta-author header.
     */
    public String getCurrentRegName() {
        return PepApp.getCurrentUserId();
    }


    public Response<ResListModel> getNetResList(HashMap<String, Object> map) throws IOException {
        return PEPHttpManager.getInstance().getService(ApiService.class).getResList(map).execute();
    }
}
