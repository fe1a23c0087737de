package app.invite

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.functional.StringProvider
import app.ride.ui.RentalSheet
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.user.User

/**
 * The invitation the invite screen starts (StartActivityCommand's intent factory): [kind] 0 is a
 * text message (its "message" button, InviteViewModel.onInviteClick), 1 an e-mail (its "email"
 * button, onInviteFriendsClick). Both carry the invite text of "share.other.option" filled with the
 * rider's invite code and link, as the share button's text is; the e-mail's subject is the
 * screen's title ("share.title").
 */
class ProfileUiState(
    private val translations: StringProvider,
    private val user: User,
    private val settings: RiderSettings,
    private val kind: Int,
) : (Context) -> Any? {
    override fun invoke(context: Context): Any? {
        val text = RentalSheet.formatSafely(translations.getString("share.other.option"), user.referralCode, user.shareUrl ?: "")
        return when (kind) {
            0 -> Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text)
            else -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, translations.getString("share.title"))
                .putExtra(Intent.EXTRA_TEXT, text)
        }
    }
}
