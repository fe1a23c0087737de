package rg

/** kotlin.text string functions under the shortened names the rebuilt code calls. */
object j_2 {
    /** [text] without the leading [char]s. */
    @JvmStatic
    fun b0(text: String, char: Char): String = text.trimStart(char)

    /** The first [n] characters of [text] (all of it when shorter). */
    @JvmStatic
    fun W(n: Int, text: String): String = text.take(n)

    /** The last [n] characters of [text] (all of it when shorter). */
    @JvmStatic
    fun X(n: Int, text: String): String = text.takeLast(n)

    /** true for "true", false for "false", null for anything else. */
    @JvmStatic
    fun Y(text: String): Boolean? = text.toBooleanStrictOrNull()

    /** [text] without [prefix] at its start (unchanged when it does not start with it). */
    @JvmStatic
    fun K(text: String, prefix: CharSequence): String = text.removePrefix(prefix)

    /**
     * [text] without its diacritics ("Rīga" -> "Riga"): the location picker's second form of a
     * place-name token, so a query typed without them matches (no kotlin.text function does this;
     * the picker's call is the only one).
     */
    @JvmStatic
    fun u(text: String): String =
        java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
}
