package app.multiplex

/**
 * The tagged delegate of the dependency graph: [kind] names its role, [primary] and [secondary]
 * hold the collaborators of that role. The first commit's TaggedDelegate.kt merges this class with
 * unrelated library code (media-player events, WorkManager, bitmap caches, JSON writing) and is left
 * out of the build. Kind 14 is what the graph gives the ride view models (SwitchingProvider: the
 * navigation channel and the analytics tracker); it only holds them. A caller that needs another
 * kind adds its constructor and role here.
 */
class TaggedDelegate(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
)
