/*
 * City area that adds its own cityId, the owning provinceId and a mutable county list starting
 * empty.
 */
package com.dorlavio.szjc.model

/**
 * 省、市的里的市
 */
class City(areaId: String = "", areaName: String = "", val cityId: String = "", val provinceId: String = "", val counties:MutableList<Country> = mutableListOf()) : Area(areaId,areaName)    {
    /**
     * 重写打印输出
     */
    override fun toString(): String {
        // Prints areaId, not cityId.
        return "City($areaId, $areaName)"
    }
}
