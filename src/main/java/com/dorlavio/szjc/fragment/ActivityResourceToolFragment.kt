/*
 * Shows one activity tool's resource section: the task text and link taken from the
 * CommentInfoBean tool entry chosen by tool_position, a resource list for that tool, the group's
 * own resource list, and a paged, expandable comment thread with posting, replying, liking and
 * deleting. Every network call is a blocking execute() run inside a coroutine on Dispatchers.IO;
 * replies are parsed with Gson and handed to the adapters back on Main. All coroutines are
 * children of job, which onDestroy cancels. Picking an image from the album or camera leads
 * through onActivityResult to setPicToView, which builds a Resource record, saves the bitmap and
 * then registers it through uploadResourceFile. pageNo and pageAll are shared between the refresh
 * and load-more listeners and getCommentData.
 */
package com.dorlavio.szjc.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.dorlavio.core.foxitpep.PepApp
import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.core.foxitpep.util.CompressionUtils
import com.dorlavio.core.foxitpep.util.DateUtils
import com.dorlavio.core.foxitpep.util.FileUtil
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libcommon.CaptureUtil
import com.dorlavio.core.libcommon.PermissionUtils
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.CommentDetailActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.atapter.ActivityMyResourceAdapter
import com.dorlavio.szjc.atapter.ActivityResourceAdapter
import com.dorlavio.szjc.atapter.CommentExpandAdapter
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.model.ActivityResourceBean
import com.dorlavio.szjc.model.CommentBean
import com.dorlavio.szjc.model.CommentInfoBean
import com.dorlavio.szjc.model.event.ActivityMyResourceBean
import com.dorlavio.szjc.util.CommentUtils
import com.dorlavio.szjc.util.EmojiInputFilter
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_activity_resource.*
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * tool_position indexes commentInfo.tool_info in every lookup below, so a position outside that
 * list throws wherever it is read.
 */
