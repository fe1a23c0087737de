/*
 * Throws IllegalStateException whenever invoked; the companion holds one reusable instance.
 */
package app.tormevan.theme

class MissingAppColorPalette : () -> Any? {
    override fun invoke(): Nothing {
        error("No AppColorPalette provided")
    }

    companion object {
        val instance = MissingAppColorPalette()
    }
}
