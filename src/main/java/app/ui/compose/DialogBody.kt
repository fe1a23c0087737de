/*
 * Holds every argument for one TextFieldComposables.textField call and replays that call when
 * invoked as a two-argument composable body, taking the composer from the first argument. Each
 * invoke reuses the values given at construction, so the text and callbacks it passes stay the
 * same from call to call.
 */
package app.ui.compose

import L0.*
import app.functional.BinaryFunction
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class DialogBody(
    @JvmField val text: String?,
    @JvmField val onValueChange: Function1<String, Unit>?,
    @JvmField val modifier: X0.m_2?,
    @JvmField val enabled: Boolean,
    @JvmField val readOnly: Boolean,
    @JvmField val keyboardOptions: androidx.compose.ui.text.TextStyle?,
    @JvmField val label: BinaryFunction<Any?, Any?, Any?>?,
    @JvmField val placeholder: BinaryFunction<Any?, Any?, Any?>?,
    @JvmField val leadingIcon: BinaryFunction<Any?, Any?, Any?>?,
    @JvmField val trailingIcon: BinaryFunction<Any?, Any?, Any?>?,
    @JvmField val singleLine: Boolean,
    @JvmField val visualTransformation: G1.G_2?,
    @JvmField val interactionSource: A0.w0_2?,
    @JvmField val colors: CodeTextFieldOptions?,
    @JvmField val isError: Boolean,
    @JvmField val minLines: Int,
    @JvmField val maxLines: Int,
    @JvmField val shape: r0.l?,
    @JvmField val textStyle: app.lambda.T_2?,
    @JvmField val contentPadding: FieldColors?,
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags2: Int,
    @JvmField val defaultFlags: Int,
) : BinaryFunction<Any?, Any?, Any?>, Lambda<Any?>(2) {

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val composer = arg1 as L0.m_2
        // The second argument must be a Number or the cast throws, but its value is never read;
        // the flags come from the stored fields instead.
        arg2 as Number
        // changedFlags has its lowest bit set before L0.r_2.f0, so 4 becomes 5; changedFlags2 goes
        // to L0.r_2.f0 without that bit, and defaultFlags reaches textField unchanged.
        val readFlags = L0.r_2.f0(changedFlags or 1)
        val writeFlags = L0.r_2.f0(changedFlags2)
        TextFieldComposables.textField(
            text,
            onValueChange,
            modifier,
            enabled,
            readOnly,
            keyboardOptions,
            label,
            placeholder,
            leadingIcon,
            trailingIcon,
            singleLine,
            visualTransformation,
            interactionSource,
            colors,
            isError,
            minLines,
            maxLines,
            shape,
            textStyle,
            contentPadding,
            composer,
            readFlags,
            writeFlags,
            defaultFlags,
        )
        return Unit
    }
}
