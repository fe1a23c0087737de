/*
 * Returns a new, empty KeyValueModel each time it is invoked.
 */
package app.model3

internal object KeyValueModelFactory : () -> KeyValueModel {
    override fun invoke(): KeyValueModel {
        return KeyValueModel()
    }
}