class ActivityResourceToolFragment(
    commentInfo: CommentInfoBean.CommentActivityBean,
    internal var tool_position: Int
) : WisdomBaseFragment(), CoroutineScope {

    /**
     * Nullable, but most readers use !!, so it must stay non-null for the fragment's whole life.
     */
    var commentInfoBean: CommentInfoBean.CommentActivityBean? = commentInfo
    internal var allChangeResource = mutableListOf<ActivityResourceBean.ResourceBean>()
    internal var myResourceList = mutableListOf<ActivityMyResourceBean.MyResourceBean>()
    /**
     * Last parsed replies. The refresh variants clear the old result list before replacing these
     * fields.
     */
    internal var activityResourceBean: ActivityResourceBean? = null
    internal var myResourceBean: ActivityMyResourceBean? = null
    var activityResourceAdapter: ActivityResourceAdapter? = null
    var myResourceAdapter: ActivityMyResourceAdapter? = null
    private var act_chapter_id: String? = null
    internal var book_id: String? = null
    /**
     * Parent of every coroutine launched from this scope. Cancelling it in onDestroy stops work
     * that is still pending.
     */
    private val job = Job()
    /**
     * pageNo is the 1-based comment page to fetch next. pageAll is the total page count from the
     * last parsed reply, and load-more checks against it.
     */
    private var pageNo = 1
    private var pageAll = 1
    private var commentBean: CommentBean? = null
    var commentsList: MutableList<CommentBean.RESULTBean.CommentListBean>? = null
    var adapter: CommentExpandAdapter? = null
    /**
     * Default used until initData reads tool_type. It is sent with every like and delete request.
     */
    internal var toolType = 2102
    var dialog: BottomSheetDialog? = null
    /**
     * Camera target file, set by openCamera and read back in onActivityResult under request code
     * 3.
     */
    var outFile: File? = null
    /**
     * Records which action asked for permission, so onGranted knows whether to open the album
     * (true) or the camera (false).
     */
    private var albumAfterGrant = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_activity_resource
    }

    /**
     * Main plus job, so launch starts on the main thread, and withContext(Dispatchers.IO) inside
     * each coroutine moves the blocking calls off it.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Fills the header views from the selected tool entry, wires the upload button, then starts
     * both resource-list loads. It runs from initData, after initView has created the adapters.
     */
    fun initTool() {

        act_chapter_id = commentInfoBean?.act_chapter_id
        book_id = commentInfoBean?.book_id
        // Stored globally in CommentUtils, with "" when the tool entry or its id is missing.
        CommentUtils.resActivityId = commentInfoBean?.tool_info?.get(tool_position)?.tool_id ?: ""

        tv_comment_type.text = "资源"
        // Throws if commentInfoBean is null. Later lines assume the same.
        detail_task.text = commentInfoBean!!.task_detail
        tool_title.text = commentInfoBean!!.tool_info?.get(tool_position)?.ziyuan_name ?: ""
        detail_tool.text = commentInfoBean!!.tool_info?.get(tool_position)?.ziyuan_detail ?: ""

        val resLinkTitle = commentInfoBean!!.tool_info?.get(tool_position)?.res_link_title

        // Only an exact empty title hides the row. A null title, such as when tool_info is
        // missing, still shows the row with both texts set to "".
        if (resLinkTitle == ""){
            res_link_ll.visibility = View.GONE
        }else{
            res_link_ll.visibility = View.VISIBLE
            res_link_title.text = commentInfoBean!!.tool_info?.get(tool_position)?.res_link_title ?: ""
            res_link_path.text = commentInfoBean!!.tool_info?.get(tool_position)?.res_link_path ?: ""
        }

        var is_upload = commentInfoBean!!.tool_info?.get(tool_position)?.is_upload

        // Only "0" hides the button. Any other value, null included, shows it, and readOnly below
        // overrides both cases.
        if (is_upload == "0"){
            update_resource.visibility = View.GONE
        }else{
            update_resource.visibility = View.VISIBLE
        }

        if (CommentUtils.readOnly){
            update_resource.visibility = View.GONE
        }

        // Request code 1 must match the album branch in onActivityResult. If permission is
        // missing, requestPermisson opens the album once both are granted.
        update_resource.setOnClickListener {
            //运行时权限
            if (PermissionUtils.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                CaptureUtil.openAlbum(this@ActivityResourceToolFragment, 1)
            } else {
                // Set before the request so the grant callback opens the album rather than the
                // camera.
                albumAfterGrant = true
                requestPermisson()
            }
        }

        // The two loads run as separate coroutines, and each writes only its own bean and adapter.
        getResourceData()
        getMyResourceData()
    }

    /**
     * Called from the pull-to-refresh listener, and reloads both resource lists.
     */
    fun refresh() {

        getRefreshResourceData()
        getMyRefreshResourceData()
    }

    /**
     * Fetches on IO and parses on Main. An empty reply string makes Gson return null, so
     * activityResourceBean becomes null and the adapter keeps its current items.
     */
    private fun getResourceData() {
        launch {
            withContext(Dispatchers.IO) {
                val reString = getResourceListString()

                withContext(Dispatchers.Main) {

                    activityResourceBean = Gson().fromJson(
                        reString,
                        ActivityResourceBean::class.java
                    )
                    (activityResourceBean?.getResult() as? MutableList<ActivityResourceBean.ResourceBean>)?.let {
                        activityResourceAdapter?.set(it)
                    }
                }
            }
        }
    }

    /**
     * Same fetch as getResourceData, but it first clears the previous result list and then
     * explicitly notifies the adapter.
     */
    private fun getRefreshResourceData() {
        launch {
            withContext(Dispatchers.IO) {
                val reString = getResourceListString()

                withContext(Dispatchers.Main) {

                    // Clears the list held by the previous bean before the field is replaced with
                    // the newly parsed one.
                    activityResourceBean?.getResult()?.clear()
                    activityResourceBean = Gson().fromJson(
                        reString,
                        ActivityResourceBean::class.java
                    )
                    (activityResourceBean?.getResult() as? MutableList<ActivityResourceBean.ResourceBean>)?.let {
                        activityResourceAdapter?.set(it)
                    }
                    activityResourceAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Refresh counterpart of getMyResourceData: it clears the old list, swaps in the new bean and
     * notifies the adapter.
     */
    internal fun getMyRefreshResourceData() {
        launch {
            withContext(Dispatchers.IO) {
                val reString = getMyResourceListString()

                withContext(Dispatchers.Main) {

                    myResourceBean?.myResourceBeanList?.clear()
                    myResourceBean = Gson().fromJson(
                        reString,
                        ActivityMyResourceBean::class.java
                    )
                    (myResourceBean?.myResourceBeanList as? MutableList<ActivityMyResourceBean.MyResourceBean>)?.let {
                        myResourceAdapter?.set(it)
                    }
                    myResourceAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Initial load of the group's own resources, with the same parse-on-Main and skip-on-null
     * handling as getResourceData.
     */
    private fun getMyResourceData() {
        launch {
            withContext(Dispatchers.IO) {
                val reString = getMyResourceListString()

                withContext(Dispatchers.Main) {

                    myResourceBean = Gson().fromJson(
                        reString,
                        ActivityMyResourceBean::class.java
                    )
                    (myResourceBean?.myResourceBeanList as? MutableList<ActivityMyResourceBean.MyResourceBean>)?.let {
                        myResourceAdapter?.set(it)
                    }
                }
            }
        }
    }

    /**
     * Blocking, so callers run it on Dispatchers.IO. Passing the body through JSONObject requires
     * it to be a single JSON object. A missing body, a non-object body, a network error or a null
     * commentInfoBean all end in "".
     */
    fun getResourceListString(): String {
        try {
            var params = HashMap<String, Any?>()
            // The resIds of the selected tool entry, or "" when absent.
            params["resIds"] = commentInfoBean!!.tool_info?.get(tool_position)?.res_ids?: ""

            // Unchecked cast to HashMap<String, Any>. It holds only because no value put above is
            // null.
            val response = PEPHttpManager.getInstance()
                .getService(WisdomService::class.java)
                .getActivityResourceList(params as HashMap<String, Any>).execute()

            // A null body returns "" before the body is read. string() then consumes the body
            // once.
            if (response?.body() == null) return ""
            return JSONObject(response.body()?.string() ?: "").toString()
        } catch (e: Exception) {

        }
        return ""
    }

    /**
     * Loads the resources uploaded for this tool by the current group. groupId comes from the
     * shared CommentUtils, and the tool id falls back to the literal shown. Its failure handling
     * matches getResourceListString.
     */
    fun getMyResourceListString(): String {
        try {
            var params = HashMap<String, Any?>()
            params["groupId"] = CommentUtils.groupId
            params["toolId"] = commentInfoBean?.tool_info?.get(tool_position)?.tool_id?: "12"

            val response = PEPHttpManager.getInstance()
                .getService(WisdomService::class.java)
                .getActivityMyResourceList(params as HashMap<String, Any>).execute()

            if (response?.body() == null) return ""
            return JSONObject(response.body()?.string() ?: "").toString()
        } catch (e: Exception) {

        }
        return ""
    }

    /**
     * Returns the reply as a JSON string, or "" on any failure. uploadResourceFile shows a toast
     * when it is "".
     */
    fun updateResForTask(id: String): String {
        try {
            var params = HashMap<String, Any?>()
            params["id"] = id
            // Same tool-id fallback as getMyResourceListString.
            params["toolId"] = commentInfoBean?.tool_info?.get(tool_position)?.tool_id ?: "12"

            val response = PEPHttpManager.getInstance()
                .getService(WisdomService::class.java)
                .updateResForTask(params as HashMap<String, Any>).execute()

            if (response?.body() == null) return ""
            return JSONObject(response.body()?.string() ?: "").toString()
        } catch (e: Exception) {

        }
        return ""
    }

    /**
     * Camera counterpart of the upload button. It clears albumAfterGrant so that a later grant
     * opens the camera.
     */
    internal fun takePhoto() {
        //运行时权限
        if (PermissionUtils.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            openCamera()
        } else {
            albumAfterGrant = false
            requestPermisson()
        }
    }

    private fun openCamera() {
        // Names the file by the current milliseconds inside the external cache dir. activity!!
        // throws if the fragment is detached. Request code 3 must match the camera branch of
        // onActivityResult.
        outFile = File(activity!!.externalCacheDir, "${System.currentTimeMillis()}.jpg")
        val uri: Uri = CaptureUtil.getUri(activity, outFile)
        CaptureUtil.takePicture(activity, uri, 3)
    }

    fun requestPermisson() {
        // Asks for both camera and storage permission together. The callback continues whichever
        // action set albumAfterGrant.
        PermissionUtils.permission(activity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: List<String>) {
                    // The album or camera opens only when both requested permissions come back
                    // granted in this call.
                    if (permissionsGranted.size == 2) {
                        if (albumAfterGrant) CaptureUtil.openAlbum(this@ActivityResourceToolFragment, 1) else openCamera()
                    }
                    // Reset after every grant, so a later request defaults to the camera unless
                    // the upload button sets the flag again.
                    albumAfterGrant = false
                }

                override fun onDenied(
                    permissionsDeniedForever: List<String?>,
                    permissionsDenied: List<String?>
                ) {
                    // Only a permanent denial shows the toast and opens the app's settings page.
                    // An ordinary denial does nothing.
                    if (permissionsDeniedForever.isNotEmpty()) {
                        Toast.makeText(PepApp.getApplication(), "该功能必须打开相机和存储授权才能正常使用", Toast.LENGTH_SHORT).show()
                        PermissionUtils.launchAppDetailsSettings(activity)
                    }
                }
            })
            .request()
    }

    /**
     * Handles the two capture paths by request code: 1 reads the picked image URI from the intent,
     * and 3 reads the file the camera wrote to outFile. Both hand a bitmap to setPicToView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            when (requestCode) {
                1 -> {
                    try {
                        // An empty intent or a missing URI, such as when the picker is cancelled,
                        // returns without any upload.
                        if (data == null || data.data == null) {
                            return
                        } else {
                            val selectedImage: Uri? = data.data
                            val bitmap: Bitmap? = CompressionUtils.getBitmapFormUri(activity, selectedImage)
                            // A null bitmap means the picked item could not be decoded as an
                            // image, so a toast is shown instead.
                            if (null == bitmap) {
                                PEPToast.show(activity, "选择失败，请选择图片类型资源")
                            } else {
                                setPicToView(bitmap)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                3 -> {
                    try {
                        // Uses the file chosen in openCamera, because the capture result is read
                        // from that path rather than from the intent.
                        val uri: Uri? = Uri.fromFile(outFile)
                        val bitmap: Bitmap? = CompressionUtils.getBitmapFormUri(activity, uri)
                        setPicToView(bitmap)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs on IO because getResResource writes the bitmap to disk. The resource name combines the
     * user id and the current milliseconds; for example, user "u1" at 1700000000000 gives
     * "wsbtZyRes-u1_1700000000000".
     */
    private fun setPicToView(bitmap: Bitmap?) {
        launch {
            withContext(Dispatchers.IO){
                // Takes characters 2 and 3 of book_id; for example, "ab1234" gives "12". A null
                // book_id gives null, and a book_id shorter than four characters throws inside
                // this coroutine.
                val bookId = book_id?.substring(2, 4)
                val currentTime = System.currentTimeMillis()
                val content = "wsbtZyRes-${WisdomApp.get().loginModel?.user_id}_${currentTime}"

                //创建ujson
                val ujson = getResResource(bookId, content, bitmap)
                // Starts a further coroutine, so this coroutine returns without waiting for the
                // request.
                uploadResourceFile(ujson)
            }
        }
    }

    /**
     * Builds the Resource metadata, creates the upload folder and saves the bitmap into it as PNG.
     * One timestamp feeds both the id and the file name; for example, chapter "c9" at
     * 1700000000000 gives resourceId "c91700000000000" and file "c91700000000000.png".
     */
    fun getResResource(bookId: String?, content: String?, bitmap: Bitmap?): Resource {

        val ujson = Resource()
        val timeNow = System.currentTimeMillis()

        ujson.resourceId = "${commentInfoBean?.act_chapter_id}${timeNow}"
        ujson.oriTreeName = commentInfoBean?.act_chapter_name
        ujson.sectionId = commentInfoBean?.act_chapter_id

        // Both parts are nullable. Kotlin string concatenation writes a null part as the text
        // "null".
        val fileStr = getAppFilePath() + getUploadPath()
        FileUtil.createFolder(fileStr)

        ujson.sCreateTime = DateUtils.getYmdhms(timeNow)
        ujson.sCreator = getCurrentUserId()
        val loginModel = WisdomApp.get().loginModel
        // Falls back to the literal shown when no user is logged in.
        val userName = loginModel?.name ?: "10000"

        ujson.sCreatorName = userName
        ujson.sModifier = getCurrentUserId()
        ujson.sModifierName = getCurrentUserId()
        ujson.year = DateUtils.getYear(timeNow).toString()

        ujson.bookId = bookId
        ujson.resourceFormat = ".png"
        ujson.resourceName = content
        ujson.resourceType = Resource.ResourceType.WD_RES
        ujson.resourcePosition = Resource.ResourceType.BD_RES
        ujson.resourceStatus = "3"
        ujson.sState = "100"
        ujson.fileFormat = ".png"
        ujson.userId = getCurrentUserId()
        ujson.zylx = "RT01"
        ujson.zylxName = "教学素材"
        ujson.dzwjlx = "02"
        ujson.dzwjlxName = "图像"
        ujson.exZynrlx = "08"
        ujson.exZynrlxName = "教学素材"
        ujson.mtgslx = "F305-PNG"

        val fileName = "${act_chapter_id}${timeNow}.png"
        // saveBitmap returns the stored size, which is kept as a string. The two paths below are
        // relative to the app file path used above.
        val fileSize = FileUtil.saveBitmap(bitmap, fileStr, fileName)
        ujson.fileSize = fileSize.toString()
        ujson.sModifyTime = DateUtils.getYmdhms(timeNow)
        ujson.loaclPath = getUploadPath() + fileName
        ujson.filePath = getUploadPath() + fileName

        return ujson
    }

    fun getUploadPath(): String? {
        return WisdomApp.get().uploadPath
    }

    fun getAppFilePath(): String? {
        return WisdomApp.get().appFilePath
    }

    /**
     * The logged-in user's id, or the literal fallback shown. It is used in resource metadata and
     * in comment requests.
     */
    private fun getCurrentUserId(): String {
        val loginModel = WisdomApp.get().loginModel
        return loginModel?.user_id ?: "10000"
    }

    @Throws(JSONException::class, IOException::class)
    fun uploadResourceFile(resource: Resource) {
        launch {
            withContext(Dispatchers.IO) {
                // resourceId is always set by getResResource, so !! holds for records built there.
                if (updateResForTask(resource.resourceId!!) == "") {
                    withContext(Dispatchers.Main) { ToastPEP.show("上传失败") }
                }
                getResourceData()
            }
        }
    }

    fun getServiceType(): Int {
        val loginModel = WisdomApp.get().loginModel
        return loginModel!!.deviceBean.service_type
    }

    /**
     * Creates both list adapters empty and hooks up the comment button. In read-only mode the
     * comment bar is hidden.
     */
    override fun initView() {
        if (CommentUtils.readOnly){
            comment_bottom.visibility = View.GONE
        }
        // The two resource lists; getResourceData/getMyResourceData hand their items to these adapters.
        activityResourceAdapter = ActivityResourceAdapter(this, mutableListOf())
        activityResourceAdapter!!.setOnCommentListener(ResourceOpenListener(this))
        rv_view_resource.layoutManager = LinearLayoutManager(context)
        rv_view_resource.adapter = activityResourceAdapter
        myResourceAdapter = ActivityMyResourceAdapter(this, mutableListOf())
        rv_view_my_resource.layoutManager = LinearLayoutManager(context)
        rv_view_my_resource.adapter = myResourceAdapter
        // Opens the bottom-sheet composer for a new top-level comment.
        detail_page_do_comment.setOnClickListener {
            showCommentDialog()
        }
    }

    /**
     * Reads the tool type, installs the refresh and load-more handlers, triggers an automatic
     * refresh, loads the first comment page and then fills the tool header through initTool.
     */
    override fun initData() {
        toolType = commentInfoBean?.tool_type ?: 2102

        // Resets paging to page 1 and reloads comments and both resource lists. finishRefresh runs
        // at once, while the loads finish later on their own coroutines.
        refreshLayout.setOnRefreshListener {
            pageNo = 1
            getCommentInfo()
            adapter?.notifyDataSetChanged()
            refreshLayout.finishRefresh()

            refresh()
        }

        // Moves to the next page unless that would pass pageAll. For example, with pageAll 3 and
        // pageNo 3, pageNo becomes 4, is stepped back to 3, and the bottom-reached toast shows.
        refreshLayout.setOnLoadMoreListener {
            pageNo++
            if (pageNo > pageAll) {
                pageNo--
                ToastPEP.show("已到底部")
            } else {
                getCommentInfo()
                adapter?.notifyDataSetChanged()
            }
            refreshLayout.finishLoadMore()
        }
        refreshLayout.autoRefresh()
        getCommentData()
        initTool()
    }

    /**
     * On page 1 the accumulated list is emptied first, so the fetched page replaces it. Other
     * pages append.
     */
    private fun getCommentInfo() {
        if (pageNo != 1) {
            getCommentData()
        } else {
            commentsList?.clear()
            getCommentData()
        }
    }

    /**
     * Builds a new CommentExpandAdapter over commentList each time, binds it and expands every
     * group. commentList!! throws on null, and callers pass commentsList.
     */
    internal fun initExpandableListView(commentList: List<CommentBean.RESULTBean.CommentListBean>?) {
        detail_page_lv_comment.setGroupIndicator(null)
        adapter = CommentExpandAdapter(activity, commentList)
        adapter!!.setOnCommentListener(object : CommentExpandAdapter.OnCommentListener {

            override fun sendLike(commentId: String?, type: String?) {

                if (commentId == null || type == null) {
                    return
                }
                //点赞操作
                sendLikes(commentId, type)
            }

            override fun openMore(position: Int) {

                val intent = Intent(activity, CommentDetailActivity::class.java)
                // Both extras are cast to Serializable; a value that is not Serializable throws a
                // ClassCastException here.
                intent.putExtra("comment_info", commentInfoBean?.tool_info?.get(tool_position) as Serializable?)
                // position indexes commentsList because the adapter was built from that same list.
                intent.putExtra("comment_bean", commentsList?.get(position) as Serializable?)
                intent.putExtra("comment_position", position)
                activity?.startActivity(intent)
            }

            override fun delete(id: String, position: Int) {

                sendDeleteComment(id, position)
            }
        })
        detail_page_lv_comment.setAdapter(adapter)

        for (position in commentList!!.indices) {
            detail_page_lv_comment.expandGroup(position)
        }

        detail_page_lv_comment.setOnGroupClickListener(object :
            ExpandableListView.OnGroupClickListener {

            // Returning true consumes the group click, so the list's default collapse never runs
            // and groups stay expanded. In read-only mode the click only logs the comment id.
            override fun onGroupClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                id: Long
            ): Boolean {
                if (CommentUtils.readOnly) {
                    detail_page_lv_comment.isGroupExpanded(groupPosition)
                    Log.e("CommentFragment", "onGroupClick: 当前的评论id>>>${commentList[groupPosition].id}")
                    return true
                } else {
                    detail_page_lv_comment.isGroupExpanded(groupPosition)
                    Log.e("CommentFragment", "onGroupClick: 当前的评论id>>>${commentList[groupPosition].id}")
                    try {
                        // Any exception here, such as a position no longer in commentsList, shows
                        // a toast asking the user to refresh.
                        showReplyDialog(
                            groupPosition,
                            commentList[groupPosition].id,
                            commentList[groupPosition].user_id
                        )
                    } catch (e: Exception) {
                        ToastPEP.show("请刷新！")
                    }
                    return true
                }
            }
        })
        // Returning false leaves child clicks to the list's default handling.
        detail_page_lv_comment.setOnChildClickListener { _, _, _, _, _ -> false }
        detail_page_lv_comment.setOnGroupExpandListener { }
    }

    fun showCommentDialog() {
        // !! throws when the fragment has no context.
        dialog = context?.let { BottomSheetDialog(it, R.style.BottomSheetEdit) }!!
        val commentView =
            LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout, null)
        val commentText = commentView.findViewById<EditText>(R.id.dialog_comment_et)
        val bt_comment = commentView.findViewById<Button>(R.id.dialog_comment_bt)
        dialog?.setContentView(commentView)
        //dialog默认是自定义高度样式，即setContentView的高度，默认弹出居中
        //使用bottomSheet固定高度居下。
        val parent = commentView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        // measure(0, 0) passes UNSPECIFIED specs, so the peek height becomes the content's natural
        // height and the whole input row shows when the sheet opens.
        commentView.measure(0, 0)
        behavior.peekHeight = (commentView.measuredHeight)
        bt_comment.setOnClickListener {

            // Trimming characters up to ' ' removes spaces and control characters, so
            // whitespace-only input counts as empty.
            val commentContent = commentText.text.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(commentContent)) {

                //添加评论
                taskOnWork(commentContent)
                //关闭评论对话框
                dialog?.dismiss()

                // Adds a local copy of the comment and shows success before the server replies. If
                // taskOnWork throws, it reloads page 1, which replaces the list with server data.
                val commentListBean = CommentBean.RESULTBean.CommentListBean()
                commentListBean.name = WisdomApp.get().loginModel?.name ?: "张三"
                commentListBean.content = commentContent
                // The timestamp uses a dash between the date part and the time part.
                commentListBean.s_create_time = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(Date(System.currentTimeMillis()))

                adapter?.addTheCommentData(commentListBean)

                ToastPEP.show("评论成功")
            } else {
                ToastPEP.show("评论内容不能为空")
            }
        }
        //按输入内容切换按钮状态
        commentText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button's selected state follows the raw, untrimmed text, so it turns on even
                // for spaces alone.
                bt_comment.isSelected = !TextUtils.isEmpty(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Replaces any filters set in the layout with a single EmojiInputFilter.
        commentText.filters = arrayOf<InputFilter>(EmojiInputFilter())
        dialog?.show()
    }

    /**
     * Posts a top-level comment. The response body is not read, so only an exception leads to the
     * failure toast and the page-1 reload.
     */
    private fun taskOnWork(commentContent: String) {
        launch {
            withContext(Dispatchers.IO) {
                try {
                    val params = HashMap<String, Any?>()
                    params["taskId"] = commentInfoBean?.act_chapter_id ?: ""
                    params["userId"] = getCurrentUserId()
                    params["bookId"] = commentInfoBean?.book_id ?: ""
                    params["content"] = commentContent

                    //通过获取到的数据进行评论添加
                    PEPHttpManager.getInstance()
                        .getService(WisdomService::class.java)
                        .otherTaskAddComment(params as HashMap<String, String>).execute()
                }catch (e:Exception){
                    Log.e("CommentFragment","taskOnWork error", e)
                    withContext(Dispatchers.Main) {
                        ToastPEP.show("评论失败")
                        pageNo = 1
                        getCommentData()
                    }
                }
            }
        }
    }

    /**
     * Posts a reply to commentId and is skipped when the id is "". Errors are only logged, and the
     * reply already added to the adapter stays.
     */
    private fun commentOnWork(commentContent: String, commentId: String, creatorId: String) {
        launch {
            withContext(Dispatchers.IO) {
                if (commentId != "") {
                    try {
                        val params = HashMap<String, Any?>()
                        params["taskId"] = commentInfoBean?.act_chapter_id ?: ""
                        params["content"] = commentContent
                        params["commentId"] = commentId
                        params["userId"] = getCurrentUserId()
                        params["creatorId"] = creatorId
                        params["bookId"] = commentInfoBean?.book_id ?: ""

                        //进行评论回复
                        PEPHttpManager.getInstance()
                            .getService(WisdomService::class.java)
                            .otherTaskReplyComment(params as HashMap<String, String>).execute()
                    }catch (e:Exception){
                        Log.e("CommentFragment","commentOnWork error", e)
                    }
                }
            }
        }
    }

    /**
     * Opens the reply composer for the comment at position. commentsList!![position] throws when
     * the list is null or the index is out of range, and the group-click handler catches that.
     */
    private fun showReplyDialog(
        position: Int,
        commentId: String,
        creatorId: String
    ) {
        dialog = context?.let { BottomSheetDialog(it, R.style.BottomSheetEdit) }
        val commentView = LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout, null)
        val commentText = commentView.findViewById<EditText>(R.id.dialog_comment_et)
        val bt_comment = commentView.findViewById<Button>(R.id.dialog_comment_bt)

        commentText.hint = "回复 ${commentsList!![position].name.toString()} 的评论:"

        dialog?.setContentView(commentView)
        //dialog默认是自定义高度样式，即setContentView的高度，默认弹出居中
        //使用bottomSheet固定高度居下。
        val parent = commentView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        commentView.measure(0, 0)
        behavior.peekHeight = (commentView.measuredHeight)
        bt_comment.setOnClickListener {

            val commentContent = commentText.text.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(commentContent)) {

                //关闭评论对话框
                dialog!!.dismiss()

                //添加回复
                val replyCommentListBean = CommentBean.RESULTBean.CommentListBean.ReplyCommentListBean()
                replyCommentListBean.name = WisdomApp.get().loginModel?.name ?: "张三"
                replyCommentListBean.content = commentContent
                replyCommentListBean.setPhoto(UserDevManager.getUserDev1002())
                replyCommentListBean.setS_create_time(SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(Date(System.currentTimeMillis())))
                // Adds the reply locally under its group and re-expands the group before the
                // network call. The success toast shows no matter how the request turns out.
                adapter!!.addTheReplyData(replyCommentListBean, position)
                detail_page_lv_comment.expandGroup(position)

                //进行评论回复
                commentOnWork(commentContent, commentId, creatorId)

                ToastPEP.show("回复成功")
            } else {
                ToastPEP.show("回复内容不能为空")
            }
        }
        //按输入内容切换按钮状态
        commentText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                bt_comment.isSelected = !TextUtils.isEmpty(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        dialog!!.show()
    }

    /**
     * Fetches one page of comments on IO. commentBean becomes null when no body arrives or
     * parsing fails, and then nothing is shown.
     */
    private fun getCommentData() {
        launch {
            withContext(Dispatchers.IO) {

                // Captures the page when the fetch starts, so the replace-or-append choice below
                // matches the page that was requested even if pageNo changes meanwhile.
                val page = pageNo
                val result = try {
                    val params = HashMap<String, Any?>()
                    params["groupId"] = CommentUtils.groupId
                    params["toolId"] = commentInfoBean?.tool_info?.get(tool_position)?.tool_id ?: ""
                    params["pageNo"] = pageNo.toString()
                    PEPHttpManager.getInstance()
                        .getService(WisdomService::class.java)
                        .getActivityCommentList(params as HashMap<String, String>).execute()
                        .body()?.string()
                } catch (e: Exception) {
                    Log.e("CommentFragment", "getCommentData error", e)
                    null
                }
                if (result != null) {
                    commentBean = try {
                        Gson().fromJson(result, CommentBean::class.java)
                    } catch (e: Exception) {
                        Log.e("CommentFragment", "getCommentData error", e)
                        null
                    }
                } else {
                    commentBean = null
                }

                withContext(Dispatchers.Main){
                    // On a failed fetch or parse, the list, the adapter and pageAll all keep their
                    // previous values.
                    if (commentBean == null) return@withContext

                    try {
                        // Defaults to 1 when the reply has no total, which blocks further
                        // load-more.
                        pageAll = commentBean?.result?.total_page ?: 1
                        if (commentsList == null) {
                            commentsList = mutableListOf()
                        }

                        val pageComments = commentBean?.result?.comment_list
                        val allComments = commentsList
                        if (page == 1) allComments?.clear()
                        // Page 1 replaces the accumulated list, later pages append to it; it is
                        // then rebound to a new adapter.
                        pageComments?.let { allComments?.addAll(it) }

                        if (commentsList != null) {
                            // Rebinding through initExpandableListView builds a new adapter and
                            // expands every group again on each load.
                            initExpandableListView(commentsList!!)
                        }
                    }catch (e:Exception){
                        Log.e("CommentFragment", "getCommentData on main error: ${e.message}", e)
                    }
                }
            }
        }
    }

    /**
     * Sends the like request together with toolType. Only an exact "success" body shows the toast;
     * any other body is only logged.
     */
    private fun sendLikes(commentId: String, type: String) {
        launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = PEPHttpManager.getInstance()
                        .getService(WisdomService::class.java)
                        .otherTaskPostLike(commentId, type, toolType).execute()
                    val result = response.body()?.string()
                    Log.e("CommentFragment", "otherTaskPostLike: post: $commentId ，$type ，$toolType  点赞data>>>$result")
                    withContext(Dispatchers.Main){
                        if (result == "success") {
                            //点赞成功
                            ToastPEP.show("点赞成功")
                        }
                    }
                } catch (e: Exception) {
                    Log.e("CommentFragment", "sendLikes error", e)
                }
            }
        }
    }

    /**
     * Deletes the comment on the server. On an exact "success" body it resets to page 1 and
     * reloads, which removes the comment from the list.
     */
    private fun sendDeleteComment(commentId: String, position: Int) {
        launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = PEPHttpManager.getInstance()
                        .getService(WisdomService::class.java)
                        .otherTaskDeleteComment(commentId, toolType).execute()
                    val result = response.body()?.string()
                    withContext(Dispatchers.Main){
                        if (result == "success") {
                            //删除成功
                            ToastPEP.show("删除成功")
                            pageNo = 1
                            getCommentInfo()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("CommentFragment", "sendDeleteComment error", e)
                }
            }
        }
    }

    /**
     * Cancelling job cancels every coroutine started from this scope, so pending steps stop at
     * their next suspension point instead of reaching views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
