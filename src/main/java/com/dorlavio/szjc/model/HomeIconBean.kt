package com.dorlavio.szjc.model

/**
 * One icon of the home grid: name is the item key ("wdjc", "wdzy", …), iconId a drawable and
 * color a color resource.
 */
class HomeIconBean {
    var name: String? = null
    var iconId: Int = 0
    var color: Int = 0
}
