/*
 * Builds request URLs and parameter maps for RCReqType requests from a base URL and a sub-project
 * path set beforehand. getRequestUrl joins the base URL, the sub-project plus the type's path, and
 * the parameter string made from getParams. The database hooks return nothing.
 */
package com.dorlavio.remotecontroller.data.request

import android.database.Cursor

/**
 * 请求URL的生产工厂
 */
class RCReqUrlFactory private constructor() : UrlFactory() {
    private var mBaseUrl = ""
    private var mUrlSubProject = ""

    companion object {
        private var instance: RCReqUrlFactory? = null
            /**
             * Double-checked lazy creation: the lock is taken only while the instance is still
             * null, and the second check stops two threads from both creating one.
             */
            @JvmName("getOrCreateInstance") get() {
                if (field == null) {
                    synchronized(RCReqUrlFactory::class.java) {
                        if (field == null) {
                            field = RCReqUrlFactory()
                        }
                    }
                }
                return field
            }

        //懒汉式双重检查单例
        fun getInstance(): RCReqUrlFactory = instance!!
    }


    /**
     * 设置请求URL
     */
    fun setBaskUrl(baseUrl: String) {
        mBaseUrl = baseUrl
    }

    /**
     * 设置子工程的URL
     */
    fun setUrlSubProject(urlSubProject: String) {
        mUrlSubProject = urlSubProject
    }

    /**
     * 每种不同的请求都应该对自己的请求参数进行处理, 分别实现函数。
     */
    override fun getParams(type: BaseType): MutableMap<String, String> {
        // Any BaseType other than RCReqType fails this cast. The map returned is the constant's
        // own map, and the required key is filled with "" when absent, so getGroupUsers without
        // groupId gains groupId = "".
        val mType: RCReqType = type as RCReqType
        val hashMap = mType.map
        when (mType) {
            RCReqType.getGroupUsers -> {
                hashMap["groupId"] = mType.map["groupId"] ?: ""
            }
            RCReqType.commitEvaluation -> {
                hashMap["data"] = mType.map["data"] ?: ""
            }
            else -> {
            }
        }
        return hashMap
    }

    override fun getBaseUrl(type: BaseType): String {
        return mBaseUrl
    }

    override fun getRequestUrl(type: BaseType): String {
        val requestUrl = getBaseUrl(type) + getPostUrl(type) + getParmString(getParams(type))
        return requestUrl
    }

    override fun getPostUrl(type: BaseType): String {
        val mType = type as RCReqType
        val subPos: String = when (mType) {
            RCReqType.getGroupUsers -> {
                "group/getGroupUsers.json"
            }
            RCReqType.access_token -> {
                "p/user/accesstoken"
            }
            RCReqType.commitEvaluation -> {
                "class/putData.json"
            }
        }
        // With sub-project S, getGroupUsers yields S + "group/getGroupUsers.json". Both setters
        // must run before URLs are built, or the empty defaults are used.
        return mUrlSubProject + subPos
    }

    override fun <T> getBean(type: BaseType, cursor: Cursor?): T? {
        return null
    }

    override fun getSql(type: BaseType): String? {
        return null
    }

    override fun getSqlArgs(type: BaseType): Array<String> {
        val args = arrayOf<String>()
        return args
    }
}
