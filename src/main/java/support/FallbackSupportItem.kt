package support

/**
 * What the app's Moshi gives for a support screen entry whose "type" names no known kind: an
 * entry of type [MessageType.Unknown] with no text or icon.
 */
object FallbackSupportItem : SupportItem {
    override val title: String get() = ""
    override val icon: String get() = ""
    override val iconTint: String get() = ""
    override val type: MessageType get() = MessageType.Unknown
}
