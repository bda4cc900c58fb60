/*
 * Serializable base for areas, holding an id and name that both default to empty strings.
 */
package com.dorlavio.szjc.model

import java.io.Serializable

/**
 * 省、市、区的基类，提供唯一主键和名称
 */
open class Area(val areaId: String = "", val areaName: String = "") : Serializable {
    /**
     * 重写打印输出
     */
    override fun toString(): String {
        return "Area($areaId, $areaName)"
    }
}
