package addcomment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.maps.ui.MapViewModel
import app.navigation3.CompositionLocals
import app.navigation3.LocalNavController
import app.viewmodel5.TaxiAddCommentViewModel

/**
 * Sheet to write the comment for the taxi driver (taxiAddComment/{argumentPlaceholder}): it starts
 * with the current comment and takes at most [tormevan.app.ui.screens.taxiaddcomment.TaxiAddCommentArgs.maxLength]
 * characters, with a clear button while there is text. Save is enabled once the text differs from the comment it started with; it hands the
 * text to the taxi map screen below (its MapViewModel.setComment) and closes the sheet.
 */
object AddCommentContent {
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { entry ->
        val navController = LocalNavController.current
        val strings = CompositionLocals.LocalStringProvider.current
        val args = viewModel(entry) { TaxiAddCommentViewModel(createSavedStateHandle()) }.args
        val below = remember(entry) { navController.previousBackStackEntry }
        val mapViewModel = if (below != null) hiltViewModel<MapViewModel>(below) else null
        var text by rememberSaveable(entry.id) { mutableStateOf(args.comment) }
        OutlinedTextField(
            value = text,
            onValueChange = { if (it.length <= args.maxLength) text = it },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            placeholder = { Text(strings.getString("add.comment.placeholder")) },
            // a clear button while there is text, which empties it
            trailingIcon = if (text.isEmpty()) null else {
                { IconButton({ text = "" }, Modifier.testTag("ClearComment")) { Icon(Icons.Filled.Close, null) } }
            },
        )
        Text("${text.length}/${args.maxLength}", Modifier.align(Alignment.End).padding(horizontal = 16.dp))
        Button(
            onClick = {
                mapViewModel?.setComment(text)
                navController.popBackStack("taxiAddComment/{argumentPlaceholder}", true)
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = text != args.comment,
        ) { Text(strings.getString("save")) }
    }
}
