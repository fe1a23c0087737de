/*
 * One route composable plus the key under which the camera returns its photo. The form's issues,
 * description, photos and loading flag come from the view model as state. Only the chosen issue id
 * is kept in the composition. A photo handed back through the entry's saved state is added to the
 * model once and then cleared, so it is not added again.
 */
package app.ride.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.dravetor.ReportDraveTorResult
import app.navigation3.CompositionLocals
import app.payment2.Routes
import app.support.SupportViewModel
import java.io.File
import tormevan.app.ui.screens.reportdamagephoto.ReportDraveTorArgs

/**
 * The vehicle report (reportDamageRoute; the graph's ComposeScreenRouter kind 5 calls it under this
 * name, beside the home map's MapScreen): the issues the server offers for the vehicle, a
 * description and photos. Add photo opens the camera (reportDraveTorRoute), which hands the picture
 * back as "ReportDraveTorResult" in this entry's saved state; Send reports the chosen issue
 * (SupportViewModel.submit), which closes the form and shows the server's answer.
 */
@Composable
fun MapScreen(navController: NavController, entry: NavBackStackEntry, viewModel: SupportViewModel? = null) {
    // A view model passed in is used as is. Otherwise Hilt scopes one to this back-stack entry, so
    // it outlives the trip to the camera while the entry stays on the stack.
    val model = viewModel ?: hiltViewModel<SupportViewModel>(entry)
    val strings = CompositionLocals.LocalStringProvider.current
    val issues by model.issues.collectAsState()
    val description by model.description.collectAsState()
    val photos by model.photos.collectAsState()
    val loading by model.loading.collectAsState()
    // Saveable, so the chosen issue survives configuration changes; null means none is chosen and
    // keeps Send disabled.
    var chosen by rememberSaveable { mutableStateOf<Int?>(null) }
    val taken by entry.savedStateHandle.getStateFlow<ReportDraveTorResult?>(PHOTO_RESULT, null).collectAsState()
    // Writing null back after adding the photo restarts this effect, which then returns at once. A
    // returned photo is therefore added exactly once.
    LaunchedEffect(taken) {
        val photo = taken ?: return@LaunchedEffect
        model.addPhoto(File(photo.imagePath))
        entry.savedStateHandle[PHOTO_RESULT] = null
    }
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            TextButton(onClick = { model.onBackClick() }) { Text(strings.getString("close.button")) }
            Text(strings.getString("report.damage.title"), style = MaterialTheme.typography.headlineSmall)
            // A null issue list, or a null wrapper, renders no rows.
            for (issue in issues?.issues.orEmpty()) {
                // Both the row and its radio button set the same id, so choosing another issue
                // replaces the previous choice.
                Row(Modifier.fillMaxWidth().clickable { chosen = issue.id }, verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = chosen == issue.id, onClick = { chosen = issue.id })
                    Text(issue.title)
                }
            }
            // The field shows the model's description, and each edit goes to onDescriptionChanged;
            // the text changes only when the model emits it back.
            OutlinedTextField(
                value = description,
                onValueChange = model::onDescriptionChanged,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                label = { Text(strings.getString("report.damage.description")) },
            )
            for (photo in photos) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(photo.name, Modifier.weight(1f))
                    TextButton(onClick = { model.removePhoto(photo) }) { Text(strings.getString("report.damage.remove.photo")) }
                }
            }
            // clearImageFolder is true only for the first photo (no photos yet) and false for
            // every later one. launchSingleTop keeps a second tap from stacking another camera on
            // top.
            TextButton(onClick = {
                val route = Routes.route("reportDraveTorRoute/{argumentPlaceholder}", ReportDraveTorArgs(clearImageFolder = photos.isEmpty()))
                navController.navigate(route, navOptions { launchSingleTop = true })
            }) { Text(strings.getString("report.damage.add.photo")) }
            // Only the chosen issue id is passed to submit. Disabling the button while loading
            // stops a second send before the first finishes.
            Button(
                onClick = { chosen?.let(model::submit) },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                enabled = chosen != null && !loading,
            ) { Text(strings.getString("report.damage.send")) }
        }
    }
}

/** The key under which the camera hands the photo back (see camera.CameraViewModel). */
private const val PHOTO_RESULT = "ReportDraveTorResult"
