package app.ui.compose2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Which of several pages is shown (app.ride.ui.renderPage): [currentPage], and while a switch
 * runs, the page being left ([lastPage], null otherwise). [progress] runs from 0 to 1 over a switch;
 * the pages slide by it (DrawOffsetLambda): towards a higher page from the right, to a lower one
 * from the left.
 */
class PageSwitchState(initialPage: Int = 0) {
    val currentPage: MutableState<Int> = mutableStateOf(initialPage)
    val lastPage: MutableState<Int?> = mutableStateOf(null)
    val progress = Animatable(1f)

    /** Slides from the current page to [page]; the left page is dropped when the slide ends. */
    suspend fun switchTo(page: Int) {
        if (page == currentPage.value) return
        lastPage.value = currentPage.value
        currentPage.value = page
        progress.snapTo(0f)
        try {
            progress.animateTo(1f, tween(SWITCH_MILLIS))
        } finally {
            lastPage.value = null
        }
    }

    /** 1 when the switch goes to a higher page, -1 to a lower one. */
    val direction: Float
        get() = if ((lastPage.value ?: currentPage.value) <= currentPage.value) 1f else -1f

    private companion object {
        const val SWITCH_MILLIS = 300
    }
}
