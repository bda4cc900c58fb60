/*
 * Reports user actions, reading time, lesson-prep saves, activity clicks and online time to
 * statistics endpoints in fire-and-forget fashion. Each method builds a parameter map and enqueues
 * the call asynchronously, with empty callbacks, so replies and failures are discarded.
 * readingTime, readingTimeActivity and addOnlineTime return early when nobody is logged in. The
 * other methods dereference the login model with !! and throw NullPointerException if it is
 * missing. addOnlineTime reads and then resets WisdomApp.loginStartTime, so successive calls
 * report consecutive, non-overlapping intervals.
 */
package com.dorlavio.szjc.util

import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap
import java.util.TimeZone

/**
 * 数据统计工具类
 */
object DataStatisticsUtils {

    /**
     * 用户动作
     *
     * @param action_title 事件定义编号
     * @param action_type 事件类型
     * @param passive_obj 被操作对象 如：模块编号等
     * @param passive_type 被操作对象类型
     */
    fun sendAction(action_title: String, action_type: String, passive_obj: String, passive_type: String) {
        // The acting user and organisation come from the login model, so it must exist before this
        // is called.
        val map = HashMap<String, Any>()
        map.put("action_title", action_title)
        map.put("action_type", action_type)
        map.put("active_user", WisdomApp.get().loginModel!!.user_id)
        map.put("active_org", WisdomApp.get().loginModel!!.org_id)
        map.put("passive_obj", passive_obj)
        map.put("passive_type", passive_type)
        // enqueue returns at once, and nothing is retried or surfaced if the upload fails.
        PEPHttpManager.getInstance().getService(WisdomService::class.java).addAction(map).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            }
        })
    }

    /**
     * 上报阅读时长
     *
     * @param tb_id         tb_id 产品包编号
     * @param time          阅读时长 单位秒
     */
    fun readingTime(tb_id: String, time: Long) {
        if (WisdomApp.get().loginModel == null) {
            return
        }
        val map = HashMap<String, Any>()
        map.put("tb_id", tb_id)
        // time is sent as the Long given, in seconds.
        map.put("time", time)
        map.put("userId", WisdomApp.get().loginModel!!.user_id)
        PEPHttpManager.getInstance().getService(WisdomService::class.java).readingTime(map).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            }
        })
    }

    /**
     * 备课保存
     *
     * @param courseware_id 课件编号
     */
    fun saveTeach(courseware_id: String) {
        val map = HashMap<String, Any>()
        map.put("courseware_id", courseware_id)
        map.put("org_id", WisdomApp.get().loginModel!!.org_id)
        map.put("s_creator", WisdomApp.get().loginModel!!.user_id)
        // client is always sent as the integer 1.
        map.put("client", 1)
        PEPHttpManager.getInstance().getService(WisdomService::class.java).saveTeachDetail(map).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            }
        })
    }

    /**
     * 活动列表点击上报
     *
     * @param passive_obj 被操作对象 如：模块编号等
     */
    fun sendActivityAction(passive_obj: String) {
        val map = HashMap<String, Any>()
        // The action title is fixed here, and org_id is sent instead of action_type and
        // passive_type.
        map.put("action_title", "jx200700")
        map.put("org_id", WisdomApp.get().loginModel!!.org_id)
        map.put("active_user", WisdomApp.get().loginModel!!.user_id)
        map.put("passive_obj", passive_obj)
        PEPHttpManager.getInstance().getService(WisdomService::class.java).addActivityAction(map).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            }
        })
    }

    /**
     * 上报阅读时长
     *
     * @param tb_id         tb_id 产品包编号
     * @param time          阅读时长 单位秒
     */
    fun readingTimeActivity(object_id: String, tb_id: String, time: Long) {
        // Same guard and fields as readingTime, plus object_id, posted to a separate endpoint.
        if (WisdomApp.get().loginModel == null) {
            return
        }
        val map = HashMap<String, Any>()
        map.put("tb_id", tb_id)
        map.put("time", time)
        map.put("object_id", object_id)
        map.put("userId", WisdomApp.get().loginModel!!.user_id)
        PEPHttpManager.getInstance().getService(WisdomService::class.java).readingTimeActivity(map).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            }
        })
    }

    /**
     * 上报登陆时长
     */
    fun addOnlineTime(){
        if(WisdomApp.get().loginModel==null){
            return
        }
        // Both timestamps are epoch milliseconds; the session runs from the last report, or from
        // login, up to now.
        val end = System.currentTimeMillis()
        val time = end - WisdomApp.loginStartTime
        // Integer division drops partial seconds, e.g. 1999 ms counts as 1.
        val sessionSeconds = time / 1000
        // end is shifted into local time, truncated to a whole day, then shifted back by the
        // zone's offset. With offset 8h and end at 02:00 UTC, zeroTime is 16:00 UTC the day
        // before, so todaySeconds = 36000.
        val offset = TimeZone.getDefault().getOffset(end)
        val zeroTime = (end + offset) / (24 * 3600 * 1000) * (24 * 3600 * 1000) - offset
        // Seconds elapsed since local midnight.
        val todaySeconds = (end - zeroTime) / 1000
        // Caps the report to today's share. A session of 72000 s that began yesterday, checked
        // 3600 s after midnight, reports 3600.
        val second = if (sessionSeconds > todaySeconds) todaySeconds else sessionSeconds
        val map = HashMap<String, Any>()
        // second is a Long number of seconds.
        map.put("time", second)
        map.put("userId", WisdomApp.get().loginModel!!.user_id)
        PEPHttpManager.getInstance().getService(WisdomService::class.java).addOnlineTime(map).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            }
        })
        // The start is reset as soon as the call is enqueued, whatever its outcome, so the next
        // report begins from this moment.
        WisdomApp.loginStartTime = end
    }
}
