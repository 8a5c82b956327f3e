/*
 * Null-safe checks on the home response's supreme-plus list.
 */
package app.data.repository

import app.response.CardState
import app.response.HomeResponse

/**
 * False for both a null list and an empty one.
 */
fun HomeResponse.hasSupremePlusList(): Boolean = getSupremePlusList()?.isNotEmpty() == true

fun HomeResponse.getSupremePlusList(): List<CardState>? {
    val list = supremePlusList
    return list
}
