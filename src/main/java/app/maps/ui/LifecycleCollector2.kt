/*
 * Collects vm.mapStateFlow and drops each value, only while the lifecycle is at least CREATED.
 */
package app.maps.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend inline fun Lifecycle.collectWhileCreated(vm: HomeViewModel) {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        vm.mapStateFlow.collect { }
    }
}
