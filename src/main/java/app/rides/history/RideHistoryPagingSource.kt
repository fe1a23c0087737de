/*
 * Pages ride history by integer page number from 0, and the injected loader performs each fetch.
 */
package app.rides.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import tormevan.rider.data.ridehistory.RideHistory
import tormevan.rider.data.ridehistory.RideHistoryListResponse

class RideHistoryPagingSource(
    private val loader: suspend (Int) -> RideHistoryListResponse
) : PagingSource<Int, RideHistory>() {

    /**
     * For example, an anchor in a page whose prevKey is 2 gives 3; if prevKey is null, nextKey
     * minus 1 is used, so page 0 with nextKey 1 gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, RideHistory>): Int? =
        state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1) ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RideHistory> {
        // A null key marks the first load, which starts at page 0.
        val page = params.key ?: 0
        val resp = loader(page)
        // nextKey follows the response's hasNext flag, so paging stops when the server reports no
        // further page.
        return LoadResult.Page(
            data = resp.rideHistory,
            prevKey = if (page == 0) null else page - 1,
            nextKey = if (resp.page.hasNext) page + 1 else null
        )
    }
}
