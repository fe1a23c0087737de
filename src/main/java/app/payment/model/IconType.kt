package app.payment.model

/**
 * The brands a payment card can carry, as the card form shows them: the brand's name, its icon,
 * and the icons drawn instead while the security code is typed or the number is wrong.
 */
enum class IconType(val displayName: String, val icon: Int, val cvcIcon: Int, val errorIcon: Int) {
    Visa("Visa", CARD_ICON, CARD_ICON, CARD_ICON),
    MasterCard("Mastercard", CARD_ICON, CARD_ICON, CARD_ICON),
    AmericanExpress("American Express", CARD_ICON, CARD_ICON, CARD_ICON),
    Discover("Discover", CARD_ICON, CARD_ICON, CARD_ICON),
    JCB("JCB", CARD_ICON, CARD_ICON, CARD_ICON),
    DinersClub("Diners Club", CARD_ICON, CARD_ICON, CARD_ICON),
    UnionPay("UnionPay", CARD_ICON, CARD_ICON, CARD_ICON),
    CartesBancaires("Cartes Bancaires", CARD_ICON, CARD_ICON, CARD_ICON),
    Unknown("Unknown", CARD_ICON, CARD_ICON, CARD_ICON),
}

/** drawable/ic_card_brand (public_taxi2.xml). */
private const val CARD_ICON = 0x7f080090
