package markers;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Short name under which the code imports Kotlin's read-only collection marker. */
public interface MappedMarker extends KMappedMarker {
}
