package rg

/** kotlin.text number parsing under the shortened names the rebuilt code calls. */
object q_2 {
    /** The decimal int of [text], or null when it is not one. */
    @JvmStatic
    fun g(text: String): Int? = text.toIntOrNull()
}
