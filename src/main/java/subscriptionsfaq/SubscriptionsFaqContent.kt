package subscriptionsfaq

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.ui2.QuizScreen

/**
 * The subscriptions' questions and answers (subscriptionsFaqRoute): the first commit's
 * app.ui2.QuizScreen on the graph's FAQ view model (ComposableViewModel).
 */
object SubscriptionsFaqContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        QuizScreen(hiltViewModel())
    }
}
