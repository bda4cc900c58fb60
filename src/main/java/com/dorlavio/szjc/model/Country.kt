/*
 * County area that stores the cityId of its parent City, defaulting to an empty string.
 */
package com.dorlavio.szjc.model

/**
 * 市中的区县
 */
class Country(areaId: String = "", areaName: String = "", val cityId: String = "") : Area(areaId, areaName)  {
    /**
     * 重写打印输出
     */
    override fun toString(): String {
        return "Country($areaId, $areaName)"
    }
}
