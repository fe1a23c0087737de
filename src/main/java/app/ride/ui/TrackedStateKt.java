/*
 * Remembers a Boolean flag and passes it, with an InteractionSource, to an InteractionCollector
 * that runs as a launched effect. Also wraps an Observer2 in a ListenableResult whose Completer is
 * handed to the observer.
 */
package app.ride.ui;

import app.functional.BinaryFunction;
import futures.Completer;
import futures.ListenableResult;
import futures.Observer2;
import futures.ResolvableFuture;
import helpers.ComposeHelpers;
import interaction.InteractionCollector;
import interaction.InteractionSource;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.Effects;
import runtime.MutableState;

public abstract class TrackedStateKt {
    public static final MutableState rememberTrackedFlag(InteractionSource state, Composer $composer, int $changed) {
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        Object remembered = ComposeHelpers.startGroupsAndGet($composer2, -1805515472, -492369756);
        ComposerEmpty empty = ComposerCompanion.EMPTY;
        // The flag is created only once, as false, and kept across recompositions.
        if (remembered == empty) {
            remembered = Effects.mutableStateOf(Boolean.FALSE, ComposerEmpty.defaultPolicy);
            $composer2.updateRememberedValue(remembered);
        }
        $composer2.end(false);
        MutableState mutableState = (MutableState) remembered;
        $composer2.startReplaceableGroup(2084875410);
        boolean invalid = $composer2.changed(state) | $composer2.changed(mutableState);
        Object collector = $composer2.rememberedValue();
        // A new collector is built whenever the source or the flag instance differs from last
        // time.
        if (invalid || collector == empty) {
            collector = new InteractionCollector(state, mutableState, null);
            $composer2.updateRememberedValue(collector);
        }
        BinaryFunction binaryFunction = (BinaryFunction) collector;
        $composer2.end(false);
        Effects.launchedEffect($composer2, binaryFunction, state);
        $composer2.end(false);
        return mutableState;
    }

    public static ListenableResult runAndCapture(Observer2 observer) {
        Completer completer = new Completer();
        completer.cancellationFuture = new ResolvableFuture();
        ListenableResult result = new ListenableResult(completer);
        // The completer and the result point at each other, so the observer completes the very
        // result it is returned with.
        completer.future = result;
        // The tag defaults to the observer's class and is replaced only by a non-null value from
        // attach.
        completer.tag = observer.getClass();
        try {
            Object tag = observer.attach(completer);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            // An exception from attach fails the result instead of escaping, so the caller always
            // gets a ListenableResult back.
            result.delegate.setException(e);
        }
        return result;
    }
}
