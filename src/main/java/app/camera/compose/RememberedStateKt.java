/*
 * Compose helpers. ValueContent fills in default colors, indicator and divider, then forwards to
 * D0.S3_2.a. rememberSaveable keeps a value across recompositions, and through a
 * SaveableStateRegistry across state restoration. rememberCopiedArray wraps it, copying the inputs
 * and adapting a saver.
 */
package app.camera.compose;

import java.util.Arrays;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.saveable.SaveableHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Modifier;
import app.ride.ui.RadixChecker;
import app.ui.compose2.TabIndicatorContent;
import app.ui.compose2.TabRowSlots;

public abstract class RememberedStateKt {
    public static final void ValueContent(int selectedIndex, Modifier modifier, long backgroundColor, long contentColor,
            ig.e_2 indicator, ig.d_2 divider, T0.a_2 content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2028117048);
        int dirty;
        if ((changed & 0xe) == 0) {
            // Bits 0xe of changed describe selectedIndex; when the caller leaves them unset, the
            // composer is asked and 4 (changed) or 2 (same) is recorded.
            dirty = (composerImpl.changed(selectedIndex) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        // 0x36000 is always added, plus 0x580 when changed has nothing in 0x1c00 and 0x180
        // otherwise.
        int dirtyWithDefaults = 0x36000 | ((changed & 0x1c00) == 0 ? dirty | 0x580 : dirty | 0x180);
        if ((0x380000 & changed) == 0) {
            dirtyWithDefaults |= composerImpl.changedInstance(content) ? 1048576 : 524288;
        }
        ig.e_2 indicatorToUse;
        ig.d_2 dividerToUse;
        // Example: with changed = 0 and selectedIndex, modifier and content all unchanged, dirty
        // is 2 | 16 = 18. dirtyWithDefaults becomes 0x36000 | 0x580 | 18 | 0x80000 = 0xB6592, and
        // masking with 0x2db6db gives 0x92492 = 599186, so the group may be skipped.
        if ((0x2db6db & dirtyWithDefaults) == 599186 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            indicatorToUse = indicator;
            dividerToUse = divider;
        } else {
            composerImpl.startDefaults();
            int flags;
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                flags = dirtyWithDefaults & ~0x1c00;
                indicatorToUse = indicator;
                dividerToUse = divider;
            } else {
                // On first composition, or when defaults are invalid, the passed colors are
                // replaced: background becomes d1.s_2.f, content is derived from it by D0.k0_2.b,
                // and the indicator and divider are replaced too.
                backgroundColor = d1.s_2.f;
                contentColor = D0.k0_2.b(backgroundColor, composerImpl);
                flags = dirtyWithDefaults & ~0x1c00;
                T0.a_2 indicatorLambda = T0.f_2.b(composerImpl, 1682006973, new TabIndicatorContent(selectedIndex));
                T0.a_2 dividerLambda = TabRowSlots.divider;
                indicatorToUse = indicatorLambda;
                dividerToUse = dividerLambda;
            }
            composerImpl.endDefaults();
            // Masking with 0x3ffffe clears the lowest bit and every bit from 22 up before
            // forwarding.
            D0.S3_2.a(selectedIndex, modifier, backgroundColor, contentColor, indicatorToUse, dividerToUse, content,
                    composerImpl, flags & 0x3ffffe);
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart block receives the original changed rather than the computed flags, so
            // those bits are worked out again on the next run.
            scope.block = new D0.R3_2(selectedIndex, modifier, backgroundColor, contentColor, indicatorToUse,
                    dividerToUse, content, changed, 1);
        }
    }

    public static final MutableState rememberCopiedArray(Object[] inputs, Saver stateSaver, ig.a_2 init,
            Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-202053668);
        // Copying inputs keeps later writes to the caller's array from altering what
        // rememberSaveable compares against.
        Object[] copyOf = Arrays.copyOf(inputs, inputs.length);
        S2.d_2 save = new S2.d_2(stateSaver, 1);
        S2.e_2 restore = new S2.e_2(stateSaver, 1);
        E4.e_2 autoSaver = U0.n_2.a;
        // The given saver is wrapped by S2.d_2 and S2.e_2 into an E4.e_2; defaults 0 keeps that
        // saver and the null key, so the key comes from the compound key hash.
        MutableState state = (MutableState) rememberSaveable(copyOf, new E4.e_2(11, save, restore), null, init,
                composerImpl, 0);
        composerImpl.end(false);
        return state;
    }

    public static final Object rememberSaveable(Object[] inputs, Saver saver, String key, ig.a_2 init,
            Composer composer, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(441892779);
        // bit 2 selects the default saver, bit 4 the default key
        if ((defaults & 2) != 0) {
            saver = U0.n_2.a;
        }
        Object currentValue = null;
        if ((defaults & 4) != 0) {
            key = null;
        }
        int compoundKeyHash = composerImpl.getCompoundKeyHash();
        // A null or empty key falls back to the compound key hash in base 36; for example, a hash
        // of 1295 becomes "zz", and a negative hash gets a leading minus.
        if (key == null || key.length() == 0) {
            RadixChecker.checkRadix(36);
            key = Integer.toString(compoundKeyHash, 36);
        }
        SaveableStateRegistry registry = (SaveableStateRegistry) composerImpl
                .consume(SaveableStateRegistryKt.getLocalSaveableStateRegistry());
        composerImpl.startReplaceableGroup(-492369756);
        Object remembered = composerImpl.rememberedValue();
        // The registry is consulted only on first composition at this position: a restored entry
        // is turned back into a value by the saver, and a missing entry or a null from restore
        // runs init.
        if (remembered == Composer.Companion.getEmpty()) {
            Object restored;
            Object restoredValue;
            if (registry != null && (restored = registry.consumeRestored(key)) != null) {
                restoredValue = saver.restore(restored);
            } else {
                restoredValue = null;
            }
            Object initialValue = restoredValue == null ? init.invoke() : restoredValue;
            composerImpl.updateRememberedValue(remembered = new SaveableHolder(saver, registry, key, initialValue, inputs));
        }
        composerImpl.end(false);
        SaveableHolder holder = (SaveableHolder) remembered;
        // When inputs differ element by element from those stored in the holder, or the stored
        // value is null, init runs again and its result is used.
        if (Arrays.equals(inputs, holder.inputs)) {
            currentValue = holder.value;
        }
        Object value = currentValue == null ? init.invoke() : currentValue;
        // The same value handed to L0.r_2.j is returned, so the caller and that call share one
        // object.
        L0.r_2.j(new U0.a_2(holder, saver, registry, key, value, inputs, 0), composerImpl);
        // Closes the outer group; the inner one opened before rememberedValue was closed earlier.
        composerImpl.end(false);
        return value;
    }
}
