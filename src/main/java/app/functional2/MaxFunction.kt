/*
 * Wraps Math.max(int, int) as a function reference; invoke converts both arguments with
 * Number.toInt, so 2.9 and 2 compare as 2 and 2 and return 2.
 */
package app.functional2

import app.functional.BinaryFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import java.lang.Math

class MaxFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), BinaryFunction {

    override operator fun invoke(arg1: Any?, arg2: Any?): Int = Math.max((arg1 as Number).toInt(), (arg2 as Number).toInt())

    companion object {
        @JvmField
        val instance: MaxFunction = MaxFunction(2, Math::class.java, "max", "max(II)I", 1)
    }
}
