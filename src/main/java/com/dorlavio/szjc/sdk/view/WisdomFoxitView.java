/*
 * Adapts the shared PDF reader view to this app. Paths, database, user and upload location come
 * from WisdomApp, and sync, unzip and script download are handed to this app's own callables on
 * the shared executors. checkUnzip and checkDownload answer true, with a toast, when a book is not
 * marked unzipped or, for some package names, a file is missing. Online annotation resources are
 * fetched over Retrofit and their address goes to a popup or to onAnnotListener. In every request
 * here, a network failure shows a toast with code -1, and a reply code other than 110 shows a
 * toast with that code, except in deleteRes, which stays silent.
 */
package com.dorlavio.szjc.sdk.view;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import com.foxit.sdk.pdf.annots.Annot;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Resource;
import com.dorlavio.core.foxitpep.manager.SubjectToolsManager;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookJsCallable;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookUnZipCallable;
import com.dorlavio.core.foxitpep.model.AnnotContentModel;
import com.dorlavio.core.foxitpep.model.ResListModel;
import com.dorlavio.core.foxitpep.util.DateUtils;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.foxitpep.view.PEPFoxitView;
import com.dorlavio.core.foxitpep.view.PopupManager;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.api.WisdomService;
import com.dorlavio.szjc.mamager.UserDevManager;
import com.dorlavio.szjc.sdk.download.WisdomBookJsCallable;
import com.dorlavio.szjc.sdk.download.WisdomBookUnZipCallable;
import com.dorlavio.szjc.sdk.module.OnlineImagesModel;
import com.dorlavio.szjc.sdk.module.OnlineResourceModel;
import com.dorlavio.szjc.sdk.syncallable.WisdomBookSynManager;
import com.dorlavio.szjc.sdk.utils.WisdomPEPPdfUtils;
import com.dorlavio.szjc.util.DataStatisticsUtils;
import com.velvalix.frame.bigdata.ums.UmsAgent;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WisdomFoxitView extends PEPFoxitView {
    public WisdomFoxitView(Context context) {
        super(context);
    }

    public WisdomFoxitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WisdomFoxitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the inherited sync with the four-task sync of WisdomBookSynManager for the current
     * bookId.
     */
    @Override
    public void synBook() {
        WisdomBookSynManager.getInstance().synBook(bookId);
    }

    @Override
    public void unZipJsCall(String bookId) {
        // A missing entry and a false entry both count as not unzipped. A book whose flag is true
        // is never queued for unzip again.
        if (BookUnZipCallable.isBookUnZip.get(bookId) == null || !BookUnZipCallable.isBookUnZip.get(bookId)) {
            WisdomBookUnZipCallable bookUnZipCallable = new WisdomBookUnZipCallable(bookId);
            ThreadTool.executorServiceSingle.submit(bookUnZipCallable);
        }

        /*下载js文件*/
        if (!MMKV.defaultMMKV().decodeBool(bookId + SubjectToolsManager.JS_VERSION, false)) {
            // Queued only while the MMKV flag under bookId plus JS_VERSION is false, with false as
            // the default when the key is absent. The listener only logs progress and completion.
            WisdomBookJsCallable wisdomBookJsCallable = new WisdomBookJsCallable(bookId);
            wisdomBookJsCallable.setJsDownloadProgressListener(new BookJsCallable.JsDownloadProgressListener() {
                @Override
                public void onProgress(long total, long current, float progress, String filePath) {
                    PEPLog.i("wisdomBookJsCallable", "progress->" + progress);
                }

                @Override
                public void onFinish() {
                    PEPLog.i("wisdomBookJsCallable", "sucess");
                }
            });
            // Submitted after the unzip task, so on executorServiceSingle the unzip callable is
            // always queued first.
            ThreadTool.executorServiceSingle.submit(wisdomBookJsCallable);
        }
    }

    @Override
    public boolean init(FragmentActivity fragmentActivity, Bundle bundle) {
        // Assigned before super.init, so the field already holds the Wisdom implementation while
        // super.init runs.
        pepPdfUtils = new WisdomPEPPdfUtils();
        return super.init(fragmentActivity, bundle);
    }

    @Override
    public void onDocOpenedFoxit() {
        super.onDocOpenedFoxit();
    }

    @Override
    public String getAppFilePath() {
        return WisdomApp.Companion.get().getAppFilePath();
    }

    @Override
    public String getBookPath(String bookId) {
        // Example: with root path R and book id B the result is R/resource/pub_cloud/51/B.pdf.
        return WisdomApp.Companion.get().getRootPath() + "/resource/pub_cloud/51/" + bookId + ".pdf";
    }


    @Override
    public String getUploadPath() {
        return WisdomApp.Companion.get().getUploadPath();
    }

    @Override
    public BookDataBase getBookDataBase() {
        return WisdomApp.Companion.get().getBookDataBase();
    }

    @Override
    public String getUploadBookAbsPath() {
        return WisdomApp.Companion.get().getUploadBookPath(bookId);
    }

    @Override
    public String getCurrentUserId() {
        return WisdomApp.Companion.get().getLoginModel().getUser_id();
    }


    @Override
    public String getRootPath() {
        return WisdomApp.Companion.get().getRootPath();
    }

    @Override
    public Application getApplication() {
        return WisdomApp.wisdomApplication;
    }

    @Override
    public String getVideoUrl(AnnotContentModel annotContentModel) {
        // The test is a substring match on the package name, so a name with "sh" or "tj" anywhere
        // gets an empty URL. The same test appears in getMp3Url and checkDownload.
        if (getContext().getApplicationContext().getPackageName().contains("sh") || getContext().getApplicationContext().getPackageName().contains("tj")) {
            return "";
        }
        return getResourceOnlineUrl(annotContentModel.id);
    }

    public String getResourceOnlineUrl(String id) {
        // Example: id 42 gives baseUrl + projectName + "/p/resource/hlsIndexM3u8.json?resId=42".
        // The id is appended as is, without URL encoding. Video and MP3 both use this address.
        return WisdomApp.baseUrl + WisdomApp.projectName + "/p/resource/hlsIndexM3u8.json?resId=" + id;
    }

    @Override
    public void openSubjectTool(String type, AnnotContentModel contentModel) {
        openSubjectActivity(type, contentModel);
    }

    @Override
    public String getMp3Url(AnnotContentModel annotContentModel) {
        if (getContext().getApplicationContext().getPackageName().contains("sh") || getContext().getApplicationContext().getPackageName().contains("tj")) {
            return "";
        }
        return getResourceOnlineUrl(annotContentModel.id);
    }

    @Override
    public void insertRecordResource(AnnotContentModel annotContentModel) {
        // Sends a statistics action with the resource id and its restype converted to a string.
        DataStatisticsUtils.INSTANCE.sendAction("jx200197", "打开资源", annotContentModel.id, String.valueOf(annotContentModel.restype));
    }

    @Override
    public boolean checkUnzip() {
        // Returns true and shows a toast while bookId is not marked unzipped in isBookUnZip,
        // whether the entry is missing or false. Otherwise it returns false.
        if (BookUnZipCallable.isBookUnZip.get(bookId) == null || !BookUnZipCallable.isBookUnZip.get(bookId)) {
            ToastPEP.show("正在解压资源,请稍后再试");
            return true;
        }
        return false;
    }

    @Override
    public boolean checkDownload(String path) {
        // Only packages matching "sh" or "tj" require the file to exist. For any other package, or
        // when fileIsExists(path) holds, the result is false.
        if (getContext().getApplicationContext().getPackageName().contains("sh") || getContext().getApplicationContext().getPackageName().contains("tj")) {
            if (!fileIsExists(path)) {
                ToastPEP.show("当前资源未下载，请到我的教材页面继续下载");
                return true;
            }
        }
        return false;
    }


    @Override
    public void deleteRes(AnnotContentModel annotContentModel) {
        // Looks the stored resource up by the annotation's file path. When no row matches, nothing
        // is deleted or updated.
        Resource resource = getBookDataBase().getResourceDao().getResourceFilePath(annotContentModel.filepath);
        if (resource != null) {
            // For "01", the resource is removed: on the server first, then locally. For "02", the
            // row is kept and only its ctreePos is cleared, with a fresh modify time. Any other
            // dzwjlx value leaves the row untouched.
            if ("01".equals(resource.dzwjlx)) {
                UmsAgent.onEvent("jx200059", annotContentModel.id);
                // Removes the resource on the server and deletes the row and file only when the
                // reply code is 110. Any other code leaves both in place without a toast, and a
                // network failure shows a toast with code -1.
                if (!"-1".equals(resource.resourceId)) {
                    PEPHttpManager.getInstance().getService(WisdomService.class).removeResource(resource.resourceId).enqueue(new Callback<ResListModel>() {
                        @Override
                        public void onResponse(Call<ResListModel> call, Response<ResListModel> response) {
                            if (response.body() != null && response.body()._APP_RESULT_OPT_CODE == 110) {
                                getBookDataBase().getResourceDao().deleteResource(resource);
                                // The stored filePath is relative to getAppFilePath. The file is
                                // deleted only if it exists.
                                File file = new File(getAppFilePath() + resource.filePath);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResListModel> call, Throwable t) {
                            ToastPEP.show("资源获取失败CODE:-1");
                        }
                    });
                } else {
                    // With resourceId "-1" the row and file are deleted locally.
                    getBookDataBase().getResourceDao().deleteResource(resource);
                    File file = new File(getAppFilePath() + resource.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } else if ("02".equals(resource.dzwjlx)) {
                // Stamps the update time with DateUtils.getYmdhms before the row is written back
                // with an empty ctreePos.
                resource.sModifyTime = DateUtils.getYmdhms(System.currentTimeMillis());
                resource.ctreePos = "";
                getBookDataBase().getResourceDao().updateResource(resource);
            }
        }
    }

    @Override
    public void openOnlineImage(AnnotContentModel annotContentModel, Annot annot) {
        HashMap<String,String> map=new HashMap<>();
        map.put("id", annotContentModel.id);
        PEPHttpManager.getInstance().getService(WisdomService.class).getOnlineResource(map).enqueue(new Callback<OnlineResourceModel>() {
            @Override
            public void onResponse(Call<OnlineResourceModel> call, Response<OnlineResourceModel> response) {
                OnlineResourceModel onlineResourceModel = response.body();
                if(onlineResourceModel==null){
                    return;
                }
                int _APP_RESULT_OPT_CODE = onlineResourceModel._APP_RESULT_OPT_CODE;
                if(110==_APP_RESULT_OPT_CODE){
                    String file_path_d = onlineResourceModel.res_info.file_path_d;
                    ArrayList<String> strings = new ArrayList<>();
                    String imageUrl = UserDevManager.getUserDev1003(file_path_d);
                    strings.add(imageUrl);
                    try {
                        // restype 7 and 8 open the popup anchored at the annotation's page,
                        // passing 3 or 0 as the argument before the trailing 0. Every other
                        // restype hands the single-element list to onAnnotListener.onImage.
                        // Exceptions thrown here, for example by annot.getPage(), are only
                        // printed.
                        if(annotContentModel.restype==7) {
                            PopupManager.getInstance().showPopupWindow(fragmentActivity, annot, pdfViewCtrl, annot.getPage().getIndex(), 3, 0,imageUrl);
                        }else if(annotContentModel.restype==8) {
                            PopupManager.getInstance().showPopupWindow(fragmentActivity, annot, pdfViewCtrl, annot.getPage().getIndex(), 0, 0,imageUrl);
                        }else{
                            onAnnotListener.onImage(strings,annotContentModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    ToastPEP.show("资源获取失败CODE:"+_APP_RESULT_OPT_CODE);
                }
            }

            @Override
            public void onFailure(Call<OnlineResourceModel> call, Throwable t) {
                ToastPEP.show("资源获取失败CODE:-1");
            }
        });
    }

    @Override
    public void openOnlineImages(AnnotContentModel annotContentModel) {
        HashMap<String,String> map=new HashMap<>();
        map.put("id", annotContentModel.id);
        PEPHttpManager.getInstance().getService(WisdomService.class).getOnlineImages(map).enqueue(new Callback<OnlineImagesModel>() {
            @Override
            public void onResponse(Call<OnlineImagesModel> call, Response<OnlineImagesModel> response) {
                OnlineImagesModel onlineImagesModel = response.body();
                if(onlineImagesModel==null){
                    return;
                }
                int _APP_RESULT_OPT_CODE = onlineImagesModel._APP_RESULT_OPT_CODE;
                if(110==_APP_RESULT_OPT_CODE){
                    List<OnlineImagesModel.ResInfoBean.ImagesUrlBean> images_url_info = onlineImagesModel.res_info.images_url_info;
                    ArrayList<String> strings = new ArrayList<>();
                    // Keeps server order. For example, two entries with urls A and B give onImages
                    // the list [A, B].
                    for(OnlineImagesModel.ResInfoBean.ImagesUrlBean imagesUrlBean:images_url_info){
                        strings.add(imagesUrlBean.url);
                    }
                     onAnnotListener.onImages(strings,annotContentModel);
                }else{
                    ToastPEP.show("资源获取失败CODE:"+_APP_RESULT_OPT_CODE);
                }
            }

            @Override
            public void onFailure(Call<OnlineImagesModel> call, Throwable t) {
                ToastPEP.show("资源获取失败CODE:-1");
            }
        });
    }

    @Override
    public void openOnlineHtml(AnnotContentModel annotContentModel) {

        HashMap<String,String> map=new HashMap<>();
        map.put("id", annotContentModel.id);
        PEPHttpManager.getInstance().getService(WisdomService.class).getOnlineResource(map).enqueue(new Callback<OnlineResourceModel>() {
            @Override
            public void onResponse(Call<OnlineResourceModel> call, Response<OnlineResourceModel> response) {
                OnlineResourceModel onlineResourceModel = response.body();
                // A null reply body still reaches the listener, as onHtml with two empty strings,
                // while the image requests return silently in that case.
                if(onlineResourceModel==null){
                    onAnnotListener.onHtml("","",annotContentModel);
                    return;
                }
                int _APP_RESULT_OPT_CODE = onlineResourceModel._APP_RESULT_OPT_CODE;
                if(110==_APP_RESULT_OPT_CODE){
                    String file_path_d = onlineResourceModel.res_info.file_path_d;
                    // On success the first argument stays empty and the second is the address
                    // built from file_path_d.
                    onAnnotListener.onHtml("",UserDevManager.getUserDev1003(file_path_d),annotContentModel);
                }else{
                    ToastPEP.show("资源获取失败CODE:"+_APP_RESULT_OPT_CODE);
                }
            }

            @Override
            public void onFailure(Call<OnlineResourceModel> call, Throwable t) {
                ToastPEP.show("资源获取失败CODE:-1");
            }
        });
    }
}
