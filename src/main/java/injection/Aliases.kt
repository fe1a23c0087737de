package injection

/** Hilt's holder of a generated component (the application's, an activity's, a fragment's). */
typealias GeneratedComponentManager = dagger.hilt.internal.GeneratedComponentManager<Any?>
