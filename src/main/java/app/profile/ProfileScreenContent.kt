/*
 * Draws the profile screen: a toolbar with a save button laid over its end, then either a loading
 * placeholder or a scrolling form. The form holds name, email and a phone field whose edits are
 * discarded, followed by option rows. All values and callbacks arrive through the constructor, and
 * every user action is reported back through those callbacks. The only state kept here is the
 * remembered scroll position. Optional rows appear only while their visibility flags are true.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lifecycle.ui.EmailFieldState
import app.lifecycle.ui.str
import app.localization.StringProvider
import app.ride.toolbar.Scaffold
import app.ride.toolbar.ToolbarHeight
import app.ride.ui.LabeledButton
import app.ride.ui.PlaceholderContent
import app.ride.ui.StyledButton
import app.tormevan.theme.Palette
import app.ui.common.ScrollShadow
import app.ui.common.TextInput
import app.ui2.InputField
import app.ui2.SectionField
import app.ui2.SettingsRow

class ProfileScreenContent(
    val isLoading: Boolean,
    val resources: StringProvider,
    val onBackClick: () -> Unit,
    val isSaveButtonEnabled: Boolean,
    val saveButtonLoading: Boolean,
    val onSaveClick: () -> Unit,
    val onLanguageClick: () -> Unit,
    val onLegalClick: () -> Unit,
    val isDocumentVerificationVisible: Boolean,
    val onDocumentVerificationClick: () -> Unit,
    val isMarketingEmailsEnabled: Boolean,
    val marketingEmailsChecked: Boolean,
    val onMarketingEmailsChanged: (Boolean) -> Unit,
    val marketingEmailsCheckboxEnabled: Boolean,
    val marketingEmailsClickable: Boolean,
    val isDeleteCardButtonVisible: Boolean,
    val onDeleteCardClick: () -> Unit,
    val onLogoutClick: () -> Unit,
    val onDeleteAccountClick: () -> Unit,
    val name: String,
    val onNameChanged: (String) -> Unit,
    val emailState: EmailFieldState,
    val onEmailChanged: (String) -> Unit,
    val phoneNumber: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The toolbar sits above the body in the outer column, so it stays fixed while only the
        // body below it scrolls.
        Column {
            Box {
                Scaffold(title = str(resources, "menu.profile"), onBackClick = onBackClick)
                // Aligned to the bottom end and given the toolbar's height, this box lays the save
                // button over the right side of the toolbar that Scaffold draws in the same outer
                // Box.
                Box(
                    modifier = Modifier.align(Alignment.BottomEnd).height(ToolbarHeight),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    val saveLabel = str(resources, "profile.save")
                    // The focus manager is read here during composition because ClickHandler runs
                    // later, outside composition, where a composition local can no longer be read.
                    val focusManager = LocalFocusManager.current
                    // Wrapping onSaveClick in ClickHandler clears focus from the form fields
                    // before the save callback runs.
                    LabeledButton(
                        onClick = ClickHandler(focusManager, onSaveClick),
                        enabled = isSaveButtonEnabled,
                        isLoading = saveButtonLoading,
                        text = saveLabel,
                        fontSize = 16.sp,
                        lineHeight = 26.sp
                    )
                }
            }
            // While loading, the whole form is replaced by the placeholder. The toolbar and its
            // save button stay visible and keep their own enabled and loading flags.
            if (isLoading) {
                PlaceholderContent()
            } else {
                Box {
                    // One scroll state drives both the scrolling column and ScrollShadow. The
                    // shadow receives the current offset in pixels, which is 0 at the top.
                    val scrollState = rememberScrollState()
                    // imePadding adds the keyboard's height as padding, so content near the bottom
                    // can still be reached while the keyboard is open.
                    Column(Modifier.fillMaxSize().verticalScroll(scrollState).imePadding()) {
                        Column(Modifier.padding(start = 24.dp, end = 24.dp)) {
                            SectionField(str(resources, "name.placeholder"), name, onNameChanged)
                            val emailLabel = str(resources, "email.placeholder")
                            // A null email value shows as an empty field. hasError() is passed on
                            // as the field's error flag.
                            InputField(emailLabel, emailState.value ?: "", onEmailChanged, emailState.hasError())
                            // Instance4 ignores every change, so the displayed text is always
                            // phoneNumber and typing never alters it.
                            TextInput(phoneNumber, RouteFunction.Instance4, Modifier.fillMaxWidth(), false)
                        }
                        Spacer(Modifier.height(20.dp))
                        LabeledButton(
                            text = str(resources, "profile.option.language"),
                            onClick = onLanguageClick
                        )
                        LabeledButton(
                            text = str(resources, "profile.option.legal.documents"),
                            onClick = onLegalClick
                        )

                        // Document verification is offered only while
                        // isDocumentVerificationVisible is true. Otherwise the row is left out
                        // entirely rather than disabled.
                        if (isDocumentVerificationVisible) {
                            LabeledButton(
                                text = str(resources, "profile.option.document.verification"),
                                onClick = onDocumentVerificationClick
                            )
                        }

                        // The marketing row exists only while isMarketingEmailsEnabled is true.
                        // Its checked, enabled and clickable values are then passed on separately,
                        // so the row can be visible and still refuse input.
                        if (isMarketingEmailsEnabled) {
                            val str5 = str(resources, "profile.marketing.checkbox")
                            SettingsRow(
                                str5, marketingEmailsChecked, onMarketingEmailsChanged,
                                marketingEmailsCheckboxEnabled, marketingEmailsClickable
                            )
                        }

                        Spacer(Modifier.weight(1f))

                        // The delete-card row is optional and builds its own red colour. The
                        // dangerColor below is shared only by logout and delete account.
                        if (isDeleteCardButtonVisible) {
                            LabeledButton(
                                text = str(resources, "profile.option.delete.card"),
                                color = Color(Palette.Red.toULong()),
                                onClick = onDeleteCardClick,
                                icon = ProfileIcons.DeleteCard
                            )
                        }

                        // The colour is computed once and reused for the two account rows that
                        // always close the list: logout, then delete account.
                        val dangerColor = Color(Palette.Red.toULong())
                        LabeledButton(
                            text = str(resources, "profile.option.logout"),
                            color = dangerColor,
                            onClick = onLogoutClick,
                            icon = ProfileIcons.Logout
                        )
                        LabeledButton(
                            text = str(resources, "profile.option.delete"),
                            color = dangerColor,
                            onClick = onDeleteAccountClick,
                            icon = ProfileIcons.DeleteAccount
                        )
                        Spacer(Modifier.height(13.dp))
                    }
                    // ScrollShadow is drawn after the scrolling column inside the same Box, so it
                    // is placed over the content.
                    ScrollShadow(scrollState.value)
                }
            }
        }
    }
}
