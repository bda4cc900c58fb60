/*
 * Holds one resource record as flat mutable fields and converts it into a Resource for the rest of
 * the app. Every field has a default, mostly empty strings or zeros, so a bean can be built from
 * any subset of values. The companion converter copies fields one by one and adds the logged-in
 * user's id and type from WisdomApp. It trims a leading slash from file_path on the bean itself,
 * then picks the resource type and path form from ex_zycj.
 */
package com.dorlavio.szjc.model

import com.dorlavio.core.foxitpep.db.model.Resource
import com.dorlavio.szjc.WisdomApp

/**
 * All fields except resource_format_name and resid are nullable but start non-null.
 * create_file_flag is the only string defaulting to "1". As a data class, equality and copy cover
 * every constructor field.
 */
data class WisdomResourceBean(
    var id: String ?="",
    var title: String ?="",
    var tb_id: String ?="",
    var ori_tree_code: String ?="",
    var ori_tree_name: String ?="",
    var ori_tree_pos: String ?="",
    var create_file_flag: String ?="1",
    var pvt_biz_type: String ?="",
    var dzwjlx: String ?="",
    var dzwjlx_name: String ?="",
    var YEAR: Int ?=0,
    var ex_zynrlx: String ?="",
    var ex_zynrlx_name: String ?="",
    var keywords: String ?="",
    var zylx: String ?="",
    var zylx_name: String ?="",
    var yhlx: String ?="",
    var mtgslx: String ?="",
    var file_path: String ?="",
    var file_format: String ?="",
    var file_size: Int ?=0,
    var file_md5: String ?="",
    var file_ecry_type: String ?="",
    var range_type: String ?="",
    var s_bak_flag: Int ?=0,
    var s_state: Int ?=0,
    var s_creator: String ?="",
    var s_creator_name: String ?="",
    var s_create_time: String ?="",
    var s_modifier: String ?="",
    var s_modifier_name: String ?="",
    var s_modify_time: String ?="",
    var groupids: String ?="",
    var rkxd: String ?="",
    var zxxkc: String ?="",
    var fascicule: String?="",
    var thumb_url: String ?="",
    var prev_url: String ?="",
    var resume: String ?="",
    var ex_linkcolor: String ?="",
    var ex_linktype: String ?="",
    var ex_linksort: String ?="",
    var year: Int ?=0,
    var ex_zycj: String ?="",
    var source_id: String ?="",
    var source_app: String ?="",
    var source_batch: String ?="",
    var source_handler: String ?="",
    var s_edu_code: String ?="",
    var pic_pre_sum: Int ?=0,
    var pic_thumb_state: Int ?=0,
    var down_numb: Int ?=0,
    var ctree_pos: String ?="",
    var ex_gallery: String ?="",
    var ex_turnpage: String ?="",
    var ex_rely: String ?="",
    var zxxkc_name: String ?="",
    var rkxd_name: String ?="",
    var nj: String ?="",
    var nj_name: String ?="",
    var fascicule_name: String ?="",
    var loacl_path: String ?="",
    var user_id: String ?="",
    var resource_status: Int ?=0,
    var resource_type: String ?="",
    var resource_format: Int ?=0,
    var resource_format_name: String="",
    var resid: String = ""
) {
    companion object {
        /**
         * file_path must be non-null, or the !! checks below throw. The passed bean is changed in
         * place, so the caller sees the trimmed path afterwards.
         */
        fun transformToResource(bean: WisdomResourceBean ): Resource {
            val resource = Resource()
            // Calling toString on a null id yields the text "null", not an empty string. The same
            // holds for the other toString conversions below.
            resource.resourceId = bean.id.toString()
            resource.resourceName = bean.title
            resource.bookId = bean.tb_id
            resource.ctreePos = bean.ori_tree_pos
            resource.oriTreeName = bean.ori_tree_name
            resource.zylx = bean.zylx
            resource.zylxName = bean.zylx_name
            resource.sectionId = bean.ori_tree_code
            resource.zxxkc = bean.zxxkc
            resource.njName = bean.nj_name
            resource.fascicule = bean.fascicule
            resource.fasciculeName = bean.fascicule_name
            resource.resourceStatus = bean.resource_status.toString()
            //用户账号Id
            resource.userId =WisdomApp.get().loginModel?.user_id?:""
            resource.pvtBizType = bean.pvt_biz_type

            resource.fileSize = bean.file_size.toString()
            resource.fileFormat = bean.file_format
            resource.exLinkcolor = bean.ex_linkcolor.toString()
            resource.exLinktype = bean.ex_linktype.toString()
            resource.exLinksort = bean.ex_linksort.toString()
            resource.sModifyTime = bean.s_modify_time
            resource.exTurnpage = bean.ex_turnpage
            resource.exGallery = bean.ex_gallery
            resource.exZynrlx = bean.ex_zynrlx
            resource.exZynrlxName = bean.ex_zynrlx_name
            resource.dzwjlx = bean.dzwjlx
            resource.rangeType = bean.range_type
            resource.sState = bean.s_state.toString()
            resource.sCreateTime = bean.s_create_time
            resource.sCreatorName = bean.s_creator_name
            resource.sCreator = bean.s_creator
            resource.sModifier  = bean.s_modifier
            resource.sModifierName = bean.s_modifier_name
            // Only the lowercase year field is copied, so a default bean gives "0".
            resource.year = bean.year.toString()
            //用户类型
            resource.yhlx =WisdomApp.get().loginModel?.user_type?:""
            //默认去除第一个斜杠(/)
            if (bean.file_path!!.startsWith("/")) {
                bean.file_path = bean.file_path!!.subSequence(1, bean.file_path!!.length).toString()
            }
            // This value stays when ex_zycj is neither "11" nor "12". In that case resourceType
            // keeps Resource's own default and loaclPath is not assigned.
            resource.filePath = bean.file_path ?: ""
            if ("11" == bean.ex_zycj) {
                resource.resourceType = Resource.ResourceType.NQ_RES
                // Local and remote paths are the same trimmed path here.
                resource.loaclPath = bean.file_path
                resource.filePath = bean.file_path.toString()
            }else if ("12" == bean.ex_zycj) {
                resource.resourceType = (Resource.ResourceType.NZ_RES)
                //本地路径
                resource.loaclPath = bean.file_path?.replace("/22/", "/21/") ?:""
                resource.filePath = bean.file_path?.replace("/22/", "/21/") ?:""
            }
            return resource

        }
    }
}
