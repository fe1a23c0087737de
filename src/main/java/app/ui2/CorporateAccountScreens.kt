/*
 * Renders the corporate accounts list with Jetpack Compose. CorporateAccountsScreen collects the
 * view model's state and response flows and passes them, with the view model's callbacks, into the
 * stateless CorporateAccountsContent. It also asks the view model to load when the screen first
 * composes. The content shows a title bar and, once a response exists, a lazy list of account rows
 * ending in an add card. CardSection, SurfaceCard, SectionTitle and IconImage are shared building
 * blocks, and SurfaceCard's highlighted flag drives both its default border and its elevation.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import theme.Blue
import app.payment.ui.CorporatePaymentViewModel as CorporateAccountViewModel
import app.resources.strings
import app.state.ScreenState
import app.systemui.DefaultNavigationBar
import app.systemui.SystemBarsColor
import app.theme.LocalAppColors
import theme.cardBorder
import app.topbar.TitleMessageBox
import tormevan.rider.data.payment.CorporateAccount
import tormevan.rider.data.payment.CorporateAccountsResponse

@Composable
fun CorporateAccountsScreen(
    viewModel: CorporateAccountViewModel = hiltViewModel()
) {
    // Collection is tied to the lifecycle, so flow updates are only read while the screen is at
    // least started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val response by viewModel.response.collectAsStateWithLifecycle()

    CorporateAccountsContent(
        state = state,
        onBackButtonClick = viewModel::onBackButtonClick,
        response = response,
        onCorporateAccountClick = viewModel::onCorporateAccountClick,
        onCreateCorporateMethodClick = viewModel::onCreateCorporateMethodClick
    )

    SystemBarsColor(Color.Transparent, true)
    DefaultNavigationBar()

    // Keyed on Unit, so load runs once each time this composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }
}

@Composable
fun CorporateAccountsContent(
    state: ScreenState,
    onBackButtonClick: () -> Unit,
    response: CorporateAccountsResponse?,
    onCorporateAccountClick: (Int) -> Unit,
    onCreateCorporateMethodClick: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        Column {
            TitleMessageBox(
                showBackButton = true,
                stringProvider = state.title,
                onAction = onBackButtonClick
            )

            // Until a response arrives, only the title bar is drawn, so the add card is not
            // reachable either.
            if (response != null) {
                LazyColumn {
                    // The callback gets the row's position in response.corporateAccounts rather
                    // than the account itself, so the third row reports 2.
                    itemsIndexed(response.corporateAccounts) { index, account ->
                        CorporateAccountItem(account) { onCorporateAccountClick(index) }
                    }

                    // The add card is the last list item, so it scrolls with the rows and still
                    // appears when the account list is empty.
                    item {
                        SurfaceCard(
                            modifier = Modifier
                                .padding(horizontal = 24.dp, vertical = 24.dp)
                                .fillMaxWidth()
                                .clickable { onCreateCorporateMethodClick() }
                        ) {
                            Text(
                                text = strings.addCorporateAccount(),
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stacks an optional icon, the card, an optional description and a footer in one column; with
 * spaced false, both gaps drop to 0dp.
 */
@Composable
fun CardSection(
    icon: Int?,
    description: String?,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    spaced: Boolean = true,
    footer: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    // The same spacing goes above the section and below its card
    val spacing = remember(spaced) { if (spaced) 8.dp else 0.dp }
    Column(modifier = modifier.padding(top = spacing)) {
        // Emits nothing for a null icon, so the card then sits directly under the top spacing.
        IconImage(icon)
        SurfaceCard(
            modifier = Modifier.padding(bottom = spacing),
            highlighted = highlighted,
            content = content
        )
        if (description != null) {
            SectionTitle(description)
        }
        footer()
    }
}

/**
 * The default border is computed from highlighted, so toggling the highlight changes the border
 * unless the caller passes one explicitly.
 */
@Composable
fun SurfaceCard(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    highlighted: Boolean = false,
    backgroundColor: Color = LocalAppColors.current.cardBackground,
    border: BorderStroke = cardBorder(highlighted),
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        border = border,
        elevation = if (highlighted) 1.5.dp else 0.dp
    ) {
        content()
    }
}

@Composable
fun SectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.semantics(mergeDescendants = true) {},
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.body2
    )
}

@Composable
fun IconImage(resId: Int?) {
    if (resId != null) {
        Icon(
            imageVector = ImageVector.vectorResource(id = resId),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 4.dp)
                .semantics(mergeDescendants = true) {}
        )
    }
}

@Composable
fun CorporateAccountItem(account: CorporateAccount, onClick: () -> Unit) {
    // Outer 8dp padding, then the rounded clip, then clickable, so the tap ripple is rounded and
    // excludes the outer margin but includes the inner 16dp/15dp padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // With a name, the row shows two lines, the name and then the title in blue; without
            // one, it shows only the title.
            if (account.corporateAccountName != null) {
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    Column {
                        Text(
                            text = account.corporateAccountName.orEmpty(),
                            fontWeight = FontWeight.W600,
                            fontSize = 16.sp
                        )
                        Text(
                            text = account.title,
                            fontWeight = FontWeight.W600,
                            color = Blue,
                            fontSize = 16.sp
                        )
                    }
                }
            } else {
                // Only this unnamed case limits the title to one line; the named case has no line
                // limit.
                Text(
                    text = account.title,
                    color = Blue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 22.sp,
                    maxLines = 1
                )
            }
        }

        Image(
            painter = painterResource(id = tormevan.rider.R.drawable.ic_keyboard_arrow_right),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp),
            alignment = Alignment.Center
        )
    }
    // The 24dp inset equals the row's 8dp outer plus 16dp inner padding, so the divider lines up
    // with the row text.
    Divider(
        modifier = Modifier.padding(start = 24.dp, end = 24.dp),
        color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
    )
}
