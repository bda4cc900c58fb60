/*
 * Handles the adapter's open-online callback. Unless CommentUtils.readOnly is set, it records a
 * statistics action for the current tool and opens the resource's preview page in
 * PEPActivityResWebActivity.
 */
package com.dorlavio.szjc.fragment

import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.PEPActivityResWebActivity
import com.dorlavio.szjc.atapter.ActivityResourceAdapter
import com.dorlavio.szjc.model.ActivityResourceBean
import com.dorlavio.szjc.util.CommentUtils
import com.dorlavio.szjc.util.DataStatisticsUtils
import com.dorlavio.szjc.util.Utils

internal class ResourceOpenListener(private val fragment: ActivityResourceToolFragment) :
    ActivityResourceAdapter.OnResourceListener {
    override fun openOnline(resource: ActivityResourceBean.ResourceBean) {
        if (!CommentUtils.readOnly) {
            // Statistics are sent only when the tool at tool_position has an id. Opening goes ahead
            // either way.
            fragment.commentInfoBean?.tool_info?.get(fragment.tool_position)?.tool_id?.let {
                DataStatisticsUtils.sendActivityAction(it)
            }
            // The preview URL is the base URL plus the resPreview path, with the map appended by
            // Utils.appendUrl. For a resource id of 42, the map holds id=42 and resFlag=0.
            var param = HashMap<String, String>()
            param["id"] = resource.id
            param["resFlag"] = "0"
            val online = Utils.appendUrl(WisdomApp.baseUrl + "/jxw-web/p/resource/resPreview", param)
            // Nothing opens if appendUrl returns null or the fragment has no activity.
            online?.let {
                fragment.activity?.let { a ->
                    PEPActivityResWebActivity.invoke(
                        a,
                        resource.id,
                        online
                    )
                }
            }
        }
    }
}
