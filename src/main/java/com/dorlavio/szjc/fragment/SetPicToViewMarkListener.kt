/*
 * Takes the text entered in the add-mark dialog as a section name and builds a resource for the
 * fragment's book from the held bitmap. If a resource comes back, it is uploaded.
 */
package com.dorlavio.szjc.fragment

import android.graphics.Bitmap
import com.dorlavio.core.foxitpep.view.InputTextDilaog
import com.dorlavio.core.uibase.PEPToast

/*设置图片到标注*/
class SetPicToViewMarkListener(private val fragment: ActivityResourceToolFragment, private val bitmap: Bitmap?) :  InputTextDilaog.OnAddMarkListener {
    override fun onClick(content: String?) {
        // With a null bitmap the click does nothing.
        bitmap?.apply {
            val sectionName = content
            val resource = fragment.getResResource(fragment.book_id, sectionName, this)
            if (resource != null) {
                fragment.uploadResourceFile(resource)
            } else {
                PEPToast.show(fragment.activity, "找不到章节信息,创建失败")
            }
        }
    }
}
