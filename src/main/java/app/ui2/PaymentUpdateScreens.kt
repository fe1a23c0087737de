/*
 * Shows a mandatory update alert. The view model's repository strings are collected as Compose
 * state, and title, message and button labels are looked up from them by key. The alert's button
 * calls vm.openStore with the current context.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.mandatoryupdate.MandatoryUpdateDialogViewModel
import app.lifecycle.ui.buttonLabel
import app.ride.ui.showLocationAlertWithOptions
import app.theme.LocalAppColors
import kotlinx.coroutines.Dispatchers

object PaymentUpdateScreens {
  @Composable
  fun UpdateAlert(
    vm: MandatoryUpdateDialogViewModel = hiltViewModel()
  ){
    val context = LocalContext.current
    // collectAsState recomposes this screen whenever the repository emits new strings, so the
    // labels follow later updates.
    val data = vm.repository.strings().collectAsState()
    val title = buttonLabel(data.value, "alert_update_title")
    val message = buttonLabel(data.value, "alert_update_text")
    val okText = buttonLabel(data.value, "alert_update_ok")
    
    // Back presses and taps outside do not close the alert, and onDismiss does nothing, so the
    // only action the alert offers is its button, which opens the store.
    showLocationAlertWithOptions(onDismiss = {}, image = "⚠️", icon = 40.sp, title = title,
                              message = message, buttonText = okText,
                              onButtonClick = { vm.openStore(context) },
                              dismissOnBackPress = false, dismissOnClickOutside = false)

}
}
