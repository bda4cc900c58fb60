/*
 * Updates a Resource record after its file download, where start, progress and failure are only
 * logged. A successful finish marks the resource as a local, successful download of the logged-in
 * user and fills the creator and modifier fields. It also resolves the content-type name, stamps
 * the modify time and saves the record through the resource DAO.
 */
package com.dorlavio.szjc.activity

import android.text.TextUtils

import com.google.gson.internal.LinkedTreeMap
import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.mamager.CascadeManager
import com.dorlavio.szjc.model.StaticCascadeWisModel
import com.dorlavio.szjc.util.Utils
import com.dorlavio.szjc.util.download.DownloadResourceUtil

class ResDownloadListener constructor(
    private val resourceBean: Resource,
) : DownloadResourceUtil.DownloadListener {

    override fun onStart() {
        PEPLog.d("MyResourceListAdapter", "onStart")
    }

    override fun onProgress(percent: Int) {
        PEPLog.d("MyResourceListAdapter", "onProgress $percent")
    }

    override fun onFinish(localPath: String, isSuccess: Boolean) {
        PEPLog.d("MyResourceListAdapter", "onFinish localPath = $localPath , isSucess = $isSuccess")

        if (isSuccess) {
            resourceBean.resourcePosition = Resource.ResourceType.BD_RES
            resourceBean.resourceStatus = Resource.ResourceType.STATE_SUCESS
            resourceBean.resourceId = "-1"
            // The !! throws if no login model is present, before the creator fields are set. The
            // lines below use ?. and would store null instead.
            resourceBean.userId = WisdomApp.get().getLoginModel()!!.user_id

            resourceBean.sCreator = WisdomApp.get().getLoginModel()?.user_id
            resourceBean.sCreatorName = WisdomApp.get().getLoginModel()?.name
            resourceBean.sModifier = WisdomApp.get().getLoginModel()?.user_id
            resourceBean.sModifierName = WisdomApp.get().getLoginModel()?.name
            resourceBean.rangeType = "0"

            // An empty exZynrlx gets the fixed name 教学素材. Otherwise the name is looked up in the
            // content map under static metadata entry 1020.
            if (TextUtils.isEmpty(resourceBean.exZynrlx)) {
                resourceBean.exZynrlxName = "教学素材"
            } else {

                CascadeManager.getStaticMetadata(object : CascadeManager.OnCascadaDataListener {
                    override fun onData(model: StaticCascadeWisModel) {

                        val cascadeData = model.data

                        val staticMetaData = cascadeData.static_metadata

                        // These casts throw if entry 1020 or its content entry is missing or is
                        // not a map. A code absent from content leaves exZynrlxName as it was.
                        val cascadeAndData2 = staticMetaData["1020"] as LinkedTreeMap<*, *>

                        val content = cascadeAndData2["content"] as LinkedTreeMap<*, *>

                        content[resourceBean.exZynrlx]?.let { resourceBean.exZynrlxName = "$it" }
                    }

                })
            }

            // The update runs as soon as getStaticMetadata returns, so exZynrlxName is included
            // only if onData was called before that return.
            resourceBean.sModifyTime = Utils.getNow()
            WisdomApp.get().getBookDataBase()?.getResourceDao()?.updateResource(resourceBean)
        }
    }

    override fun onFailure() {
        PEPLog.d("MyResourceListAdapter", "onFailure")
    }

}
