// Stand-in for androidx.paging:paging-compose (LazyPagingItems, collectAsLazyPagingItems). Maven Central
// serves that artifact only as 3.4.0, which needs Compose 1.10 (the app is on the Compose 1.7 set). This
// keeps the same calls, on paging-common's PagingDataPresenter (androidx.paging:paging-common 3.3.6, in the
// build): the pages of the collected PagingData, read by index (which asks the source for more pages as
// the list nears its end), with their load states.
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext

/** The items of a [Flow] of [PagingData] for a lazy list; values are Compose state. */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {

    private val presenter: PagingDataPresenter<T> = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            itemSnapshotList = snapshot()
        }
    }

    /** The items loaded now (null for places not loaded yet). */
    var itemSnapshotList: ItemSnapshotList<T> by mutableStateOf(ItemSnapshotList(0, 0, emptyList()))
        private set

    val itemCount: Int get() = itemSnapshotList.size

    /** The load states of the list, its first page until it starts loading. */
    var loadState: CombinedLoadStates by mutableStateOf(InitialLoadStates)
        private set

    /** The item at [index]; reading it tells the pager which place is shown, so it loads on. */
    operator fun get(index: Int): T? {
        presenter[index]
        return itemSnapshotList[index]
    }

    /** The item at [index] without telling the pager. */
    fun peek(index: Int): T? = itemSnapshotList[index]

    fun retry() = presenter.retry()

    fun refresh() = presenter.refresh()

    internal suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }

    internal suspend fun collectLoadState() {
        presenter.loadStateFlow.filterNotNull().collect { loadState = it }
    }

    private companion object {
        val NotLoading = LoadState.NotLoading(false)
        val InitialLoadStates = CombinedLoadStates(
            refresh = LoadState.Loading,
            prepend = NotLoading,
            append = NotLoading,
            source = LoadStates(LoadState.Loading, NotLoading, NotLoading),
        )
    }
}

/** Collects this flow's pages while the caller is in the composition. */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(
    context: CoroutineContext = EmptyCoroutineContext,
): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) {
        if (context == EmptyCoroutineContext) items.collectPagingData() else withContext(context) { items.collectPagingData() }
    }
    LaunchedEffect(items) {
        if (context == EmptyCoroutineContext) items.collectLoadState() else withContext(context) { items.collectLoadState() }
    }
    return items
}
