/*
 * Acts as a no-argument function whose result is chosen by kind, fixed at construction. The kinds
 * open private preference files, check location permission, build connectivity or payment helpers,
 * launch screens, build a datastore path, or return the payment publishable key. Each call
 * recomputes its value. The only state kept between calls is the shared PaymentConfiguration
 * instance, which the key branches fill in lazily.
 */
package app.config2

import android.content.Context
import app.payments.PaymentSheetUtilsKt
import app.ride.ui.AppUtils
import app.support.ChatEngineConfig
import connectivity.ConnectivityHelper
import java.io.File
import kotlin.jvm.internal.Lambda
import payments.PaymentConfiguration
import payments.PaymentConfigurationStore
import permissions.PermissionCompat
import zendesk.chat.ChatConfiguration

/**
 * Supplies one of several context-dependent values; [kind] selects which one.
 */
class ConfigSupplier(
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {

    /**
     * Nothing is cached per kind, so preferences, helpers and intents are obtained anew on every
     * call. Any kind not listed below, such as 13 or -1, falls into the else branch.
     */
    override operator fun invoke(): Any? {
        val context = context
        return when (kind) {
            // Mode 0 opens the file privately to the app; kinds 3 and 8 do the same for their own
            // files.
            0 -> context.getSharedPreferences("PaymentSheet_LinkStore", 0)
            // True only when the check returns 0, the platform's granted result; kind 2 performs
            // the identical check.
            1 -> PermissionCompat.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
            2 -> PermissionCompat.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
            3 -> context.getSharedPreferences("app_info", 0)
            4 -> ConnectivityHelper.fromContext(context)
            5 -> ConnectivityHelper.fromContext(context)
            6 -> {
                // Used only for its side effect: the settings screen is launched and the caller
                // receives Unit.
                context.startActivity(AppUtils.createAppSettingsIntent(context))
                Unit
            }
            7 -> PaymentSheetUtilsKt.createWithDefaultInterceptors(context)
            8 -> context.getSharedPreferences("FraudDetectionDataStore", 0)
            9 -> {
                // Lazy restore: when no instance is set, the stored publishable key and optional
                // account id are read and cached in PaymentConfiguration.instance, so later calls
                // skip the read. A missing key throws IllegalStateException instead of returning
                // null.
                var configuration = PaymentConfiguration.instance
                if (configuration == null) {
                    val prefs = PaymentConfigurationStore(context).prefs
                    val publishableKey = prefs.getString("key_publishable_key", null)
                    var loaded: PaymentConfiguration? = null
                    if (publishableKey != null) {
                        loaded = PaymentConfiguration(publishableKey, prefs.getString("key_account_id", null))
                    }
                    if (loaded == null) {
                        throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    }
                    PaymentConfiguration.instance = loaded
                    configuration = loaded
                }
                configuration.publishableKey
            }
            10 -> {
                // Yields filesDir/datastore/app_preferences.preferences_pb under the application
                // context; only the path object is built, and nothing is created on disk.
                val name = "app_preferences".plus(".preferences_pb")
                File(context.applicationContext.filesDir, "datastore/".plus(name))
            }
            11 -> {
                var configuration = PaymentConfiguration.instance
                if (configuration == null) {
                    val prefs = PaymentConfigurationStore(context).prefs
                    val publishableKey = prefs.getString("key_publishable_key", null)
                    var loaded: PaymentConfiguration? = null
                    if (publishableKey != null) {
                        loaded = PaymentConfiguration(publishableKey, prefs.getString("key_account_id", null))
                    }
                    if (loaded == null) {
                        throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    }
                    PaymentConfiguration.instance = loaded
                    configuration = loaded
                }
                configuration.publishableKey
            }
            12 -> {
                // The flag is cleared before createConfig is called, so the builder is always
                // requested with it reset.
                ChatEngineConfig.initialized = false
                val configBuilder = ChatEngineConfig.createConfig()
                val builder = ChatConfiguration.builder()
                // The chat screen opens with both the pre-chat form and the agent-availability
                // check turned off, and the caller receives Unit.
                val withoutPreChatForm = builder.withPreChatFormEnabled(false)
                val withoutAvailability = withoutPreChatForm.withAgentAvailabilityEnabled(false)
                val chatConfiguration = withoutAvailability.build()
                val intent = configBuilder.createIntent(context, chatConfiguration)
                context.startActivity(intent)
                Unit
            }
            else -> {
                // Any unlisted kind behaves exactly like 9 and 11, including the throw when no key
                // is stored.
                var configuration = PaymentConfiguration.instance
                if (configuration == null) {
                    val prefs = PaymentConfigurationStore(context).prefs
                    val publishableKey = prefs.getString("key_publishable_key", null)
                    var loaded: PaymentConfiguration? = null
                    if (publishableKey != null) {
                        loaded = PaymentConfiguration(publishableKey, prefs.getString("key_account_id", null))
                    }
                    if (loaded == null) {
                        throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    }
                    PaymentConfiguration.instance = loaded
                    configuration = loaded
                }
                configuration.publishableKey
            }
        }
    }
}
