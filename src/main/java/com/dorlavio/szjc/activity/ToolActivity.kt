/*
 * Loads the task data for one activity and shows its tools, one at a time, in a right-hand
 * container. The activity id and two positions come from the starting intent. The response is
 * fetched on the IO dispatcher, parsed with Gson into a CommentInfoBean and used to fill the task
 * list. Each tool fragment is cached under its tool_id tag and swapped in by hide and show, so it
 * keeps its state. All coroutines use one job, which is cancelled in onDestroy.
 */
package com.dorlavio.szjc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.atapter.CommentTaskAdapter
import com.dorlavio.szjc.fragment.ActivityBookToolFragment
import com.dorlavio.szjc.fragment.ActivityExampleToolFragment
import com.dorlavio.szjc.fragment.ActivityResourceToolFragment
import com.dorlavio.szjc.fragment.ActivityTalkToolFragment
import com.dorlavio.szjc.fragment.PEPWebBaseFragment
import com.dorlavio.szjc.model.CommentInfoBean

import java.util.HashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.json.JSONObject

class ToolActivity : PEPBaseActivity(), CoroutineScope {
    private var curFragment: Fragment? = null
    var adapter: CommentTaskAdapter? = null
    var commentInfoBean: CommentInfoBean? = null
    var toolPosition = 0
    private var activityPosition = 0
    private var isStudent = false
    /**
     * Work runs on the main thread and belongs to job, so cancelling job in onDestroy stops any
     * load still pending.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    private val job: CompletableJob = Job()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is neither resized nor panned when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tool
    }

    override fun initData() {
        // A missing extra becomes an empty string, and that string is still sent as the request
        // id.
        var activityId = intent.getStringExtra("activity_id") ?: ""
        toolPosition = intent.getIntExtra("tool_position", 0)
        activityPosition = intent.getIntExtra("activity_position", 0)
        getCommentData(activityId)
    }

    fun showRightFragment(position: Int) {
        var fragment: Fragment? = null
        // The tool is found by the intent's activityPosition, then by the given index in that
        // activity's tool_info; an index past the end of either list throws.
        var fragmentType = commentInfoBean?.list?.get(activityPosition)?.tool_info?.get(position)?.tool_type
        var fragmentTag = commentInfoBean?.list?.get(activityPosition)?.tool_info?.get(position)?.tool_id
        // A fragment already added under this tool_id is reused rather than built again.
        fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (fragment == null) {
            // Tool type codes: 2102 talk, 2103 book, 2104 resource, 2105 example, 2106 notice
            fragment = when (fragmentType) {
                2102 ->
                    commentInfoBean?.list?.get(activityPosition)?.tool_info?.get(position)?.let { ActivityTalkToolFragment(it) }
                2103 ->
                    commentInfoBean?.list?.get(activityPosition)?.tool_info?.get(position)?.let { ActivityBookToolFragment(it) }
                // Unlike the other tools, the resource tool gets the whole activity entry plus the
                // tool index.
                2104 ->
                    commentInfoBean?.list?.get(activityPosition)?.let { ActivityResourceToolFragment(it, position) }
                2105 ->
                    commentInfoBean?.list?.get(activityPosition)?.tool_info?.get(position)?.let { ActivityExampleToolFragment(it) }
                2106 ->
                    PEPWebBaseFragment.getInstance("my_notice")
                else ->
                    null
            }
            // An unknown type or missing data gives null, so nothing is added. The current tool is
            // still hidden and curFragment becomes null, leaving the container blank; for example,
            // moving from a 2102 tool to a type of 9999 leaves nothing shown.
            if (fragment != null) {
                fragmentTransaction.add(R.id.fl_right_container, fragment, fragmentTag)
            }
        }
        if (curFragment != null) {
            fragmentTransaction.hide(curFragment!!)
        }
        if (fragment != null) {
            fragmentTransaction.show(fragment)
        }
        curFragment = fragment
        fragmentTransaction.commit()
    }

    override fun initView() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.comment_task_recycler_view).layoutManager = LinearLayoutManager(this)
    }

    fun getCommentInfo(): CommentInfoBean? {
        return commentInfoBean
    }

    private fun getCommentData(id: String) {
        launch {
            // The blocking request runs on IO; await resumes on the main thread, so the views
            // below can be touched.
            var commentInfo = async(Dispatchers.IO) { getCommentInfoString(id) }.await()
            val gson = Gson()
            // An empty response string makes Gson return null, so no adapter is built and
            // showRightFragment finds no tool type.
            commentInfoBean = gson.fromJson(commentInfo, CommentInfoBean::class.java)
            if (commentInfoBean != null) {
                adapter = CommentTaskAdapter(this@ToolActivity, commentInfoBean?.list)
            }
            findViewById<RecyclerView>(R.id.comment_task_recycler_view).adapter = adapter
            adapter?.setOnItemClickListener(object : CommentTaskAdapter.OnItemClickListener {
                override fun onClick(position: Int) {
                    showRightFragment(position)
                }
            })
            // The first tool shown is the intent's tool_position; later ones come from list
            // clicks.
            showRightFragment(toolPosition)
        }
    }

    /**
     * Blocks on the network, so it must run off the main thread. A null body or any exception
     * returns an empty string. Passing the body through JSONObject also turns a body that is not a
     * JSON object into an exception, and so into an empty string.
     */
    fun getCommentInfoString(id: String): String {
        try {
            val param = HashMap<String, Any>()
            param.put("activityId", id)
            val response = PEPHttpManager.getInstance()
                    .getService(WisdomService::class.java).getTaskInfo(param).execute()
            if (response?.body() == null) {
                return ""
            }
            return JSONObject(response.body()?.string()).toString()
        } catch (e: Exception) {

        }
        return ""
    }

    companion object {
        /**
         * Lets callers write ToolActivity(context); no extras are set, so the id is empty and both
         * positions are 0.
         */
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, ToolActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling after super stops a pending load from touching views of a destroyed activity.
        job.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the tool showing (the resource tool picks photos)
        val fragment = curFragment
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        finishAfterTransition()
    }
}
