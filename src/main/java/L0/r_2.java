package L0;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Compose runtime functions under the shortened names the rebuilt code calls: states, effects,
 * composition locals and the node updater. Each forwards to the real function with the composer
 * that the caller passes.
 */
public final class r_2 {
    private r_2() {
    }

    /** Writes a node property: on insert or when the value differs from the remembered one. */
    public static void b0(Composer composer, Function2 setter, Object value) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** Updates a node property: remembers a changed value, applies it only to an existing node. */
    public static void e0(Composer composer, Function2 setter, Object value) {
        boolean inserting = composer.getInserting();
        if (inserting || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            if (!inserting) {
                composer.apply(value, setter);
            }
        }
    }

    /** The changed flags of a restarted call: bit 0 (forced) kept, the rest read again. */
    public static int f0(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Throws: a node was emitted under an applier that does not take it. */
    public static void M() {
        ComposablesKt.invalidApplier();
    }

    public static MutableState R(Object value, SnapshotMutationPolicy policy) {
        // P_2.e stands for Compose's own structural policy: the real one is passed, so that saved
        // states (rememberSaveable, SavedStateHandle.saveable) can be parcelled.
        return SnapshotStateKt.mutableStateOf(value, policy == P_2.e ? SnapshotStateKt.structuralEqualityPolicy() : policy);
    }

    public static b0_2 P(int value) {
        return new IntStateImpl(value);
    }

    /** LaunchedEffect(key, block). */
    public static void f(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** LaunchedEffect(key1, key2, block). */
    public static void g(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    public static void a(ProvidedValue value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    public static void b(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }

    public static State X(Object value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    /** The coroutine scope of the composition, for rememberCoroutineScope. */
    public static CoroutineScope E(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    public static void j(Function0 effect, Composer composer) {
        EffectsKt.SideEffect(effect, composer, 0);
    }

    public static void e(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    public static State I(Function0 calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    public static CompositionContext W(Composer composer) {
        return ComposablesKt.rememberCompositionContext(composer, 0);
    }

    public static Flow c0(Function0 block) {
        return SnapshotStateKt.snapshotFlow(block);
    }

    /** collectAsState() of a state flow. */
    public static State z(StateFlow flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    /** produceState(initial, key, producer). */
    public static State U(Object initial, Object key, Function2 producer, Composer composer) {
        return SnapshotStateKt.produceState(initial, key, producer, composer, 0);
    }
}
