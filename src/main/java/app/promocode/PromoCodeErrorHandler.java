package app.promocode;

import Uf.w_2;

import Zf.f_2;

import coroutines.internal.i_2;

import app.camera.compose.I2_2;

import app.functional.d_2;

/**
 * Error handler passed to launchCatching. It ignores the throwable and always returns TRUE.
 */
public final class PromoCodeErrorHandler extends i_2 implements d_2 {
    public PromoCodeErrorHandler(int i, f_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final f_2 create(Object obj, f_2 continuation) {
        // Copies always use arity 2, whatever value this instance was built with.
        return new PromoCodeErrorHandler(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PromoCodeErrorHandler) create((Throwable) obj, (f_2) obj2))
                .invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I2_2.b(obj);
        return Boolean.TRUE;
    }
}
