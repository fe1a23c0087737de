package supportarea

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.destination.RideUiStateFlow
import app.navigation3.LocalNavController
import kotlinx.coroutines.launch

/**
 * Sheet to choose the area whose support the support screen shows (supportSelectAreaRoute): the
 * areas ("subaccounts") of the support screen's answer, the selected one in bold. A tap stores the
 * area for the screen's flow and reloads the support screen (RideUiStateFlow.sendFeedback, the
 * view model of supportRoute below, in its own scope) and closes the sheet.
 */
object SupportAreaSheet {
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { entry ->
        val navController = LocalNavController.current
        val supportEntry = remember(entry) { navController.getBackStackEntry("supportRoute/{argumentPlaceholder}") }
        val viewModel = hiltViewModel<RideUiStateFlow>(supportEntry)
        val response by viewModel.items.collectAsState()
        val chosen by viewModel.stateFlow.collectAsState()
        val selectedId = chosen ?: response?.selectedAreaId
        for (area in response?.areas.orEmpty()) {
            Text(
                area.title,
                Modifier.fillMaxWidth().clickable {
                    viewModel.viewModelScope.launch { viewModel.sendFeedback(area.id) }
                    navController.popBackStack("supportSelectAreaRoute", true)
                }.padding(horizontal = 20.dp, vertical = 14.dp),
                fontWeight = if (area.id == selectedId) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}
