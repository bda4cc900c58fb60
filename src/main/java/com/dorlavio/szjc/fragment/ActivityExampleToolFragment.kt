/*
 * Shows a list of exercises for one tool entry of an activity, and opens a chosen exercise in a
 * web page. initTool fills the header text views and starts a load, and refresh and onStart also
 * start a load. Each load fetches JSON on the IO dispatcher, parses it with Gson and replaces
 * exampleBean, exampleBeanList and exampleAdapter. The adapter's callback sends the tapped
 * exercise to openExampleHtml, which builds a URL and starts PEPWebBaseActivity.
 */
package com.dorlavio.szjc.fragment

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.PEPWebBaseActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.atapter.ActivityExampleAdapter
import com.dorlavio.szjc.model.CommentInfoBean
import com.dorlavio.szjc.model.event.ActivityExampleBean
import com.dorlavio.szjc.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat

class ActivityExampleToolFragment(commentInfo: CommentInfoBean.CommentActivityBean.ToolInfoBean) :
    ActivityTalkToolFragment(commentInfo){

    var exampleBean:ActivityExampleBean?=null
    /**
     * Starts as an empty list, but each load replaces it with the parsed list, which is null when
     * parsing yields no bean.
     */
    var exampleBeanList:MutableList<ActivityExampleBean.ExampleBean>?= mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_activity_example
    }

    /**
     * requireView throws if the fragment has no view yet, so this runs only after the layout is
     * inflated.
     */
    override fun initTool() {
        requireView().findViewById<TextView>(R.id.tv_comment_type).text = "习题"
        requireView().findViewById<TextView>(R.id.tool_title).text = commentInfoBean?.xiti_name ?: ""

        requireView().findViewById<TextView>(R.id.detail_tool).text = commentInfoBean?.xiti_detail ?: ""

        getExampleData()
    }
    var exampleAdapter: ActivityExampleAdapter? = null
    override fun refresh() {
        getExampleData()
    }

    private fun getExampleData() {
        launch {
            // The blocking request runs on the IO dispatcher and is awaited at once, so the view
            // code below runs back on the launch coroutine's dispatcher.
            val exampleStr = async(Dispatchers.IO) {
                getExampleListString()
            }.await()
            val gson =Gson()
            // On failure exampleStr is empty, and Gson returns null for empty input, so the bean,
            // list and adapter all become null.
            exampleBean= gson.fromJson<ActivityExampleBean>(exampleStr,ActivityExampleBean::class.java)
            exampleBeanList=exampleBean?.exampleBeanList
            exampleAdapter = exampleBeanList?.let {
                ActivityExampleAdapter(this@ActivityExampleToolFragment, it ,object :ActivityExampleAdapter.OnExampleListener{
                    override fun openExample(example: ActivityExampleBean.ExampleBean,type: Int) {
                        openExampleHtml(example,type)
                    }
                })
            }

            // The elvis binds tighter than ==, so a null list and an empty list both hide the
            // scroll view.
            if (exampleBeanList?.size ?: 0==0){
                //没有习题
                requireView().findViewById<NestedScrollView>(R.id.example_list_nsv).visibility = View.GONE
            }else{
                requireView().findViewById<NestedScrollView>(R.id.example_list_nsv).visibility = View.VISIBLE
            }

            // A staggered grid with one span lays the items out as a single vertical column.
            val manager = StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL)
            requireView().findViewById<RecyclerView>(R.id.rv_view_example)!!.layoutManager = manager

            // A null adapter here leaves the RecyclerView showing nothing.
            requireView().findViewById<RecyclerView>(R.id.rv_view_example)!!.adapter = exampleAdapter
        }
    }

    /**
     * Type 1 opens the answer list keyed by userId; any other type opens the start-answer page
     * keyed by targetId with two extra flags.
     */
    private fun openExampleHtml(example: ActivityExampleBean.ExampleBean, type: Int) {
        var htmlUrl: String? = ""
        if (type == 1){
            htmlUrl = Utils.appendUrl(
                (WisdomApp.baseUrl) + "/jxw-web/p/homeworkTopic/stuAnswerList.do",
                hashMapOf<String, Any>().apply {
                    put("homeworkId",example.id)
                    put("userId",example.target_id)
                    // The time strings must match this pattern; the result is epoch milliseconds,
                    // read in the device's default time zone.
                    put("stopTime",SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(example.s_stop_time).time)
                    put("topicNum",example.topic_num)
                    put("groupId",example.group_id)
                    put("createTime",SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(example.s_create_time).time)
                    put("homeworkType","10")
                    put("title",example.title)
                    put("curWidth","1080")
                }
            )
        }else{
            htmlUrl = Utils.appendUrl(
                (WisdomApp.baseUrl) + "/jxw-web/p/homeworkTopic/startingAnswerList.do",
                hashMapOf<String, Any>().apply {
                    put("homeworkId",example.id)
                    put("targetId",example.target_id)
                    put("stopTime",SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(example.s_stop_time).time)
                    put("topicNum",example.topic_num)
                    put("groupId",example.group_id)
                    put("createTime",SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(example.s_create_time).time)
                    put("homeworkType","10")
                    put("title",example.title)
                    put("isStartAnswer","1")
                    put("state","10")
                    put("curWidth","1080")
                }
            )
        }

        if (htmlUrl != null) {
            // If the fragment is detached, activity is null and nothing opens.
            activity?.let {
                PEPWebBaseActivity.invoke(it,"load_default",htmlUrl,true,false,"UPLOAD_RES")}
        }
    }

    /**
     * execute() makes a synchronous call, so this is called only from the IO dispatcher inside
     * getExampleData.
     */
    private fun getExampleListString():String {
        try {
            val exampleResponse = PEPHttpManager.getInstance().getService(WisdomService::class.java)
                .getActHomeworkInfo(
                    hashMapOf<String, Any>().apply {
                        // Both ids fall back to a fixed literal when the bean or the field is
                        // null.
                        put("homeworkIds", commentInfoBean?.homework_ids ?: "12")
                        put("homeworkPublishDate",commentInfoBean?.homeworkPublishDate ?: "12")
                        // If loginModel is null, the NullPointerException is caught below, so the
                        // toast shows and an empty string is returned.
                        put("studentId", WisdomApp.get().loginModel!!.user_id)
                    }
                ).execute()

            return if (exampleResponse?.body() == null) {
                ""
            } else {
                // Parsing the body as a JSONObject makes a non-object body throw JSONException,
                // which the catch below turns into an empty string.
                JSONObject(exampleResponse.body()?.string()).toString()
            }
        }catch (e:Exception){
            // ToastPEP posts the toast to the main thread.
            ToastPEP.show("访问网络失败")
            return ""
        }
    }
    override fun onStart() {
        super.onStart()
        // Reloads the list each time the fragment starts, in addition to the load made by
        // initTool.
        refresh()
    }
    override fun onResume() {
        super.onResume()
    }

}
