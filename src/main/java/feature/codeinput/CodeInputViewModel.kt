package feature.codeinput

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import java.net.URLDecoder
import com.squareup.moshi.Moshi
import androidx.compose.runtime.snapshots.Snapshot
import app.codescan.ScanCodeResult
import app.navigation3.NavigationResultItem
import app.navigation3.PopBackStackUpToCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.init.LocalizationManager as Navigator
import tormevan.app.ui.screens.codeinput.CodeInputArgs
import app.navigation3.NavigationChannel as Router

@OptIn(SavedStateHandleSaveableApi::class)
internal class CodeInputViewModel(
    val navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    val router: Router,
) : ViewModel() {
    val args: CodeInputArgs

    init {
        val jsonMapper = Moshi.Builder().build()
        // Arguments arrive as URL-encoded JSON under one key; decoding and parsing must both
        // succeed, otherwise construction fails.
        args = savedStateHandle.get<String>("argumentPlaceholder")
            ?.let { URLDecoder.decode(it, "utf-8") }
            ?.let {
                jsonMapper.adapter(CodeInputArgs::class.java).fromJson(it) as CodeInputArgs
            }
            ?: throw Throwable("argumentPlaceholder not set")
    }

    /**
     * Backed by SavedStateHandle so the typed code survives process death.
     */
    var _code: String by savedStateHandle.saveable(init = CodeInputInitialState.INSTANCE)

    /**
     * Stays collected for 5000 ms after the last subscriber leaves so short interruptions do not
     * restart it; starts as an empty string.
     */
    val code: StateFlow<String> = snapshotFlow { _code }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    /** The rider typed [value] into the code field. */
    fun onCodeChange(value: String) {
        Snapshot.withMutableSnapshot { _code = value }
    }

    /**
     * The typed vehicle code goes where a scanned one goes: the scan graph closes and the screen
     * that opened the scanner gets it under the scan result key (as app.codescan.ScanCodeViewModel does).
     */
    fun onContinueClick() {
        val typed = _code.trim()
        if (typed.isEmpty()) return
        router.send(
            PopBackStackUpToCommand(
                "scanCodeRoute/{argumentPlaceholder}",
                true,
                NavigationResultItem("ScanCodeNavigationResult", null, ScanCodeResult(typed, TYPED_CODE, args.isFromScanButton)),
            ),
        )
    }

    companion object {
        /** The code type of a typed code (a scanned one carries the barcode's format). */
        const val TYPED_CODE = "TYPED"
    }
}
