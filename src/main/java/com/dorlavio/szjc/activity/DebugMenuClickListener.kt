/*
 * Click handler that highlights the debug menu item in MyActivity and shows its right-hand
 * fragment.
 */
package com.dorlavio.szjc.activity

import android.view.View

private class DebugMenuClickListener(val activity: MyActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.setSelectedText(MyActivity.MENU_DEBUG)
        activity.showRightFragment(MyActivity.MENU_DEBUG)
    }
}
