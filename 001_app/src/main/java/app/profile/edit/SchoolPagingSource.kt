/*
 * Pages through school suggestions for the search text keyWork, fetching one page per load call
 * from ConfigApi and starting at page 1.
 */
package app.profile.edit

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ConfigApi
import app.config.remote.SchoolPatternList

class SchoolPagingSource(private val api: ConfigApi, private val keyWork: String) :
    PagingSource<Int, SchoolPatternList.SchoolPatternItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SchoolPatternList.SchoolPatternItem> {
        return try {
            val nextPage = params.key ?: 1
            val data = api.getSchoolSuggest(keyWork, nextPage).data?.list
            // A page with fewer than 20 items ends paging: 19 items gives nextKey null, while 20
            // items on page 3 gives nextKey 4.
            val nextKey = if ((data?.size ?: 0) < 20) {
                null
            } else {
                nextPage + 1
            }
            // A response without a list becomes an error result; prevKey stays null because paging
            // here only moves forward.
            if (data == null) {
                return LoadResult.Error(Throwable())
            }
            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    // Refreshing always restarts from the first page
    override fun getRefreshKey(state: PagingState<Int, SchoolPatternList.SchoolPatternItem>): Int? {
        return 1
    }

}
