/*
 * Two-argument lambda that renders a phone input field, a code input field or a continue button,
 * chosen by id, from one text, two booleans, an action and a changed mask. invoke casts the first
 * argument to ComposeContext, sets the lowest bit of the mask and runs it through
 * refreshChangedFlags. It then passes everything to the chosen composable, ignores the second
 * argument and returns Unit.
 */
package app.login

import app.camera.compose.PhoneInputField
import app.chat.ui.DeferredAction
import app.functional.BinaryFunction
import app.functional.NullaryFunction
import app.ui.runtime.ComposeContext
import app.ui.runtime.refreshChangedFlags
import app.ui2.CodeInputField
import app.ui2.ContinueButton
import register.ContinueActionRouter
import ui.navigation.CameraAlertCallback
import kotlin.jvm.internal.Lambda

public class CodeInputFieldLambda : Lambda<Any?>, BinaryFunction {
    @JvmField public val id: Int
    @JvmField public val text: String
    @JvmField public val firstFlag: Boolean
    @JvmField public val secondFlag: Boolean
    @JvmField public val action: NullaryFunction
    @JvmField public val changedFlags: Int

    /**
     * Fixes id at 0, pairing the DeferredAction with PhoneInputField.
     */
    public constructor(
        text: String,
        firstFlag: Boolean,
        secondFlag: Boolean,
        action: DeferredAction,
        changed: Int
    ) : super(2) {
        id = 0
        this.text = text
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
        this.action = action
        changedFlags = changed
    }

    /**
     * The action is cast to NullaryFunction here, so a function of any other type throws
     * ClassCastException at construction. The narrower cast in invoke fails only when the lambda
     * is rendered: DeferredAction for 0, CameraAlertCallback for 1, ContinueActionRouter
     * otherwise.
     */
    public constructor(
        firstFlag: Boolean,
        action: Function<*>,
        secondFlag: Boolean,
        text: String,
        changed: Int,
        id: Int
    ) : super(2) {
        this.id = id
        this.firstFlag = firstFlag
        this.action = action as NullaryFunction
        this.secondFlag = secondFlag
        this.text = text
        changedFlags = changed
    }

    public override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (id) {
            0 -> {
                val composer = composerArg as ComposeContext
                val flags = refreshChangedFlags(changedFlags or 1)
                PhoneInputField(
                    text,
                    firstFlag,
                    secondFlag,
                    action as DeferredAction,
                    composer,
                    flags
                    )
                return Unit
            }
            1 -> {
                val composer = composerArg as ComposeContext
                val flags = refreshChangedFlags(changedFlags or 1)
                // The argument order differs from PhoneInputField: firstFlag and action come
                // before secondFlag and text.
                CodeInputField(
                    firstFlag,
                    action as CameraAlertCallback,
                    secondFlag,
                    text,
                    composer,
                    flags
                    )
                return Unit
            }
            else -> {
                val composer = composerArg as ComposeContext
                val flags = refreshChangedFlags(changedFlags or 1)
                ContinueButton(
                    firstFlag,
                    action as ContinueActionRouter,
                    secondFlag,
                    text,
                    composer,
                    flags
                    )
                return Unit
            }
        }
    }
}
