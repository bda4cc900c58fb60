/*
 * Turns a downloaded tool package into an unpacked directory: it decodes the file with DecodeFile
 * into a folder chosen by type, unzips the decoded copy in that same folder, then deletes both the
 * source and the decoded archive. The type set at construction picks the hanzi card directory or
 * the eva directory.
 */
package com.dorlavio.core.foxitpep.util;

import com.dorlavio.core.foxitpep.manager.SubjectToolsManager;
import com.dorlavio.core.foxitpep.util.filedecode.DecodeFile;
import com.dorlavio.core.libcommon.PEPLog;

import java.io.File;

public class STTask implements Runnable {
    File file;
    private byte type = SubjectToolsManager.TYPE_NORMAL;

    public STTask(File file, byte type) {
        this.file = file;
        this.type = type;
    }


    @Override
    public void run() {
        if (file != null && file.exists()) {
            File fileDir;
            if (type == SubjectToolsManager.TYPE_HANZI) {
                fileDir = new File(SubjectToolsManager.getHanziCardDir());
            } else {
                fileDir = new File(SubjectToolsManager.getEvaDir());
            }
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File decodeFile;
            if (type == SubjectToolsManager.TYPE_HANZI) {
                // Hanzi packages are decoded to the fixed name cardtool.zip; others keep the
                // source name.
                decodeFile = new File(SubjectToolsManager.getHanziCardDir(), "cardtool.zip");
            } else {
                decodeFile = new File(SubjectToolsManager.getEvaDir(), file.getName());
            }
            DecodeFile.getInstance().decodeFile(file, decodeFile);
            //解压
            if (decodeFile.exists()) {
                // Unzip errors are only printed and both files are still deleted, while a failed
                // decode leaves the source file in place.
                try {
                    ZipUtil.unZip(decodeFile.getParentFile().getAbsolutePath(), decodeFile.getAbsolutePath(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                file.delete();
                decodeFile.delete();
            } else {
                PEPLog.e("STTask.java", "ST文件解密失败");
            }
        }
    }
}
