/*
 * Shows the subscription-area picker field and turns errors into user-facing text.
 * SubscriptionAreaSelector resolves the label and the displayed area through a StringProvider and
 * passes them to SubscriptionAreaField. SubscriptionAreaField draws a labelled value with a
 * trailing icon and a divider, and it stops responding to clicks while isOnRide is true. The two
 * Throwable extensions test the same three error types in the same order. One returns a finished
 * String through a Context, and the other returns a ResolvableText to be resolved later.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.lifecycle.ui.buttonLabel
import app.error2.ConnectionError
import app.error2.ValidationError
import app.error2.DetailedError
import app.error2.detail
import app.tormevan.theme.Palette
import app.text.resolvable.ResolvableText
import app.functional.StringProvider
import app.ride.ui.RideTextBlock

@Composable
fun SubscriptionAreaSelector(
  stringProvider: StringProvider,
  subscriptionArea: String?,
  onSubscriptionAreaClick: () -> Unit,
  isOnRide: Boolean,
) {
  return SubscriptionAreaField(
    text = buttonLabel(stringProvider, "subscription.area"),
    selectedSubscriptionArea = remember(subscriptionArea, stringProvider) {
      // Keyed on both inputs, remember recomputes the fallback only when the area or the provider
      // changes; a null area shows whatever the provider returns for the select-prompt key.
      subscriptionArea ?: stringProvider["subscription.area.select"]
    },
    modifier = Modifier.padding(top = 24.dp),
    onSubscriptionAreaClick = onSubscriptionAreaClick,
    isOnRide = isOnRide,
  )
}

@Composable
fun SubscriptionAreaField(
  text: String,
  selectedSubscriptionArea: String,
  onSubscriptionAreaClick: () -> Unit,
  modifier: Modifier,
  isOnRide: Boolean,
) {
  // The 8.dp padding comes before clip, so the rounded click region sits inside that margin; the
  // 16.dp padding comes after clickable, so it insets the content inside the tappable area.
  Column(
    modifier
      .padding(start = 8.dp, end = 8.dp)
      .clip(RoundedCornerShape(16.dp))
      // The area can only be changed while not on a ride
      .then(if (isOnRide) Modifier else Modifier.clickable { onSubscriptionAreaClick() })
      .padding(start = 16.dp, end = 16.dp),
  ) {
    RideTextBlock(
      text = text,
      color = Color(Palette.Teal.toULong()),
      fontSize = 12.sp,
      fontWeight = FontWeight.Medium,
      lineHeight = 16.sp,
      maxLines = 1,
    )

    Row(
      modifier = Modifier.padding(top = 4.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // weight(1f) gives the value whatever row width the icon leaves, and maxLines = 1 keeps long
      // area names to a single line; during a ride the value uses the same teal as the label, and
      // blue otherwise.
      RideTextBlock(
        text = selectedSubscriptionArea,
        modifier = Modifier.padding(end = 8.dp).weight(1f),
        color = Color((if (isOnRide) Palette.Teal else Palette.Blue).toULong()),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 21.sp,
        maxLines = 1,
      )

      // The trailing icon is left out during a ride, just as the click handler is.
      if (!isOnRide) {
        Icon(
          painter = painterResource(id = 2131231232),
          contentDescription = null,
          modifier = Modifier.padding(end = 8.dp),
        )
      }
    }

    Divider(
      modifier = Modifier.padding(top = 8.dp),
      color = Color(Palette.Lime.toULong()),
    )
  }
}

/**
 * Order matters: a ConnectionError always gets the fixed connection message; a ValidationError
 * uses its own message, and a DetailedError uses its detail's message; a null message falls
 * through to the later checks and finally to the unknown-error string.
 */
fun Throwable.errorMessage(context: Context): String =
  (this as? ConnectionError)?.let { context.getString(R.string.connection_error_message) }
    ?: (this as? ValidationError)?.message
    ?: (this as? DetailedError)?.detail?.message
    ?: context.getString(R.string.unknown_error)

/**
 * Follows the same order as errorMessage but needs no Context: the resource cases keep only their
 * resource id, and the message cases wrap the raw string.
 */
fun Throwable.asResolvable(): ResolvableText =
  (this as? ConnectionError)?.let {
    ResolvableText.of(
      resourceId = R.string.connection_error_message,
    )
  }
    ?: (this as? ValidationError)?.message?.let(ResolvableText::of)
    ?: (this as? DetailedError)?.detail?.message?.let(ResolvableText::of)
    ?: ResolvableText.of(
      resourceId = R.string.unknown_error,
    )
