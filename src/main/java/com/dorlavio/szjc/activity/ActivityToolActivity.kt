/*
 * Shows one activity's task list and, for the selected task, its tool list, name and detail.
 * initData reads the "activity_id" extra, and getCommentData fetches the task info on an IO
 * thread, parses it with Gson into commentInfoBean, then binds CommentTaskAdapter and shows entry
 * 0 on the main thread. Tapping a task redraws the right-hand panel through showRightFragment and
 * records activityPosition. Tapping a tool opens ToolActivity with the activity id, the tool index
 * and activityPosition. Cancelling job in onDestroy stops any fetch still running.
 */
package com.dorlavio.szjc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.atapter.CommentTaskAdapter
import com.dorlavio.szjc.atapter.LearnToolAdapter
import com.dorlavio.szjc.model.CommentInfoBean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class ActivityToolActivity : PEPBaseActivity(), CoroutineScope {

    companion object {

        /**
         * Lets callers write ActivityToolActivity(context); the intent it builds carries no
         * extras.
         */
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, ActivityToolActivity::class.java))
        }
    }

    private val job = Job()
    /**
     * Main plus job makes launch blocks run on the UI thread, and lets one job.cancel() stop all
     * of them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var curFragment: Fragment? = null
    private var adapter: CommentTaskAdapter? = null
    private var commentInfoBean: CommentInfoBean? = null
    private var isStudent: Boolean = false
    /**
     * activity的位置
     */
    private var activityPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // ADJUST_NOTHING keeps the layout from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_activity_tool
    }

    override fun initData() {
        val activity_id = intent.getStringExtra("activity_id")

        getCommentData(activity_id)
    }

    /**
     * 显示所选活动的工具列表和任务信息
     */
    private fun showRightFragment(activity_item: Int) {
        // getOrNull guards the index: if the list is null or activity_item is out of range, the
        // adapter stays null, the tool list is emptied and both text views get null text.
        findViewById<RecyclerView>(R.id.comment_tool_recycler_view).layoutManager = LinearLayoutManager(this)

        commentInfoBean?.apply {
            var adapter: LearnToolAdapter? = null
            list?.getOrNull(activity_item)?.apply {
                adapter = LearnToolAdapter(this@ActivityToolActivity, this)
            }
            findViewById<RecyclerView>(R.id.comment_tool_recycler_view).adapter = adapter

            adapter?.setOnItemClickListener(object : LearnToolAdapter.ToolOnItemClickListener {

                override fun onClick(position: Int) {
                    startToolDetail(position)
                }
            })
        }

        findViewById<TextView>(R.id.task_name).text = commentInfoBean?.list?.getOrNull(activity_item)?.name
        findViewById<TextView>(R.id.task_detail).text = commentInfoBean?.list?.getOrNull(activity_item)?.task_detail
    }

    private fun startToolDetail(tool_item: Int) {
        val intent = Intent(this, ToolActivity::class.java)
        // Uses the last clicked task, so the id and activity_position sent always describe the
        // same entry.
        intent.putExtra("activity_id", commentInfoBean?.list?.get(activityPosition)?.activity_id)
        intent.putExtra("tool_position", tool_item)
        intent.putExtra("activity_position", activityPosition)
        startActivity(intent)
    }

    override fun initView() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()//只退出该页面
            }
        })

        findViewById<RecyclerView>(R.id.comment_task_recycler_view).layoutManager = LinearLayoutManager(this)

    }

    fun getCommentInfo(): CommentInfoBean? {
        return commentInfoBean
    }

    private fun getCommentData(activityId: String) {
        // The fetch is awaited on Dispatchers.IO, so the UI thread suspends instead of blocking,
        // and the code after await runs back on Main.
        launch {

            val result = async(Dispatchers.IO) {
                getCommentInfoString(activityId)
            }.await()

            val gson = Gson()
            commentInfoBean = gson.fromJson(result, CommentInfoBean::class.java)

            // If parsing gives null, adapter keeps its earlier value, which is null on first load,
            // so the task list stays empty.
            if (commentInfoBean != null) {
                adapter = CommentTaskAdapter(this@ActivityToolActivity, commentInfoBean?.list)
            }
            findViewById<RecyclerView>(R.id.comment_task_recycler_view).adapter = adapter

            adapter?.setOnItemClickListener(object : CommentTaskAdapter.OnItemClickListener {

                override fun onClick(position: Int) {
                    showRightFragment(position)

                    // Both steps use the same index, so a later tool tap launches with the task
                    // now on screen.
                    activityPosition = position
                }
            })


            // Selects the first task by default, which matches activityPosition's initial 0.
            showRightFragment(0)
        }

    }

    /**
     * Makes a blocking execute() call, so it must run off the main thread, as getCommentData
     * arranges. Any exception, such as a network failure or a body that is not a JSON object,
     * shows a toast and returns "".
     */
    private fun getCommentInfoString(activityId: String): String {
        var commentInfoStr: String = ""
        try {

            var params: MutableMap<String, Any> = HashMap()
            params["activityId"] = activityId

            val response: Response<ResponseBody> = PEPHttpManager.getInstance().getService(WisdomService::class.java).getTaskInfo(params).execute()
            if (response != null && response.body() != null) {
                val body = response.body()
                // Round-trips the body through JSONObject, which checks that it is a JSON object
                // before it is handed to Gson.
                val jsonUserBasic = JSONObject(body?.string())
                commentInfoStr = jsonUserBasic.toString()
            }
        } catch (e: Exception) {
            ToastPEP.show("访问网络异常")
            return commentInfoStr
        }

        return commentInfoStr

    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards every result to the fragment tagged "2104"; that fragment must already be
        // attached, or the !! throws.
        val activityToolFragment = supportFragmentManager.findFragmentByTag("2104")
        activityToolFragment!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // finishAfterTransition lets any exit transition play before the activity closes.
        finishAfterTransition()
    }

}
