/*
 * Single-page form of the resource and subscription dialog: constructors pass straight to the
 * base, the resource fragment is the Wisdom one, and the page count is fixed at 1.
 */
package com.dorlavio.szjc.sdk.fragment

import androidx.fragment.app.Fragment

import com.dorlavio.core.foxitpep.fragment.MyResourceAndSubscribeDialogFragment
import com.dorlavio.core.foxitpep.view.PEPFoxitView

class WisdomMyResourceAndSubscribePageOneDialogFragment : MyResourceAndSubscribeDialogFragment {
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

    override fun getResourceFragment() {
        myResourceFragment = WisdomMyResourceFragment(viewPepFoxit, bookId, currentPage)
    }

    override fun updatePageCount() {
        pageCount = 1
    }

    /**
     * Ignores position, so whichever page is asked for, the subscribe fragment given to the
     * constructor is returned.
     */
    override fun getFragment(position: Int): Fragment {
        return mySubscribeFragment
    }
}
