/*
 * Renders the promo code entry screen from three view-model flows: localized strings, the view
 * state and the typed code. Every user event goes back to the view model through method
 * references, and the screen redraws only from what the flows send back, so it keeps no state of
 * its own beyond the scroll position. The submit button's enabled flag and content come from the
 * typed code and the state's loading flag. A message in the state's redeemed-dialog data puts an
 * alert over the screen.
 */
package app.promocode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The screen of addPromoCodeRoute (the Kotlin form of camera hub's decompiled
 * PromoShareScreens.addPromoCodeScreen): "promo.code.title" with a back button, "promo.code.info",
 * the code field ("promo.placeholder") and "promo.submit" (enabled once a code is typed, loading while
 * it is redeemed). The server's message shows in a dialog whose "alert.ok" closes the screen.
 * Without a [viewModel] the screen takes the graph's one for its back stack entry.
 */
@Suppress("DEPRECATION")
@Composable
internal fun AddPromoCodeScreen(viewModel: PromoCodeViewModel? = null) {
    val model = viewModel ?: hiltViewModel<PromoCodeViewModel>()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new value recomposes the screen.
    val strings by model.localization.strings().collectAsStateWithLifecycle()
    val state by model.viewState.collectAsStateWithLifecycle()
    val typed by model.promoCodeValue.collectAsStateWithLifecycle()
    // promoCodeValue is read untyped, so any value that is not a String, null included, shows as
    // an empty field and leaves submit disabled.
    val code = typed as? String ?: ""
    Surface(Modifier.fillMaxSize().systemBarsPadding()) {
        Column {
            TopAppBar(
                title = { Text(strings.get("promo.code.title")) },
                navigationIcon = { IconButton(onClick = model::onBackButtonClick) { Icon(Icons.Default.ArrowBack, "back") } },
            )
            Column(
                Modifier.fillMaxSize().padding(horizontal = 24.dp).verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(strings.get("promo.code.info"), Modifier.padding(top = 24.dp), fontSize = 16.sp, fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center, lineHeight = 24.sp)
                // The field shows only the value that comes back through promoCodeValue, so typed
                // text appears only once onPromoCodeValueChange stores it.
                OutlinedTextField(code, model::onPromoCodeValueChange, Modifier.fillMaxWidth().padding(top = 24.dp),
                    placeholder = { Text(strings.get("promo.placeholder")) }, singleLine = true,
                    trailingIcon = { IconButton(onClick = model::onScanButtonClick) { Icon(painterResource(0x7f0804f5), "scan") } })
                // Example: with "ABC" typed and nothing loading, the button is enabled. Submit
                // sets isSubmitButtonLoading, which disables the button until the Failure step
                // clears the flag.
                Button(onClick = model::onSubmitButtonClick, enabled = code.isNotEmpty() && !state.isSubmitButtonLoading,
                    modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 24.dp)) {
                    if (state.isSubmitButtonLoading) CircularProgressIndicator(Modifier.size(16.dp)) else Text(strings.get("promo.submit"))
                }
            }
        }
    }
    // A null message shows no dialog. Both a tap outside and OK call onBackButtonClick, so
    // dismissing the message also leaves the screen.
    state.promoCodeRedeemedDialogData.message?.let { message ->
        AlertDialog(
            onDismissRequest = model::onBackButtonClick,
            text = { Text(message) },
            confirmButton = { TextButton(onClick = model::onBackButtonClick) { Text(strings.get("alert.ok")) } },
        )
    }
}
