/*
 * Supplies the static cascade metadata and a book's chapter list. The metadata is kept in a static
 * field and is taken from memory first, then from JSON cached in MMKV, and only then from
 * DataCacheManager. getSections runs on a shared worker pool. It fetches the book detail, resolves
 * the chapter-size file through HostsConfig.getHostThread for the book host, and merges the sizes
 * and the locally finished download states into the chapters. It then passes the chapters to the
 * listener on the UI thread. Both public entry points return silently, with no callback, when
 * PepApp denies the function permission.
 */
package com.dorlavio.core.foxitpep.config;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.api.ApiRoute;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.common.MMKVKey;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.manager.DataCacheManager;
import com.dorlavio.core.foxitpep.model.BookDetailModel;
import com.dorlavio.core.foxitpep.model.StaticCascadeModel;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 静态级联配置
 */


public class StaticCascadeConfig {
    /**
     * Numeric keys for the metadata categories named in the trailing comments; nothing in this
     * file reads them.
     */
    public static final int KEY_PHASE = 1007; //- 学段
    public static final int KEY_GRADE = 1008; //- 年级
    public static final int KEY_SUBJECT = 1009; //- 学科
    public static final int KEY_PUBLISH = 1012; //- 出版社

    /**
     * Shared cache read by loadData. It is written by resData, and by loadData after a successful
     * MMKV parse.
     */
    private static StaticCascadeModel staticCascadeModel;

    public static void resData(StaticCascadeModel mode) {
        // A null argument is ignored, so the previous model stays cached.
        if (mode != null) {
            staticCascadeModel = mode;
            staticCascadeModel.static_metadata = mode.static_metadata;
            staticCascadeModel.cascade_metadata = mode.cascade_metadata;
        }
    }

    public interface OnStaticCascadeListener {
        void onData(StaticCascadeModel staticCascadeModel);
    }

    /**
     * The listener may receive null when the cached JSON parses to null. A model fetched through
     * DataCacheManager is passed straight on and is not stored in the field here. Only onSucess is
     * handled, so a failed fetch calls nothing.
     */
    private static void loadData(OnStaticCascadeListener listener) {
        if (staticCascadeModel != null) {
            listener.onData(staticCascadeModel);
        } else {
            String json = MMKV.defaultMMKV().getString(MMKVKey.STATIC_CASCADE, null);
            if (!TextUtils.isEmpty(json)) {
                StaticCascadeModel model = new Gson().fromJson(json, StaticCascadeModel.class);
                if (model != null) {
                    staticCascadeModel = model;
                }
                listener.onData(model);
            } else {
                DataCacheManager.getStaticCascade(new DataCacheManager.OnStaticCascadeallBackListener() {
                    @Override
                    public void onSucess(StaticCascadeModel cascadeModel) {
                        listener.onData(cascadeModel);
                    }
                });
            }
        }
    }

    /**
     * 获取静态分级元数据
     */
    public static void getStaticMetadataBean(OnStaticCascadeListener listener) {
        // Without the permission, the listener is never called.
        if (!PepApp.isFunctionPermission("StaticCascadeConfig.getStaticMetadataBean")) {
            return;
        }
        // The wrapper forwards the model unchanged.
        loadData(new OnStaticCascadeListener() {
            @Override
            public void onData(StaticCascadeModel bean) {
                listener.onData(bean);
            }
        });
    }

    public interface OnSectionDataListener {
        void onSucess(List<Section> sections);

        void onError();
    }

    /**
     * 获取课程列表
     *
     * @param activity
     * @param bookId
     * @param listener
     */

    public static void getSections(final Activity activity, String bookId, OnSectionDataListener listener) {
        // Without the permission, neither onSucess nor onError is called.
        if (!PepApp.isFunctionPermission("StaticCascadeConfig.getSections")) {
            return;
        }
        // Network and database work run on the fixed pool, and both callbacks are posted back
        // through activity.runOnUiThread.
        ThreadTool.executorServiceFixed.execute(new Runnable() {
            @Override
            public void run() {
                Response netResponse = null;
                // Only IOException is caught. Any other exception thrown in this block ends the
                // task without either callback.
                try {
                    netResponse = PEPHttpManager.getInstance().getService(ApiService.class).getBookDetail(bookId).execute();
                    // Local sections are read before the body check and are used only to carry
                    // over finished download states.
                    List<Section> localSections = PepApp.getBookDataBase().getSectionDao().getSections(bookId);
                    if (netResponse.body() == null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError();
                            }
                        });
                        return;
                    }
                    // The raw list is later cast to Section one element at a time.
                    List chapterList = ((BookDetailModel) Objects.requireNonNull(netResponse.body())).chapterList;

                    // If the book host cannot be resolved, getHostThread returns the key or an
                    // empty string, and the request below uses that value as its URL.
                    String chapSizeUrl = HostsConfig.getHostThread(HostsConfig.HOST_BOOK, ApiRoute.getChapSize(bookId));
                    Response<JsonObject> firstChaperSizeResponse = PEPHttpManager.getInstance().getService(ApiService.class).getChapSize(chapSizeUrl).execute();

                    // Maps each chapter id to its zip size.
                    HashMap<String, Long> sizeMap = new HashMap();
                    if (firstChaperSizeResponse.body() != null && !TextUtils.isEmpty(firstChaperSizeResponse.body()
                        .toString())) {
                        try {
                            JSONObject jsonRoot = new JSONObject(firstChaperSizeResponse.body().toString());
                            // Each array element is expected to be an object with one chapter-id
                            // key, and only the first key of each object is read. For example,
                            // {"fileSize":[{"c1":1024},{"c2":2048}]} yields c1 to 1024 and c2 to
                            // 2048.
                            JSONArray jsonArray = jsonRoot.optJSONArray("fileSize");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject childJson = jsonArray.optJSONObject(i);
                                    Iterator<String> keys = childJson.keys();
                                    if (keys.hasNext()) {
                                        String key = keys.next();
                                        long value = childJson.getLong(key);
                                        sizeMap.put(key, value);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                            // Processing continues with the sizes parsed before the failure, and
                            // the listener receives only onSucess.
                        }
                    }
                    // Sizes and statuses are merged only when the book is stored for the current
                    // user. Otherwise the chapters are passed on as the server returned them.
                    if (chapterList != null) {
                        if (PepApp.getBookDataBase().getBookDao().getBook(PepApp.getCurrentUserId(), bookId) != null) {
                            for (int i = 0; i < chapterList.size(); i++) {
                                Section chapterBean = (Section) chapterList.get(i);
                                Long fileSize = sizeMap.get(chapterBean.id);
                                // A chapter missing from the size file gets zipSize 0.
                                chapterBean.zipSize = fileSize == null ? 0L : fileSize;
                            }

                            if (localSections != null && localSections.size() > 0){
                                for (int i = 0; i < chapterList.size(); i++) {
                                    for (int j = 0; j < localSections.size(); j++) {
                                        if (localSections.get(j).id.equals(((Section) chapterList.get(i)).id)){
                                            // Only a local status of 2 is copied; any other local
                                            // status leaves the chapter's status as the server
                                            // sent it.
                                            if (localSections.get(j).status == 2) {
                                                ((Section) chapterList.get(i)).status = 2;//设置状态为下载完成
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // chapterList is null here when the book detail carried no chapter
                            // list.
                            listener.onSucess(chapterList);
                        }
                    });

                } catch (IOException e) {
                    // An IOException from either network request ends in onError.
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                }
            }
        });
    }
}
