/*
 * Abstract random-access List whose mutating methods all throw UnsupportedOperationException.
 * Subclasses supply size and get, and contains, equals, hashCode, indexOf, lastIndexOf, the bulk
 * copy f and iteration are all built on those two. subList returns this list or the shared empty
 * list when it can, and otherwise a view.
 */
package app.ui2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollectionBase implements List, RandomAccess {
   /**
    * Shared iterator over the empty list at position 0. listIterator hands it out for every empty
    * list, so callers must not expect a fresh iterator per call.
    */
   public static final ImmutableListIterator b = new ImmutableListIterator(EmptyImmutableList.EMPTY, 0);

   @Override
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(int index, Collection elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean contains(Object element) {
      boolean found;
      // Because contains goes through indexOf, a null argument is never found.
      if (this.indexOf(element) >= 0) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }

      if (!(other instanceof List)) {
         return false;
      }

      List otherList = (List)other;
      int size = this.size();
      if (size != otherList.size()) {
         return false;
      }

      // With equal sizes, RandomAccess lists are compared index by index. Other lists are walked
      // with two iterators in step.
      if (otherList instanceof RandomAccess) {
         for(int index = 0; index < size; ++index) {
            if (!ObjectUtils.equal(this.get(index), otherList.get(index))) {
               return false;
            }
         }

         return true;
      }

      Iterator iterator = this.iterator();
      Iterator otherIterator = otherList.iterator();
      while(iterator.hasNext()) {
         if (!otherIterator.hasNext() || !ObjectUtils.equal(iterator.next(), otherIterator.next())) {
            return false;
         }
      }

      // This fails the comparison if the other list still has elements after ours are used up.
      return !otherIterator.hasNext();
   }

   @Override
   public int f(int offset, Object[] destination) {
      int size = this.size();

      for(int index = 0; index < size; ++index) {
         destination[offset + index] = this.get(index);
      }

      return offset + size;
   }

   @Override
   public final int hashCode() {
      int size = this.size();
      int hash = 1;

      for(int index = 0; index < size; ++index) {
         hash = hash * 31 + this.get(index).hashCode();
      }

      return hash;
   }

   @Override
   public final int indexOf(Object element) {
      int index;
      // A null search returns -1 without scanning, in line with elements being non-null.
      if (element == null) {
         index = -1;
      } else {
         int size = this.size();
         index = 0;

         while(true) {
            if (index >= size) {
               index = -1;
               break;
            }

            if (element.equals(this.get(index))) {
               break;
            }

            ++index;
         }
      }

      return index;
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public final int lastIndexOf(Object element) {
      int index;
      if (element == null) {
         index = -1;
      } else {
         // Scanning starts from the end, so the first match found is the last occurrence.
         index = this.size() - 1;

         while(true) {
            if (index < 0) {
               index = -1;
               break;
            }

            if (element.equals(this.get(index))) {
               break;
            }

            --index;
         }
      }

      return index;
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public ImmutableList subList(int fromIndex, int toIndex) {
      // The range is validated before anything is built. For size 5: (0,5) returns this list,
      // (2,2) returns the shared empty list, and (1,3) creates a view of length 2 starting at
      // index 1.
      DeadKeyState.checkPositionIndexes(fromIndex, toIndex, this.size());
      int length = toIndex - fromIndex;
      if (length == this.size()) {
         return this;
      } else {
         Object subList;
         if (length == 0) {
            subList = EmptyImmutableList.EMPTY;
         } else {
            subList = new ImmutableSubList(this, fromIndex, length);
         }

         return (ImmutableList)subList;
      }
   }

   @Override
   public final Object remove(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final ImmutableListIterator listIterator(int index) {
      // An index equal to size is allowed, meaning the position after the last element. Anything
      // outside 0..size throws with a message from DeadKeyState.positionIndexMessage.
      int size = this.size();
      if (index >= 0 && index <= size) {
         ImmutableListIterator iterator;
         if (this.isEmpty()) {
            iterator = b;
         } else {
            iterator = new ImmutableListIterator(this, index);
         }

         return iterator;
      } else {
         throw new IndexOutOfBoundsException(DeadKeyState.positionIndexMessage(index, size, "index"));
      }
   }

   @Override
   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException();
   }
}
