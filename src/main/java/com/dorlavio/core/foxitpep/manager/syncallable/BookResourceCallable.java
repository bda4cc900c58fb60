/*
 * Synchronizes one book's user resources between the local database and the server for the current
 * user, running as a Callable. call first uploads local records that are not yet uploaded, sending
 * the metadata and then the file. It then fetches the server list and drops local server-side
 * records that are no longer listed. It compares modification times both ways: server records that
 * are newer or missing locally are queued for download and inserted, and local records that are
 * newer or missing on the server are uploaded again. Outcomes reach BookSynManager's handler as
 * messages carrying bookId; the public getters wrap PepApp globals.
 */
package com.dorlavio.core.foxitpep.manager.syncallable;

import android.os.Message;
import android.text.TextUtils;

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
import com.dorlavio.core.foxitpep.util.SendActionUtil;
import com.dorlavio.core.libcommon.PEPLog;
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

/**
 * Each instance serves a single bookId; call returns 0 on every path that completes, so callers
 * learn the result only from the handler messages.
 */
public class BookResourceCallable implements Callable<Integer> {

    public String bookId;

    public Gson gson;
    /**
     * Reset to 0 and incremented once per download queued in updateNetRes.
     */
    private int downloadCount = 0;

    public BookResourceCallable(String bookId) {
        this.gson = new Gson();
        this.bookId = bookId;
    }

    @Override
    public Integer call() throws Exception {
        try {
            UmsAgent.onEvent("jx200061", bookId);
            //上传当前书本新增笔记
            List<Resource> listnop = this.getLocaRes(true);
            if (listnop.size() > 0) {
                uploadNewNote(listnop);
            }
            //获取网络笔记，并删除网络上已不存在的本地记录
            List<Resource> listnet = this.getNetRes();
            List<Resource> listall = this.getLocaRes(false);
            //查询本地数据库笔记和网络笔记，对比后做同步覆盖
            if (listnet.size() > 0) {
                // diffNetRes may strip a leading slash from matched server records' filePath
                // before the local diff sees them.
                this.diffNetRes(listnet, listall);
            }
            if (listall.size() > 0) {
                this.diffLocaRes(listnet, listall);
            }
        } catch (Exception ex) {
            PEPLog.e("SYN-ERROR", ex.toString());
            sendSucessHandlerFailed();
        } finally {
            sendSucessHandler();
        }
        return 0;
    }

