package rg

/** kotlin.text functions under the shortened names the rebuilt code calls. */
object r_2 {
    /** [text] with every [oldValue] replaced by [newValue]. */
    @JvmStatic
    fun n(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    /** Whether [text] is empty or only white space. */
    @JvmStatic
    fun k(text: CharSequence): Boolean = text.isBlank()
}
