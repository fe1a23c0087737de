/*
 * Error callback for the launch made after a successful redemption in
 * PromoCodeResponseContinuation: it accepts a Throwable, does nothing with it and answers TRUE.
 */
package app.promocode;

import Uf.w_2;

import kotlin.coroutines.Continuation;

import coroutines.internal.i_2;

import app.camera.compose.I2_2;

import app.functional.BinaryFunction;

public final class PromoCodeErrorHandler extends i_2 implements BinaryFunction {
    public PromoCodeErrorHandler(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Always creates with arity 2, whatever value the original was built with.
        return new PromoCodeErrorHandler(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PromoCodeErrorHandler) create((Throwable) obj, (Continuation) obj2))
                .invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        return Boolean.TRUE;
    }
}