    /**
     * Every record is first saved as STATE_UPLOAD before any network call. The loop stops at the
     * first metadata failure and returns false, leaving the remaining records in that state. A
     * failed file upload only posts an error message and the loop continues, while an IOException
     * propagates to call.
     */
    public boolean uploadNewNote(List<Resource> listnop) throws IOException, JSONException {
        for (Resource resource : listnop) {
            resource.resourceStatus = Resource.ResourceType.STATE_UPLOAD;
            getBookDataBase().getResourceDao().updateResource(resource);
        }
        for (Resource newresource : listnop) {
            // Cleared in the outgoing record; a successful response then writes the server id and
            // user back into it.
            newresource.resourceId = "";
            newresource.sState = "100";
            newresource.userId = null;
            if (uploadResourceData(newresource)) {
                this.uploadReaourceFile(newresource);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 上传资源信息
     */
    public boolean uploadResourceData(Resource nopresource) {
        try {
            String resParams = this.getUploadResourceJson(nopresource);
            HashMap<String, String> param = new HashMap<>();
            // An empty value from the getter omits the key instead of sending it blank.
            if (!TextUtils.isEmpty(getUploadResourceParamsPvtBizType())) {
                param.put("pvt_biz_type", getUploadResourceParamsPvtBizType());
            }
            param.put("resList", resParams);

            Response<ResourceSaveModel> response = this.getResourceSaveModelResponse(param);
            ResourceSaveModel respModel = response.body();
            if (respModel != null && respModel._APP_RESULT_OPT_CODE == 110) {//成功
                if (respModel.listResult != null && respModel.listResult.size() > 0) {
                    nopresource.resourceId = respModel.listResult.get(0).id;
                    nopresource.userId = this.getCurrentUserId();
                    nopresource.resourceStatus = Resource.ResourceType.STATE_SUCESS;
                    nopresource.resourcePosition = "3";
                    getBookDataBase().getResourceDao().updateResource(nopresource);
                } else {
                    nopresource.userId = this.getCurrentUserId();
                    nopresource.resourceStatus = Resource.ResourceType.STATE_SUCESS;
                    nopresource.resourcePosition = "3";
                    getBookDataBase().getResourceDao().updateResource(nopresource);
                }
                return true;
            } else {
                PEPLog.e("ERROR", "资源同步接口请求失败");
                sendSucessHandlerFailed();
                return false;
            }
        } catch (Exception ex) {
            sendSucessHandlerFailed();
            ex.printStackTrace();
            return false;
        }
    }


    /**
     * Wrapped in a list so the payload is always a JSON array, e.g. [{...}] for one record.
     */
    public String getUploadResourceJson(Resource res) {
        List<Resource> listnop = new ArrayList<Resource>();
        listnop.add(res);
        String resParams = gson.toJson(listnop);
        return resParams;
    }


    /**
     * The local file lives at the app file path plus the record's relative filePath. Service types
     * 2, 5 and 6 use the upload endpoint with a content type and an x-oss-meta-author header;
     * every other type uses uploadFtp. An unsuccessful HTTP status posts SYNC_RESOURCE_ERROR but
     * does not throw.
     */
    public void uploadReaourceFile(Resource nopresource) throws JSONException, IOException {
        String urlSignature = getUrlSignature(nopresource);
        String filePath = getAppFilePath() + nopresource.filePath;
        File file = new File(filePath);
        //资源上传统计
        SendActionUtil.sendAction("jx200302", "资源上传", nopresource.resourceId, nopresource.resourceType);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        HashMap<String, String> stringHashMap = new HashMap<>();
        deleteCookie();

        if (getServiceType() != 2 && getServiceType() != 6 && getServiceType() != 5) {
            // Removing the file name leaves the directory part, e.g. "notes/7/pic.png" gives
            // "notes/7/".
            String replace = nopresource.filePath.replace(file.getName(), "");
            stringHashMap.put("Connection", "close");
            stringHashMap.put("access_token", this.getAccessToken());
            stringHashMap.put("FileName", FileUtil.getFileNameNoEx(file.getName()));
            stringHashMap.put("FileUploadDestPath", replace);
            stringHashMap.put("FileExt", FileUtil.getExtensionName(file.getName()));
            stringHashMap.put("FileLength", String.valueOf(file.length()));
            // The whole file is sent as one part: count 1, index 0, part size equal to the file
            // length.
            stringHashMap.put("FilePartCount", "1");
            stringHashMap.put("FilePartNum", "0");
            stringHashMap.put("FilePartSize", String.valueOf(file.length()));
            if (!PEPHttpManager.getInstance().getService(ApiService.class).uploadFtp(stringHashMap, urlSignature, requestFile).execute()
                    .isSuccessful()) {
                sendSucessHandlerFailed();
            }
        } else {
            stringHashMap.put("Content-Type", "application/octet-stream");
            stringHashMap.put("x-oss-meta-author", getCurrentRegName());

            if (!PEPHttpManager.getInstance().getService(ApiService.class).upload(stringHashMap, urlSignature, requestFile).execute()
                    .isSuccessful()) {
                sendSucessHandlerFailed();
            }
        }
    }

    /**
     * Every server record starts as a download candidate. It is dropped only when a local record
     * has the same id (case-insensitive), its file exists on disk, and timeCompare(local time,
     * server time) is 0 or less. Server records without a local match stay and are downloaded. The
     * method returns false on every path.
     */
    public boolean diffNetRes(List<Resource> listnet, List<Resource> listall) {
        ArrayList<Resource> list = new ArrayList<>();
        list.addAll(listnet);
        if (listall != null && listall.size() > 0) {
            for (Resource rnet : listnet) {
                for (Resource ral : listall) {
                    if (rnet.resourceId.equalsIgnoreCase(ral.resourceId)) {
                        if (rnet.filePath.indexOf("/") == 0) {
                            rnet.filePath = rnet.filePath.substring(1);
                        }
                        String urlPath = this.getAppFilePath() + rnet.filePath;
                        File file = new File(urlPath);
                        if (file.exists()) {
                            long updateTime = DateUtils.timeCompare(ral.sModifyTime, rnet.sModifyTime);
                            if (updateTime <= 0) {
                                list.remove(rnet);
                            }
                        }
                        // Ids are treated as unique, so matching stops at the first local hit.
                        break;
                    }
                }
            }
        }
        if (list.size() > 0) {
            this.updateNetRes(list);
        }
        return false;
    }


    /**
     * 查询的笔记比所有的网络笔记新或不存在 则更新到网络
     */
    public void diffLocaRes(List<Resource> listnet, List<Resource> listall) throws IOException, JSONException {
        ArrayList<Resource> list = new ArrayList<>();
        list.addAll(listall);
        if (listnet != null && listnet.size() > 0) {
            for (Resource rnet : listnet) {
                for (Resource ral : listall) {
                    if (rnet.resourceId.equalsIgnoreCase(ral.resourceId)) {
                        long updateTime = DateUtils.timeCompare(rnet.sModifyTime, ral.sModifyTime);
                        if (updateTime <= 0) {
                            list.remove(ral);
                        }
                        break;
                    }
                }
            }
        }
        if (list.size() > 0) {
            updateLocaRes(list);
        }
    }

    /**
     * Unlike uploadNewNote, this keeps the existing resourceId and continues past failures. The
     * file is sent only for records whose metadata upload succeeded.
     */
    private void updateLocaRes(ArrayList<Resource> list) throws IOException, JSONException {
        for (Resource resource : list) {
            if (uploadResourceData(resource)) {
                uploadReaourceFile(resource);
            }
        }

    }

    public void sendSucessHandler() {
        // obj carries bookId so the manager can tell which book's sync finished.
        Message msgp = Message.obtain();
        msgp.what = BookSynManager.RESOURCE_SUCESS;
        msgp.obj = bookId;
        BookSynManager.getInstance().handler.sendMessage(msgp);
    }

    public void sendSucessHandlerFailed() {
        // Posted by each failure path: metadata response, exception, file upload status and
        // download error. One sync can post it several times.
        Message msgp = Message.obtain();
        msgp.what = BookSynManager.SYNC_RESOURCE_ERROR;
        msgp.obj = bookId;
        BookSynManager.getInstance().handler.sendMessage(msgp);
    }

    /**
     * The user id and leading-slash cleanup are applied to every record first. Each record whose
     * path stays inside the app folder is then marked STATE_NON until its download completes,
     * tagged, queued to its target path and inserted into the database. Records with invalid paths
     * are neither queued nor inserted. The queue is started serially with the shared listener.
     */
    private void updateNetRes(ArrayList<Resource> list) {
        if (list == null || list.size() == 0) {
            return;
        } else {
            downloadCount = 0;
        }
        for (Resource resource : list) {
            resource.userId = this.getCurrentUserId();
            if (resource.filePath.indexOf("/") == 0) {
                resource.filePath = resource.filePath.substring(1);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            Resource res = list.get(i);
            // Rejects paths that resolve outside the app folder, e.g. "../other/x.png", so neither
            // the download nor the database row can point there.
            if (!isWithinAppFilePath(res.filePath)) {
                PEPLog.e("SYN-ERROR", "资源路径无效: " + res.filePath);
                continue;
            }
            res.resourceStatus = Resource.ResourceType.STATE_NON;
            res.resourceType = Resource.ResourceType.WD_RES;
            res.resourcePosition = Resource.ResourceType.LD_RES;
            res.dzwjlx = "02";
            String downloadUrl = this.getUpdateNetResUrl(res);
            BaseDownloadTask task = FileDownloader.getImpl().create(downloadUrl)
                    .setTag(res)
                    .setPath(getAppFilePath() + res.filePath)
                    .setListener(queueTarget);
            task.asInQueueTask().enqueue();

            //资源下载统计
            SendActionUtil.sendAction("jx200301", "资源下载", res.resourceId, res.resourceType);

            getBookDataBase().getResourceDao().insertResource(res);
            downloadCount++;
        }
        getBookDataBase().getResourceDao().getResourceAll();
        FileDownloader.getImpl().start(queueTarget, true);
    }

    /**
     * Both paths are canonicalized, so "..", "." and links resolve. The trailing separator stops a
     * sibling such as "/data/app2/x" passing a prefix test against base "/data/app". An
     * IOException counts as outside.
     */
    private boolean isWithinAppFilePath(String relativePath) {
        try {
            File base = new File(getAppFilePath()).getCanonicalFile();
            File target = new File(getAppFilePath() + relativePath).getCanonicalFile();
            String basePath = base.getPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return target.getPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public String getUpdateNetResUrl(Resource res) {
        return HostsConfig.getHostThread("10002", res.filePath);
    }


    public List<Resource> getLocaRes(boolean localonly) {
        if (localonly) {
            return getBookDataBase().getResourceDao().getMyResourceNoUploadList(getCurrentUserId(), this.bookId);
        } else {
            return getBookDataBase().getResourceDao().getMyeResourceList(getCurrentUserId(), this.bookId);
        }
    }


    /**
     * Sends tbId and userId. With code 110, each local server-side record whose id
     * (case-insensitive) is absent from the response is deleted; if the response list is null or
     * empty, all of them are deleted. The server list is returned whatever the code.
     */
    public List<Resource> getNetRes() throws IOException {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tbId", bookId);
        map.put("userId", getCurrentUserId());

        Response<ResListModel> bodyResponse = this.getNetResList(map);
        ResListModel body = bodyResponse.body();
        List<Resource> nres = body.resList;
        if (110 == body._APP_RESULT_OPT_CODE) {
            List<Resource> localr = getBookDataBase().getResourceDao().getMyeResourceListNet(getCurrentUserId(), bookId);
            if (localr != null && localr.size() > 0) {
                if (nres != null && nres.size() > 0) {
                    //标记网络上仍存在的本地记录
                    for (int j = 0; j < localr.size(); j++) {
                        for (int i = 0; i < nres.size(); i++) {
                            Resource cresource = nres.get(i);
                            Resource localresource = localr.get(j);
                            if (localresource.resourceId.equalsIgnoreCase(cresource.resourceId)) {
                                // Position "4" is set only on the in-memory object, as a
                                // keep-marker for the loop below; it is not saved here.
                                localresource.resourcePosition = "4";
                            }
                        }
                    }

                    for (int i = 0; i < localr.size(); i++) {
                        Resource res = localr.get(i);
                        if (!"4".equals(res.resourcePosition)) {
                            getBookDataBase().getResourceDao().deleteResource(res);
                        }
                    }
                } else {
                    for (int i = 0; i < localr.size(); i++) {
                        Resource res = localr.get(i);
                        getBookDataBase().getResourceDao().deleteResource(res);
                    }
                }

            }
        }
        return nres;
    }

    public Response<ResListModel> getNetResList(HashMap<String, Object> map) throws IOException {
        return PEPHttpManager.getInstance().getService(ApiService.class).getResList(map).execute();
    }

    public int getServiceType() {
        // Selects the upload route in uploadReaourceFile.
        return PepApp.getAccessTokenModel().dataMap.user_bean.deviceBean.service_type;
    }

    public String getAccessToken() {
        AccessTokenModel.DataMapBean dataMap = PepApp.getAccessTokenModel().dataMap;
        DeviceDataMapModel.DeviceBeanBean deviceBean = dataMap.user_bean.deviceBean;
        String access_token = dataMap.access_token.access_token;
        return access_token;
    }

    public void deleteCookie() {

    }

    public String getUrlSignature(Resource nopresource) {
        // Supplies the URL the upload calls send the file body to.
        return HostsConfig.getUrlSignature(nopresource.filePath);
    }

    public String getAppFilePath() {
        return PepApp.getAppFilePath();
    }

    public String getCurrentUserId() {
        return PepApp.getCurrentUserId();
    }

    public String getCurrentRegName() {
        return PepApp.getCurrentUserId();
    }

    public BookDataBase getBookDataBase() {
        return PepApp.getBookDataBase();
    }

    public String getUploadResourceParamsPvtBizType() {
        return "1";
    }

    public Response<ResourceSaveModel> getResourceSaveModelResponse(HashMap<String, String> param) throws IOException {
        return PEPHttpManager.getInstance().getService(ApiService.class).uploadResourceInfo(param).execute();
    }

    /**
     * One listener serves every task queued in updateNetRes, and each task's tag is its Resource.
     * Completion saves STATE_SUCESS. An error posts SYNC_RESOURCE_ERROR and saves STATE_NON, so
     * the row stays marked as not downloaded. Other callbacks do nothing.
     */
    private final FileDownloadListener queueTarget = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            Resource res = (Resource) task.getTag();
            res.resourceStatus = Resource.ResourceType.STATE_SUCESS;
            getBookDataBase().getResourceDao().updateResource(res);

        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            sendSucessHandlerFailed();
            Resource res = (Resource) task.getTag();
            res.resourceStatus = Resource.ResourceType.STATE_NON;
            getBookDataBase().getResourceDao().updateResource(res);
        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };
}
