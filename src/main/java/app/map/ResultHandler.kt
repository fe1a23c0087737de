/*
 * One-argument callback whose kind picks how the value is read and how action and state are used.
 */
package app.map

import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Lambda

class ResultHandler(
    val action: Function0<Any?>,
    val state: L0.W_2,
    val kind: Int
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (this.kind) {
            0 -> {
                val flag = value as Boolean
                // The action runs before the function stored in state receives the flag.
                this.action.invoke()
                (this.state.getValue() as Function1<Any?, Any?>).invoke(flag)
                return Unit
            }

            1 -> {
                val flag: Boolean = ((value as b1.q_2) as b1.r_2).b()
                this.state.setValue(flag)
                // Reads state back after writing it, so action runs only when the stored value is
                // true.
                if (this.state.getValue() as Boolean) {
                    this.action.invoke()
                }
                return Unit
            }

            else -> {
                val task = value as Task<*>
                // A true i() stores g() in state; otherwise only action runs.
                if (task.i()) {
                    val response = task.g() as f8.b_2
                    this.state.setValue(response)
                } else {
                    this.action.invoke()
                }
                return Unit
            }
        }
    }
}
