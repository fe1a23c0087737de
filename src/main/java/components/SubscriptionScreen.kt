package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import api.ApiErrorResult
import app.tormevan.subscriptions.SubscriptionItemContent
import app.tormevan.subscriptions.SubscriptionRouteLambda
import app.tormevan.subscriptions.SubscriptionViewModel
import app.ui2.SubscriptionAreaSelector
import app.ui2.SubscriptionContentDefault
import app.ui2.PlaceholderTitle
import app.ui.compose2.ComposeActionRow
import java.net.URLEncoder
import java.util.Locale

/**
 * The subscriptions screen (subscriptionsRoute): the areas to choose from, the plans of the chosen
 * area (or the rider's active subscription, which can be canceled), buying the selected plan, and
 * the questions and answers. The tree has no composable of its own for it; this one shows what its
 * view model (SubscriptionViewModel) holds.
 */
@Composable
fun SubscriptionScreen(viewModel: SubscriptionViewModel?, navController: NavController) {
    val model = viewModel ?: hiltViewModel<SubscriptionViewModel>()
    val list by model.purchaseState.collectAsStateWithLifecycle()
    val state by model.uiState.collectAsStateWithLifecycle()
    val loading by model.isLoadingHolder.collectAsStateWithLifecycle()
    val strings by model.settingsRepository.translations().collectAsStateWithLifecycle()
    var choosingArea by remember { mutableStateOf(false) }
    // The title and lines of the list the active subscription's rows open ("valid in" / "valid for").
    var shownList by remember { mutableStateOf<Pair<String, List<String>>?>(null) }
    // A cancellation on the cancel dialog: the list is loaded again.
    val entry = navController.currentBackStackEntry
    LaunchedEffect(entry) {
        entry?.savedStateHandle?.getStateFlow<Any?>("SubscriptionCanceledResult", null)?.collect {
            if (it != null) {
                entry.savedStateHandle.remove<Any?>("SubscriptionCanceledResult")
                model.onSubscriptionCanceled()
            }
        }
    }
    // The answer of a message dialog the screen opened (its result code), left in this screen's own
    // entry (the one shown when it first composed, not the dialog over it): the view model acts on it.
    val ownEntry = remember { entry }
    LaunchedEffect(ownEntry) {
        ownEntry?.savedStateHandle?.getStateFlow<ApiErrorResult?>("ApiErrorNavigationResult", null)?.collect {
            if (it != null) {
                // cleared, not removed: a removed key's flow is dropped, and the next dialog's answer would go unseen
                ownEntry.savedStateHandle["ApiErrorNavigationResult"] = null
                model.onDialogResult(it.code)
            }
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        ComposeActionRow(title = strings["subscription.title"], onBack = { navController.popBackStack() })
        val response = list
        if (response == null || state.isSubscriptionsForAreaLoading) {
            CircularProgressIndicator()
            return@Column
        }
        if (response.isActiveSubscriptionFlow && response.subscriptions.isNotEmpty()) {
            // The active subscription's card; its rows list where and for what it is valid.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                SubscriptionContentDefault(
                    strings, response,
                    showAreas = { shownList = "subscription.valid.in" to response.areas.map { it.title } },
                    // each type by its text, e.g. "SCOOTER" as vehicle_type_scooter
                    showVehicles = { shownList = "subscription.valid.for" to response.subscriptions.first().vehicleTypes.map { strings["vehicle_type_" + it.lowercase(Locale.ROOT)] } },
                    subscriptionActions = { active ->
                        navController.navigate("cancelSubscriptionRoute/" + URLEncoder.encode("{\"subscriptionId\":${active.id}}", "utf-8"))
                    },
                )
            }
        } else if (response.subscriptions.isEmpty() && response.areas.isEmpty()) {
            // neither plans nor areas to choose: the placeholder
            PlaceholderTitle(strings)
        } else {
            if (response.areas.isNotEmpty()) {
                val areaTitle = response.areas.firstOrNull { it.id == response.selectedAreaId }?.title
                // A single area leaves nothing to choose.
                SubscriptionAreaSelector(strings, areaTitle, { choosingArea = true }, response.areas.size == 1)
            }
            LazyColumn(Modifier.weight(1f)) {
                items(response.subscriptions) { plan ->
                    val selected = plan.id == state.selectedSubscription?.id
                    Column(
                        Modifier.fillMaxWidth()
                            .background(if (selected) Color(0xFFE3F2FD) else Color.Transparent)
                            .clickable { model.onSubscriptionClick(plan) }
                            .padding(12.dp),
                    ) {
                        BoxWithConstraints { SubscriptionItemContent(plan, selected, 0).invoke(this) }
                        Text(plan.price + " · " + plan.validDays + " days")
                    }
                }
            }
            Button(onClick = { model.onPurchaseClick() }, enabled = state.selectedSubscription != null && !loading) {
                Text(strings["subscription.purchase.button"])
            }
        }
        if (response.isFaqAvailable) {
            TextButton(onClick = { navController.navigate("subscriptionsFaqRoute") }) { Text(strings["subscription.faq"]) }
        }
        if (choosingArea) {
            ListDialog(strings["subscription.area.select"], response.areas.map { it.title }, strings["close.button"], { choosingArea = false }) { index ->
                choosingArea = false
                model.onAreaSelected(response.areas[index].id)
            }
        }
        shownList?.let { (title, items) ->
            ListDialog(strings[title], items, strings["close.button"], { shownList = null }, null)
        }
        if (state.showPurchaseSuccessDialog) {
            // the success dialog: a 🎉 over its text; OK or a dismissal closes it
            val hide = { model.runAction(null, SubscriptionRouteLambda.HIDE_PURCHASE_SUCCESS) }
            ListDialog("\uD83C\uDF89", listOf(strings["subscription.purchase.success"]), strings["alert.ok"], hide, null)
        }
    }
}

/** A list in a dialog: its [title], the [items] (tapped ones go to [onPick], if given) and the [close] button. */
@Composable
private fun ListDialog(title: String, items: List<String>, close: String, onDismiss: () -> Unit, onPick: ((Int) -> Unit)?) {
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.background(Color.White, RoundedCornerShape(16.dp)).padding(16.dp)) {
            Text(title, fontWeight = FontWeight.Bold)
            items.forEachIndexed { index, item ->
                Text(
                    item,
                    Modifier.fillMaxWidth()
                        .then(if (onPick != null) Modifier.clickable { onPick(index) } else Modifier)
                        .padding(vertical = 12.dp),
                )
            }
            TextButton(onClick = onDismiss) { Text(close) }
        }
    }
}
