/*
 * Prepares download Resource records and picks server hosts by type from the current login model.
 * getHostsByType walks each device list in loginModel.list_dev, drops repeated service type, host
 * and root path entries, and stores the result in the shared hostCache under the requested type
 * when that list holds a Dev whose id matches it. setResourceBeanWhenStartDownload changes and
 * returns the same Resource it receives.
 */
package com.dorlavio.szjc.mamager

import android.text.TextUtils
import androidx.annotation.StringDef
import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.model.Dev

class DownloadResourceManager {
    companion object {
        /**
         * Created lazily by getHostsByType and shared across calls; nothing here removes entries,
         * so a type keeps its last matching list.
         */
        var hostCache: HashMap<String, List<Dev>>? = null


        //10000 书籍下载
        const val HOST_TYPE_BOOK = "10000"

        //10001 资源下载
        const val HOST_TYPE_RES = "10001"

        //10002 用户
        const val HOST_TYPE_USER = "10002"

        //10003图片
        const val HOST_TYPE_PIC = "10003"

        //10004 自定义上传
        const val HOST_TYPE_UPLOAD = "10004"

        /**
         * Restricts HostType-annotated String parameters to the five codes above; with source
         * retention it is only checked at build time by lint.
         */
        @StringDef(value = arrayOf(HOST_TYPE_BOOK, HOST_TYPE_RES, HOST_TYPE_USER, HOST_TYPE_PIC, HOST_TYPE_UPLOAD))
        @Retention(AnnotationRetention.SOURCE)
        annotation class HostType

        fun setResourceBeanWhenStartDownload(resourceBean: Resource): Resource {
            resourceBean.resourceStatus = "0"
            resourceBean.filePath.substringAfterLast("/")
            resourceBean.loaclPath = resourceBean.filePath
            // Keeps an existing id, otherwise builds one from sectionId and the current time in
            // milliseconds.
            resourceBean.resourceId =
                if (!TextUtils.isEmpty(resourceBean.resourceId)) resourceBean.resourceId else (resourceBean.sectionId + System.currentTimeMillis())
            resourceBean.resourceType = Resource.ResourceType.WD_RES
            resourceBean.resourcePosition = Resource.ResourceType.BD_RES
            return resourceBean
        }

        fun getHostsByType(@HostType type: String): List<Dev>? {
            val loginModel = WisdomApp.get()
                .loginModel
            if (loginModel == null || loginModel.list_dev.isEmpty()) {
                return null
            }
            if (hostCache == null) {
                hostCache = HashMap()
            }
            for (list in loginModel.list_dev) {
                if (list.isEmpty()) {
                    continue
                }
                var typeContains = false
                // 按服务类型、主机和根路径去重
                val linkedHashMap = LinkedHashMap<String, Dev>(list.size)
                for (dev in list) {
                    // A later Dev with the same key replaces the earlier one but keeps its
                    // position, so output order follows first appearance.
                    val key = dev.service_type.toString() +"-"+ dev.host + dev.root_url
                    linkedHashMap[key] = dev
                    // Matching uses dev.id, case-insensitively, not service_type; one match
                    // anywhere in the list is enough.
                    if (type.equals(dev.id, ignoreCase = true)) {
                        typeContains = true
                    }
                }
                if (typeContains) {
                    val devs = linkedHashMap.values.toTypedArray().asList()
                    // If several lists match, the last one processed wins.
                    hostCache!![type] = devs
                }
            }
            // When no list matches now, anything cached for this type by an earlier call is
            // returned, otherwise null.
            return hostCache?.get(type)
        }
    }
}
