/*
 * Composable modifier helpers: one chains a remembered BeyondBoundsElement onto a modifier only
 * when enabled, and the other rejects a non-positive size or step.
 */
package app.camera.compose;

import app.config.BranchConfig;
import app.gestures.Orientation;
import app.lazy.BeyondBoundsElement;
import app.lazy.BeyondBoundsState;
import app.modifier.Modifier;
import app.runtime.ComposeCore;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import app.units.LayoutDirection;

/** Helper functions for composable modifiers. */
public abstract class ComposeUtils {

  /**
   * Returns the receiver unchanged when not enabled; otherwise appends a remembered element
   * keyed by the given parameters.
   */
  public static final Modifier rememberedModifier(
      Modifier receiver$0,
      BeyondBoundsState state,
      BranchConfig branchConfig,
      boolean reverseLayout,
      LayoutDirection layoutDir,
      Orientation orientation,
      boolean enabled,
      Composer composer) {
    ComposerImpl g = (ComposerImpl) composer;
    g.startReplaceableGroup(1331498025);
    Modifier object;
    // When disabled, the receiver comes back as is, and the inner remember group is never opened.
    if (!enabled) {
      object = receiver$0;
    } else {
      Object[] keys = {state, branchConfig, reverseLayout, layoutDir, orientation};
      g.startReplaceableGroup(-568225417);
      boolean invalid = false;
      // The |= runs changed on all five keys without short-circuiting, so no key is left
      // unchecked.
      for (int i = 0; i < 5; i++) {
        invalid |= g.changed(keys[i]);
      }
      Object strong = g.rememberedValue();
      // The element is rebuilt when any key changed, or when the slot still holds
      // ComposeCore.EMPTY because nothing is remembered yet.
      if (invalid || strong == ComposeCore.EMPTY) {
        strong = new BeyondBoundsElement(state, branchConfig, reverseLayout, layoutDir, orientation);
        g.updateRememberedValue(strong);
      }
      // This closes the inner group and the next end closes the outer one; ends must pair with
      // their starts on every path.
      g.end(false);
      object = receiver$0.then((Modifier) strong);
    }
    g.end(false);
    return object;
  }

  public static final void requirePositiveSizeAndStep(int windowSize, int scaleFactor) {
    if (windowSize <= 0 || scaleFactor <= 0) {
      // Example: size 0 with step 0 gives the short message about size alone, while size -1 with
      // step 2 names both values.
      String msg = windowSize != scaleFactor
          ? "Both size " + windowSize + " and step " + scaleFactor + " must be greater than zero."
          : "size " + windowSize + " must be greater than zero.";
      throw new IllegalArgumentException(msg.toString());
    }
  }
}
