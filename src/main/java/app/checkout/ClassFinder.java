/*
 * Probes candidate classes once, at class initialization, and keeps the alias of the first one
 * found.
 */
package app.checkout;

import android.util.Log;

import app.util.enums.EnumEntriesList;

import iterators.ArrayIterator;

/**
 * Resolves the alias of the first candidate whose class is present at runtime.
 */
public final class ClassFinder extends Object {

  public static final String resolvedName;

  static {
    EnumEntriesList candidates = ClassCandidate.ENTRIES;
    ArrayIterator iterator = new ArrayIterator(5, candidates);
    Object found = null;

    while (iterator.hasNext()) {
      Object candidate = iterator.next();
      String className = ((ClassCandidate) candidate).className;

      try {
        // Single-argument forName also initializes the class it finds. Errors other than
        // ClassNotFoundException escape the loop.
        Class.forName(className);
      } catch (ClassNotFoundException e) {
        Log.d("e", className + " not found: " + e);
        continue;
      }
      found = candidate;
      break;
    }

    ClassCandidate match = (ClassCandidate) found;
    // Stays null when no candidate's class is present.
    resolvedName = match != null ? match.alias : null;
  }
}
