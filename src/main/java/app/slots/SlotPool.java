/*
 * Pool that hands out c_2 slots from a growable array guarded by its own lock. acquire finds or
 * creates a slot whose a(this) accepts the pool, and release returns one and resumes the
 * continuations the slot hands back. The slots and activeCounter fields first hold the
 * constructor's id and listener map and are later replaced by the slot array and a D_2 counter, so
 * casts on them depend on which has been stored.
 */
package app.slots;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import xg.D_2;
import xg.c_2;

public abstract class SlotPool {
   // Holds either the name given to the constructor or the slot array.
   public Serializable slots;
   /**
    * Count of slots acquired and not yet released; starts at the constructor's initialCapacity.
    */
   public int activeCount;
   /**
    * Set to -1 by the constructor, which isActive reads as inactive; after acquire it holds the
    * index where the next probe starts.
    */
   public int oldestIndex;
   // Holds either the listener map given to the constructor or the counter.
   public Object activeCounter;

   public SlotPool(int initialCapacity, String id, Map listeners) {
      this.oldestIndex = -1;
      this.slots = id;
      this.activeCount = initialCapacity;
      this.activeCounter = listeners;
   }

   public SlotPool() {
   }

   public abstract FlowActionSource getRoot();
   public abstract boolean isReady();
   public abstract c_2 createSlot();
   public abstract c_2[] createSlots();

   public c_2 acquire() {
      c_2 slot;
      D_2 counter;
      synchronized(this) {
         c_2[] slots = (c_2[])this.slots;
         if(slots == null) {
            slots = this.createSlots();
            this.slots = slots;
         }
         else if(this.activeCount >= slots.length) {
            // Doubles capacity when the active count reaches the array length, e.g. 4 slots with 4
            // active grows to 8, keeping existing slots at their indices.
            slots = Arrays.copyOf(slots, 2 * slots.length);
            this.slots = slots;
         }
         int index = this.oldestIndex;

         // Probe from the last position until a slot accepts this pool.
         while(true) {
            slot = slots[index];
            if(slot == null) {
               slot = this.createSlot();
               slots[index] = slot;
            }

            // Wrapping to 0 makes the probe cycle through the whole array rather than stop at its
            // end.
            ++index;
            if(index >= slots.length) {
               index = 0;
            }
            if(slot.a(this)) {
               break;
            }
         }
         // The next acquire resumes probing just after the slot that accepted.
         this.oldestIndex = index;
         ++this.activeCount;
         counter = (D_2)this.activeCounter;
      }

      // The counter, if one exists, is adjusted outside the lock: +1 here and -1 in release.
      if(counter != null) {
         counter.A(1);
      }

      return slot;
   }

   public void release(c_2 slot) {
      D_2 counter;
      Continuation[] waiters;
      synchronized (this) {
         --this.activeCount;
         counter = (D_2)this.activeCounter;
         if (this.activeCount == 0) {
            // Once the last slot is released, probing restarts from index 0.
            this.oldestIndex = 0;
         }

         waiters = slot.b(this);
      }

      // Waiters are resumed only after the lock is left, so resumed code never runs while holding
      // it; null entries are skipped.
      int length = waiters.length;
      for (int i = 0; i < length; ++i) {
         Continuation waiter = waiters[i];
         if (waiter != null) {
            waiter.resumeWith(Unit.INSTANCE);
         }
      }

      if (counter != null) {
         counter.A(-1);
      }
   }

   public boolean isActive() {
      return this.oldestIndex > -1;
   }

   public D_2 getCounter() {
      D_2 counter;
      synchronized(this) {
         counter = (D_2)this.activeCounter;
         if (counter == null) {
            int count = this.activeCount;
            // Created lazily and seeded with the current active count, so later acquire and
            // release calls adjust it from that value.
            counter = new D_2(1, Integer.MAX_VALUE, 2);
            counter.d(count);
            this.activeCounter = counter;
         }
      }
      return counter;
   }

   public Map getListeners() {
      // Returns the constructor's listener map; once getCounter stores a D_2 in the same field,
      // this cast no longer holds.
      return (Map)this.activeCounter;
   }
}
