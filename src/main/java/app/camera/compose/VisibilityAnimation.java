/*
 * Composable that fades fixed content in and out as visible changes. It skips the body when
 * visible is unchanged and skipping is allowed, and it stores a restart block that reruns it with
 * the same arguments.
 */
package app.camera.compose;

import app.animation.EnterExitTransitions;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import app.runtime.RecomposeScope;
import app.ui.compose2.PreviewContentLambdas;
import app.ui.compose2.PreviewLambda;

public abstract class VisibilityAnimation {

  /**
   * Animates the visibility of the content according to [visible].
   *
   * @param visible whether the content is visible or not.
   */
  public static final void animateVisibility(boolean visible, Composer composer, int i) {
    ComposerImpl g = (ComposerImpl) composer;
    g.startRestartGroup(2110146836);
    int i2;
    if ((i & 14) == 0) {
      i2 = (g.changedBoolean(visible) ? 4 : 2) | i;
    } else {
      i2 = i;
    }
    // Example: with i 0 and visible unchanged, i2 is 2, and 2 & 11 is 2, so an allowed skip
    // happens; a change gives 4, and the body recomposes.
    if ((i2 & 0xb) == 2 && g.getSkipping()) {
      g.skipToGroupEnd();
    } else {
      androidx.compose.animation.a_2.e(
          visible,
          null,
          EnterExitTransitions.fadeIn(null, 3),
          EnterExitTransitions.fadeOut(null, 3),
          null,
          PreviewContentLambdas.CONTENT,
          g,
          i2 & 14 | 0x30d80,
          18);
    }
    RecomposeScope x = g.endRestartGroup();
    if (x != null) {
      x.block = new PreviewLambda(visible, i, 0);
    }
  }
}
