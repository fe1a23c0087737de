package alerts

/**
 * A saved payment method as the payment method rows label it ([mlkit.common.AlertDialogs.getAlertText],
 * getAlertIconRes): its [type] and the part that type fills in - a card ([item]: last four digits and
 * brand), a bank account ([text]: last four digits) or a direct debit ([extra]: last four digits and
 * the bank's icon name).
 */
class AlertData(
    @JvmField val id: String? = null,
    @JvmField val type: AlertType? = null,
    @JvmField val item: AlertItem? = null,
    @JvmField val text: TextAlert? = null,
    @JvmField val extra: ExtraAlert? = null,
)

/** The kinds of saved payment methods a row can show. */
enum class AlertType { Card, BankAccount, DirectDebit, Other }

/** A card: [message] = its last four digits; [iconName] / [iconType] = its brand. */
class AlertItem(
    @JvmField val message: String? = null,
    @JvmField val iconName: String? = null,
    @JvmField val iconType: IconType? = null,
)

/** A bank account: [text] = its last four digits. */
class TextAlert(@JvmField val text: String? = null)

/** A direct debit: [text] = its last four digits; [iconName] = the bank's icon. */
class ExtraAlert(
    @JvmField val text: String? = null,
    @JvmField val iconName: String? = null,
)

/** Card brands, by the name the server gives them ([value]); [Unknown] for any other name. */
enum class IconType(val value: String) {
    AmericanExpress("amex"),
    Discover("discover"),
    JCB("jcb"),
    DinersClub("diners"),
    Visa("visa"),
    MasterCard("mastercard"),
    UnionPay("unionpay"),
    CartesBancaires("cartes_bancaires"),
    Unknown("unknown"),
}
