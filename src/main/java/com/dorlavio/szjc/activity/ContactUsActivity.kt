/*
 * Shows a static contact page: its title bar gets a back action and a fixed title, then one of two
 * contact blocks is chosen. When isWuHan() is true, the three contact text views are hidden and
 * ll_wuhan_contact stays; otherwise that layout is hidden and the three texts stay.
 */
package com.dorlavio.szjc.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp

class ContactUsActivity : PEPBaseActivity() {

    private var btnBack: ImageButton? = null
    private var tvTitleView: TextView? = null

    companion object {
        /**
         * The Bundle is empty, so the activity starts with no extras.
         */
        operator fun invoke(act: Activity) {
            val intent = Intent(act, ContactUsActivity::class.java)
            val bundle = Bundle()
            intent.putExtras(bundle)
            act.startActivity(intent)
        }
    }

    override fun initView() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_us
    }

    override fun initData() {
        // Both title views are looked up inside layout_title. The nullable casts let a missing
        // inner view be skipped by the null checks below.
        btnBack = findViewById<View>(R.id.layout_title).findViewById<View>(R.id.ibn_navigation) as ImageButton?
        if (btnBack != null) {
            btnBack!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
        }
        tvTitleView = findViewById<View>(R.id.layout_title).findViewById<View>(R.id.tv_title) as TextView?
        if (tvTitleView != null) {
            tvTitleView!!.text = "联系我们"
        }
        if (WisdomApp.get().isWuHan()){
            findViewById<TextView>(R.id.tv_contact_name).visibility = View.GONE
            findViewById<TextView>(R.id.tv_contact_number).visibility = View.GONE
            findViewById<TextView>(R.id.tv_contact_time).visibility = View.GONE
        }else{
            findViewById<LinearLayout>(R.id.ll_wuhan_contact).visibility = View.GONE
        }
    }

    /**
     * Finishes through finishAfterTransition, so any reverse activity transition runs first.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }
}
