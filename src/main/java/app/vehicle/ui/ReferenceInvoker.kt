/*
 * Adapts a function reference on a SignupViewModel receiver into a four-argument function that
 * casts the first three arguments to String and returns combineUserInput's result; a non-String
 * argument fails the cast.
 */
package app.vehicle.ui

import kotlin.jvm.internal.AdaptedFunctionReference

class ReferenceInvoker(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val firstInput = p1 as String
        val secondInput = p2 as String
        val thirdInput = p3 as String
        return (receiver as SignupViewModel).combineUserInput(firstInput, secondInput, thirdInput)
    }
}
