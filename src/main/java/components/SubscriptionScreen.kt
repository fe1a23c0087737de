package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.tormevan.subscriptions.SubscriptionItemContent
import app.tormevan.subscriptions.SubscriptionRouteLambda
import app.tormevan.subscriptions.SubscriptionViewModel
import java.net.URLEncoder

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
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row {
            TextButton(onClick = { navController.popBackStack() }) { Text("‹") }
            Text("Subscriptions", Modifier.padding(top = 12.dp), fontWeight = FontWeight.Bold)
        }
        val response = list
        if (response == null || state.isSubscriptionsForAreaLoading) {
            CircularProgressIndicator()
            return@Column
        }
        Row {
            for (area in response.areas) {
                TextButton(onClick = { model.onAreaSelected(area.id) }, enabled = !response.isActiveSubscriptionFlow) {
                    Text(area.title, fontWeight = if (area.id == response.selectedAreaId) FontWeight.Bold else FontWeight.Normal)
                }
            }
        }
        LazyColumn(Modifier.weight(1f)) {
            items(response.subscriptions) { plan ->
                val selected = plan.id == state.selectedSubscription?.id
                Column(
                    Modifier.fillMaxWidth()
                        .background(if (selected) Color(0xFFE3F2FD) else Color.Transparent)
                        .clickable(enabled = !response.isActiveSubscriptionFlow) { model.onSubscriptionClick(plan) }
                        .padding(12.dp),
                ) {
                    BoxWithConstraints { SubscriptionItemContent(plan, selected, 0).invoke(this) }
                    Text(plan.price + " · " + plan.validDays + " days")
                }
            }
        }
        if (response.isActiveSubscriptionFlow) {
            response.resetDateFormatted?.let { Text(it) }
            val active = response.subscriptions.firstOrNull()
            if (active != null) {
                TextButton(onClick = {
                    navController.navigate("cancelSubscriptionRoute/" + URLEncoder.encode("{\"subscriptionId\":${active.id}}", "utf-8"))
                }) { Text("Cancel subscription") }
            }
        } else {
            Button(onClick = { model.onPurchaseClick() }, enabled = state.selectedSubscription != null && !loading) {
                Text("Buy")
            }
        }
        if (response.isFaqAvailable) {
            TextButton(onClick = { navController.navigate("subscriptionsFaqRoute") }) { Text("Questions and answers") }
        }
        if (state.showPurchaseSuccessDialog) {
            Text("The subscription is active.")
            TextButton(onClick = { model.runAction(null, SubscriptionRouteLambda.HIDE_PURCHASE_SUCCESS) }) { Text("OK") }
        }
    }
}
