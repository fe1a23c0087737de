/*
 * Builds a question-and-answer screen. QuizScreen collects the title provider and the question
 * list from the view model and passes both to QuizContent, which draws a top bar over a scrolling
 * column holding either a spinner or the questions. QuestionList keeps one saved index as shared
 * state, so at most one QuestionItem shows its description at a time, and each item reports taps
 * back by its index. ResultSheet and OptionLabel take all their data and callbacks as parameters.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.composed
import app.ui.shadow.ClickableModifierLambda
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import components.AppTopBar
import app.questions.QuestionsViewModel
import app.tormevan.theme.Palette
import app.systemui.SetStatusBarColor
import app.functional.StringProvider
import app.questions.onBackButtonClick
import app.questions.title
import tormevan.rider.data.subscription.Question

/**
 * Draws one accordion entry. Tapping the header row calls onSelect with this entry's own index,
 * and the description appears only while selected is true; the spacer and lime divider close off
 * the entry.
 */
@Composable
public fun QuestionItem(index: Int, question: Question, selected: Boolean, onSelect: (Int) -> Unit) {
    Column {
        Row(
            // The first commit's ModifierHelpers.withAction: a plain clickable (kind 1) without a ripple.
            modifier = Modifier.composed(factory = ClickableModifierLambda(null, null, true, null, null, { onSelect(index) }, 1) as @Composable Modifier.() -> Modifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the title all the width left after the arrow image, so long titles
            // wrap instead of pushing the arrow off the row.
            Text(
                text = question.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 17.dp, end = 8.dp),
                color = Color(Palette.Blue.toULong()),
                fontSize = 15.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.h5
            )
            // The arrow is flipped while the question is collapsed
            Image(
                painter = painterResource(2131231143),
                contentDescription = null,
                modifier = Modifier
                    .rotate(if (selected) 0f else 180f)
                    .padding(top = if (selected) 9.dp else 0.dp),
                alignment = Alignment.Center
            )
        }
        AnimatedVisibility(
            visible = selected
        ) {
            Text(text = question.description)
        }
        Spacer(modifier = Modifier.height(17.dp))
        Divider(
            color = Color(Palette.Lime.toULong())
        )
    }
}

/**
 * Shows a dropdown menu that is open while visible is true and asks to close through
 * onDismissRequest; its only content is the item list drawn as one text via toString.
 */
@Composable
public fun <T> ResultSheet(visible: Boolean, sheetResult: Any?, selectable: T, items: List<T>, callbacks: (T) -> Unit, topPadding: Long, text: Long, onDismissRequest: () -> Unit) {
    DropdownMenu(
        expanded = visible,
        onDismissRequest = onDismissRequest
    ) {
        Text(text = items.toString())
    }
}

/**
 * collectAsStateWithLifecycle collects both flows only while the lifecycle is at least started,
 * and each new emission recomposes QuizContent with the latest title provider and list.
 */
@Composable
public fun QuizScreen(viewModel: QuestionsViewModel = hiltViewModel()) {
    val collectedState = viewModel.title.state.collectAsStateWithLifecycle()
    val collectedState2 = viewModel.questions.collectAsStateWithLifecycle()
    QuizContent(
        question = collectedState.value,
        onBack = viewModel::onBackButtonClick,
        questions = collectedState2.value
    )
    SetStatusBarColor(Color.Transparent, true)
}

@Composable
public fun QuizContent(question: StringProvider, onBack: () -> Unit, questions: List<Question>?) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        // The top bar (title "subscription.faq", the way back), then the questions scrolling
        // below it; null questions are still loading.
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            AppTopBar(title = question["subscription.faq"], onBackClick = onBack)
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp)
            ) {
                // A null list shows the spinner, while an empty list shows only QuestionList's top
                // spacer.
                if (questions == null) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 24.dp))
                } else {
                    QuestionList(questions)
                }
            }
        }
    }
}

/**
 * Draws a full-width row at least 48dp tall, and the whole row is the click target. When selected,
 * the label turns bold and takes the primary color instead of the given color.
 */
@Composable
public fun OptionLabel(text: String, iconRes: Int?, selected: Boolean, color: Color, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (iconRes != null) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(start = 13.dp)
            )
        }
        Text(
            text = text,
            modifier = Modifier.padding(start = 16.dp),
            color = if (selected) MaterialTheme.colors.primary else color,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1
        )
        Spacer(modifier = Modifier.weight(1f))
        // The check mark is always laid out and only hidden with alpha 0, so the row keeps the
        // same layout whether or not it is selected.
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = null,
            modifier = Modifier
                .height(20.dp)
                .padding(start = 8.dp, end = 16.dp)
                .alpha(if (selected) 1f else 0f),
            tint = MaterialTheme.colors.primary
        )
    }
}

@Composable
public fun QuestionList(questions: List<Question>) {
    Spacer(modifier = Modifier.height(24.dp))
    // Starts at -1, which matches no index, so every entry starts collapsed. rememberSaveable
    // keeps this position across recreation, so a reordered list would expand whichever question
    // now sits there.
    val selectedIndex = rememberSaveable { mutableIntStateOf(-1) }
    questions.forEachIndexed { index, question ->
        val isSelected = selectedIndex.intValue == index
        QuestionItem(
            index = index,
            question = question,
            selected = isSelected
        ) { selectedIndex.intValue = it }
    }
}
