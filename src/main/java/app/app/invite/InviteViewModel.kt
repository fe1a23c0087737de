package app.invite

import actions.IntentAction
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.ui.composables.MappingFlow
import kotlinx.coroutines.flow.first
import localization.Translations
import app.navigation3.NavigationChannel
import app.navigation3.StartActivityCommand
import parcel.ParcelHolder
import parcel.ParcelOptions
import parcel.ParcelOptionsWrapper
import parcel.ParcelResult
import app.ride.ui.RentalSheetKt
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.user.User
import routing.AppRouter
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.rider.session.UserRepository

class InviteViewModel(
  val settingsSource: LocalizationManager,
  val analytics: AppRouter,
  val userSource: UserRepository,
  val settingsRepository: AppSettingsManager,
  val eventChannel: NavigationChannel
) : ViewModel() {

  val sessionState = userSource.userFlow

  init {
    pa.b_2.a().addTrigger("screen", "invite")
  }

  /**
   * Does nothing when the settings carry no referral, so no profile screen is posted.
   */
  suspend fun onInviteClick() {
    val appSession = MappingFlow(this.settingsRepository.settings(), 27).first() as RiderSettings
    if (appSession.referral == null) {
      return
    }
    val translations = MappingFlow(this.settingsSource.translations(), 24).first() as Translations
    val user = MappingFlow(this.userSource.userFlow, 27).first() as User
    // The last argument is 0 here and 1 in onInviteFriendsClick; it is the only difference between
    // the two entry points.
    val profileUiState = ProfileUiState(translations, user, appSession, 0)
    this.eventChannel.post(StartActivityCommand(profileUiState))
  }

  suspend fun loadInviteImage(): ParcelResult {
    val coreObject = ParcelHolder()
    try {
      // If reading the user or parsing the invite URL throws, the error is reported and the holder
      // keeps no uri; the result is still built and returned.
      val user = MappingFlow(this.userSource.userFlow, 27).first() as User
      coreObject.uri = Uri.parse(user.inviteUrl)
    } catch (exception: Exception) {
      Zg.x_2.G()
      t8.c_2.a().c(exception)
    }

    // Image options are filled from settings whatever happened to the uri above.
    val options = ParcelOptions()
    val settings = MappingFlow(this.settingsRepository.settings(), 27).first() as RiderSettings
    options.image = settings.inviteImage
    coreObject.options = ParcelOptionsWrapper(options)
    return ParcelResult(coreObject)
  }

  suspend fun shareInvite() {
    val translations = MappingFlow(this.settingsSource.translations(), 25).first() as Translations
    val user = MappingFlow(this.userSource.userFlow, 27).first() as User

    val intentCommand =
      Intent("android.intent.action.SEND").apply {
        type = "text/plain"
        // A null template, invite code or URL is passed through; only the URL is replaced by an
        // empty string.
        val string: String? = translations.translate("share.other.option")
        val string2: String? = user.inviteCode
        val string3: String? = user.inviteUrl
        putExtra(
          "android.intent.extra.TEXT",
          RentalSheetKt.fillTemplate(
            string,
            string2,
            if (string3 != null)
              string3
            else "",
          ),
          )
      }
    // The send intent is wrapped and posted to the navigation channel rather than started here.
    this.eventChannel.post(StartActivityCommand(IntentAction(8, intentCommand)))
  }

  suspend fun onInviteFriendsClick() {
    val appSession = MappingFlow(this.settingsRepository.settings(), 27).first() as RiderSettings
    if (appSession.referral == null) {
      return
    }
    val translations = MappingFlow(this.settingsSource.translations(), 26).first() as Translations
    val user = MappingFlow(this.userSource.userFlow, 27).first() as User
    val profileUiState = ProfileUiState(translations, user, appSession, 1)
    this.eventChannel.post(StartActivityCommand(profileUiState))
  }
}
