/*
 * Provides Compose card layouts and builds Facebook tokens from bundle extras. For cards,
 * renderTitledCard builds a title row and hands it to renderCard. renderCard draws that row
 * through renderActionRow, can wrap it in SwipeToDismiss, and adds a footer below it. The token
 * functions read fixed extras keys from a Bundle and build an AccessToken or AuthenticationToken.
 * They return null when a required value is absent and throw FacebookException when signed_request
 * or the id token cannot be used. No state is shared between calls.
 */
package app.ride.ui

import android.os.Bundle
import android.util.Base64
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ride.card.SwipeItem
import app.ride.modifier.shaped
import app.ride.modifier.withCallback
import app.tormevan.theme.Palette
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.AuthenticationToken
import com.facebook.FacebookException
import com.facebook.internal.Utility
import java.io.UnsupportedEncodingException
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields, so each function depends only on its arguments.
 */
object AuthTokenUtils {
    /**
     * A null footer skips the footer call, and the default empty lambda draws nothing, so both
     * give the same result. The loading flag is passed on so that renderActionRow can withhold the
     * tap handler.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun renderCard(
        onTap: (() -> Unit)?,
        enabled: Boolean,
        loading: Boolean,
        swipeItem: SwipeItem?,
        footer: (@Composable () -> Unit)? = {},
        content: @Composable RowScope.() -> Unit,
    ) {
        Column {
            // Card body: a styled row with optional tap handling
            val cardContent: @Composable () -> Unit = {
                renderActionRow(Modifier, onTap, enabled, loading, content)
            }

            // Optionally wrap in SwipeToDismiss when swipeItem provided
            if (swipeItem != null) {
                // Only an end-to-start swipe is allowed, and the row must be dragged past half its
                // width (0.5) before it counts as dismissed. The caller owns swipeItem.state and
                // can observe the dismissal through it.
                SwipeToDismiss(
                    state = swipeItem.state,
                    directions = setOf(DismissDirection.EndToStart),
                    dismissThresholds = { FractionalThreshold(0.5f) },
                    background = swipeItem.background,
                    dismissContent = {
                        cardContent()
                    }
                )
            } else {
                cardContent()
            }

            // Footer area (rendered below card body)
            if (footer != null) {
                footer()
            }
        }
    }

    /**
     * The default trailing lambda can read loading because Kotlin default values may refer to
     * earlier parameters. So loading = true both shows the 24dp spinner and disables the tap.
     */
    @Composable
    fun renderTitledCard(
        title: String,
        titleColor: Color = Palette.BrandBlue,
        onTap: (() -> Unit)?,
        enabled: Boolean = true,
        loading: Boolean = false,
        // Shown after the title; by default a progress indicator while loading
        trailing: @Composable () -> Unit = {
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            }
        },
        swipeItem: SwipeItem? = null,
        footer: (@Composable () -> Unit)? = {},
        titleFontSize: TextUnit = 16.sp,
        titleFontWeight: FontWeight = FontWeight.Normal,
        titleLineHeight: TextUnit = 22.sp,
        subtitle: (@Composable () -> Unit)? = null,
    ) {
        // weight(1f) gives the title column all the width that trailing leaves free, which pushes
        // trailing to the row's end.
        val titledContent: @Composable RowScope.() -> Unit = {
            Column(modifier = Modifier.weight(1f)) {
                // Main title text
                TextLabel(
                    text = title,
                    color = titleColor,
                    fontSize = titleFontSize,
                    fontWeight = titleFontWeight,
                    lineHeight = titleLineHeight
                )

                // Optional subtitle rendered beneath the title
                if (subtitle != null) {
                    subtitle()
                }
            }
            trailing()
        }

        renderCard(
            onTap = onTap,
            enabled = enabled,
            loading = loading,
            swipeItem = swipeItem,
            footer = footer,
            content = titledContent
        )
    }

    /**
     * Modifier order matters here. The white background and the 8dp outer padding come before
     * shaped(...). The tap callback is attached before the inner 16dp padding, so the tappable
     * area includes that inner padding.
     */
    @Composable
    fun renderActionRow(
        modifier: Modifier,
        onTap: (() -> Unit)?,
        enabled: Boolean,
        loading: Boolean,
        content: @Composable RowScope.() -> Unit,
    ) {
        // Card styling (background, padding, rounded shape, tap handler only when enabled and not loading)
        val rowModifier = modifier
            .background(Color.White, RectangleShape)
            .padding(start = 8.dp, end = 8.dp)
            .shaped(RoundedCornerShape(16.dp))
            .then(
                if (onTap != null && enabled && !loading) {
                    // remember keyed on onTap keeps the same wrapper lambda across recompositions
                    // and makes a new one only when onTap changes.
                    val onClick = remember(onTap) { { onTap() } }
                    Modifier.withCallback(onClick = onClick)
                } else {
                    // With no onTap, with enabled = false or while loading, nothing is added, so
                    // the row does not respond to taps.
                    Modifier
                }
            )
            .padding(start = 16.dp, end = 16.dp)
            .heightIn(min = 50.dp)

        // heightIn(min = 50.dp) lets content grow the row but never shrink it below 50dp.
        Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
            content()
        }
    }

    /**
     * Draws a full-width PanelFill bar with white 16sp text pushed to the right and inset 21dp
     * from the end.
     */
    @Composable
    fun renderWeightedLabel(text: String) {
        val labelBarModifier = Modifier
            .fillMaxWidth()
            .background(Palette.PanelFill, RectangleShape)
        Row(
            labelBarModifier,
            verticalAlignment = Alignment.Top
        ) {
            // Spacer takes the remaining width so the label is right-aligned
            Spacer(Modifier.weight(1f))
            TextLabel(
                text = text,
                modifier = Modifier.align(Alignment.CenterVertically).padding(end = 21.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }

    /**
     * Returns null unless both the access token and the user id are present and non-empty.
     * Declined and expired permissions are passed as null, and permissions may also be null.
     */
    fun accessTokenFromBundle(extras: Bundle, originalApplicationId: String): AccessToken? {
        val source = AccessTokenSource.FACEBOOK_APPLICATION_SERVICE

        // Date(0) is the fallback passed for an absent expiry, and also for the data access
        // expiration below.
        val expires = Utility.getBundleLongAsDate(
            extras,
            "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH",
            Date(0)
        )
        val permissions =
            extras.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
        val token = extras.getString("com.facebook.platform.extra.ACCESS_TOKEN")
        val dataAccessExpirationTime = Utility.getBundleLongAsDate(
            extras,
            "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME",
            Date(0)
        )

        // Every value is read before this check, so a missing token still costs those reads but
        // changes nothing.
        if (token.isNullOrEmpty()) {
            return null
        }
        val userId = extras.getString("com.facebook.platform.extra.USER_ID")
        if (userId.isNullOrEmpty()) {
            return null
        }

        // Date() passes the current time as the refresh time, and graph_domain may be null.
        return AccessToken(
            token,
            originalApplicationId,
            userId,
            permissions,
            null,
            null,
            source,
            expires,
            Date(),
            dataAccessExpirationTime,
            extras.getString("graph_domain")
        )
    }

    /**
     * A missing access_token returns null, while a missing or unparsable signed_request throws
     * FacebookException.
     */
    fun accessTokenFromResponse(
        origPermissions: Collection<String?>?,
        extras: Bundle,
        source: AccessTokenSource,
        applicationId: String
    ): AccessToken? {
        // Unlike accessTokenFromBundle, the fallback here is Date(), the current time, rather than
        // Date(0).
        val expires = Utility.getBundleLongAsDate(extras, "expires_in", Date())
        val token: String = extras.getString("access_token") ?: return null
        val dataAccessExpirationTime = Utility.getBundleLongAsDate(
            extras,
            "data_access_expiration_time",
            Date(0)
        )
        // A non-empty granted_scopes replaces origPermissions. For example, "email,public_profile"
        // becomes [email, public_profile]. If it is absent or empty, origPermissions is kept as
        // given.
        var permissions: Collection<String?>? = origPermissions
        val grantedPermissions = extras.getString("granted_scopes")
        if (!grantedPermissions.isNullOrEmpty()) {
            permissions = arrayListOf(*grantedPermissions.split(",").toTypedArray())
        }
        val declinedPermissions = extras.getString("denied_scopes")
        // An absent or empty value gives null rather than an empty list, and the same holds for
        // expired_scopes below.
        val finalDeclinedPermissions: List<String>? =
            if (declinedPermissions.isNullOrEmpty()) {
                null
            } else {
                arrayListOf(*declinedPermissions.split(",").toTypedArray())
            }
        val expiredPermissions = extras.getString("expired_scopes")
        val finalExpiredPermissions: List<String>? =
            if (expiredPermissions.isNullOrEmpty()) {
                null
            } else {
                arrayListOf(*expiredPermissions.split(",").toTypedArray())
            }
        if (Utility.isNullOrEmpty(token)) {
            return null
        }
        val graphDomain = extras.getString("graph_domain")
        val tokenString = extras.getString("signed_request")
        var userId: String? = null
        if (!tokenString.isNullOrEmpty()) {
            try {
                // Only a value with exactly one dot is parsed. "sig.payload" splits into two parts
                // and decodes "payload", while any other count leaves userId null and leads to the
                // throw below.
                val parts = tokenString.split(".").toTypedArray()
                if (parts.size == 2) {
                    val data = parts[1]
                    // The replacements map the base64url characters '-' and '_' to the standard
                    // alphabet's '+' and '/' before decoding.
                    val dataBytes = Base64.decode(data.replace('-', '+').replace('_', '/'), Base64.DEFAULT)
                    val dataStr = String(dataBytes, Charsets.UTF_8)
                    val jsonObject = JSONObject(dataStr)
                    // getString throws JSONException when user_id is absent, and that is caught,
                    // so userId stays null.
                    userId = jsonObject.getString("user_id")
                }
            } catch (e: UnsupportedEncodingException) {
                // Can't parse, fall through
            } catch (e: JSONException) {
                // Can't parse, fall through
            }
        } else {
            throw FacebookException("Authorization response does not contain the signed_request")
        }
        if (userId == null) {
            throw FacebookException("Failed to retrieve user_id from signed_request")
        }

        return AccessToken(
            token,
            applicationId,
            userId,
            permissions,
            finalDeclinedPermissions,
            finalExpiredPermissions,
            source,
            expires,
            Date(),
            dataAccessExpirationTime,
            graphDomain
        )
    }

    /**
     * Returns null if either id_token or applicationId is null or empty. Any exception from the
     * AuthenticationToken constructor is rethrown as FacebookException with the same message and
     * the original as its cause.
     */
    fun idTokenFromBundle(extras: Bundle, applicationId: String?): AuthenticationToken? {
        val idTokenString = extras.getString("id_token")
        return if (idTokenString.isNullOrEmpty() || applicationId.isNullOrEmpty()) {
            null
        } else try {
            AuthenticationToken(idTokenString, applicationId)
        } catch (ex: Exception) {
            throw FacebookException(ex.message, ex)
        }
    }
}
