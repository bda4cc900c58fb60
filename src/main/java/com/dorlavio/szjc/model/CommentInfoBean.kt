/*
 * Nests a comment activity response three levels deep: the outer bean holds a result code and a
 * list of activity tasks, and each task holds a list of tool entries. Every level is Serializable,
 * so the whole tree can be serialized together. The nested classes are not inner, so no instance
 * keeps a reference to its parent.
 */
package com.dorlavio.szjc.model

import java.io.Serializable

class CommentInfoBean : Serializable {
    var list: List<CommentActivityBean>? = null
    /**
     * An Int defaulting to 0, unlike the nullable String code in BannerResultBean.
     */
    var _APP_RESULT_OPT_CODE: Int = 0

    class CommentActivityBean : Serializable {
        var id: String? = null
        var activity_id: String? = null
        var name: String? = null
        var task_order: Int = 0
        var task_detail: String? = null
        /**
         * Also declared on ToolInfoBean; each defaults to 0 and nothing here keeps them in sync.
         */
        var tool_type: Int = 0
        var book_id: String? = null
        var object_id: String? = null
        var act_chapter_id: String? = null
        var act_chapter_name: String? = null
        var p_id: String? = null
        /**
         * Null when absent, which callers must tell apart from an empty list.
         */
        var tool_info: List<ToolInfoBean>? = null

        class ToolInfoBean : Serializable {
            var xiti_detail: String? = null
            var talk_name: String? = null
            var a_chapter_name: String? = null
            var teacherbook_detail: String? = null
            var res_link_title: String? = null
            var a_book_path: String? = null
            var a_book_id: String? = null
            var ziyuan_name: String? = null
            var talk_detail: String? = null
            var a_chapter_id: String? = null
            var a_book_page: String? = null
            var res_link_path: String? = null
            var a_book_name: String? = null
            var ziyuan_detail: String? = null
            var res_ids: String? = null
            var xiti_name: String? = null
            var teacherbook_name: String? = null
            var is_upload: String? = null
            var homework_ids: String? = null
            var homeworkPublishDate: String? = null
            var tool_type: Int = 0
            var tool_id: String? = null
        }


    }
}
