/*
 * A composable remembers an effect lambda for a lifecycle event and passes it, keyed with the
 * current LifecycleOwner's lifecycle, to a disposable effect. It reads its parameter change bits
 * first and skips the body when nothing changed and skipping is allowed. When the composer returns
 * a restart scope, it stores a block that reruns it with the same arguments. A separate check
 * rejects a toIndex past size.
 */
package app.camera.compose;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.effects.EffectLambda;
import app.functional.NullaryFunction;
import app.navigation.NavigationController;
import app.observers.LifecycleObserverEffect;
import app.platform.AndroidLocals;
import app.restart.RestartLambda;
import app.runtime.ComposeCore;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import app.runtime.ComposerKt;
import app.runtime.RecomposeScope;

/** Compose helpers that register a lifecycle observer for the current lifecycle owner. */
public abstract class LifecycleEffects {

  /**
   * Remembers an observer for the resume event and registers it with the current lifecycle
   * while this composable is active.
   */
  public static final void observeLifecycle(
      NavigationController controller,
      NullaryFunction frameUpdateCallback,
      Lifecycle.Event observeEvent,
      Composer composer,
      int i) {
    ComposerImpl g = (ComposerImpl) composer;
    g.startRestartGroup(1891103548);
    int i2;
    // The bits of i under mask 14 hold the controller's change state; when they are unset, changed
    // supplies 4 for changed or 2 for same.
    if ((i & 14) == 0) {
      i2 = (g.changed(controller) ? 4 : 2) | i;
    } else {
      i2 = i;
    }
    int dirty = ((i & 112) == 0 ? i2 | (g.changedInstance(frameUpdateCallback) ? 32 : 16) : i2) | 384;
    // Example: with i 0 and nothing changed, dirty is 2|16|384 = 402, and 402 & 731 = 146, so an
    // allowed skip happens. A changed controller gives 404, which masks to 144, so the body runs.
    if ((dirty & 731) == 146 && g.getSkipping()) {
      g.skipToGroupEnd();
    } else {
      // In this branch the passed event is overwritten with ON_RESUME, which the lambda and the
      // restart block then carry.
      observeEvent = Lifecycle.Event.ON_RESUME;
      g.startReplaceableGroup(393402737);
      // Only a controller change forces a new lambda; a new callback alone does not.
      int i3 = (dirty & 14) == 4 ? 1 : 0;
      Object next = g.rememberedValue();
      if (i3 != 0 || next == ComposeCore.EMPTY) {
        next = new EffectLambda(observeEvent, controller, frameUpdateCallback, 2);
        g.updateRememberedValue(next);
      }
      androidx.lifecycle.M_2 eventObserver = (androidx.lifecycle.M_2) next;
      g.end(false);
      Lifecycle lifecycle = ((LifecycleOwner) g.consume(AndroidLocals.localLifecycleOwner)).getLifecycle();
      ComposerKt.disposableEffect(
          lifecycle, eventObserver, new LifecycleObserverEffect(lifecycle, eventObserver, 1), g);
    }
    Lifecycle.Event event = observeEvent;
    RecomposeScope x = g.endRestartGroup();
    if (x != null) {
      x.block = new RestartLambda(controller, frameUpdateCallback, event, i, 13);
    }
  }

  /** Throws when toIndex is greater than size. */
  public static final void checkToIndex(int toIndex, int size) {
    // A toIndex equal to size passes; 5 with size 4 throws.
    if (toIndex <= size) {
      return;
    }
    throw new IndexOutOfBoundsException(
        "toIndex (" + toIndex + ") is greater than size (" + size + ").");
  }
}
