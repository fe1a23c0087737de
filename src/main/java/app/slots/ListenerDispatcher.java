/*
 * Dispatcher backed by a tag-to-handler map: dispatch first hands the owner's queued entries to
 * their handlers, then climbs from the owner's current source to its outermost root and gives the
 * root's children to a TaggedDelegate, and finally resets the owner to an empty state.
 */
package app.slots;

import app.multiplex.TaggedDelegate;
import app.render.RenderVisitor;
import app.ui2.Dispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ListenerDispatcher extends Dispatcher {
   /**
    * Keys are the tags read from an entry's slots field; values are cast to HandlerNode in
    * findHandler.
    */
   public final Map handlers;

   public ListenerDispatcher(Map handlers) {
      this.handlers = handlers;
   }

   @Override
   public final void dispatch(RenderVisitor visitor, MultimapOwner owner) {
      ArrayList pending = owner.entries;
      Iterator iterator;
      SlotPool entry;
      HandlerNode handler;
      // Each active pending entry goes to the handler for its tag; entries with no handler are
      // dropped silently. The list is cleared only after the loop, so every entry queued before
      // dispatch is seen exactly once.
      if (pending.size() > 0) {
         iterator = Collections.unmodifiableList(pending).iterator();

         do {
            if (!iterator.hasNext()) {
               break;
            }

            entry = (PendingEntry)iterator.next();
            if (!entry.isActive()) {
               continue;
            }

            handler = this.findHandler((String)entry.slots);
            if (handler != null) {
               handler.handle(visitor, this, entry);
            }
         } while(true);
         pending.clear();
      } else {
         // With nothing pending this iterates an empty list, so only the tree walk below does
         // work.
         iterator = Collections.emptyList().iterator();

         while(iterator.hasNext()) {
            entry = (PendingEntry)iterator.next();
            if (entry.isActive()) {
               handler = this.findHandler((String)entry.slots);
               if (handler != null) {
                  handler.handle(visitor, this, entry);
               }
            }
         }
      }

      TaggedDelegate delegate = new TaggedDelegate(this, visitor, false, 6);

      // Walk up to the outermost source.
      FlowActionSource root;
      // Requires owner.current to be non-null; the loop stops at the first source whose parent is
      // null.
      for(root = owner.current; root.parent != null; root = root.parent) {
      }

      ArrayList children = root.children;
      List list;
      if (children == null) {
         list = Collections.emptyList();
      } else {
         list = Collections.unmodifiableList(children);
      }

      // Both branches pass the root's children, an empty list when the root has none.
      if (list.size() > 0) {
         delegate.resolveEntries(list);
      } else {
         delegate.resolveEntries(Collections.emptyList());
      }

      // The owner ends with no queued entries and a new parentless source with an empty name, zero
      // and an empty map, so the next dispatch starts from a fresh root.
      owner.current = new FlowActionSource("", 0, Collections.emptyMap(), null);
      owner.entries.clear();
      owner.current = new FlowActionSource("", 0, Collections.emptyMap(), null);
   }

   @Override
   public final HandlerNode findHandler(String pkg) {
      // Returns null for a tag not in the map, which callers treat as having no handler.
      return (HandlerNode)this.handlers.get(pkg);
   }
}
