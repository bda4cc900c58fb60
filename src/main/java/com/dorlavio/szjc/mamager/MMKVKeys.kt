/*
 * Keeps app state in MMKV: per-resource download counts in the "open_date" store, and saved login
 * accounts plus a launcher password in the default store. Download counts use an index:
 * Status_down_size holds how many entries exist, Status_down_<i> holds the key "down-<resId>", and
 * that key holds the count, so plusDownTimesNum must register an id before getAllDownTimes can
 * report it. Accounts sit in numbered slots, with the slot index appended to the name and password
 * keys, while MMKV_KEY_LOGIN_INFO holds "count,currentIndex", which getLocalLoginEntity parses and
 * checks for the other login methods.
 */
package com.dorlavio.szjc.mamager

import android.text.TextUtils
import com.orhanobut.logger.Logger
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.remotecontroller.util.StrUtil
import com.tencent.mmkv.MMKV

class MMKVKeys {
    companion object {
        private const val TAG = "MMKVKeys"
        const val MMKV_KEY_LOGIN_NAME = "MMKV_KEY_LOGIN_NAME"
        const val MMKV_KEY_LOGIN_PWD = "MMKV_KEY_LOGIN_PWD"
        const val MMKV_KEY_LOGIN_INFO = "MMKV_KEY_LOGIN_PWD"
        const val MMKV_KEY_MODIFIED_HOST = "MMKV_KEY_MODIFIED_HOST"
        const val MMKV_KEY_IS_MODIFY_HOST = "MMKV_KEY_IS_MODIFY_HOST"
        const val APP_FILE_PATH = "APP_FILE_PATH"
        const val STATIC_CASCADE_WIS_MODEL = "StaticCascadeWisModel"
        val PWD_SYSTEM = "PWD_SYSTEM_PLACEHOLDER"

        private const val MMapID = "open_date"

        private const val STATUS_DOWN_ = "Status_down_"

        private const val STATUS_DOWN_SIZE = "Status_down_size"

        private const val DOWN_ = "down-"




        /**
         * Increments the count for resId, registering it in the index on first sight. Example: on
         * an empty store, plusDownTimesNum("42") sets Status_down_size to 1, Status_down_0 to
         * "down-42" and "down-42" to 1; a second call finds it and writes 2.
         */
        fun plusDownTimesNum(resId: String) {
            PEPLog.d(TAG, "plusDownTimesNum($resId)")

            val kv = MMKV.mmkvWithID(MMapID)
            // decodeInt gives 0 for an absent key, so a fresh store starts with an empty index.
            var status_down_size = kv.decodeInt(STATUS_DOWN_SIZE)

            val status_down = arrayOfNulls<String>(status_down_size)

            for (i in 0 until status_down_size) {
                status_down[i] = kv.decodeString(STATUS_DOWN_ + i.toString())
            }

            var num = 0

            if (!status_down.contains(DOWN_ + resId)) {
                status_down_size++
                kv.encode(STATUS_DOWN_SIZE, status_down_size)
                kv.encode(STATUS_DOWN_ + (status_down_size - 1).toString(), DOWN_ + resId)
            } else {
                num = kv.decodeInt(DOWN_ + resId, 0)
            }
            num += 1

            PEPLog.d(TAG, "num is ($num)")

            kv.encode(DOWN_ + resId, num)

        }

        /**
         * @return 所有资源的下载次数
         */
        fun getAllDownTimes(): Map<String, Int> {
            // Reads the index in the same layout plusDownTimesNum writes.
            val kv = MMKV.mmkvWithID(MMapID)
            val status_down_size = kv.decodeInt(STATUS_DOWN_SIZE)

            val status_down = arrayOfNulls<String>(status_down_size)

            for (i in 0 until status_down_size) {
                status_down[i] = kv.decodeString(STATUS_DOWN_+i.toString())
            }

            val status_down_list: Array<String?> = arrayOfNulls(status_down_size)

            for (i in 0 until status_down_size) {
                status_down_list[i] = status_down[i]
            }

            val downNum: MutableMap<String, Int> = HashMap<String, Int>()
            for (i in 0 until status_down_size) {
                val status = status_down_list[i]
                if (!TextUtils.isEmpty(status) && status!!.contains(DOWN_)) {
                    // Keys drop the "down-" prefix so they are plain resource ids; a listed id
                    // with no count key maps to 0.
                    downNum[status.substring(DOWN_.length)] = kv.decodeInt(status, 0)
                }
            }

            return downNum
        }

        /**
         * Returns the account in the slot named by the current index, or null when the index
         * record is missing or invalid or that slot's name or password is blank.
         */
        fun getLastLocalLoginInfo(): LocalLoginInfo? {
            val localLoginInfo = getLocalLoginEntity()?.let {
                Logger.d("getLastLocalLoginInfo()  index = ${it.value2}")
                val loginName = MMKV.defaultMMKV().getString(MMKV_KEY_LOGIN_NAME + it.value2, "")
                val loginPwd = MMKV.defaultMMKV().getString(MMKV_KEY_LOGIN_PWD + it.value2, "")
                if (loginName.isNullOrBlank() || loginPwd.isNullOrBlank()) {
                    null
                } else {
                    LocalLoginInfo(loginName, loginPwd)
                }
            }
            return localLoginInfo
        }


        /**
         * Records a login and makes it current. Without a valid index or any readable account,
         * slot 0 is written and the index reset to "1,0", replacing what was there. A known name
         * keeps the count and becomes current, its password rewritten only if it changed; a new
         * name goes into the next slot, e.g. "2,1" becomes "3,2" with the account in slot 2.
         */
        fun saveLoginInfo(loginName: String, loginPwd: String) {
            val localLoginEntity = getLocalLoginEntity()
            val allLocalLoginInfo = getAllLocalLoginInfo(localLoginEntity)
            if (localLoginEntity == null || allLocalLoginInfo.isNullOrEmpty()) {
                MMKV.defaultMMKV().putString(MMKV_KEY_LOGIN_NAME + 0, loginName)
                MMKV.defaultMMKV().putString(MMKV_KEY_LOGIN_PWD + 0, loginPwd)
                MMKV.defaultMMKV().putString(MMKV_KEY_LOGIN_INFO, "1,0")
            } else {
                var updateLoginName = 0
                // updateLoginName ends as the position of the last matching name in the list from
                // getAllLocalLoginInfo, while the password check below uses the first match.
                val filterLocalLogins = allLocalLoginInfo.filterIndexed { index, localLoginInfo ->
                    val isSameName = localLoginInfo.loginName == loginName
                    if (isSameName) {
                        updateLoginName = index
                    }
                    isSameName
                }
                Logger.d("filterLocalLogins = $filterLocalLogins")
                if (filterLocalLogins.isNotEmpty()) {
                    if (filterLocalLogins[0].loginPwd != loginPwd) {
                        MMKV.defaultMMKV().putString(MMKV_KEY_LOGIN_PWD + updateLoginName, loginPwd)
                    }
                    Logger.d("saveLoginInfo()  index = $updateLoginName")
                    MMKV.defaultMMKV().putString(MMKV_KEY_LOGIN_INFO, "${localLoginEntity.value1},${updateLoginName}")
                } else {
                    MMKV.defaultMMKV().putString(MMKV_KEY_LOGIN_NAME + localLoginEntity.value1, loginName)
                    MMKV.defaultMMKV().putString(MMKV_KEY_LOGIN_PWD + localLoginEntity.value1, loginPwd)
                    MMKV.defaultMMKV().putString(MMKV_KEY_LOGIN_INFO, "${localLoginEntity.value1 + 1},${localLoginEntity.value1}")
                }
            }
        }

        // 存储格式为 "账号数量,当前账号下标"
        private fun getLocalLoginEntity(): Entity<Int>? {
            // Returns null unless the record splits into exactly two integers with count above 0
            // and 0 <= index < count; e.g. "3,2" passes, "3,3" and "0,0" do not.
            val localLoginEntityStr = MMKV.defaultMMKV().getString(MMKV_KEY_LOGIN_INFO, "")
            val localLoginEntityStrList = if (localLoginEntityStr.isNullOrBlank()) {
                listOf()
            } else localLoginEntityStr.split(",")
            if (localLoginEntityStrList.size != 2) {
                return null;
            }
            return try {
                val localLoginEntityNum = localLoginEntityStrList[0].toInt()
                val indexLoginEntityNum = localLoginEntityStrList[1].toInt()
                if (localLoginEntityNum <= 0 || indexLoginEntityNum < 0 || indexLoginEntityNum >= localLoginEntityNum) {
                    null;
                } else {
                    Entity(localLoginEntityNum, indexLoginEntityNum)
                }
            } catch (e: NumberFormatException) {
                // Non-numeric parts are logged and treated as no record.
                Logger.e(TAG, e)
                null
            }
        }

        /**
         * Uses the given entity or reads the stored one, returning null only when neither is
         * valid; slots 0 until count with a blank name or password are skipped, so the list can be
         * shorter than count.
         */
        fun getAllLocalLoginInfo(loginEntity: Entity<Int>? = null): List<LocalLoginInfo>? {
            val localLoginEntity = loginEntity ?: getLocalLoginEntity()?: return null
            val localLoginList = mutableListOf<LocalLoginInfo>()
            for (i in 0 until localLoginEntity.value1) {
                val loginName = MMKV.defaultMMKV().getString(MMKV_KEY_LOGIN_NAME + i, "")
                val loginPwd = MMKV.defaultMMKV().getString(MMKV_KEY_LOGIN_PWD + i, "")
                if (loginName.isNullOrBlank() || loginPwd.isNullOrBlank()) {
                    continue
                }
                localLoginList.add(LocalLoginInfo(loginName, loginPwd))
            }
            return localLoginList
        }



        /**
         * Returns the stored launcher password; when none is stored, the PWD_SYSTEM constant is
         * saved and returned as the default.
         */
        fun getLauncherSystemPwd(): String {
            var pwd = MMKV.defaultMMKV().getString(PWD_SYSTEM, "")
            if (StrUtil.isEmpty(pwd)) {
                pwd = PWD_SYSTEM
                MMKV.defaultMMKV().putString(PWD_SYSTEM, PWD_SYSTEM)
            }
            return pwd!!
        }


        /**
         * Overwrites the value getLauncherSystemPwd returns next, with no checks on newSystemPwd.
         */
        fun setLauncherSystemPwd(newSystemPwd: String) {
            MMKV.defaultMMKV().putString(PWD_SYSTEM, newSystemPwd)
        }

        var isCheckLoading: Boolean = false

    }


}
