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
import app.image.ImageLoader
import app.image.RemoteImage
import app.multiplex.Defaults
import app.multiplex.PaymentConfigHolder
import app.multiplex.PaymentConfigStore
import app.multiplex.Tags
import app.navigation.mandatoryupdate.MandatoryUpdateDialogViewModel
import app.payment.PaymentBridge
import app.payment.PaymentClient
import app.ride.flow.PaymentSheetState
import app.ride.ui.Helpers
import app.ride.ui.LinkSignupCheck
import app.theme.LocalAppColors
import app.ui.compose.SheetSections
import app.viewmodel.factory.ViewModelFactory
import app.ui.corporateaccount.HeaderInformation
import app.ui.logout.StringProvider
import kotlinx.coroutines.Dispatchers

object PaymentUpdateScreens {
  @Composable
  fun UpdateAlert(
    vm: MandatoryUpdateDialogViewModel = hiltViewModel()
  ){
    val context = LocalContext.current
    val data = vm.repository.texts().collectAsState()
    val title = StringProvider.buttonLabel(data.value, "alert_update_title")
    val message = StringProvider.buttonLabel(data.value, "alert_update_text")
    val okText = StringProvider.buttonLabel(data.value, "alert_update_ok")
    
    // Both the dismiss handler and the dialog flags keep the alert on screen, so the only way out
    // is the confirm action.
    Helpers.createAlertDialog(onDismissRequest = {}, icon = "⚠️", iconSize = 40.sp, title = title,
                              text = message, confirmText = okText,
                              onConfirm = { vm.openStore(context) },
                              dismissOnBackPress = false, dismissOnClickOutside = false)

}
    @Composable
  fun UpdateMessage(
    enabled: Boolean, message: HeaderInformation
  ){
      val ctx = LocalContext.current
      // The loader is remembered, so it is built once per composition and not on every
      // recomposition.
      val quizPrefs = remember { ImageLoader(ctx, 30) }
      // The dark icon is used only when LinkSignupCheck is enabled and a dark URL exists.
      // Otherwise the regular iconUrl is used.
      val textPref = if(LinkSignupCheck.isEnabled() && message.darkIconUrl != null) message.darkIconUrl else message.iconUrl
  Row(modifier = Modifier.padding(horizontal = 20.dp)
                      .padding(bottom = 12.dp),
      verticalAlignment = Alignment.CenterVertically){
        if(message.showIcon){
        RemoteImage.render(message.iconName, textPref, quizPrefs, message.iconStyle,
        Modifier.padding(end = 12.dp).size(20.dp), Alignment.Center)
        }
    val textColor = LocalAppColors.current.text
    Text(text = TextResources.text(message.title), modifier = Modifier.testTag("TEST_TAG_HEADER_TITLE"),
         color = if (!enabled) textColor.copy(alpha = 0.6f) else textColor,
         overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.h4)
   }
  }
  @Composable
  fun ContentScreen(viewModel: PaymentSheetState) {
    val spacing = dimensionResource(2131166192)
    val expanded = remember { mutableStateOf(false) }
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    Column {
      val header = state.value.header
      // Content counts as enabled only while loading is not in progress, and the same flag drives
      // the header, sections and footer.
      val not = !state.value.isLoading
      if(header != null){
        UpdateMessage(not, header)
      }
      SheetSections.render(not, state.value.content, state.value.secondaryAction, state.value.primaryAction,
        state.value.selection, spacing, { viewModel.onPrimaryAction() }, { viewModel.onExpandChanged(expanded) })
      SheetSections.renderSecond(state.value.footerTitle, state.value.footer, not, spacing, { viewModel.onFooterAction() })
    }
  }
  fun createPaymentHandler(context: android.content.Context): ViewModelFactory {
      val dispatcher = Dispatchers.IO
      // A cached configuration takes priority. Preferences are read only when no instance exists
      // yet.
      var config = PaymentConfigHolder.instance
      if (config == null) {
          val prefs = PaymentConfigStore(context).prefs
          val publishableKey = prefs.getString("key_publishable_key", null)
          // A stored account id without a publishable key still counts as no configuration.
          config = if (publishableKey != null) {
              PaymentConfigHolder(publishableKey, prefs.getString("key_account_id", null))
          } else {
              null
          }
          if (config == null) {
              // Fails fast when neither the cache nor the preferences hold a publishable key.
              throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
          }
          // The value is cached so later calls skip reading preferences.
          PaymentConfigHolder.instance = config
      }

     // The same IO dispatcher is given to both the bridge and the factory.
     return ViewModelFactory(PaymentBridge(Defaults, dispatcher),
                       PaymentClient(context, config.publishableKey),
                         Tags.Other,
                         dispatcher)
}
}
