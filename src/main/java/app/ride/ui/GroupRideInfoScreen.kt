/*
 * Renders a white rounded card with a centered title, a description and, only when a click handler
 * is supplied, a full-width button; all three texts come from the given Localizer. The file also
 * finds the Application behind any Context and asks Hilt for an entry point on it.
 */
package app.ride.ui

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.applyCardStyle
import components.cardShadow
import localization.Localizer
import colors.AppColors

@Composable
fun showGroupRideInfo(
    label: Localizer,
    guestEnabled: Boolean,
    itemContent: (() -> Unit)?
) {
    // Modifier order matters here. The first padding keeps 10dp margins outside the shadow and
    // background, and the last padding insets the content 24dp inside the white area. The shape
    // has 24dp top corners and 32dp bottom corners.
    Column(
        modifier = Modifier
            .padding(start = 10.dp, end = 10.dp)
            .cardShadow(RoundedCornerShape(24.dp, 24.dp, 32.dp, 32.dp))
            .applyCardStyle()
            .background(Color.White, RectangleShape)
            .padding(start = 24.dp, end = 24.dp)
    ) {
        // Because remember is keyed on label, each string is looked up once per Localizer instance
        // and looked up again only when a different instance is passed.
        val title = remember(label) { label.getString("group.ride.info.title") }
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth(1f),
            color = AppColors.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
        val description = remember(label) { label.getString("group.ride.info.description") }
        Text(
            text = description,
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(1f),
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
        // With a null handler no button is drawn, so the card goes straight from the description
        // to the 32dp spacer.
        if (itemContent != null) {
            val hintTitle = remember(label) { label.getString("qr.scan.text") }
            PrimaryButton(
                onClick = itemContent,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(1f),
                text = hintTitle,
                loading = guestEnabled
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}

fun getViewModel(context: Context, entryPoint: Class<*>): Any {
    val applicationContext = context.applicationContext
    val application: Application
    if (applicationContext is Application) {
        application = applicationContext
    } else {
        // Walks the ContextWrapper chain through baseContext until an Application appears. The
        // do-while checks applicationContext itself first, and a non-wrapper or null base anywhere
        // in the chain throws IllegalStateException.
        var current: Context? = applicationContext
        do {
            if (current !is ContextWrapper) {
                throw IllegalStateException(
                    "Could not find an Application in the given context: $applicationContext"
                )
            }
            current = current.baseContext
        } while (current !is Application)
        application = current
    }
    // Hilt returns the entry point bound to that Application's component, typed as Any, so the
    // caller must cast it to entryPoint.
    return dagger.hilt.EntryPoints.get(application, entryPoint)
}
