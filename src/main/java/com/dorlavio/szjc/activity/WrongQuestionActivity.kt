/*
 * Hosts one web fragment for the wrong-question notebook in fl_container. It sets the page title
 * and closes on the navigation icon or the back key.
 */
package com.dorlavio.szjc.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.fragment.PEPWebBaseFragment

class WrongQuestionActivity : PEPBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_wrong_question
    }

    override fun initView() {

    }

    override fun initData() {
        val fragment = PEPWebBaseFragment.getInstance("error_homework", true)
        // Adds the fragment only when the container is empty, so a fragment the system restores
        // after recreation is not duplicated.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, fragment).commit()
        }
        findViewById<TextView>(R.id.tv_title).setText(R.string.wrong_question_note)
        findViewById<ImageView>(R.id.ibn_navigation).setOnClickListener {
            finish()
        }
    }

    companion object {
        /**
         * Lets callers write WrongQuestionActivity(activity); no extras are passed.
         */
        operator fun invoke(activity: PEPBaseActivity) {
            activity.startActivity(Intent(activity, WrongQuestionActivity::class.java))
        }
    }

    override fun onBackPressed() {
        finishAfterTransition()
    }
}
