/*
 * Captures the locals of RideViewModel.refreshZones across suspension points. Each resume stores
 * the incoming result, marks label and calls refreshZones again with this object, so the fields
 * and label must persist between resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ride

import java.time.ZoneId
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import tormevan.rider.database.zone.ZoneEntity

/** Holds the suspended state of [RideViewModel.refreshZones]. */
class ZoneAvailabilityContinuation(
    @JvmField val viewModel: RideViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField var owner: Any? = null
    @JvmField var resultRef: Ref.ObjectRef<Any?>? = null
    @JvmField var collected: Collection<Any?>? = null
    @JvmField var iterator: Iterator<Any?>? = null
    @JvmField var current: Any? = null
    @JvmField var zone: ZoneEntity? = null
    @JvmField var zoneId: ZoneId? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label before re-entering refreshZones and leaves the lower bits
        // unchanged.
        label = label or Int.MIN_VALUE
        return RideViewModel.refreshZones(viewModel, null, this)
    }
}
