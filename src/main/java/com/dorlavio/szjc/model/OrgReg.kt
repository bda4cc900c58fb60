/*
 * Plain holder of three nullable organisation values, each defaulting to null.
 */
package com.dorlavio.szjc.model

class OrgReg(val orgId: String? = null, val orgName: String? = null, val orgReg_name: String? = null) {

    override fun toString(): String {
        // A null field prints as the text null, so OrgReg() gives OrgReg(null, null, null).
        return "OrgReg($orgId, $orgName, $orgReg_name)"
    }
}
