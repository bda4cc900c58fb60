/*
 * Supplies the static cascade model and caches it as JSON in the default MMKV store under key
 * StaticCascadeWisModel. getStaticMetadata answers from the cache when it holds text; otherwise it
 * fetches from WisdomService, stores the result and then calls back. loadData always fetches. An
 * empty string under the key marks the cache as cleared, so delCacheData makes the next
 * getStaticMetadata fetch again. The parsed model is also kept in a static field.
 */
package com.dorlavio.szjc.mamager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.szjc.api.WisdomService;
import com.dorlavio.szjc.model.StaticCascadeWisModel;
import com.tencent.mmkv.MMKV;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CascadeManager {

    /**
     * Opened when the class loads, so MMKV must already be initialised by then.
     */
    private static MMKV mmkv = MMKV.defaultMMKV();
    private static StaticCascadeWisModel staticCascadeWisModel;

    public interface OnCascadaDataListener {
        void onData(StaticCascadeWisModel staticCascadeModel);
    }

    public static void getStaticMetadata(OnCascadaDataListener onCascadaDataListener) {
        String matedata = mmkv.getString("StaticCascadeWisModel", "");
        // Empty also covers a key never written, since the default is an empty string.
        if (TextUtils.isEmpty(matedata)) {
            // Runs from the network callback, so the caller gets its data asynchronously, and not
            // at all if the request fails or returns no body.
            loadData((staticCascadeModel -> {
                    CascadeManager.staticCascadeWisModel = staticCascadeModel;
                saveData(staticCascadeModel);
                onCascadaDataListener.onData(staticCascadeModel);
            }));
        } else {
            // On a cache hit, the JSON is parsed and the listener is called synchronously on the
            // calling thread.
            staticCascadeWisModel = new Gson().fromJson(matedata, StaticCascadeWisModel.class);
            onCascadaDataListener.onData(staticCascadeWisModel);
        }
    }

    public static void loadData(OnCascadaDataListener onCascadaDataListener) {
        Call<StaticCascadeWisModel> staticCascadeCall = PEPHttpManager.getInstance().getService(WisdomService.class).
                getStaticCascade();
        staticCascadeCall.enqueue(new Callback<StaticCascadeWisModel>() {
            @Override
            public void onResponse(Call<StaticCascadeWisModel> call, Response<StaticCascadeWisModel> response) {
                int code = response.code();
                // Only a 200 response with a non-null body is saved and delivered; any other
                // response leaves the cache and the listener untouched.
                if (code == 200 && response.body() != null) {
                    StaticCascadeWisModel staticCascadeModel = response.body();
                    saveData(staticCascadeModel);
                    if (onCascadaDataListener != null) {
                        onCascadaDataListener.onData(staticCascadeModel);
                    }
                }
            }

            @Override
            public void onFailure(Call<StaticCascadeWisModel> call, Throwable throwable) {


            }
        });
    }

    public static void saveData(StaticCascadeWisModel staticCascadeModel) {
        Gson gson = new Gson();
        String staticCascadeModelJson;
        staticCascadeModelJson = gson.toJson(staticCascadeModel);
        mmkv.putString("StaticCascadeWisModel", staticCascadeModelJson);
    }

    public static void delCacheData(){
        mmkv.putString("StaticCascadeWisModel", "");
    }
}
