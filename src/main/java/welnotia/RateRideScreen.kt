/*
 * Draws the ride-rating screen: RateRideScreen collects the view model's texts, settings, stars,
 * comment and loading state, and passes them to the stateless RateRideForm along with the ride's
 * arguments and the view model's handlers. The form keeps only UI-local state (scroll position, a
 * coroutine scope, focus) and reports each change back through callbacks, so the stars and comment
 * it shows come from the view model. Submit stays disabled until a star is chosen, and it ignores
 * taps while a submission is loading.
 */
package welnotia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.functional.StringProvider
import app.ui.compose2.ComposeActionRow
import kotlinx.coroutines.launch

/**
 * The rating of a finished ride (welnoTiaRoute), on [WelnoTiaViewModel]: what was paid, the stars,
 * a comment, submit; invite friends when the settings offer referrals; report damage when the ride
 * allows it. (The first commit's form, FeedbackFormContent, is compiled node-level Compose.)
 */
@Composable
fun RateRideScreen(viewModel: WelnoTiaViewModel = hiltViewModel()) {
    // Each collection pauses while the lifecycle is below STARTED and resumes afterwards, so the
    // screen recomposes from the flows' latest values.
    val strings by viewModel.strings.collectAsStateWithLifecycle()
    val settings by viewModel.settings.collectAsStateWithLifecycle()
    val rating by viewModel.ratingFlow.collectAsStateWithLifecycle()
    val comment by viewModel.commentFlow.collectAsStateWithLifecycle()
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // The arguments are read, not collected, because the view model parses them once and they stay
    // fixed for its life.
    val args = viewModel.welnoTiaArgs
    Surface(Modifier.fillMaxSize(), color = Color.White) {
        // The arguments are positional, so their order must match RateRideForm's parameters. Null
        // settings count as no referrals. Damage reporting needs both the ride's flag and a
        // vehicle id, which is the same id onReportButtonClick needs to navigate.
        RateRideForm(
            strings, viewModel::onBackButtonClick, args.totalPaid, args.paymentInfo,
            settings?.isReferralEnabled ?: false, comment, viewModel::onCommentValueChange, rating,
            viewModel::onSubmitButtonClick, state.isSubmitButtonLoading,
            args.damageReportingEnabled && args.vehicleId != null, viewModel::onReportButtonClick,
            viewModel::onInviteFriendsClick, viewModel::onRatingValueChange,
        )
    }
}

/** The rating form; [rating] counts the stars given (below 1: none, submit stays off). */
@Composable
fun RateRideForm(
    resources: StringProvider,
    onBackClick: () -> Unit,
    paidAmount: String?,
    description: String?,
    showInfoCard: Boolean,
    comment: String,
    onCommentChange: (String) -> Unit,
    rating: Int,
    onSubmitClick: () -> Unit,
    isSubmitLoading: Boolean,
    showReportDamage: Boolean,
    onReportDamageClick: () -> Unit,
    onInfoCardClick: () -> Unit,
    onRatingChange: (Int) -> Unit,
) {
    // The star handlers scroll this state to its maxValue; the scope runs that scroll because
    // animateScrollTo suspends.
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // This is the shared grey used for the paid title, the payment description and the rating
    // prompt.
    val label = Color(0xFF6B7280)
    Column(Modifier.fillMaxSize()) {
        ComposeActionRow(resources.get("feecback.title"), onBackClick)
        Column(
            Modifier.fillMaxSize().verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.weight(1f))
            // The padding values are start, top, end and bottom, the same as in the calls below.
            Text(resources.get("paid.info.title"), Modifier.fillMaxWidth().padding(24.dp, 30.dp, 24.dp, 0.dp), label, 14.sp,
                fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            // an unknown amount keeps its (empty) line, so the layout keeps its height
            Text(paidAmount ?: "", Modifier.fillMaxWidth().padding(24.dp, 10.dp, 24.dp, 0.dp), Color.Black, 46.sp,
                fontWeight = FontWeight.Medium, textAlign = TextAlign.Center, maxLines = 1)
            // isNullOrEmpty smart-casts description to String, so a null or empty description
            // drops its line entirely, unlike the amount above.
            if (!description.isNullOrEmpty()) {
                Text(description, Modifier.fillMaxWidth().padding(horizontal = 24.dp), label, 21.sp, textAlign = TextAlign.Center)
            }
            if (showInfoCard) {
                // The whole card is the tap target, and a tap goes straight to onInfoCardClick.
                Card(Modifier.fillMaxWidth().padding(24.dp, 16.dp, 24.dp, 0.dp).clickable(onClick = onInfoCardClick)) {
                    Text(resources.get("invite.friends"), Modifier.padding(16.dp), fontWeight = FontWeight.Medium)
                }
            }
            Text(resources.get("rate.ride"), Modifier.fillMaxWidth().padding(24.dp, 32.dp, 24.dp, 0.dp), label, 14.sp,
                fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            Row(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.Center) {
                // index runs from 0 to 4, so the stars report ratings 1 to 5 and get the tags
                // rating_star_1 to rating_star_5.
                for (index in 0 until 5) {
                    IconButton(
                        onClick = {
                            onRatingChange(index + 1)
                            // the comment and submit come into view below the stars
                            scope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                        },
                        modifier = Modifier.testTag("rating_star_${index + 1}"),
                    ) {
                        // Star n is lit when n <= rating: a rating of 3 lights stars 1 to 3, and
                        // -1 or 0 lights none.
                        Icon(painterResource(2131231227), contentDescription = null, Modifier.size(40.dp),
                            tint = if (index + 1 <= rating) Color(0xFFFFC107) else Color(0xFFD1D5DB))
                    }
                }
            }
            // Done on the keyboard only clears focus, which closes the keyboard; it does not
            // submit.
            OutlinedTextField(
                comment, onCommentChange, Modifier.fillMaxWidth().padding(24.dp, 24.dp, 24.dp, 0.dp),
                placeholder = { Text(resources.get("feedback.comment.placeholder")) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            )
            Spacer(Modifier.weight(1f))
            // There are two guards: enabled needs rating above 0, and onClick drops taps while a
            // submission runs. The view model's onSubmitClick checks both conditions again.
            Button(
                onClick = { if (!isSubmitLoading) onSubmitClick() },
                modifier = Modifier.fillMaxWidth().padding(24.dp, 24.dp, 24.dp, 0.dp).height(48.dp),
                enabled = rating > 0,
            ) {
                // The spinner replaces the label while the button keeps its 48dp height, so the
                // layout does not shift.
                if (isSubmitLoading) CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                else Text(resources.get("feedback.submit"))
            }
            // Without the damage button, a 24dp spacer takes its place, which keeps roughly the
            // same space before the bottom margin.
            if (showReportDamage) {
                TextButton(onReportDamageClick, Modifier.padding(24.dp, 6.dp, 24.dp, 0.dp)) {
                    Text(resources.get("report.damage.title"), fontSize = 16.sp)
                }
            } else {
                Spacer(Modifier.height(24.dp))
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
