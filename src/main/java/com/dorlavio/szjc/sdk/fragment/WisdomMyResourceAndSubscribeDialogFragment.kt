/*
 * Resource and subscription dialog that passes both constructor forms unchanged to the base class
 * and uses a WisdomMyResourceFragment as its resource page.
 */
package com.dorlavio.szjc.sdk.fragment

import androidx.fragment.app.Fragment

import com.dorlavio.core.foxitpep.fragment.MyResourceAndSubscribeDialogFragment
import com.dorlavio.core.foxitpep.view.PEPFoxitView

class WisdomMyResourceAndSubscribeDialogFragment : MyResourceAndSubscribeDialogFragment {
    constructor(viewPepFoxit: PEPFoxitView?, bookId: String?, currentPage: Int) : super(
        viewPepFoxit,
        bookId,
        currentPage
    )

    constructor(
        viewPepFoxit: PEPFoxitView?,
        bookId: String?,
        currentPage: Int,
        mySubscribeFragment: Fragment?
    ) : super(viewPepFoxit, bookId, currentPage, mySubscribeFragment)

    /**
     * Assigns the field instead of returning a value, building the fragment from the base class's
     * view, book id and page.
     */
    override fun getResourceFragment() {
        myResourceFragment = WisdomMyResourceFragment(viewPepFoxit, bookId, currentPage)
    }
}
