package app.ui2

/** The name under which the Kotlin descriptors import the descriptor kind [BaseKind]. */
typealias SerialKind = BaseKind
