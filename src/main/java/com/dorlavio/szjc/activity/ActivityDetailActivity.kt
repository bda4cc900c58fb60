/*
 * Detail screen for an activity record passed in as a JSON string under the "activity_detail"
 * extra. initData parses it with Gson and fills the title, time range, creator, count and detail
 * texts, while initView wires the back arrow and the button that opens ActivityToolActivity with
 * the record's id. The parsed bean is kept in a field so that click handler can read the id later.
 */
package com.dorlavio.szjc.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.model.ActivityDetailBean
import com.dorlavio.szjc.model.CommentInfoBean

class ActivityDetailActivity : PEPBaseActivity() {

    private var activityDetailBean : ActivityDetailBean ?= null
    private var commentInfoBean : CommentInfoBean ?= null
    private var isStudent = false

    /**
     * The soft input mode is set before super.onCreate, so the keyboard neither resizes nor pans
     * this window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.activity_task_detail


    override fun initData() {
        val activityDetailString = intent.getStringExtra("activity_detail")
        // Gson returns null for a missing or empty extra, and the check below then leaves the
        // views untouched.
        activityDetailBean = Gson().fromJson(activityDetailString,ActivityDetailBean::class.java)
        if (activityDetailBean != null){
            findViewById<TextView>(R.id.comment_title).text = activityDetailBean!!.name

            // insert(10, ...) needs each time string to have at least ten characters and splits it
            // after the tenth; a shorter string makes insert throw
            // StringIndexOutOfBoundsException.
            val endTime: StringBuffer = StringBuffer(activityDetailBean!!.s_end_time)
            endTime.insert(10, " ")

            val startTime: StringBuffer = StringBuffer(activityDetailBean!!.s_start_time)
            startTime.insert(10, " ")
            // The result is start, a separator, then end, each with a space after its tenth
            // character: for abcdefghijXY and abcdefghijZW the text is "abcdefghij XY———abcdefghij
            // ZW".
            startTime.append("———")
            startTime.append(endTime)
            findViewById<TextView>(R.id.start_end_time).text = startTime

            findViewById<TextView>(R.id.creator_name).text = activityDetailBean!!.s_creator_name
            findViewById<TextView>(R.id.num).text = activityDetailBean!!.num
            findViewById<TextView>(R.id.act_detail).text = activityDetailBean!!.act_detail
        }

    }

    override fun initView() {
        findViewById<Button>(R.id.btn_open_comment).setOnClickListener {
            val intent = Intent(this@ActivityDetailActivity, ActivityToolActivity::class.java)
            // The id is read at click time; if parsing gave null, the extra is put as null.
            intent.putExtra("activity_id", activityDetailBean?.id)
            startActivity(intent)
        }
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            finish()
        }

    }
    /**
     * Back uses finishAfterTransition so any exit transition plays, while the back arrow calls
     * finish directly.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }

    private fun generateTestData() : ActivityDetailBean? {
        return Gson().fromJson(jsonComment,ActivityDetailBean::class.java)
    }


    /**
     * Sample JSON parsed by generateTestData; it holds a list with one task entry carrying tool
     * info, plus a top-level code field.
     */
    var jsonComment =
            "{\n" +
                    "\"list\":[\n" +
                    "{\"id\": \"6e18e315bfa84cb0be47a6585f7932f7\",\n" +
                    "\t\t\"activity_id\": \"b05aa19688e04525a4be7c61b13a92a4\",\n" +
                    "\t\t\"name\": \"任务1名称\",\n" +
                    "\t\t\"task_order\": 1,\n" +
                    "\t\t\"task_detail\": \"任务1描述\",\n" +
                    "\t\t\"tool_info\": [{\n" +
                    "\t\t\t\"xiti_detail\": \"习题工具内容\",\n" +
                    "\t\t\t\"talk_name\": \"\",\n" +
                    "\t\t\t\"a_chapter_name\": \"\",\n" +
                    "\t\t\t\"teacherbook_detail\": \"\",\n" +
                    "\t\t\t\"res_link_title\": \"\",\n" +
                    "\t\t\t\"a_book_path\": \"\",\n" +
                    "\t\t\t\"a_book_id\": \"\",\n" +
                    "\t\t\t\"ziyuan_name\": \"\",\n" +
                    "\t\t\t\"talk_detail\": \"\",\n" +
                    "\t\t\t\"a_chapter_id\": \"\",\n" +
                    "\t\t\t\"a_book_page\": \"\",\n" +
                    "\t\t\t\"res_link_path\": \"\",\n" +
                    "\t\t\t\"a_book_name\": \"\",\n" +
                    "\t\t\t\"ziyuan_detail\": \"\",\n" +
                    "\t\t\t\"res_ids\": \"\",\n" +
                    "\t\t\t\"xiti_name\": \"习题工具标题\",\n" +
                    "\t\t\t\"teacherbook_name\": \"\",\n" +
                    "\t\t\t\"is_upload\": \"0\",\n" +
                    "\t\t\t\"homework_ids\": \"497491eab4bf437e8d2c9d69f4f60b80,8e7f6267a6cd4484807742fdc180bb73,b625a51610d94809927016db702d023c\"\n" +
                    "\t\t}],\n" +
                    "\t\"tool_type\": 2105,\n" +
                    "\t\"object_id\": \"497491eab4bf437e8d2c9d69f4f60b80,8e7f6267a6cd4484807742fdc180bb73,b625a51610d94809927016db702d023c\",\n" +
                    "\t\"p_id\": \"\"\n" +
                    "}]\n" +
                    ",\n" +
                    "    \"_APP_RESULT_OPT_CODE\": 110\n" +
                    "}"
}
