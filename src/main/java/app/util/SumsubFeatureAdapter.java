/*
 * EffectHandler that forwards both arguments unchanged to the static h_2$a.b and returns its
 * result.
 */
package app.util;

import effects.EffectContext;
import effects.EffectEnv;
import effects.EffectHandler;

import com.ixrevan.sns.core.common.h_2$a;

public final class SumsubFeatureAdapter implements EffectHandler {
    @Override
    public final Object handle(EffectContext effectContext, EffectEnv effectEnv) {
        return h_2$a.b(effectContext, effectEnv);
    }
}
