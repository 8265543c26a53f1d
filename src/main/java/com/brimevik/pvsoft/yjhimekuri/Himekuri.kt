/*
 * Holds one counter: its description, its start time in epoch milliseconds, whether the start day
 * counts as day 1, and the Y/M/D display flag.
 */
package com.brimevik.pvsoft.yjhimekuri

import java.io.Serializable

class Himekuri(hID: String,
                      hDesc: String,
                      hInitDate: Long,
                      hStartIsFirst: Boolean,
                      hShowYMD: Boolean) : Serializable {
    val id = hID
    val desc = hDesc
    val initDate = hInitDate
    val startIsFirst = hStartIsFirst
    val showYMD = hShowYMD
}
