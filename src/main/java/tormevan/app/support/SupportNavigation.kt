package tormevan.app.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.support.ChatEngineConfig
import app.support.ChatFlags
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import io.intercom.android.sdk.Intercom
import java.net.URLEncoder
import kotlin.jvm.internal.Lambda
import navutils.openWebView
import support.MessageType
import support.SupportItem
import supportactions.BackToSupport
import supportactions.CallSupport
import supportactions.OpenChat
import supportactions.OpenTutorial
import supportactions.OpenWebPage
import supportactions.SelectArea
import supportactions.SendEmail
import supportactions.SupportAction
import tormevan.app.ui.screens.tutorial.TutorialArgs
import tormevan.app.ui.screens.webview.WebViewArgs
import tormevan.rider.data.support.CallSupportScreenItem
import tormevan.rider.data.support.EmailSupportScreenItem
import tormevan.rider.data.support.WebSupportScreenItem
import tormevan.rider.data.vehicle.VehicleIssuesResponse
import zendesk.chat.ChatConfiguration

/**
 * The support screen's actions and the vehicle report's text input, by [kind]:
 * - 0: a new description typed into the vehicle report ([first]: the issues answer with the
 *   longest description allowed, [second]: where the report's events go);
 * - 15: a [SupportAction] chosen on the support screen ([first]: the NavController of the graph,
 *   [second]: the Context to start other apps and the chat screen from).
 *
 * The first commit's SupportActionHandler.kt merges these with library internals (lazy grid
 * placement, sheet anchors, scrolling, accessibility, window insets, frame callbacks, under kinds
 * 1-14 and 16-28) and is left out of the build; this file is the app's part of it.
 */
class SupportActionHandler(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val text = p1 as String
                // Text longer than the response's maximum is dropped silently, so the previous
                // description stays in place.
                if (text.length <= (first as VehicleIssuesResponse).maxDescriptionLength) {
                    (second as Function1<Any?, Any?>).invoke(DescriptionChanged(text))
                }
            }
            else -> perform(p1 as SupportAction)
        }
        return Unit
    }

    private fun perform(action: SupportAction) {
        val navController = first as NavController
        val context = second as Context
        when (action) {
            BackToSupport -> navController.popBackStack("supportRoute/{argumentPlaceholder}", true)
            is OpenWebPage -> openWebView(navController, WebViewArgs(link = action.url, title = action.title))
            is OpenTutorial -> navController.navigate(
                "tutorialRoute/" + URLEncoder.encode(
                    Moshi.Builder().build().adapter(TutorialArgs::class.java).toJson(TutorialArgs(action.controlFlow)), "utf-8",
                ),
            )
            // The in-app messenger comes first, then the support chat. If neither is available,
            // OpenChat does nothing.
            OpenChat -> if (ChatFlags.enabled) {
                Intercom.client().displayMessenger()
            } else if (ChatEngineConfig.enabled) {
                ChatEngineConfig.initialized = false
                val configuration = ChatConfiguration.builder()
                    .withPreChatFormEnabled(false)
                    .withAgentAvailabilityEnabled(false)
                    .build()
                context.startActivity(
                    ChatEngineConfig.createConfig().createIntent(context, configuration)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
            SelectArea -> navController.navigate("supportSelectAreaRoute", navOptions { launchSingleTop = true })
            // Without an app to mail or dial, the failure goes to the crash reports; the screen stays.
            is SendEmail -> try {
                context.startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + action.email)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            } catch (e: ActivityNotFoundException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            is CallSupport -> try {
                context.startActivity(
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + action.phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /** Back to the support screen. */
    fun navigateBack() = perform(BackToSupport)

    /** The sheet to choose the support area. */
    fun selectArea() = perform(SelectArea)

    /** What an entry of the support screen opens; a tutorial is the one of [controlFlow]. */
    fun open(item: SupportItem, controlFlow: String = "SHARING") {
        when (item.type) {
            // A messenger's link opens the messenger; other links open the in-app web page.
            MessageType.Web -> (item as WebSupportScreenItem).data.let {
                if (it.url.startsWith("tg://") || it.url.startsWith("whatsapp://") || it.url.startsWith("viber://")) {
                    try {
                        (second as Context).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
                    } catch (e: ActivityNotFoundException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                } else perform(OpenWebPage(it.title, it.url))
            }
            MessageType.Tutorial -> perform(OpenTutorial(controlFlow))
            MessageType.Chat -> perform(OpenChat)
            MessageType.Email -> perform(SendEmail((item as EmailSupportScreenItem).data.email))
            MessageType.Call -> perform(CallSupport((item as CallSupportScreenItem).data.phone))
            MessageType.Unknown -> Unit
        }
    }
}
