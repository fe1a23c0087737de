package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator whose elements are produced one at a time by computeNext(). A subclass either stores the
 * next element in nextValue and sets state to 1 (ready), or sets state to 3 (done).
 * States: 0 not computed yet, 1 ready, 2 failed (computeNext threw), 3 done.
 */
public abstract class EntrySetView implements Iterator {
   public int state;
   public Object nextValue;

   public abstract void computeNext();

   @Override
   public boolean hasNext() {
      if (state == 2) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (state == 1) {
         return true;
      }
      if (state == 3) {
         return false;
      }
      state = 2;
      computeNext();
      return state == 1;
   }

   @Override
   public Object next() {
      if (!hasNext()) {
         throw new NoSuchElementException();
      }
      state = 0;
      Object value = nextValue;
      nextValue = null;
      return value;
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
