/*
 * Turns an encrypted tool package into an installed tool. It decrypts the file into a
 * type-specific zip in the tool directory, unzips that zip into the same directory, and then
 * deletes both the source file and the zip. The listener hears only "success": a missing file does
 * nothing, a failed decrypt only logs, and a failed unzip cleans up, shows a toast and returns.
 */
package com.dorlavio.szjc.util

import android.widget.Toast
import com.dorlavio.core.foxitpep.util.ZipUtil
import com.dorlavio.core.foxitpep.util.filedecode.DecodeFile
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.szjc.WisdomApp
import java.io.File

/**
 * description：工具解密解压任务
 */
class SubjectToolTask(private var file: File?, private var type: String) {

    private var taskStatusListener: TaskStatusListener? = null

    fun run(statusListener: TaskStatusListener) {
        this.taskStatusListener = statusListener
        if (file?.exists() == true) {
            val toolDir = SubjectsToolUtils.getToolDir() // /resource/pub_cloud/tool/
            var zipFileName = ""
            when (type) {
                // Only the three tool type constants map to a zip file name.
                SubjectsToolUtils.TOOL_GGB -> zipFileName = "ggbDecode.zip"
                SubjectsToolUtils.TOOL_HANZI -> zipFileName = "cardtoolDecode.zip"
                SubjectsToolUtils.TOOL_VOICE_EVA -> zipFileName = "voiceEvaDecode.zip"
                else -> {
                }
            }
            val toolFileDir = File(toolDir)
            if (!toolFileDir.exists()) {
                toolFileDir.mkdirs()
            }
            val toolFile = File(toolDir, zipFileName)
            // Whether the zip file exists afterwards is the only check that decryption worked.
            DecodeFile.getInstance().decodeFile(file, toolFile)
            if (toolFile.exists()) {
                try {
                    //解压工具包
                    ZipUtil.unZip(toolFile.parentFile!!.absolutePath, toolFile.absolutePath, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    file!!.delete()
                    toolFile.delete()
                    Toast.makeText(WisdomApp.wisdomApplication, "解压失败", Toast.LENGTH_SHORT).show()
                    return
                }
                // Both files are removed only after extraction succeeded.
                file!!.delete()
                toolFile.delete()
                taskStatusListener!!.taskStatus("success", type)
            } else {
                PEPLog.e("STTask.java", "ST文件解密失败")
            }
        }
    }

    interface TaskStatusListener {
        fun taskStatus(status: String, type: String)
    }
}
