/*
 * Renders a rounded pricing card and builds the navigation command that opens the car list route.
 * PricingInfoSection shows a fixed localized title above the caller's value, with a chevron at the
 * right end. buildCarListRoute turns CarListArgs into JSON with Moshi, escapes it and places it as
 * the route's single path segment.
 */
package app.ride.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavOptions
import app.components.cardBackground
import app.functional.NullaryFunction
import app.navigation3.NavigateToCommand
import app.tormevan.theme.Palette
import app.functional.StringProvider
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.R
import tormevan.app.ui.screens.rentalcarlist.CarListArgs

@Composable
fun PricingInfoSection(
    stringProvider: StringProvider,
    value: String,
    onClick: NullaryFunction,
    clickable: Boolean = true
) {
    // Built as a var so the click handler is added only when clickable is true; otherwise onClick
    // is never called and the card shows no click feedback.
    var mk = Modifier
        .fillMaxWidth()
        .padding(start = 8.dp, end = 8.dp)
        .cardBackground(RoundedCornerShape(16.dp))
    // Added after the background and before the inner padding, so the whole card, padding
    // included, reacts to taps.
    if (clickable) mk = mk.then(Modifier.clickable { onClick() })

    Row(
        modifier = mk.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) takes all width the chevron leaves over, keeping the chevron at the right
        // edge; both texts are cut to one line.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringProvider["vehicle.pricing.info.title"],
                color = Color(Palette.Green.toULong()),
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 16.sp,
                maxLines = 1
            )
            Text(
                text = value,
                color = Color(Palette.Teal.toULong()),
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 19.sp,
                maxLines = 1
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp),
            alignment = Alignment.Center
        )
    }
}

fun buildCarListRoute(
    args: CarListArgs,
    navOptions: NavOptions,
): NavigateToCommand {
    // A new Moshi instance is built on every call. Trace of the escaping below: a "+" in the JSON
    // becomes "%2B", then URLEncoder turns it into "%252B".
    val moshi = Moshi.Builder().build()
    // "%" and "+" are escaped first so the JSON survives the route's URL decoding
    val route = "carListRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        URLEncoder.encode(
            moshi.adapter(CarListArgs::class.java).toJson(args)
                .replace("%", "%25")
                .replace("+", "%2B"),
            "utf-8"
        )
    )
    // The route and navOptions are passed through unchanged.
    return NavigateToCommand(route, navOptions, null)
}
