/*
 * Builds absolute paths for the subject tools under the app's internal files directory plus
 * PepApp.rootDirName, caching that base path after the first call. A tool type code maps to its
 * install directory, which isInstallTool checks for existence and deleteTool removes recursively.
 * getJsPath is the exception: it resolves under the external files directory instead.
 */
package com.dorlavio.szjc.util

import android.text.TextUtils
import com.dorlavio.core.foxitpep.PepApp
import com.dorlavio.szjc.WisdomApp
import java.io.File

/**
 * description：学科工具的安装目录与管理
 */
object SubjectsToolUtils {

    /**
     * 工具位置：/resource/pub_cloud/tool/cartTool
     */
    const val TOOL_HANZI = "1003"

    /**
     * 工具位置：/resource/pub_cloud/tool/GeoGebra
     */
    const val TOOL_GGB = "1001"

    /**
     * 工具位置：/resource/pub_cloud/tool/VoiceTool
     */
    const val TOOL_VOICE_EVA = "1004"

    /**
     * Cached base path; it is rebuilt whenever it is still empty.
     */
    private var stPath: String? = null

    private var jsPath: String? = null

    fun isInstallTool(type: String): Boolean {
        var path = ""
        when (type) {
            TOOL_HANZI -> path = getHanziCardDir()
            TOOL_GGB -> path = getGGBDir()
            TOOL_VOICE_EVA -> path = getEvaDir()
        }
        return File(path).exists()
    }

    fun deleteTool(type: String) {
        var path = ""
        when (type) {
            TOOL_HANZI -> path = getHanziCardDir()
            TOOL_GGB -> path = getGGBDir()
            TOOL_VOICE_EVA -> path = getEvaDir()
        }
        deleteDir(path)
    }

    /**
     * Works depth first: a file is deleted directly; when listFiles returns null, deletion of the
     * path itself is tried; otherwise the children go first, because File.delete cannot remove a
     * non-empty directory. Failed deletions are ignored.
     */
    fun deleteDir(dirPath: String) {
        val file = File(dirPath)
        if (file.isFile) {
            file.delete()
            return
        }
        val files = file.listFiles()

        if (files == null) {
            file.delete()
            return
        }

        for (f in files) {
            deleteDir(f.absolutePath)
        }
        file.delete()
    }

    fun getSTpath(): String? {
        if (TextUtils.isEmpty(stPath)) {
            val file = WisdomApp.wisdomApplication.filesDir
            stPath = file.absolutePath + "/" + PepApp.rootDirName
        }
        return stPath
    }

    /**
     * 获取工具的目录 工具位置：/resource/pub_cloud/tool/
     */
    fun getToolDir(): String {
        // getSTpath has no trailing slash, so every suffix begins with "/".
        return getSTpath() + "/resource/pub_cloud/tool/"
    }

    /**
     * 新汉字卡 工具位置：/resource/pub_cloud/tool/cartTool/index.html
     */
    fun getHanziH5Index(): String {
        return getSTpath() + "/resource/pub_cloud/tool/cartTool/index.html"
    }

    /**
     * 汉字卡 工具位置：/resource/pub_cloud/tool/cartTool/
     */
    fun getHanziCardDir(): String {
        return getSTpath() + "/resource/pub_cloud/tool/cartTool/"
    }

    /**
     * ggb工具页面 工具位置：/resource/pub_cloud/tool/ggb_pad.html
     */
    fun getGGBH5(): String {
        return getSTpath() + "/resource/pub_cloud/tool/ggb_pad.html"
    }

    /**
     * ggb工具所在的目录 工具位置：/resource/pub_cloud/tool/GeoGebra/
     */
    fun getGGBDir(): String {
        return getSTpath() + "/resource/pub_cloud/tool/GeoGebra/"
    }

    /**
     * EVA工具的文件 工具位置：/resource/pub_cloud/tool/VoiceTool/tool.voice
     */
    fun getEvaToolVoice(): String {
        return getSTpath() + "/resource/pub_cloud/tool/VoiceTool/tool.voice"
    }

    /**
     * EVA工具所在的目录 工具位置：/resource/pub_cloud/tool/VoiceTool/
     */
    fun getEvaDir(): String {
        return getSTpath() + "/resource/pub_cloud/tool/VoiceTool/"
    }

    fun getJsPath(): String? {
        // getExternalFilesDir(null) is asserted non-null, and the result is cached after the first
        // call.
        if (jsPath == null) {
            val file = PepApp.getApplication().getExternalFilesDir(null)
            jsPath = file!!.absolutePath + "/" + PepApp.rootDirName + "/resource/pub_cloud/20/"
        }
        return jsPath
    }
}
