package app.ui.composables

import L0.r_2

/** Supplies the initial value created by `r_2.P(-1)`. */
internal object MinusOneProvider : Function0<Any?> {
    /**
     * Called on every invocation, so each call yields a fresh value.
     */
    override fun invoke(): Any? = r_2.P(-1)
}
