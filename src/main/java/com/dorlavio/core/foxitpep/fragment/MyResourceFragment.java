/*
 * Lists the signed-in user's own resources for the book section that holds the current page, read
 * from the local book database, and lets the user preview, delete, drag or create them. Creating
 * one runs a permission check, then a camera-or-gallery choice. onActivityResult then decodes the
 * image, and setPicToView asks for a name before storing a new Resource in the database and in the
 * list. List changes edit the datas list passed to the adapter and then call notifyDataSetChanged.
 * Drags are only forwarded through OnDragListener, and the host decides what they do.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.adapter.MyResourceAdapter;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Resource;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.model.ResDeleteEvent;
import com.dorlavio.core.foxitpep.model.ResListModel;
import com.dorlavio.core.foxitpep.util.CompressionUtils;
import com.dorlavio.core.foxitpep.util.NoDoubleClickUtils;
import com.dorlavio.core.foxitpep.util.PEPPdfUtils;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.foxitpep.view.InputTextDilaog;
import com.dorlavio.core.foxitpep.view.PEPFoxitView;
import com.dorlavio.core.libbase.PEPBaseFragment;
import com.dorlavio.core.libcommon.CaptureUtil;
import com.dorlavio.core.libcommon.PermissionUtils;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyResourceFragment extends PEPBaseFragment {
    /**
     * Passed to the adapter in initView. Later changes edit this list in place and then notify the
     * adapter.
     */
    private List<Resource> datas = new ArrayList<>();
    private MyResourceAdapter myResourceAdapter;
    private RecyclerView rvMyresource;
    private TextView tvBuild;
    private TextView tvDelete;
    private String bookId;
    private int currentPage;
    /**
     * Converts page numbers in getData and builds new resources in setPicToView.
     */
    public PEPPdfUtils pepPdfUtils = new PEPPdfUtils();
    private TextView tvEmpty;
    private OnDragListener listener;
    private PEPFoxitView viewPepFoxit;
    private Bitmap currentBitmap;

    public MyResourceFragment(PEPFoxitView viewPepFoxit, String bookId, int currentPage) {
        this.viewPepFoxit = viewPepFoxit;
        this.bookId = bookId;
        this.currentPage = currentPage;
    }



    @Override
    public int getLayoutId() {
        // Both branches return the same layout, so the primary-student flag has no effect here.
        return PepApp.isPrimaryStudent()? R.layout.fragment_resource:R.layout.fragment_resource;
    }

    @Override
    public void initView() {
        tvBuild = findViewById(R.id.tv_build);
        tvDelete = findViewById(R.id.tv_delete);
        rvMyresource = findViewById(R.id.rv_myresource);
        tvEmpty = findViewById(R.id.tv_empty);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvMyresource.setLayoutManager(layoutManager);
        myResourceAdapter = new MyResourceAdapter(datas, getActivity());
        rvMyresource.setAdapter(myResourceAdapter);
    }

    @Override
    public void initData() {
        // getData runs after initView because it toggles tvEmpty and fills the list the adapter
        // was given.
        UmsAgent.onEvent("jx200045", bookId);
        getData(bookId, currentPage);
        tvBuild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double taps are ignored. Creating a resource needs both camera and storage
                // permission. Without them a prompt offers to request them, and its right button
                // does nothing.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    boolean cameraGranted = PermissionUtils.isGranted(getActivity(),
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (cameraGranted) {
                        showSwitchDialog();
                    } else {
                        CommonDialogFragment commonDialogFragment = new CommonDialogFragment("新建资源功能,需要授权相机权限和存储空间权限", "去授权", "取消");
                        commonDialogFragment.show(getActivity().getSupportFragmentManager(), "CommonDialogFragmentRes");
                        commonDialogFragment.setOnSelectListener(new CommonDialogFragment.OnSelectListener() {
                            @Override
                            public void onLeftSelected() {
                                requestPermisson();
                            }

                            @Override
                            public void onRightSelected() {

                            }
                        });
                    }
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the adapter's delete mode and switches the label between its delete and
                // cancel texts.
                if (myResourceAdapter!=null) {
                if (myResourceAdapter.isDelete()) {
                    tvDelete.setText("删除");
                    myResourceAdapter.setDelete(false);
                } else {
                    tvDelete.setText("取消");
                    myResourceAdapter.setDelete(true);
                }
                }
            }
        });

        myResourceAdapter.setOnItemListener(new MyResourceAdapter.OnItemListener() {
            @Override
            public void onClick(int position) {
                // Preview uses loaclPath when it is set and falls back to filePath, both relative
                // to the app file path. For example, a null loaclPath with filePath "x/y.jpg"
                // opens getAppFilePath() + "x/y.jpg". Any exception is printed and the preview is
                // skipped.
                try {
                    UmsAgent.onEvent("jx200154", bookId);
                    UmsAgent.onEvent("jx200057", "所有资源预览开始");
                    Resource resource = datas.get(position);
                    SDKPhotoPageFragment photoPageFragment = new SDKPhotoPageFragment();
                    ArrayList<String> resourceArrayList = new ArrayList<>();
                    String localPath = resource.loaclPath;
                    if (localPath==null||localPath.isEmpty()){
                        localPath=resource.filePath;
                    }
                    resourceArrayList.add(getAppFilePath() + localPath);
                    photoPageFragment.addUrls(resourceArrayList);
                    photoPageFragment.setResId(resource.resourceId);
                    photoPageFragment.show(getActivity().getSupportFragmentManager(), "PEPPhotoPageFragment");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onDrag() {
                if (listener!=null) {
                    listener.onDrag();
                }
            }

            @Override
            public void onDelete(Resource resource) {
                // Deletion happens only after the user confirms with the left button.
                CommonDialogFragment commonDialogFragment = new CommonDialogFragment("确定要删除这条资源吗？", "确定", "取消");
                commonDialogFragment.show(getActivity().getSupportFragmentManager(), "CommonDialogFragmentRes");
                commonDialogFragment.setOnSelectListener(new CommonDialogFragment.OnSelectListener() {
                    @Override
                    public void onLeftSelected() {
                        deleteRes(resource);
                    }

                    @Override
                    public void onRightSelected() {

                    }
                });
            }
        });
    }

    /**
     * onActivityResult matches gallery results against this value, and showSwitchDialog passes it
     * to CaptureUtil.openPic.
     */
    public static final int REQUESTCODE_PICK = 1;         // 相册选图标记
    public static final int REQUESTCODE_CUTTING = 2;
    /**
     * Camera request code; onActivityResult reads outFile when it sees this code.
     */
    public static final int PHOTO_REQUEST_TAKEPHOTO = 3;

    /**
     * The switch dialog reports "select_first" for the camera and "select_second" for the gallery.
     * Any other result does nothing.
     */
    public void showSwitchDialog(){
        SwitchDialogFragment switchDialogFragment = new SwitchDialogFragment(null, "相机", "相册", "");
        switchDialogFragment.show(getActivity().getSupportFragmentManager(), "SwitchDialogFragment");
        switchDialogFragment.setOnSwitchPicSourceClickListener(new SwitchDialogFragment.OnSwitchPicSourceClickListener() {
            @Override
            public void onSwitch(String result) {
                if ("select_first".equals(result)) {
                    takePhoto();
                } else if ("select_second".equals(result)) {
                    CaptureUtil.openPic(getActivity(), REQUESTCODE_PICK);
                }
            }
        });
    }
    /**
     * A resourcePosition of "3" sends a remove request first. Only a reply whose body has code 110
     * then deletes the database row, the file under the app path and the list entry. Other
     * resources are removed locally at once. In both branches a ResDeleteEvent is posted only when
     * ctreePos is non-empty.
     */
    public void deleteRes(Resource resource) {
        if ("3".equals(resource.resourcePosition)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("id", resource.resourceId);
            Call<ResListModel> resListModelCall = getResListModelCall(hashMap);
            resListModelCall.enqueue(new Callback<ResListModel>() {
                @Override
                public void onResponse(Call<ResListModel> call, Response<ResListModel> response) {
                    // A null body or any other code leaves everything unchanged and shows no
                    // message.
                    if (response.body()!= null &&response.body()._APP_RESULT_OPT_CODE==110) {
                        getBookDataBase().getResourceDao().deleteResource(resource);
                        File file = new File(getAppFilePath() + resource.filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        if (resource.ctreePos != null && !resource.ctreePos.isEmpty()) {
                            EventBus.getDefault().post(new ResDeleteEvent(resource.resourceId, resource.filePath));
                        }
                        if (myResourceAdapter != null) {
                            datas.remove(resource);
                            if (datas.size() == 0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                            myResourceAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResListModel> call, Throwable t) {
                    // A network failure only shows a toast; the resource stays in the database and
                    // in the list.
                    ToastPEP.show("资源获取失败CODE:-1");
                }
            });
        } else {
            getBookDataBase().getResourceDao().deleteResource(resource);
            File file = new File(getAppFilePath() + resource.filePath);
            if (file.exists()) {
                file.delete();
            }
            if (resource.ctreePos != null && !resource.ctreePos.isEmpty()) {
                EventBus.getDefault().post(new ResDeleteEvent(resource.resourceId, resource.filePath));
            }
        }
        // A local resource's list entry is removed right away; a server resource's entry is
        // removed only after a successful reply.
        if (myResourceAdapter != null && !"3".equals(resource.resourcePosition)) {
            datas.remove(resource);
            if (datas.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
            myResourceAdapter.notifyDataSetChanged();
        }
    }

    public Call<ResListModel> getResListModelCall(HashMap<String, Object> hashMap) {
        return PEPHttpManager.getInstance().getService(ApiService.class).removeResource(hashMap);
    }

    public String getAppFilePath() {
        return PepApp.getAppFilePath();
    }

    /**
     * Fills the list for the section that holds currentPage. If getRealPage returns -1 or no
     * section matches that page, the list and the empty view stay as they were. The bookId
     * parameter only feeds the page conversion; the database lookups use the field.
     */
    public void getData(String bookId, int currentPage) {
        int realPagenum = pepPdfUtils.getRealPage(bookId, currentPage);
        if (realPagenum == -1) {
            return;
        }
        BookDataBase bookDataBase = getBookDataBase();
        Section section = bookDataBase.getSectionDao().getSectionByPagenum(this.bookId, realPagenum + "");
        if (section != null) {
            List<Resource> myResourceList = bookDataBase.getResourceDao().getMyResourceList(getCurrentUserId(), this.bookId, Resource.ResourceType.WD_RES, section.id);
            // A non-empty result replaces the list and skips ".note" entries, so resources [a.jpg,
            // b.note] leave just a.jpg. A null or empty result only shows the empty view.
            if (myResourceList != null && myResourceList.size() != 0) {
                tvEmpty.setVisibility(View.GONE);
                datas.clear();
                for (int i = 0; i < myResourceList.size(); i++) {
                    Resource resource = myResourceList.get(i);
                    if (!".note".equals(resource.fileFormat)) {
                        datas.add(resource);
                    }
                }
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    public String getCurrentUserId() {
        return PepApp.getCurrentUserId();
    }

    public BookDataBase getBookDataBase() {
        return PepApp.getBookDataBase();
    }

    private void takePhoto() {
        openCamera();
    }
    /**
     * Set just before launching the camera and read back in onActivityResult. Its name uses the
     * current time in milliseconds, so each capture gets a new file in the external cache
     * directory.
     */
    File outFile;
    private void openCamera() {
        outFile = new File(getActivity().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Uri photoURI = CaptureUtil.getUri(getActivity(), outFile);
        CaptureUtil.takePicture(getActivity(), photoURI, PHOTO_REQUEST_TAKEPHOTO);
    }
    /**
     * The switch dialog opens only when both requested permissions come back granted. On denial,
     * only a permanent denial shows a toast and opens the app's settings; an ordinary denial
     * passes silently.
     */
    public void requestPermisson() {
        PermissionUtils.permission(getActivity(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                if (permissionsGranted != null && permissionsGranted.size() == 2) {
                    showSwitchDialog();
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                if (permissionsDeniedForever.size() > 0) {
                    ToastPEP.show("该功能必须打开相机和存储授权才能正常使用");
                    PermissionUtils.launchAppDetailsSettings(getActivity());
                }
            }
        }).request();
    }

    /**
     * Returns an empty string for a null context or Uri, when no DocumentFile can be made, or when
     * the lookup throws. Otherwise it returns the document's name, which DocumentFile may report
     * as null.
     */
    public static String getFileRealNameFromUri(Context context, Uri fileUri) {
        if (context == null || fileUri == null) {
            return "";
        }
        String ret = "";
        try {
            DocumentFile documentFile = DocumentFile.fromSingleUri(context, fileUri);
            if (documentFile == null) {
                return "";
            }
            ret = documentFile.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the gallery and camera codes. Every result still reaches super at the end,
        // except a gallery result without a Uri, which returns early.
        switch (requestCode) {
            case REQUESTCODE_PICK:
                try {
                    // The gallery branch does not check resultCode; it relies on data carrying a
                    // Uri.
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        String name = getFileRealNameFromUri(getActivity(), uri);
                        name = name.toLowerCase();
                        // The check runs on the lower-cased name, so "IMG.PNG" becomes "img.png"
                        // and passes. A null name makes toLowerCase throw, and the generic catch
                        // turns that into the unsupported-type toast.
                        if (name.contains(".jpg") || name.contains(".png") || name.contains(".jpeg")) {
                            Bitmap bitmapFormUri = CompressionUtils.getBitmapFormUri(getActivity(), uri);
                            if (bitmapFormUri == null) {
                                ToastPEP.show("选择失败，目前只支持jpg,png,jpeg三种类型的资源");
                            } else {
                                setPicToView(bitmapFormUri);
                            }
                        } else {
                            ToastPEP.show("选择失败，目前只支持jpg,png,jpeg三种类型的资源");
                        }
                    }else{
                        return;
                    }
                } catch (IOException e) {
                    // An IOException shows a failure toast; any other exception also shows the
                    // unsupported-type toast.
                    ToastPEP.show("选择失败");
                    e.printStackTrace();
                } catch (Exception e) {
                    ToastPEP.show("选择失败，目前只支持jpg,png,jpeg三种类型的资源");
                    e.printStackTrace();
                }
                break;

            case PHOTO_REQUEST_TAKEPHOTO:
                // Unlike the gallery, the camera branch needs RESULT_OK and then decodes the file
                // written to outFile. An IOException here is only printed, with no toast.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                try {
                    Uri uri = Uri.fromFile(outFile);
                    Bitmap bitmapFormUri = CompressionUtils.getBitmapFormUri(getActivity(), uri);
                    setPicToView(bitmapFormUri);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    ToastPEP.show("选择失败，目前只支持jpg,png,jpeg三种类型的资源");
                    e.printStackTrace();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * commitAllowingStateLoss lets the name prompt be added from onActivityResult even if the
     * activity state was already saved, where commit would throw. Nothing is stored until a name
     * is entered.
     */
    private void setPicToView(final Bitmap bitmap) {
        UmsAgent.onEvent("jx200046", bookId);
        final InputTextDilaog inputTextDilaog = new InputTextDilaog(getResources().getString(R.string.resource_name));
        getActivity().getSupportFragmentManager().beginTransaction().add(inputTextDilaog, "InputTextDilaog").commitAllowingStateLoss();
        inputTextDilaog.setOnAddMarkListener(new InputTextDilaog.OnAddMarkListener() {
            @Override
            public void onClick(String content) {
                // A null bitmap makes name entry do nothing. A null Resource from getResResource
                // shows the section-not-found toast instead.
                if (bitmap != null) {
                    Resource resResource = pepPdfUtils.getResResource(bookId, content, bitmap, currentPage);
                    if (resResource != null) {
                        // The resource goes into the database first, then into the list. The empty
                        // view is hidden because the list now has an entry.
                        getBookDataBase().getResourceDao().insertResource(resResource);
                        datas.add(resResource);
                        tvEmpty.setVisibility(View.GONE);
                        myResourceAdapter.notifyDataSetChanged();
                        UmsAgent.onEvent("jx200066", bookId);
                    }else {
                        ToastPEP.show("找不到章节信息,创建失败");
                    }
                }
            }
        });
    }

    public void setOnDragListener(OnDragListener listener){
        this.listener=listener;
    }
    /**
     * Set by the hosting dialog, and called when a list item starts a drag.
     */
    public interface OnDragListener{
        void onDrag();
    }
}
