/*
 * Dispatcher that handles nothing: dispatch only discards the owner's queued entries and gives it
 * a fresh empty FlowActionSource, and findHandler always returns null.
 */
package app.slots;

import app.render.RenderVisitor;
import app.ui2.Dispatcher;

import java.util.Collections;

public final class NoopDispatcher extends Dispatcher {
   @Override
   public final void dispatch(RenderVisitor visitor, MultimapOwner owner) {
      owner.entries.clear();
      owner.current = new FlowActionSource("", 0, Collections.emptyMap(), null);
   }

   @Override
   public final HandlerNode findHandler(String tag) {
      return null;
   }
}
