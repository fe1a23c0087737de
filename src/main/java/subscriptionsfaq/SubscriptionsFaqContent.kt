package subscriptionsfaq

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.ui.composables.ComposableViewModel

/**
 * The subscriptions' questions and answers (subscriptionsFaqRoute): a title bar with the way back,
 * then each question with its answer. The tree has no screen of its own for this route; this one
 * shows what its view model (ComposableViewModel) loads.
 */
object SubscriptionsFaqContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SubscriptionsFaqScreen(hiltViewModel())
    }
}

@Composable
fun SubscriptionsFaqScreen(viewModel: ComposableViewModel) {
    val questions by viewModel.questions.collectAsStateWithLifecycle()
    val strings by viewModel.strings.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize()) {
        TextButton(onClick = { viewModel.onBackClick() }) {
            Text(strings.get("back"))
        }
        Text(
            strings.get("subscriptions.faq.title"),
            Modifier.padding(horizontal = 24.dp),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
        )
        val list = questions
        if (list == null) {
            CircularProgressIndicator(Modifier.padding(24.dp))
        } else {
            LazyColumn(Modifier.padding(horizontal = 24.dp)) {
                items(list) { question ->
                    Text(question.title, Modifier.padding(top = 16.dp), fontWeight = FontWeight.Bold)
                    Text(question.description, Modifier.padding(top = 4.dp))
                }
            }
        }
    }
}
