package app.questions

import app.functional.StringProvider
import app.ui.composables.ComposableViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The subscriptions' questions and answers screen (app.ui2.QuizScreen) reads the graph's FAQ view
 * model (subscriptionsFaqRoute), which loads the questions of the rider's fleet.
 */
typealias QuestionsViewModel = ComposableViewModel

/** The screen's title source: the rider's strings, in which the screen looks its title up. */
class QuestionsTitle(val state: StateFlow<StringProvider>)

val QuestionsViewModel.title: QuestionsTitle
    get() = QuestionsTitle(strings)

/** The top bar's back arrow: leaves the questions. */
fun QuestionsViewModel.onBackButtonClick() = onBackClick()
