package app.model3

import com.onesignal.common.modeling.j_2

/**
 * The in-memory model for managing key/value data.
 */
internal class KeyValueModel : j_2() {
    /**
     * The key
     */
    var key: String
        get() = getStringProperty(::key.name) { "" }
        set(value) { setStringProperty(::key.name, value) }

    /**
     * The value, by default the value is dynamic typed and may be set to any value.
     */
    var value: Any?
        get() = getAnyProperty(::value.name) { "" }
        set(newValue) { setAnyProperty(::value.name, newValue, forceChange = true) }
}
