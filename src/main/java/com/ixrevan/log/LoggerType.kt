package com.ixrevan.log

/**
 * Named loggers that can be registered with [Log2.register] and picked with [Log2.getLogger].
 */
enum class LoggerType {
    /** Remote log collection. */
    KIBANA,
}
