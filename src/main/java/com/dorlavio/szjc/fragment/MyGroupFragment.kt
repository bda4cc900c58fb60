/*
 * Hosts the class and group page for the current user. initView hides the navigation button, sets
 * the title and places a PEPWebBaseFragment into frame_layout. It chooses the student or teacher
 * page key from WisdomApp's isStudent flag; initData does nothing.
 */
package com.dorlavio.szjc.fragment

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp

class MyGroupFragment : PEPBaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_group
    }

    override fun initView() {
        requireView().findViewById<ImageButton>(R.id.ibn_navigation).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_title).text = "班级与群组"
        // Both branches pass true as the second argument, so the page key is the only thing that
        // differs between student and teacher.
        val fragment = if (WisdomApp.get().isStudent) {
            PEPWebBaseFragment.getInstance(
                "PHONE_STUDENT_GROUP", true
            );
        } else {
            PEPWebBaseFragment.getInstance(
                "PHONE_TEACHER_GROUP", true
            );
        }
        // replace() places the page in frame_layout, removing any page already there.
        activity!!.supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment)
            .commit()
    }

    override fun initData() {

    }
}
