package com.dorlavio.remotecontroller.data.bean.event

/**
 * Allows (true) or blocks (false) swiping of the picture pager, e.g. while drawing.
 */
class ScrollableViewPagerEvent(val enable: Boolean)
