/*
 * Base for handlers found by tag through a Dispatcher. dispatchTree walks a FlowActionSource's
 * children depth-first, skips inactive ones, gives each active child to the handler registered
 * under its slots value, and recurses only into active children that have no handler, leaving a
 * handled child's subtree to its handler.
 */
package app.slots;

import app.render.RenderVisitor;
import app.ui2.Dispatcher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class HandlerNode {
   public abstract Collection getChildren();

   public abstract void handle(RenderVisitor visitor, Dispatcher dispatcher, SlotPool entry);

   public static void dispatchTree(RenderVisitor dispatcher, Dispatcher builder, FlowActionSource entries) {
      ArrayList children = entries.children;
      // A null children list is read as empty, which is what ends the recursion at leaves.
      List list = children == null ? Collections.emptyList() : Collections.unmodifiableList(children);
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         FlowActionSource child = (FlowActionSource)iterator.next();
         if (!child.isActive()) {
            continue;
         }

         HandlerNode handler = builder.findHandler((String)child.slots);
         if (handler != null) {
            handler.handle(dispatcher, builder, child);
            continue;
         }

         dispatchTree(dispatcher, builder, child);
      }
   }
}
