/*
 * Builds an ImeCleaner by reflectively opening three private InputMethodManager fields, giving a
 * working cleaner when all three exist and a do-nothing one when any lookup throws
 * NoSuchFieldException.
 */
package app.backpress

import android.view.inputmethod.InputMethodManager

// Looks up InputMethodManager's hidden view fields; falls back to a no-op cleaner when any is missing
class InputMethodFieldsLookup : () -> ImeCleaner {
    override fun invoke(): ImeCleaner =
        try {
            val servedViewField = InputMethodManager::class.java.getDeclaredField("mServedView")
            servedViewField.isAccessible = true
            val nextServedViewField = InputMethodManager::class.java.getDeclaredField("mNextServedView")
            nextServedViewField.isAccessible = true
            val handlerField = InputMethodManager::class.java.getDeclaredField("mH")
            handlerField.isAccessible = true
            // The handler field is passed first, then the served and next-served view fields,
            // which is not the lookup order.
            ReflectiveImeCleaner(handlerField, servedViewField, nextServedViewField)
        } catch (e: NoSuchFieldException) {
            NoOpImeCleaner
        }
}

/**
 * Shared instance; nothing is cached, so each call repeats the reflective lookup.
 */
val InputMethodFields = InputMethodFieldsLookup()
