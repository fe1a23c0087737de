package jg;

import kotlin.jvm.internal.markers.KMutableMap;

/** Short name under which the code imports Kotlin's mutable-map marker. */
public interface e_2 extends KMutableMap {
}
