/*
 * Two-argument lambda that renders a phone number field for id 0, or a section field for id 1 or
 * any other value, from two strings, a handler and a changed mask. invoke takes the ComposeContext
 * from its first argument, sets the mask's lowest bit before refreshChangedFlags and returns Unit.
 */
package app.login

import app.camera.compose.PhoneNumberField
import app.functional.BinaryFunction
import app.pricing.ActionHandler
import app.ui.runtime.ComposeContext
import app.ui.runtime.refreshChangedFlags
import app.ui2.SectionField
import kotlin.jvm.internal.Lambda

public class TextLambda : Lambda<Any?>, BinaryFunction {
    @JvmField public val id: Int
    @JvmField public val text: String
    @JvmField public val handler: Function1<*, *>
    @JvmField public val secondaryText: String
    @JvmField public val changedFlags: Int

    /**
     * Fixes id at 0 and accepts only an ActionHandler, which invoke later casts back to.
     */
    public constructor(
        text: String,
        handler: ActionHandler,
        secondaryText: String,
        changed: Int
    ) : super(2) {
        id = 0
        this.text = text
        this.handler = handler
        this.secondaryText = secondaryText
        changedFlags = changed
    }

    /**
     * Fixes id at 1. The two overloads are told apart by whether the second parameter is the
     * handler or the second string.
     */
    public constructor(
        text: String,
        secondaryText: String,
        handler: Function1<*, *>,
        changed: Int
    ) : super(2) {
        id = 1
        this.text = text
        this.secondaryText = secondaryText
        this.handler = handler
        changedFlags = changed
    }

    public override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposeContext
        when (id) {
            0 -> {
                val flags = refreshChangedFlags(changedFlags or 1)
                PhoneNumberField(
                    text,
                    handler as ActionHandler,
                    secondaryText,
                    composer,
                    flags
                    )
                return Unit
            }
            else -> {
                val flags = refreshChangedFlags(changedFlags or 1)
                // SectionField receives the handler uncast, as any Function1.
                SectionField(
                    text,
                    secondaryText,
                    handler,
                    composer,
                    flags
                    )
                return Unit
            }
        }
    }
}
