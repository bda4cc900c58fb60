package com.app.pepapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.app.pepapp.R;
import com.app.pepapp.net.ZLDownloadManager;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.io.File;

/**
 * The "new version" dialog: shows the version and its notes, downloads the APK with progress on
 * "sure" and hands it to the system installer through UpdateFileProvider.
 */
public class UpdateVersion {
    /**
     * status value of a forced update: no cancel button, and the dialog cannot be closed.
     * Any other value (2 when the server sends none) is an optional update.
     */
    private static final int STATUS_FORCE = 1;

    private final Context context;
    private final String version;
    private final String versionRemark;
    private final String downloadUrl;
    private final int status;
    // Whether back and a touch outside may close the dialog of an optional update.
    private final boolean cancelable;

    private Dialog dialog;
    private View updateLayout;
    private View downloadLayout;
    private ProgressBar progressBar;
    private TextView progressNumber;
    private TextView sure;

    /**
     * currentVersionCode is the installed one; the caller has already found the offered version
     * newer, so it is not needed here.
     */
    public UpdateVersion(Context context, int currentVersionCode, String version, String versionRemark,
                         String downloadUrl, int status, boolean cancelable) {
        this.context = context;
        this.version = version;
        this.versionRemark = versionRemark;
        this.downloadUrl = downloadUrl;
        this.status = status;
        this.cancelable = cancelable;
    }

    public void showUpdateDialog() {
        int layout = ScreenUtils.isTabletDevice(context) ? R.layout.dialog_pad_update_version : R.layout.dialog_update_version;
        View view = LayoutInflater.from(context).inflate(layout, null);
        ((TextView) view.findViewById(R.id.new_version_value)).setText("V" + version);
        ((TextView) view.findViewById(R.id.update_content)).setText(versionRemark);
        updateLayout = view.findViewById(R.id.update_layout);
        downloadLayout = view.findViewById(R.id.update_download_layout);
        progressBar = view.findViewById(R.id.update_download_progressbar);
        progressNumber = view.findViewById(R.id.update_download_number);
        sure = view.findViewById(R.id.sure);
        TextView cancel = view.findViewById(R.id.cancel);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        boolean force = status == STATUS_FORCE;
        dialog.setCancelable(cancelable && !force);
        dialog.setCanceledOnTouchOutside(cancelable && !force);
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dialog.dismiss());
        sure.setOnClickListener(v -> download());
        dialog.show();
    }

    /**
     * Downloads into the app cache ("update/", shared by UpdateFileProvider); the dialog stays
     * open and shows the progress until the download ends.
     */
    private void download() {
        updateLayout.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressNumber.setText("0%");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        File dir = new File(context.getCacheDir(), "update");
        String fileName = context.getPackageName() + "_" + version + ".apk";
        final File apk = new File(dir, fileName);
        ZLDownloadManager.downLoad(downloadUrl, dir.getAbsolutePath(), fileName)
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        if (progress.totalBytes > 0) {
                            int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
                            progressBar.setProgress(percent);
                            progressNumber.setText(percent + "%");
                        }
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        install(apk);
                        if (status == STATUS_FORCE) {
                            // A forced update keeps the dialog, so the installer can be opened again.
                            downloadLayout.setVisibility(View.GONE);
                            updateLayout.setVisibility(View.VISIBLE);
                            sure.setText("立即安装");
                            sure.setOnClickListener(v -> install(apk));
                        } else {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Error error) {
                        ToastPEP.show("下载失败，请重试");
                        // Back to the buttons, so "sure" can start the download again.
                        downloadLayout.setVisibility(View.GONE);
                        updateLayout.setVisibility(View.VISIBLE);
                        dialog.setCancelable(cancelable && status != STATUS_FORCE);
                        dialog.setCanceledOnTouchOutside(cancelable && status != STATUS_FORCE);
                    }
                });
    }

    /**
     * Opens the system installer; from Android 7 the file goes out as a content:// uri of
     * UpdateFileProvider (authority "<package>.updatefileprovider").
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
