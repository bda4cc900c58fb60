/*
 * An Area that also owns a mutable city list; toString prints only id and name.
 */
package com.dorlavio.szjc.model

class Province(areaId: String = "", areaName: String = "", val cities: MutableList<City> = mutableListOf())
    : Area(areaId, areaName) {
    override fun toString(): String {
        return "Province($areaId, $areaName)"
    }

}
