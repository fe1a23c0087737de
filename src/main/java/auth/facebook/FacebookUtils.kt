/*
 * Combines an abstract factory for payment operations with static helpers for checking signed
 * data, reaching the Unity player and drawing a selectable card. fetchPublicKey builds the keys
 * URL and starts a BackgroundTask of kind 0 on the shared executor. It then blocks on a lock and
 * condition until that task signals or five seconds pass, and reads whatever the task stored.
 * parsePublicKey turns PEM text into an RSA key, and verifySignature checks a SHA-256 RSA
 * signature, answering false instead of throwing. sendUnityMessage finds the player class by
 * reflection and caches it in a companion field.
 */
package auth.facebook

import app.capture.CaptureRequestHolder
import app.card.CardCallback
import app.parse.AppContextHolder
import app.payment.compose.CardContent
import app.payment.compose.FormStateRecord
import app.payment.model.AlertType
import app.payment.model.DataRepository
import app.payment.model.ItemHolder
import app.payment.model.PaymentOperation
import app.ui2.SelectableCard
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import android.util.Base64
import android.util.Log
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

abstract class FacebookUtils {
    abstract fun createOperation(
        extras: DataRepository,
        detectors: ItemHolder
    ):
        PaymentOperation
    abstract fun createOperationWith(
        imageUri: String,
        smartCaptureFallback: AlertType,
        sep: Boolean,
        s: String
    ): PaymentOperation

    companion object {
        /**
         * Stays null until a lookup succeeds, so a failed lookup is retried on the next call.
         */
        @JvmField
        var unityPlayerClass: Class<*>? = null

        @JvmStatic
        @Composable
        fun ShowCard(
            modifier: Float,
            modifierDp: Int,
            initial: String,
            callback: CardCallback,
            lines: String,
            imageComposable: Boolean,
            isSelected: Boolean,
            shouldScrollToEnd: Boolean,
            fontSize: Modifier,
            offsetx: CaptureRequestHolder
        ) {
            val initial2 = FormStateRecord.contentPadding
            // isSelected goes both to SelectableCard and to CardContent; fontSize is the Modifier
            // wrapped by d_2.g and d_2.v, with the Float modifier passed to d_2.v.
            SelectableCard(
                isSelected,
                imageComposable,
                offsetx,
                a_2.b(initial2, initial2, initial2, 0f, 8),
                d_2.v(d_2.g(
                    fontSize,
                    60,
                ), modifier, 0f, 2,),
            ) {
                CardContent(
                    modifierDp,
                    initial,
                    callback,
                    shouldScrollToEnd,
                    lines,
                    isSelected,
                )
            }

        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun parsePublicKey(publicKey: String): PublicKey {
            var publicKey = publicKey
            // Strips line breaks and the PEM header and footer so only Base64 remains, e.g.
            // "-----BEGIN PUBLIC KEY-----\nMIIB...\n-----END PUBLIC KEY-----" becomes "MIIB...".
            // The decoded bytes must be an X.509 RSA key, or generatePublic throws
            // InvalidKeySpecException.
            publicKey = publicKey.replace("\n", "")
            publicKey = publicKey.replace("-----BEGIN PUBLIC KEY-----", "")
            publicKey = publicKey.replace("-----END PUBLIC KEY-----", "")
            val encoded = Base64.decode(publicKey, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(encoded)
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(keySpec)
        }

        @JvmStatic
        @Throws(InterruptedException::class, MalformedURLException::class)
        fun fetchPublicKey(appName: String): String? {
            val url = URL(
                "https",
                "www." + AppContextHolder.domain,
                "/.well-known/oauth/openid/keys/",
            )

            // The holder, lock and condition are shared with the background task, which fills the
            // holder and signals under the same lock.
            val publicKey = Ref.ObjectRef<String?>()
            val mutex = ReentrantLock()
            val condition = mutex.newCondition()
            AppContextHolder.getExecutor().execute(
                BackgroundTask(
                    url,
                    publicKey,
                    appName,
                    mutex,
                    condition,
                    0,
                ),
            )
            // Waits at most five seconds for the background fetch to signal
            mutex.lock()
            try {
                // The result of await is ignored, so after a timeout the method still returns
                // whatever the holder contains, or null if nothing was stored; interruption
                // propagates as InterruptedException.
                condition.await(5000L, TimeUnit.MILLISECONDS)
            } finally {
                mutex.unlock()
            }
            return publicKey.element
        }

        @JvmStatic
        fun verifySignature(
            publicKey: PublicKey?,
            data: String?,
            signature: String?,
        ): Boolean {
            // Any failure is caught and reported as false, such as a null key, null data hitting
            // !!, or a signature that is not URL-safe Base64; data is signed as UTF-8 bytes.
            try {
                val sig = Signature.getInstance("SHA256withRSA")
                sig.initVerify(publicKey)
                sig.update(data!!.toByteArray(Charsets.UTF_8))
                return sig.verify(Base64.decode(signature, Base64.URL_SAFE))
            } catch (e: Exception) {
                return false
            }

        }

        @JvmStatic
        fun sendUnityMessage(method: String?, message: String?) {
            val unityPlayer: Class<*>
            // Each of the three stages logs and returns on failure, so a missing player class only
            // produces a log entry.
            try {
                if (unityPlayerClass == null) {
                    unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer")
                }
                unityPlayer = unityPlayerClass!!
            } catch (e: Exception) {
                Log.e("S5.b", "Failed to send message to Unity", e)
                return
            }

            val unitySendMessage: Method
            val unityPlayerClass2: Class<*>
            try {
                unitySendMessage = unityPlayer.getMethod(
                    "UnitySendMessage", kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                )
                unityPlayerClass2 = unityPlayerClass!!
            } catch (e: Exception) {
                Log.e("S5.b", "Failed to send message to Unity", e)
                return
            }

            try {
                // UnitySendMessage is static, so invoke ignores the class passed as receiver; the
                // message targets UnityFacebookSDKPlugin with the given method name.
                unitySendMessage.invoke(
                    unityPlayerClass2, "UnityFacebookSDKPlugin",
                    method,
                    message,
                )
            } catch (e: Exception) {
                Log.e("S5.b", "Failed to send message to Unity", e)
            }
        }
    }
}
