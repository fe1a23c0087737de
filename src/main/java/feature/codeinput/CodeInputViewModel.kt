package feature.codeinput

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import java.net.URLDecoder
import json.JsonMapper
import json.JsonMapperConfig
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import navigation.Navigator
import tormevan.app.ui.screens.codeinput.CodeInputArgs
import routing.Router

@OptIn(SavedStateHandleSaveableApi::class)
internal class CodeInputViewModel(
    val navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    val router: Router,
) : ViewModel() {
    val args: CodeInputArgs

    init {
        val jsonMapper = JsonMapper(JsonMapperConfig(0))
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
}
