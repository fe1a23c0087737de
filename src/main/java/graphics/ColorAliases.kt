package graphics

/** The colour box under the name the rebuilt Kotlin code casts to. */
typealias ColorValue = Color
