/*
 * Shows three subject tools, typed "1003", "1004" and "1001", each with a row, a detail link, an
 * install button, a progress row and an installed label, and lets the user install or open them.
 * An install click sets the shared isInstall flag and shows the progress row, then getDownloadTool
 * downloads the tool's zip on the IO dispatcher and drives that tool's progress bar. When the
 * download completes, unZip decodes the file with DecodeFile, unpacks it with ZipUtil into the
 * tool directory, and marks the tool installed once unzipping reports 100. A row click opens the
 * tool when SubjectsToolUtils reports it installed, and opens its detail screen otherwise.
 * Coroutines run on Main plus job, the download is cancelled in onDestroyView, and job is
 * cancelled in onDestroy.
 */
package com.dorlavio.szjc.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IntDef
import com.ckl.evaluatesdk.Utils.EvaluateSdkManager
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.request.DownloadRequest
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.activity.HanziPlayer
import com.dorlavio.core.foxitpep.activity.STWebGGBActivity
import com.dorlavio.core.foxitpep.util.ZipUtil
import com.dorlavio.core.foxitpep.util.filedecode.DecodeFile
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libnet.PEPDownloadManager
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.SubjectToolDetailActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.util.SubjectsToolUtils
import com.velvalix.frame.bigdata.ums.UmsAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * @Description: 学科工具
 */
class SubjectToolFragment : PEPBaseFragment(), View.OnClickListener,CoroutineScope {

    /**
     * Parent of every coroutine launched through this fragment's scope; onDestroy cancels it,
     * which stops unfinished launch blocks and their async children.
     */
    private val job = Job()
    /**
     * Plain launch calls start on the main thread, so they may touch views; blocking work is moved
     * off it with async(Dispatchers.IO).
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Assigned inside the IO coroutine in getDownloadTool, so it stays uninitialized until the
     * first install starts; check isDownloadRequestInitialized() before touching it.
     */
    private lateinit var downloadRequest: DownloadRequest

    companion object{
        /**
         * These values fill statusOfSubjectTools; only INSTALLING changes what modifyState draws,
         * because an on-disk install check takes priority over INSTALLED.
         */
        const val STATUS_UNINSTALL = 0

        const val STATUS_INSTALLING = 1

        const val STATUS_INSTALLED = 2

        /**
         * Lives in the companion object, so every instance of this fragment shares it and at most
         * one tool downloads at a time. It is set true on an install click and set false when
         * unzipping reports 100, when the install fails or when the download is cancelled.
         */
        var isInstall=false

        @IntDef(
            STATUS_UNINSTALL,
            STATUS_INSTALLING,
            STATUS_INSTALLED
        )
        @Retention(AnnotationRetention.RUNTIME)
        annotation class StatusOfSubjectTool
    }

    /**
     * Per-instance state indexed 0 for "1003", 1 for "1004" and 2 for "1001"; the view ids use no
     * suffix, suffix 1 and suffix 2 in the same order.
     */
    private val statusOfSubjectTools = intArrayOf(STATUS_UNINSTALL, STATUS_UNINSTALL, STATUS_UNINSTALL)

    /**
     * 下载请求只在开始安装后才会创建
     */
    private fun isDownloadRequestInitialized(): Boolean = this::downloadRequest.isInitialized

