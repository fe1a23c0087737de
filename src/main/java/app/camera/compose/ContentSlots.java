/*
 * renderSection wraps its section content in ContentWrapper.wrap unless all four arguments report
 * unchanged and G() is true. It also stores a SlotRestartLambda so it can be called again. render
 * is the drawing hook that subclasses implement.
 */
package app.camera.compose;

import L0.r_2;
import app.dispatch.SubscriptionAreaLambda;
import app.functional.BinaryFunction;
import geometry.DrawTarget;
import lambdas.ComposableLambdaFactory;
import modifiers.Modifier;
import kotlin.reflect.impl.h_2;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScopeImpl;
import sections.SectionStyle;
import slots.SlotRestartLambda;

public abstract class ContentSlots {

    public static final void renderSection(final h_2 getterHolder, final Modifier modifier, final SectionStyle sectionStyle, final BinaryFunction binaryFunction, Composer composer, final int i) {
        int i2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.b0(2002163445);
        if ((i & 14) == 0) {
            i2 = (composerImpl.i(getterHolder) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= composerImpl.g(modifier) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= composerImpl.g(sectionStyle) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= composerImpl.i(binaryFunction) ? 2048 : 1024;
        }
        // Each argument fills its own flag slot with the larger value when its probe returns true.
        // If all four return false, i2 is 2 | 16 | 128 | 1024 = 1170, which keeps all its bits
        // under & 5851 and allows the skip. A true probe for getterHolder gives 1172 & 5851 = 1168
        // instead, which forces rendering.
        if ((i2 & 5851) != 1170 || !composerImpl.G()) {
            ContentWrapper.wrap(ComposableLambdaFactory.lambda(composerImpl, -1488997347, new SubscriptionAreaLambda(sectionStyle, modifier, binaryFunction, r_2.X(getterHolder, composerImpl), 4)), composerImpl, 6);
        } else {
            composerImpl.U();
        }
        RecomposeScopeImpl scopeX = composerImpl.x();
        if (scopeX != null) {
            scopeX.d = new SlotRestartLambda(getterHolder, modifier, sectionStyle, binaryFunction, i, 18);
        }
    }

    public abstract void render(DrawTarget target, float x, float y);
}
