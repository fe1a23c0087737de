package supportactions

/**
 * What the rider chose on the support screen; tormevan.app.support.SupportActionHandler (kind 15)
 * carries it out.
 */
sealed interface SupportAction

/** Back to the support screen, closing what opened over it. */
object BackToSupport : SupportAction

/** A help page, shown in the app's web view. */
data class OpenWebPage(val title: String, val url: String) : SupportAction

/** The sheet to choose the support area. */
object SelectArea : SupportAction

/** The support chat (the in-app messenger, else the support chat screen). */
object OpenChat : SupportAction

/** The tutorial of a flow (SHARING, TAXI, RENTAL). */
data class OpenTutorial(val controlFlow: String) : SupportAction

/** An e-mail to the support address, in the rider's mail app. */
data class SendEmail(val email: String) : SupportAction

/** A call to the support line, in the rider's phone app. */
data class CallSupport(val phone: String) : SupportAction
