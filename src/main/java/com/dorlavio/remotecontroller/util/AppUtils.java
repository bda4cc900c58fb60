/*
 * Static helpers for Android screens. They set a view's height or width, find a child view by id
 * with a generic cast, and read package-name suffixes. One helper resolves the file path of an
 * image picked from the gallery, but only after a downsampled decode of it succeeds. Another posts
 * a teaching record for a courseware id asynchronously, using the base URL and login data from
 * RCAppPref.
 */
package com.dorlavio.remotecontroller.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.remotecontroller.data.RCServiceApi;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：<增加> $ 方法>
 */
public class AppUtils {

    public static String ExternalCacheDirAbsolutePath = "1";

    public static String RemoteFrom = "1";

    /**
     * Target width passed to BitmapUtils.computeSampleSize when the picked image is decoded to a
     * smaller size.
     */
    public static final int PIC_WIDTH = 600;

    /**
     * 设置view的layoutparams的高度属性值，即height的值
     *
     * @param view
     * @param height
     * @param clz
     * @param <T>
     */
    public static <T extends ViewGroup.LayoutParams> void resetHeight(View view, int height, Class<T> clz) {
        // A null view or a size of zero or less is a no-op, so this cannot set the special
        // negative sizes such as MATCH_PARENT.
        if (view == null || height <= 0) {
            return;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * 设置view的layoutparams的宽度属性值，即width的值
     *
     * @param view
     * @param width
     * @param clz
     * @param <T>
     */
    public static <T extends ViewGroup.LayoutParams> void resetWidth(View view, int width, Class<T> clz) {
        if (view == null || width <= 0) {
            return;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    /**
     * 外部调用该方法显示图片需注意通过exif解决照片的旋转问题
     *
     * @param activity
     * @param data
     * @return
     */
    public static String getImgPathFromGallery(Activity activity, Intent data) {
        if (data == null) {
            return null;
        }
        if (activity == null) {
            return null;
        }
        try {
            Uri uri = data.getData();
            // The decoded bitmap is only used as a check: if the image cannot be decoded, no path
            // is returned even if the media row exists.
            Bitmap bitmap = getThumbnail(activity, uri);
            if (bitmap == null) {
                Logger.e("getImgPathFromGallery()方法总从getThumbnail（）中拿去的图片的bitmap为null");
                return null;
            }

            // 取得图片路径
            String[] proj = {MediaStore.Images.Media.DATA};

            // Queries the DATA column for the picked URI; a null cursor falls through to the final
            // return null.
            Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
            if (cursor == null) {

                Logger.e("getImgPathFromGallery -> cursor is null");
            } else {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // An empty result returns null; otherwise the path comes from the first row only.
                if (!cursor.moveToFirst()) {
                    Logger.e("getImgPathFromGallery -> cursor is empty");
                    return null;
                }
                return cursor.getString(column_index);
            }

        } catch (FileNotFoundException e) {
            Logger.e(e.getMessage());
        } catch (IOException e) {
            Logger.e(e.getMessage());
        }
        return null;
    }

    private static Bitmap getThumbnail(Activity activity, Uri uri) throws IOException {
        if (activity == null) {
            return null;
        }
        if (uri == null) {
            return null;
        }

        InputStream input = activity.getContentResolver().openInputStream(uri);
        if (input == null) {
            return null;
        }
        // The first pass sets inJustDecodeBounds, so only the size is read and no pixels are
        // allocated.
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//优先保真
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();

        // BitmapFactory leaves the size at -1 when the stream cannot be decoded, so a non-image
        // gives null here.
        if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1)) {
            return null;
        }

        int be = BitmapUtils.computeSampleSize(onlyBoundsOptions, -1, PIC_WIDTH);
        onlyBoundsOptions.inJustDecodeBounds = false;
        onlyBoundsOptions.inSampleSize = be;
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // The first stream was consumed and closed by the bounds pass, so a fresh stream is opened
        // for the real decode at the computed sample size.
        input = activity.getContentResolver().openInputStream(uri);
        if (input == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        return bitmap;
    }

    public static boolean isGuangXiApp(Context context) {
        String packageName = context.getPackageName();
        // Only the last dot-separated segment of the package name is checked, e.g. "com.x.appgx"
        // gives "appgx", which matches. A name without dots is checked whole, since lastIndexOf
        // returns -1.
        String tmp = packageName.substring(packageName.lastIndexOf(".") + 1);
        if (tmp.contains("gx")) {
            return true;
        }
        return false;
    }

    public static boolean isXizangApp(Context context) {
        String packageName = context.getPackageName();
        String tmp = packageName.substring(packageName.lastIndexOf(".") + 1);
        if (tmp.contains("xz")) {
            return true;
        }
        return false;
    }


    public static boolean isWuHanApp(Context context) {
        String packageName = context.getPackageName();
        String tmp = packageName.substring(packageName.lastIndexOf(".") + 1);
        if (tmp.contains("wh")) {
            return true;
        }
        return false;
    }

    /**
     * 通过id获取Activity中的view
     *
     * @param act
     * @param viewId
     * @param <T>
     *
     * @return
     */
    public static <T extends View> T $(Activity act, int viewId) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned, not here.
        return (T) act.findViewById(viewId);
    }

    /**
     * 通过id获取view中的子view
     *
     * @param view
     * @param viewId
     * @param <T>
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T $(View view, int viewId) {
        return (T) view.findViewById(viewId);
    }

    /**
     * 通过courseId保存授课记录
     *
     * @param courseId
     */
    public static void sendActionCourseData(String courseId) {
        // A null or empty id is logged and nothing is sent.
        if (StrUtil.isEmpty(courseId)) {
            Logger.d("sendActionCourseData() failure because courseId is null.");
            return;
        }

        HashMap<String, String> map = new HashMap<>();

        map.put("courseware_id", courseId);
        // Reads the org id from RCAppPref's login info and the creator from its user id; client is
        // always "1".
        map.put("org_id", RCAppPref.getInstance().getLoginInfo().getOrg_id());
        map.put("s_creator", RCAppPref.getInstance().getUserWisdomId());
        map.put("client", "1");

        String requestUrl = RCAppPref.getInstance().mBaseUrl + RCAppPref.getInstance().getUrlSubProject() + "/courseware/saveTeachDetail.json";

        // The request is queued on a background thread and the method returns at once; the
        // response is not read.
        PEPHttpManager.getInstance().getService(RCServiceApi.class)
                .saveTeachDetail(requestUrl, map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

}