    /**
     * 安装未完成时恢复未安装状态
     */
    private fun resetInstall(type: String) {
        // Cleared first so another install button is accepted even when the view is gone and no UI
        // is updated.
        isInstall = false
        // A type outside the three known ones changes no slot and no view.
        when (type) {
            "1003" -> statusOfSubjectTools[0] = STATUS_UNINSTALL
            "1004" -> statusOfSubjectTools[1] = STATUS_UNINSTALL
            "1001" -> statusOfSubjectTools[2] = STATUS_UNINSTALL
        }
        // resetInstall is reached from download and unzip callbacks that can arrive after
        // onDestroyView, when requireView would throw.
        if (view != null) {
            modifyStateUnInstall(type)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isInstall lives in the companion object, so creating any new instance clears a flag that
        // a previous instance may have set.
        isInstall=false
        statusOfSubjectTools[0]= STATUS_UNINSTALL
        statusOfSubjectTools[1]= STATUS_UNINSTALL
        statusOfSubjectTools[2]= STATUS_UNINSTALL
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subject_tools
    }

    /**
     * One listener serves all nine views: three detail links, three install buttons and three
     * rows, dispatched by id in onClick.
     */
    override fun initView() {
        requireView().findViewById<TextView>(R.id.tool_detail_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tool_detail_tv1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tool_detail_tv2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tool_install2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tool_install1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tool_install).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_tool).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_tool1).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_tool2).setOnClickListener(this)
    }

    override fun initData() {
        // Redraws all three rows each time data is initialised, so a recreated view shows a
        // download still marked INSTALLING with its progress row.
        modifyState()
    }

    /**
     * For each tool, the on-disk install check wins, then the in-memory INSTALLING status, and
     * otherwise the install button is shown.
     */
    fun modifyState() {
        if (SubjectsToolUtils.isInstallTool("1001")) {
            modifyStateInstalled("1001")
        } else if (statusOfSubjectTools[2] == STATUS_INSTALLING) {
            modifyStateInstalling("1001")
        } else {
            modifyStateUnInstall("1001")
        }

        if (SubjectsToolUtils.isInstallTool("1003")) {
            modifyStateInstalled("1003")
        } else if (statusOfSubjectTools[0] == STATUS_INSTALLING) {
            modifyStateInstalling("1003")
        } else {
            modifyStateUnInstall("1003")
        }

        if (SubjectsToolUtils.isInstallTool("1004")) {
            modifyStateInstalled("1004")
        } else if (statusOfSubjectTools[1] == STATUS_INSTALLING) {
            modifyStateInstalling("1004")
        } else {
            modifyStateUnInstall("1004")
        }
    }

    /**
     * 跳转到工具详情
     */
    private fun startToolSubjectDetail(type:String){
        // The detail activity receives the tool type under the "tool_type" extra.
        val intent= Intent(context,SubjectToolDetailActivity::class.java)
        val bundle=Bundle()
        bundle.putString("tool_type",type)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Hides the progress row and the install button, shows the installed label and records
     * INSTALLED; of the three modifyState functions, only this one and modifyStateUnInstall's
     * caller resetInstall write the status array.
     */
    fun modifyStateInstalled(type: String) {
        when(type){

            "1001"->{
                val remindLayout = requireView().findViewById<RelativeLayout>(R.id.rl_progressbar2)
                remindLayout.visibility = View.GONE
                val stateView =requireView().findViewById<TextView>(R.id.tool_install_state2)
                stateView.visibility = View.VISIBLE
                val installView =requireView().findViewById<TextView>(R.id.tool_install2)
                installView.visibility = View.GONE
                statusOfSubjectTools[2]= STATUS_INSTALLED
            }
            "1003"->{
                val remindLayout =requireView().findViewById<RelativeLayout>(R.id.rl_progressbar)
                remindLayout.visibility = View.GONE
                val stateView =requireView().findViewById<TextView>(R.id.tool_install_state)
                stateView.visibility = View.VISIBLE
                val installView = requireView().findViewById<TextView>(R.id.tool_install)
                installView.visibility = View.GONE
                statusOfSubjectTools[0]= STATUS_INSTALLED
            }
            "1004"->{
                val remindLayout =requireView().findViewById<RelativeLayout>(R.id.rl_progressbar1)
                remindLayout.visibility = View.GONE
                val stateView = requireView().findViewById<TextView>(R.id.tool_install_state1)
                stateView.visibility = View.VISIBLE
                val installView =requireView().findViewById<TextView>(R.id.tool_install1)
                installView.visibility = View.GONE
                statusOfSubjectTools[1]= STATUS_INSTALLED
            }
        }

    }

    /**
     * Shows only the progress row; the INSTALLING status itself is written later by the download
     * progress listener, not here.
     */
    private fun modifyStateInstalling(type: String) {
        when(type){
            "1001"->{
                val remindLayout = requireView().findViewById<RelativeLayout>(R.id.rl_progressbar2)
                remindLayout.visibility = View.VISIBLE
                val stateView = requireView().findViewById<TextView>(R.id.tool_install_state2)
                stateView.visibility = View.GONE
                val installView =requireView().findViewById<TextView>(R.id.tool_install2)
                installView.visibility = View.GONE
            }
            "1003"->{
                val remindLayout = requireView().findViewById<RelativeLayout>(R.id.rl_progressbar)
                remindLayout.visibility = View.VISIBLE
                val stateView = requireView().findViewById<TextView>(R.id.tool_install_state)
                stateView.visibility = View.GONE
                val installView =requireView().findViewById<TextView>(R.id.tool_install)
                installView.visibility = View.GONE
            }
            "1004"->{
                val remindLayout =requireView().findViewById<RelativeLayout>(R.id.rl_progressbar1)
                remindLayout.visibility = View.VISIBLE
                val stateView =requireView().findViewById<TextView>(R.id.tool_install_state1)
                stateView.visibility = View.GONE
                val installView = requireView().findViewById<TextView>(R.id.tool_install1)
                installView.visibility = View.GONE
            }
        }
    }

    /**
     * Shows only the install button; the status array is left to the caller.
     */
    private fun modifyStateUnInstall(type: String) {
        when(type){
            "1001"->{
                val  remindLayout = requireView().findViewById<RelativeLayout>(R.id.rl_progressbar2)
                remindLayout.visibility = View.GONE
                val stateView =requireView().findViewById<TextView>(R.id.tool_install_state2)
                stateView.visibility = View.GONE
                val installView =requireView().findViewById<TextView>(R.id.tool_install2)
                installView.visibility = View.VISIBLE
            }
            "1003"->{
                val remindLayout =requireView().findViewById<RelativeLayout>(R.id.rl_progressbar)
                remindLayout.visibility = View.GONE
                val stateView = requireView().findViewById<TextView>(R.id.tool_install_state)
                stateView.visibility = View.GONE
                val installView = requireView().findViewById<TextView>(R.id.tool_install)
                installView.visibility = View.VISIBLE
            }
            "1004"->{
                val remindLayout =requireView().findViewById<RelativeLayout>(R.id.rl_progressbar1)
                remindLayout.visibility = View.GONE
                val stateView = requireView().findViewById<TextView>(R.id.tool_install_state1)
                stateView.visibility = View.GONE
                val installView =requireView().findViewById<TextView>(R.id.tool_install1)
                installView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The detail links always open the detail screen, the install buttons start a download, and
     * the rows open the tool or its details depending on whether it is installed on disk.
     */
    override fun onClick(view: View) {
        when(view.id){

            R.id.tool_detail_tv->{
                startToolSubjectDetail("1003")
            }
            R.id.tool_detail_tv1->{
                startToolSubjectDetail("1004")
            }
            R.id.tool_detail_tv2->{
                startToolSubjectDetail("1001")
            }
            R.id.tool_install->{
                // One flag guards all three buttons, so a second tool cannot start while any
                // download or unzip is running.
                if (isInstall){
                    Toast.makeText(context,"有工具正在安装，请稍后再试！",Toast.LENGTH_SHORT).show()
                }else{
                    // The flag is set before the download starts, so a quick second tap is already
                    // rejected.
                    isInstall=true
                    modifyStateInstalling("1003")
                    getDownloadTool("1003")
                }
            }
            R.id.tool_install1->{
                if (isInstall){
                    Toast.makeText(context,"有工具正在安装，请稍后再试！",Toast.LENGTH_SHORT).show()
                }else{
                    isInstall=true
                    modifyStateInstalling("1004")
                    getDownloadTool("1004")
                }
            }
            R.id.tool_install2->{
                if (isInstall){
                    Toast.makeText(context,"有工具正在安装，请稍后再试！",Toast.LENGTH_SHORT).show()
                }else{
                    isInstall=true
                    modifyStateInstalling("1001")
                    getDownloadTool("1001")
                }
            }
            // Opening depends on the on-disk check, not on statusOfSubjectTools.
            R.id.rl_tool->{
                if(SubjectsToolUtils.isInstallTool("1003")){
                    openHanzi()
                }else{
                    startToolSubjectDetail("1003")
                }
            }
            R.id.rl_tool1->{
                if(SubjectsToolUtils.isInstallTool("1004")){
                    openEva()
                }else{
                    startToolSubjectDetail("1004")
                }
            }
            R.id.rl_tool2->{
                if(SubjectsToolUtils.isInstallTool("1001")){
                    openGGB()
                }else{
                    startToolSubjectDetail("1001")
                }
            }
        }
    }


    /**
     * Picks the remote path and local zip name for the type; an unknown type keeps the defaults,
     * including the name "Tool.zip".
     */
    private fun getDownloadTool(type:String) {
        var downloadUrlFile=""
        var downloadZipName="Tool.zip"
        when(type){
            "1001"->{
                // The remote file has a .tool extension but is saved locally as GGB.zip.
                downloadUrlFile="/pub_cloud/110/1001/applyZip/GGB.tool"
                downloadZipName="GGB.zip"
            }
            "1003"->{
                downloadUrlFile="/pub_cloud/110/1003/applyZip/cartTool.zip"
                downloadZipName="cartTool.zip"
            }
            "1004"->{
                downloadUrlFile="/pub_cloud/110/1004/applyZip/VoiceTool.zip"
                downloadZipName="VoiceTool.zip"
            }
        }

        // Read on the main thread before the coroutine starts, and also used to build the
        // completed file's path.
        val savePath = SubjectsToolUtils.getToolDir()
        // The async Deferred is never awaited; it only moves the block onto the IO dispatcher, and
        // its parent is job.
        launch {
            async(Dispatchers.IO) {
                // The full download URL is built from the relative path by
                // UserDevManager.getUserDev1000.
                val requestUrl=UserDevManager.getUserDev1000(downloadUrlFile)
                val saveDir = File(savePath)
                // The directory must exist before the download library writes the file into it.
                if (!saveDir.exists()) {
                    saveDir.mkdirs()
                }
                // Stored in the field so that onDestroyView can cancel this request.
                downloadRequest = PEPDownloadManager.downLoad(requestUrl, savePath, downloadZipName)
                downloadRequest.setOnProgressListener { progress ->
                        val present = progress?.currentBytes?.toFloat()!! / progress.totalBytes * 100
                        Logger.d("OnProgressListener : pressent : " + present + ", type : " + type)
                        // Each bar is updated only when all three bars are found in the current
                        // view.
                        if (requireView().findViewById<ProgressBar>(R.id.progress_bar) != null && requireView().findViewById<ProgressBar>(R.id.progress_bar1) != null
                            && requireView().findViewById<ProgressBar>(R.id.progress_bar2) != null) {
                            when (type) {
                                "1003" -> {
                                    val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
                                    progressBar.progress = present.toInt()
                                    // Marking INSTALLING here lets modifyState redraw the progress
                                    // row if the view is rebuilt during the download.
                                    statusOfSubjectTools[0] = STATUS_INSTALLING
                                }
                                "1004" -> {
                                    val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar1)
                                    progressBar.progress = present.toInt()
                                    statusOfSubjectTools[1] = STATUS_INSTALLING
                                }
                                "1001" -> {
                                    val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_bar2)
                                    progressBar.progress = present.toInt()
                                    statusOfSubjectTools[2] = STATUS_INSTALLING
                                }
                            }
                        }
                    }
                // On error the error is logged, isInstall is cleared and the row returns to its
                // uninstalled state.
                downloadRequest.start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        // The path is formed by plain concatenation, so savePath has to end with a
                        // separator for this to match the file the request saved.
                        unZip(File(savePath + downloadZipName), type)
                    }
                    override fun onError(error: Error?) {
                        println("onError===$error")
                        Logger.e("onError : " + error?.toString())
                        // Posted onto the fragment's main-thread scope because resetInstall
                        // touches views; the qualified this is needed inside the anonymous
                        // listener.
                        this@SubjectToolFragment.launch { resetInstall(type) }
                    }

                })
            }
        }
    }


    /**
     * Calls the signature service synchronously with execute(), so it blocks and must run off the
     * main thread. It returns an empty string when there is no body, and getString throws
     * JSONException when RESULT_URL is absent.
     */
    @Throws(JSONException::class, IOException::class)
    fun getUrlSignature(fileName: String): String {
        val info: MutableMap<String, Any> = java.util.HashMap()
        // Fixed request fields; only fileName varies between calls.
        info["devId"] = "10000"
        info["signType"] = "0"
        info["fileName"] = fileName

        val response: Response<JsonObject>? = PEPHttpManager.getInstance().getService(WisdomService::class.java).getUrlSignature(info).execute()
        if (null == response?.body()) {
            return ""
        }
        // The Gson JsonObject is turned back into text so that org.json can read it.
        val resultStr = response.body()!!.toString()
        val resultJson = JSONObject(resultStr)
        val keyUrlSignature = "RESULT_URL"
        return resultJson.getString(keyUrlSignature)
    }

    private fun openHanzi(){
        // The player receives the local H5 index path from SubjectsToolUtils and the type "9".
        val intent= Intent(context,HanziPlayer::class.java)
        intent.putExtra("url", SubjectsToolUtils.getHanziH5Index())
        intent.putExtra("type","9")
        startActivity(intent)
    }

    private fun openEva(){
        // Records a UMS event and, if the evaluation SDK has no application context yet,
        // initialises it before getInstance is used.
        UmsAgent.onEventSyn("jx510024", "语音测评工具打开")
        if (EvaluateSdkManager.getAppContext() == null) {
            EvaluateSdkManager.init(WisdomApp.getWisdomApplication())
        }
        val manager=EvaluateSdkManager.getInstance()
        // Login fields are passed through the safe-call operator, so they become null when no
        // loginModel is set. The signature URL is WisdomApp.baseUrl followed by a fixed path.
        manager.startEvaluate(context,WisdomApp.get().loginModel?.name, WisdomApp.get().loginModel?.user_id, "", "", "", SubjectsToolUtils.getEvaToolVoice(), WisdomApp.baseUrl + "/jxw-web/p/rss/folderSignature.json",
            WisdomApp.get().loginModel?.session_name, "","1")
    }

    private fun openGGB(){
        // Opens the fixed GeoGebra classic page in a web activity and does not use the installed
        // files.
        val intent = Intent(context, STWebGGBActivity::class.java)
        intent.putExtra("url","https://www.geogebra.org/classic")
        startActivity(intent)
    }

    /**
     * Only a started download is cancelled. The flag is cleared and any INSTALLING slot becomes
     * UNINSTALL, so a later view shows the install button instead of a stale progress row.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isDownloadRequestInitialized()) {
            downloadRequest.cancel()
            isInstall = false
            for (i in statusOfSubjectTools.indices) {
                if (statusOfSubjectTools[i] == STATUS_INSTALLING) statusOfSubjectTools[i] = STATUS_UNINSTALL
            }
        }
    }
    /**
     * Takes the downloaded archive, decodes it into a per-type zip in the tool directory, and
     * unpacks that zip into its own folder. The downloaded and decoded files are deleted once
     * ZipUtil.unZip returns without throwing, or from the catch block when it throws.
     */
    fun unZip(file: File?, type: String) {
        launch {
            // Starts on the main thread; the directory setup here is small, and decoding and
            // unzipping run in the IO child below.
            val savePath = SubjectsToolUtils.getToolDir()
            var fileName=""
            when(type){
                "1001"->{
                    fileName="ggbDecode.zip"
                }
                "1003"->{
                    fileName="cardtoolDecode.zip"
                }
                "1004"->{
                    fileName="voiceEvaDecode.zip"
                }
            }
            val saveDir=File(savePath)
            if(!saveDir.exists()){
                saveDir.mkdirs()
            }
            async(Dispatchers.IO){
                // The decoded zip sits in the same tool directory, so its parentFile is the unzip
                // target used below.
                val decodeFile= File(savePath, fileName)
                // If decoding produces no file, nothing is unpacked, the downloaded file is kept
                // and the install state is reset.
                DecodeFile.getInstance().decodeFile(file,decodeFile)
                // If no decoded file appears, nothing is unpacked, the downloaded file is kept and
                // the install state is reset.
                if (decodeFile.exists()) {
                    try {
                        ZipUtil.unZip(decodeFile.parentFile!!.absolutePath, decodeFile.absolutePath, true,object : ZipUtil.InnerCallback {
                                override fun onProgress(pb: Int) {
                                    // Only the 100 report finishes the install; lower values are
                                    // ignored and do not move the progress bar.
                                    if(pb==100){
                                        // Moves to the main thread because modifyStateInstalled
                                        // touches views; the view check covers a callback that
                                        // arrives after the view is destroyed.
                                        launch(Dispatchers.Main){
                                            isInstall=false
                                            if (view != null) modifyStateInstalled(type)
                                        }
                                    }
                                }

                                // Shows the failure toast with the application context, since the
                                // fragment may already be detached, and then restores the
                                // uninstalled row.
                                override fun onError(msg: String?) {
                                    launch(Dispatchers.Main) {
                                        Toast.makeText(WisdomApp.getWisdomApplication(),"解压失败",Toast.LENGTH_SHORT).show()
                                        resetInstall(type)
                                    }
                                }
                            })
                    } catch (e: Exception) {
                        e.printStackTrace()
                        file!!.delete()
                        decodeFile.delete()
                        launch(Dispatchers.Main) {
                            Toast.makeText(WisdomApp.getWisdomApplication(),"解压失败",Toast.LENGTH_SHORT).show()
                            resetInstall(type)
                        }
                    }
                    // After a normal return both files are removed, so any later install downloads
                    // the zip again.
                    file!!.delete()
                    decodeFile.delete()
                } else {
                    // Logs the decoding failure, then resets the row on the main thread so that
                    // the tool can be installed again.
                    PEPLog.e("STTask.java", "ST文件解密失败")
                    launch(Dispatchers.Main) { resetInstall(type) }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops coroutines still running in this scope; the download library request is cancelled
        // only in onDestroyView.
        job.cancel()
    }
}
