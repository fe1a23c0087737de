package jg;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Short name under which the code imports Kotlin's read-only collection marker. */
public interface a_2 extends KMappedMarker {
}
