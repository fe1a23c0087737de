/*
 * Restart lambda for several composables, where [kind] picks which one is called again with the
 * stored arguments. Typed secondary constructors fix the kind at 0, 5, 4 or 2 and arrange their
 * parameters into the shared fields, while the generic constructor takes the kind as its last
 * argument. On invoke, [payload] and [extra] are cast back to the target's parameter types, so
 * they must match the kind or a ClassCastException is thrown. The incoming changed parameter is
 * ignored.
 */
package app.ui.composables

import X0.m_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import booking.BookingItem
import ecu.CustomEcuModal
import ecu.ImeReflow
import ecu.ModalConfig
import handlers.CheckboxHandler
import kotlin.reflect.KFunction0
import app.camera.compose.ProfileScreens
import ride.labeledText
import ride.rentVehicleCard
import tormevan.rider.data.rent.RentVehicleModel
import tormevan.rider.data.subscription.Question
import app.ui2.QuizComposables
import screens.bookingReceiptComposables
import screens.rentBookingSheet

/**
 * Restart lambda; the per-instance [kind] picks which composable is re-invoked with the updated
 * changed flags.
 */
internal class MultiDispatchLambda private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val changed: Int,
    private val changedMask: Int,
    private val payload: Any?,
    private val extra: Any?,
) : Function2<Composer, Int, Unit> {
    /**
     * Kind 0: p0 goes into changed and is later passed as QuestionItem's first argument, and p4
     * goes into changedMask.
     */
    constructor(p0: Int, p1: Question, p2: Boolean, p3: Function1<String, Unit>, p4: Int) :
        this(0, p2, p0, p4, p1, p3)

    /**
     * Generic form for kinds 1, 3 and the fallback: p3 becomes changed and p4 becomes changedMask.
     */
    constructor(p0: Any?, p1: Any?, p2: Boolean, p3: Int, p4: Int, p5: Int) :
        this(p5, p2, p3, p4, p0, p1)

    constructor(p0: BookingItem, p1: Int, p2: Boolean, p3: KFunction0<Unit>, p4: Int) :
        this(5, p2, p1, p4, p0, p3)

    constructor(p0: ImeReflow, p1: Boolean, p2: m_2, p3: Int, p4: Int) :
        this(4, p1, p3, p4, p0, p2)

    constructor(p0: Boolean, p1: CheckboxHandler, p2: m_2, p3: Int, p4: Int) :
        this(2, p0, p3, p4, p1, p2)

    override fun invoke(p1: Composer, p2: Int) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Kinds 0 and 5 build the flags from changedMask and pass changed as a regular
            // argument. The other kinds build them from changed and pass changedMask last.
            0 -> {
                val f0 = updateChangedFlags(changedMask or 1)
                QuizComposables.QuestionItem(changed, payload as Question, flag, extra as Function1<String, Unit>, p1, f0)
            }
            1 -> {
                val f0 = updateChangedFlags(changed or 1)
                labeledText(payload as String, extra as String, flag, p1, f0, changedMask)
            }
            2 -> {
                val f0 = updateChangedFlags(changed or 1)
                ProfileScreens.showSaveForFutureCheckbox(flag, payload as CheckboxHandler, extra as m_2, p1, f0, changedMask)
            }
            3 -> {
                val f0 = updateChangedFlags(changed or 1)
                bookingReceiptComposables.BookingReceipt(payload as m_2, extra as ModalConfig, flag, p1, f0, changedMask)
            }
            4 -> {
                val f0 = updateChangedFlags(changed or 1)
                CustomEcuModal.Modal(payload as ImeReflow, flag, extra as m_2, p1, f0, changedMask)
            }
            5 -> {
                val f0 = updateChangedFlags(changedMask or 1)
                rentBookingSheet.BookingSheet(payload as BookingItem, changed, flag, extra as KFunction0<Unit>, p1, f0)
            }
            else -> {
                val f0 = updateChangedFlags(changed or 1)
                rentVehicleCard(payload as RentVehicleModel, extra as Function1<Any?, Unit>, flag, p1, f0, changedMask)
            }
        }
    }
}
