/*
 * Casts the incoming value to Boolean and passes it, with a null first argument, to p on the view
 * model's isSharing, then returns Unit.
 */
package app.map

import kotlin.jvm.internal.Lambda
import wg.P0_2

class BooleanSink(
    val viewModel: AppViewModel,
    val kind: Int
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        val enabled: Boolean = value as Boolean
        val isSharing: P0_2 = this.viewModel.isSharing
        isSharing.p(null, enabled)
        return Unit
    }
}
