package support

/**
 * One entry of the support screen: a tutorial, web page, e-mail, chat or call entry, or
 * [FallbackSupportItem] for a kind the app does not know.
 */
interface SupportItem {
    val title: String
    val icon: String
    val iconTint: String
    val type: MessageType
}
