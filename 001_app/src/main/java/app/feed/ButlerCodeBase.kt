/*
 * Base for handlers tied to integer codes; by default fetchCodes produces no dialog state.
 */
package app.feed

import response.AlertHolder

abstract class ButlerCodeBase(
    val codes: List<Int>
) {

    constructor(code: Int) : this(listOf(code))

    open suspend fun fetchCodes(alerts:List<AlertHolder.AlertItem>): DialogUiState?{
        return null
    }
}
