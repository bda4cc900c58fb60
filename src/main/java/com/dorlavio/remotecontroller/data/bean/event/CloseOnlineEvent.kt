/*
 * Carries no data; the instance itself is the signal.
 */
package com.dorlavio.remotecontroller.data.bean.event

class CloseOnlineEvent{
    constructor()
}
