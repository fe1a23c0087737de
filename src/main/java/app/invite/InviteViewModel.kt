/*
 * Turns user, settings and translation flows into navigation commands for the referral screens and
 * the share sheet. Each suspend method waits for the first non-null user or settings value, builds
 * its payload and posts it to eventChannel as a StartActivityCommand; nothing is kept between
 * calls. The two click handlers return early when referrals are off and differ only in the last
 * ProfileUiState argument. loadInviteImage instead returns its ParcelHolder to the caller.
 */
package app.invite

import actions.IntentAction
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import localization.Translations
import app.navigation3.NavigationChannel
import app.navigation3.StartActivityCommand
import parcel.ParcelHolder
import parcel.ParcelOptions
import parcel.ParcelOptionsWrapper
import parcel.ParcelResult
import app.ride.ui.RentalSheet
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.user.User
import analytics.AppRouter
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

  /**
   * Passes the user flow through as is, without the null filtering that the methods apply.
   */
  val sessionState = userSource.userFlow

  init {
    // The screen trigger is registered once per ViewModel instance, when it is constructed.
    com.onesignal.OneSignal.InAppMessages.addTrigger("screen", "invite")
  }

  /**
   * Does nothing when the settings turn referrals off, so no message is started.
   */
  suspend fun onInviteClick() {
    // Suspends until the settings emit a non-null value; if none ever arrives, the click never
    // finishes.
    val appSession: RiderSettings = this.settingsRepository.settings().filterNotNull().first()
    if (!appSession.isReferralEnabled) {
      return
    }
    val translations = this.settingsSource.translations().first()
    val user = this.userSource.userFlow.filterNotNull().first()
    val profileUiState = ProfileUiState(translations, user, appSession, 0)
    this.eventChannel.post(StartActivityCommand(profileUiState))
  }

  suspend fun loadInviteImage(): ParcelResult {
    val coreObject = ParcelHolder()
    try {
      val user = this.userSource.userFlow.filterNotNull().first()
      // A failure while reading the user or parsing the URL is only logged and reported. The
      // holder is left without a uri, and the rest of the result is still built.
      coreObject.uri = Uri.parse(user.shareUrl)
    } catch (exception: Exception) {
      timber.log.Timber.e(exception)
      com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception)
    }

    val options = ParcelOptions()
    // Unlike the user lookup above, this read sits outside the try, so its exceptions reach the
    // caller.
    val settings: RiderSettings = this.settingsRepository.settings().filterNotNull().first()
    options.image = settings.referralHashtag
    coreObject.options = ParcelOptionsWrapper(options)
    return ParcelResult(coreObject)
  }

  suspend fun shareInvite() {
    val translations = this.settingsSource.translations().first()
    val user = this.userSource.userFlow.filterNotNull().first()

    val intentCommand =
      Intent("android.intent.action.SEND").apply {
        type = "text/plain"
        // A null translation, code or URL becomes an empty string, so the formatter always gets
        // three non-null arguments.
        val string: String? = translations.getString("share.other.option")
        val string2: String? = user.referralCode
        val string3: String? = user.shareUrl
        putExtra(
          "android.intent.extra.TEXT",
          RentalSheet.formatSafely(
            string ?: "",
            string2 ?: "",
            if (string3 != null)
              string3
            else "",
          ),
          )
      }
    this.eventChannel.post(StartActivityCommand(IntentAction(8, intentCommand)))
  }

  suspend fun onInviteFriendsClick() {
    val appSession: RiderSettings = this.settingsRepository.settings().filterNotNull().first()
    if (!appSession.isReferralEnabled) {
      return
    }
    val translations = this.settingsSource.translations().first()
    val user = this.userSource.userFlow.filterNotNull().first()
    // Follows the same steps as onInviteClick; only the last argument differs, 1 instead of 0.
    val profileUiState = ProfileUiState(translations, user, appSession, 1)
    this.eventChannel.post(StartActivityCommand(profileUiState))
  }
}
