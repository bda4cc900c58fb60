/*
 * Holds a banner response: an optional result code string and an optional list of config entries,
 * each entry carrying key, value, remark and id.
 */
package com.dorlavio.szjc.model

class BannerResultBean(
    /**
     * _APP_RESULT_OPT_CODE : 0
     * configList : [{"config_key":"","config_value":"","id":"","remark":""}]
     */
    var _APP_RESULT_OPT_CODE: String? = null,
    var configList: List<Result>? = null
) {

    class Result(
        /**
         * config_key :
         * config_value :
         * id :
         * remark :
         */
        var config_key: String? = null,
        var config_value: String? = null,
        var remark: String? = null,
        var id: String? = null
    )

    /**
     * Standalone nested type: no field of BannerResultBean or Result is declared with it.
     */
    class BannerItemBean(
        public var type: String? = null,
        public var data: ArrayList<String>? = null
    )
}
