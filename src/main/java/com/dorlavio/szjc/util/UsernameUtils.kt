/*
 * Holds the preference key names for saved usernames and splits an underscore-joined string back
 * into at most five names.
 */
package com.dorlavio.szjc.util

import java.util.TreeSet

class UsernameUtils {
    companion object {
        val SAVEUSERNAME = "save_username"
        val LASTREGNAME = "last_reg_name"
        fun stringToList(s: String): List<String?> {
            var names = s.split("_")
            // The cap is applied before empty pieces are dropped, so empties count toward the
            // five: "a__b_c_d_e" gives [a, "", b, c, d] and then [a, b, c, d]. An empty input
            // gives [""] and then an empty list.
            if (names.size > 5) {
                names = names.subList(0, 5)
            }
            val newName = ArrayList<String>()
            for (name in names) {
                if (name == "") {
                    continue
                }
                newName.add(name)
            }
            return newName
        }

        private fun delRepeat(list: List<String>): List<String?> {
            // TreeSet removes duplicates and returns the names in natural sorted order.
            val set = TreeSet(list)
            return ArrayList(set)
        }
    }
}
