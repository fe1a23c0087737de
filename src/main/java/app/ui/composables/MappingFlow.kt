/*
 * Wraps an upstream flow so each collection passes through one of three collector types, picked by
 * [kind] and given the downstream collector. Kinds 0 to 25 use MappingFlowCollector with a second
 * argument that is not the kind itself. Kinds 26, 27 and any unmatched value use
 * SelectorFlowCollector, and kind 28 uses TrackingFlowCollector.
 */
package app.ui.composables

import app.invite.MappingFlowCollector
import kotlin.jvm.internal.u_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import selectors.SelectorFlowCollector
import tracking.TrackingFlowCollector

/** Flow that collects [upstream] through the collector chosen by [kind]. */
internal class MappingFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    /**
     * Nothing runs until collect is called, and every call collects upstream again through a newly
     * built wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // The offset is 2 for kinds 0 to 3 (kind 3 gives 5) and 4 from kind 4 on, so 6 and 7
            // are never passed; kind 10 gives 14 and kind 25 gives 29.
            0 -> upstream.collect(MappingFlowCollector(collector, 2))
            1 -> upstream.collect(MappingFlowCollector(collector, 3))
            2 -> upstream.collect(MappingFlowCollector(collector, 4))
            3 -> upstream.collect(MappingFlowCollector(collector, 5))
            4 -> upstream.collect(MappingFlowCollector(collector, 8))
            5 -> upstream.collect(MappingFlowCollector(collector, 9))
            6 -> upstream.collect(MappingFlowCollector(collector, 10))
            7 -> upstream.collect(MappingFlowCollector(collector, 11))
            8 -> upstream.collect(MappingFlowCollector(collector, 12))
            9 -> upstream.collect(MappingFlowCollector(collector, 13))
            10 -> upstream.collect(MappingFlowCollector(collector, 14))
            11 -> upstream.collect(MappingFlowCollector(collector, 15))
            12 -> upstream.collect(MappingFlowCollector(collector, 16))
            13 -> upstream.collect(MappingFlowCollector(collector, 17))
            14 -> upstream.collect(MappingFlowCollector(collector, 18))
            15 -> upstream.collect(MappingFlowCollector(collector, 19))
            16 -> upstream.collect(MappingFlowCollector(collector, 20))
            17 -> upstream.collect(MappingFlowCollector(collector, 21))
            18 -> upstream.collect(MappingFlowCollector(collector, 22))
            19 -> upstream.collect(MappingFlowCollector(collector, 23))
            20 -> upstream.collect(MappingFlowCollector(collector, 24))
            21 -> upstream.collect(MappingFlowCollector(collector, 25))
            22 -> upstream.collect(MappingFlowCollector(collector, 26))
            23 -> upstream.collect(MappingFlowCollector(collector, 27))
            24 -> upstream.collect(MappingFlowCollector(collector, 28))
            25 -> upstream.collect(MappingFlowCollector(collector, 29))
            // Selector wrappers get 0, 2, or 3 in the else branch, which also catches negative
            // kinds.
            26 -> upstream.collect(SelectorFlowCollector(collector, 0))
            27 -> upstream.collect(SelectorFlowCollector(collector, 2))
            // A new u_2 is built on each collect call, so separate collections do not share that
            // instance.
            28 -> upstream.collect(TrackingFlowCollector(collector, u_2()))
            else -> upstream.collect(SelectorFlowCollector(collector, 3))
        }
    }
}
