/*
 * Checks that TaxiAddCommentViewModel rebuilds TaxiAddCommentArgs from the route argument
 * "argumentPlaceholder" and fails when that argument is absent. It also checks that the comment
 * sheet composes inside a NavHost from the same argument. argumentOf builds the argument string
 * the same way for both the view-model tests and the composed sheet.
 */
package app.viewmodel5

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import addcomment.AddCommentContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.navigation3.LocalNavController
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.taxiaddcomment.TaxiAddCommentArgs

// The comment sheet (taxiAddComment/{argumentPlaceholder}) reads back what the graph put in its route.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaxiAddCommentViewModelTest {
    @get:Rule
    val compose = createComposeRule()

    /** The route's argument as the graph encodes it and the nav host hands it over (decoded once). */
    private fun argumentOf(args: TaxiAddCommentArgs): String {
        val json = Moshi.Builder().build().adapter(TaxiAddCommentArgs::class.java).toJson(args)
        // Escapes % and + first, URL-encodes, then decodes once. The result has spaces as "+", a
        // literal "+" as "%2B" and a literal "%" as "%25", so "100% sure" arrives as
        // "100%25+sure". The equality check below only holds if the view model reverses exactly
        // this.
        return Uri.decode(URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"))
    }

    @Test
    fun theCommentComesBackUnchangedWithSignsAndSpaces() {
        val args = TaxiAddCommentArgs("Gate 2 + blue door, 100% sure", 140)

        // The SavedStateHandle holds the argument under the same key that the route template
        // names.
        val viewModel = TaxiAddCommentViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to argumentOf(args))))

        assertEquals(args, viewModel.args)
    }

    @Test
    fun withoutTheArgumentTheSheetIsNotBuilt() {
        val failure = assertThrows(Throwable::class.java) { TaxiAddCommentViewModel(SavedStateHandle()) }
        assertEquals("argumentPlaceholder not set", failure.message)
    }

    @Test
    fun theSheetsClearButtonEmptiesTheCommentAndShowsOnlyWhileThereIsText() {
        // as the first commit's comment sheet: a clear button beside the text while there is any
        val route = "taxiAddComment/{argumentPlaceholder}"
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, route) {
                // The start destination is the template itself, so the entry has no real value in
                // its route and takes the navArgument defaultValue instead.
                composable(route, listOf(navArgument("argumentPlaceholder") { defaultValue = argumentOf(TaxiAddCommentArgs("Gate 3", 140)) })) {
                    // The sheet reads LocalNavController, so the host's controller is provided
                    // around it. The sheet is given the Column's scope and the back stack entry.
                    CompositionLocalProvider(LocalNavController provides nav) { Column { AddCommentContent.content(this, it) } }
                }
            }
        }
        // "Gate 3" is six characters against the limit of 140.
        compose.onNodeWithText("6/140").assertExists()
        compose.onNodeWithTag("ClearComment").performClick()
        compose.onNodeWithText("0/140").assertExists()
        compose.onNodeWithTag("ClearComment").assertDoesNotExist()
    }
}
