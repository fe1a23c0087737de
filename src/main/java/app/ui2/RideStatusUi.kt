/*
 * Renders the status bar for a ride pre-booking state and keeps its countdown text ticking once
 * per second. RideStatusCard picks a background colour, an icon or emoji and a status string from
 * the VerificationState. For Reservation and VerificationInProgress it derives the seconds
 * remaining from the elapsed-realtime clock, then a LaunchedEffect decrements them and rebuilds
 * the text through reservationStatusText or verificationStatusText. The card reports its measured
 * height through reservationClick and calls topUpCallback on any tap; interleave is a standalone
 * string helper.
 */
package app.ui2

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.LocalAppColors
import app.common.formatTime
import app.common.joinTitle
import app.map.InsufficientBalance
import app.map.NightMode
import app.map.NotOperating
import app.map.Reservation
import app.map.VerificationInProgress
import app.map.VerificationRequired
import app.map.VerificationState
import app.functional.StringProvider
import theme.Palette
import kotlinx.coroutines.delay

@Composable
fun RideStatusCard(
    reserveLambda: StringProvider,
    preBookStatus: VerificationState,
    topUpCallback: () -> Unit,
    reservationClick: (Int) -> Unit,
) {
    val isReservation = preBookStatus is Reservation
    // Reservation and insufficient balance use theme colours and both verification states use
    // yellow. Any other state, such as night mode or not operating, gets brown.
    val color = when (preBookStatus) {
        is Reservation -> LocalAppColors.current.reservationBackground
        InsufficientBalance -> LocalAppColors.current.balanceBackground
        VerificationRequired, is VerificationInProgress -> Palette.Yellow
        else -> Palette.Brown
    }
    // onGloballyPositioned is first in the chain, so the reported height includes the navigation
    // bar and inner padding. It fires on each placement, so reservationClick may be called
    // repeatedly. The null indication makes taps show no ripple.
    Row(
        modifier = Modifier
            .onGloballyPositioned { reservationClick(it.size.height) }
            .fillMaxWidth()
            .background(color, RectangleShape)
            .navigationBarsPadding()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = topUpCallback,
            )
            .padding(start = 24.dp, top = 2.dp, end = 24.dp, bottom = 8.dp)
            .heightIn(min = 26.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val textColor = Color.White
        // Only Reservation and InsufficientBalance get a drawable icon; every other state falls
        // through to the emoji branch.
        val iconRes = when {
            isReservation -> R.drawable.ic_car_or_gun_white_24dp
            preBookStatus == InsufficientBalance -> R.drawable.ic_car_white_24dp
            else -> null
        }
        if (iconRes != null) {
            Icon(
                painterResource(iconRes),
                null,
                modifier = Modifier.padding(end = 10.dp),
                tint = textColor
            )
        } else {
            // The emoji appears only for NightMode or NotOperating, so the verification states
            // show text alone.
            val emoji: String? =
                if (preBookStatus is NightMode || preBookStatus == NotOperating) "\uD83D\uDE34" else null
            if (emoji != null) Text(
                text = emoji,
                modifier = Modifier.padding(end = 10.dp),
                color = textColor,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
        // secondsLeft is remembered without keys and is reset only inside the statusText
        // calculation for the two timed states. For other states it keeps its last value, and the
        // effect's else branch then leaves the text untouched.
        val secondsLeft = remember { mutableIntStateOf(0) }
        // Keyed on reserveLambda and preBookStatus, so the initial text and the secondsLeft reset
        // are computed once per new state rather than on every recomposition.
        val statusText = remember(reserveLambda, preBookStatus) {
            mutableStateOf(
                when (preBookStatus) {
                    is Reservation -> {
                        val initialSeconds = preBookStatus.secondsLeftWhenCreated
                        var totalTimeLeftMs = 0L
                        // A zero start means no countdown. For example, with
                        // secondsLeftWhenCreated 300, created at 42_000 ms and now at 102_500 ms,
                        // the result is 300_000 - 60_500 = 239_500 ms; an already expired
                        // reservation is clamped to 0.
                        if (initialSeconds != 0) {
                            val initialMs = initialSeconds * 1000
                            val now = SystemClock.elapsedRealtime()
                            val createdAt = preBookStatus.createdElapsedRealtime
                            totalTimeLeftMs = initialMs.toLong() - (now - createdAt)
                            if (totalTimeLeftMs < 0) totalTimeLeftMs = 0L
                        }
                        // Integer division truncates, so 239_500 ms becomes 239 seconds.
                        val seconds = (totalTimeLeftMs / 1000).toInt()
                        secondsLeft.intValue = seconds
                        reservationStatusText(reserveLambda, seconds)
                    }
                    InsufficientBalance -> {
                        reserveLambda.getStringOrDefault("add.balance.to.ride")
                    }
                    VerificationRequired -> {
                        reserveLambda.getStringOrDefault("start.document.verification.title")
                    }
                    is VerificationInProgress -> {
                        // Uses the same derivation as the reservation branch; coerceAtLeast(0)
                        // does the clamping here.
                        val noTimeLeft = preBookStatus.secondsLeftWhenCreated == 0
                        var timeLeftMs = 0L
                        if (!noTimeLeft) {
                            timeLeftMs =
                                (preBookStatus.secondsLeftWhenCreated * 1000 - (SystemClock.elapsedRealtime() - preBookStatus.createdElapsedRealtime)).coerceAtLeast(
                                    0
                                )
                        }
                        // When this is 0, verificationStatusText shows the "soon" wording instead
                        // of a time.
                        val seconds = (timeLeftMs / 1000).toInt()
                        secondsLeft.intValue = seconds
                        verificationStatusText(reserveLambda, seconds)
                    }
                    is NightMode -> {
                        // The night-mode text is shown as given, without going through the string
                        // provider.
                        preBookStatus.text
                    }
                    else -> {
                        reserveLambda.getStringOrDefault("currently.not.operating")
                    }
                }
            )
        }
        Text(
            text = statusText.value,
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp,
            style = MaterialTheme.typography.body1,
        )
        // Counts the remaining seconds down and refreshes the status text.
        LaunchedEffect(secondsLeft.intValue, preBookStatus) {
            // Because the effect is keyed on secondsLeft.intValue, each decrement relaunches it,
            // giving one tick per second until zero. A new preBookStatus cancels a pending delay.
            if (secondsLeft.intValue > 0) {
                delay(1000)
                secondsLeft.intValue -= 1
                // Only the two timed states rebuild their text; any other state keeps the current
                // text.
                statusText.value = when (preBookStatus) {
                    is Reservation -> reservationStatusText(reserveLambda, secondsLeft.intValue)
                    is VerificationInProgress -> verificationStatusText(reserveLambda, secondsLeft.intValue)
                    else -> statusText.value
                }
            }
        }
    }
}

/** Alternates the characters of [s1] and [s2]; [s1] may be at most one character longer. */
fun interleave(s1: String, s2: String): String {
    // This is the length difference, which may only be 0 or 1; for example, "abc" and "xy" give
    // "axbyc", and "ab" and "xy" give "axby".
    val totalLength = s1.length - s2.length
    if (totalLength < 0 || totalLength > 1) throw IllegalArgumentException("Invalid input received")

    val sb = StringBuilder(s2.length + s1.length)
    for (index in s1.indices) {
        sb.append(s1[index])
        // When s1 is one character longer, its last character has no partner and is appended
        // alone.
        if (s2.length > index) sb.append(s2[index])
    }
    return sb.toString()
}

/**
 * Used both for the initial text and for each countdown tick, so the two always share one layout.
 */
fun reservationStatusText(stringProvider: StringProvider, seconds: Int): String {
    return joinTitle(stringProvider.getStringOrDefault("header.reservation.title"), formatTime(seconds))
}

fun verificationStatusText(stringProvider: StringProvider, seconds: Int): String {
    var s3: String
    // Both branches use "%s: %s" with the verification title first. Zero seconds puts the "soon"
    // string after it; otherwise the formatted remaining time goes there.
    if (seconds == 0) {
        val s1: String = stringProvider.getStringOrDefault("profile.verification.title")
        val s2: String = stringProvider.getStringOrDefault("profile.verification.soon")
        s3 = String.format("%s: %s", s1, s2)
    } else {
        val s1 = stringProvider.getStringOrDefault("profile.verification.title")
        val s2 = formatTime(seconds)
        s3 = String.format("%s: %s", s1, s2)
    }
    return s3
}
