/*
 * Builds a signal by calling the supplied factory once and returning what it produces.
 */
package com.ixrevan.fingerprint.tools

import com.ixrevan.fingerprint.fingerprintingsignals.Signal

object SignalCreator {

    fun <T : Signal<*>> createSignal(signalFactory: () -> T): T {
        return signalFactory.invoke()
    }
}
