/*
 * Reads the installed app's version code and name from PackageManager and asks the server whether
 * a newer build exists. checkVersion enqueues the version request asynchronously. On HTTP 200 with
 * business code "0", it compares the server's logical serial number with the local version code.
 * It then either opens an update dialog or, if the caller asked, shows a toast that the app is
 * already current.
 */
package com.app.pepapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.app.pepapp.PEPApp;
import com.app.pepapp.net.AuthHttpManager;
import com.app.pepapp.net.api.ZLService;
import com.app.pepapp.net.models.BaseResponse;
import com.app.pepapp.net.models.UpdateVersionModel;
import com.dorlavio.core.foxitpep.util.ToastPEP;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionUtil {

    public static int getVersionCode() {
        PackageManager pm = PEPApp.getContext().getPackageManager();
        PackageInfo pi = null;
        // Stays 0 if the package lookup fails, which makes any server serial above 0 look like an
        // update.
        int versionCode=0;
        try {
            pi = pm.getPackageInfo(PEPApp.getContext().getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName() {
        PackageManager pm = PEPApp.getContext().getPackageManager();
        PackageInfo pi = null;
        // Stays null if the package lookup fails, so callers may receive null.
        String versionName =null;
        try {
            pi = pm.getPackageInfo(PEPApp.getContext().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * When notifyIfLatest is true, the user is also told when the app is already current.
     */
    public static void checkVersion(Context context, boolean notifyIfLatest){
        AuthHttpManager.getInstance().getService(ZLService.class)
                .updateVersion("YOUR_APP_ID")
                .enqueue(new Callback<BaseResponse<UpdateVersionModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<UpdateVersionModel>> call, Response<BaseResponse<UpdateVersionModel>> response) {
                        // Only HTTP 200 is handled: other statuses, and any business code other
                        // than "0", end with no message to the user.
                        if (response.code() == 200) {
                            BaseResponse<UpdateVersionModel> res = response.body();
                            if (res.getCode().equals("0")) {
                                UpdateVersionModel result = res.getData();
                                // Example: a server serial of 12 against a local code of 10 opens
                                // the dialog; a server serial of 10 or lower falls through to the
                                // "already latest" branch.
                                if (result.getLogicalSerno() > VersionUtil.getVersionCode()) {
                                    // 未返回状态时默认为2
                                    int status = result.getStatus() != null ? result.getStatus() : 2;
                                    // Passes the local code, the server's version name, remark and
                                    // download URL, the resolved status, and a fixed true.
                                    UpdateVersion updateVersion = new UpdateVersion(context,VersionUtil.getVersionCode(), result.getVersion(),  result.getVersionRemark(), result.getDownloadUrl(), status, true);
                                    updateVersion.showUpdateDialog();
                                } else {
                                    if (notifyIfLatest) {
                                        // The message tells the user the app is already the latest
                                        // version.
                                        ToastPEP.show("当前已是最新版本");
                                    }
                                }
                            }
                        }
                    }

                    // Network failures are dropped, so even a check with notifyIfLatest true shows nothing.
                    @Override
                    public void onFailure(Call<BaseResponse<UpdateVersionModel>> call, Throwable t) {
                    }
                });
    }
}
