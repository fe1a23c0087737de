package app.init

import tormevan.rider.data.app.ControlFlow

/**
 * The ride flows that the app offers. [flowType] is the "type" that a [ControlFlow] of the
 * server's settings carries for the flow.
 */
enum class RideFlowType(val flowType: String) {
    SHARING("SHARING"),
    TAXI("TAXI"),
    RENTAL("RENTAL");

    /** The flow name as screen arguments carry it; the same text as [flowType]. */
    val flow: String get() = flowType

    companion object {
        /** Every flow, in declaration order. */
        val all: List<RideFlowType> get() = entries

        /** The flow of [controlFlow], or null when its type names no known flow. */
        fun fromControlFlow(controlFlow: ControlFlow): RideFlowType? =
            entries.firstOrNull { it.flowType == controlFlow.type }

        /** Same as [fromControlFlow]. */
        fun parse(controlFlow: ControlFlow): RideFlowType? = fromControlFlow(controlFlow)
    }
}
