/*
 * Holds three integer fields, contact, count and turn, with no logic.
 */
package app.response

import app.db.migration.DataModel

data class SupremeFirstRecommendResponse(
    val contact: Int,
    val count: Int,
    val turn: Int,
) : DataModel
