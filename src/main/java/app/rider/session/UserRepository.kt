/*
 * Keeps the signed-in rider's profile in a state flow and sends most account calls through a
 * CacheBuilder, taking the first value of its dataState and then updating local state from it.
 * Device sign-in, registration and token refresh save the returned access token to the preferences
 * store. Profile edits rewrite the cached user in place. Fleet lists are checked against the
 * stored fleet ids, and a stored id that matches none of them is replaced. Phone-code requests
 * carry an HS256 JWT built from the request fields and a secret passed in by the caller. Logout
 * clears both the cached user and the stored session, and account deletion and home navigation
 * both end in it.
 */
package app.rider.session

import com.squareup.moshi.Moshi
import android.content.Context
import android.os.Build
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.cache3.CacheBuilder
import app.crash.CrashReporter
import app.logging.ErrorLogger
import app.navigation3.HomeRouteScreen
import app.navigation3.NavigationChannel
import app.parse.UserDataSource
import app.preferences.AppPreferencesData
import app.preferences.PreferencesStore
import app.preferences.SetRentalFleetId
import app.preferences.SetUserFleetId
import app.prefs.ClearSessionFn
import app.prefs.SessionPrefs
import app.ride.ui.AppUtils
import com.onesignal.OneSignal
import io.jsonwebtoken.JwtException
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.Keys
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import tormevan.core.data.user.RefreshTokenResponse
import tormevan.rider.data.user.DeleteCardResponse
import tormevan.rider.data.user.Fleet
import tormevan.rider.data.user.LoginResponseSuccess
import tormevan.rider.data.user.RegisterResponseSuccess
import tormevan.rider.data.user.UpdateUserResponse
import tormevan.rider.data.user.User
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * Coordinates rider account, session, and profile data with local
 * preferences while owning the cached user state exposed to the app.
 */
class UserRepository(
    internal val context: Context,
    internal val userApi: UserApi,
    internal val preferencesStore: PreferencesStore,
    internal val moshi: Moshi,
    private val navigator: NavigationChannel,
    private val dispatcher: CoroutineDispatcher,
) : UserDataSource {

    /**
     * Holds null whenever no user is loaded; getUserInfo fills it and logout empties it.
     */
    private val userState = MutableStateFlow<User?>(null)
    val userFlow = userState.asStateFlow()

    /** The signed-in user as the app's chat start collects it (RiderApplication hands it on). */
    val events: MutableStateFlow<User?> get() = userState

    /**
     * Order matters here: the session is fully cleared before the home route is sent on the
     * navigation channel.
     */
    internal suspend fun navigateToHome() {
        logout()
        navigator.send(HomeRouteScreen)
    }

    /**
     * Hashes the input with SHA-256, writes the 32 bytes as 64 lowercase hex characters, then
     * reverses that string, so the result is always 64 characters long.
     */
    private fun hashSecret(passwordHash: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(passwordHash.toByteArray())
        val digest1 = digest.joinToString("") { "%02x".format(it) }
        return digest1.reversed()
    }

    // Signs the hashed payload with a key derived from the hash of the reversed secret
    private fun buildSignedToken(
        unencryptedToken: String,
        owner: String,
        timestamp: Long,
    ): String {
        // A 64-character hash gives a 64-byte UTF-8 key, or 512 bits, which meets the HS256
        // minimum of 256 bits. Any JwtException is logged and reported, and the method then
        // returns a value instead of throwing.
        return try {
            Jwts.builder()
                .setHeaderParam("timestamp", timestamp)
                .claim("data", hashSecret(unencryptedToken))
                .signWith(
                    Keys.hmacShaKeyFor(
                        hashSecret(owner.reversed()).toByteArray(StandardCharsets.UTF_8),
                    ),
                    SignatureAlgorithm.HS256,
                )
                .compact()
        } catch (e: JwtException) {
            ErrorLogger.log()
            CrashReporter.getInstance().recordException(e)
            ""
        }
    }

    /**
     * Only a LoginResponseSuccess saves its token. Every other result is handed back unchanged as
     * Any, so callers must check its type.
     */
    suspend fun loginWithDevice(phoneToken: String): Any =
        CacheBuilder(
            LoginWithDeviceRequest(
                this,
                phoneToken,
            )::invoke,
            dispatcher = dispatcher,
            errorMap = ErrorMapper(
                this,
                1,
            ),
        )
            .dataState
            .first()
            .let { response ->
                if (response is LoginResponseSuccess) {
                    preferencesStore.saveAccessToken(response.token)
                }
                response
            }

    /**
     * The in-memory user is cleared first, so collectors of userFlow see null before the
     * preferences edit finishes.
     */
    suspend fun logout() {
        userState.value = null
        preferencesStore.dataStore.edit(ClearSessionFn(2, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * The token is saved whatever the first emission is, including a result that comes from the
     * fallback.
     */
    suspend fun refreshToken(): RefreshTokenResponse = CacheBuilder(
        RefreshTokenRequest(this)::invoke,
        dispatcher = dispatcher,
        fallback = RefreshTokenFallback(this)::invoke,
    )
        .dataState
        .first()
        .also { response ->
            preferencesStore.saveAccessToken(response.token)
        }

    suspend fun registerUser(
        emailAddress: String,
        name: String,
        files: List<File>,
        marketingOptIn: Boolean?,
        phoneToken: String,
    ): Any {
        // The preferences are read once up front, so the language part comes from that snapshot.
        val pref = preferencesStore.getPreferences().first()
        return CacheBuilder(
            RegisterUserRequest(
                this,
                run {
                    val multipart = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)

                    multipart.addFormDataPart("email", emailAddress)
                    multipart.addFormDataPart(
                        "app_version",
                        AppUtils.getAppVersionName(context),
                    )
                    multipart.addFormDataPart(
                        "device_id",
                        AppUtils.getAndroidId(context),
                    )
                    multipart.addFormDataPart("name", name)
                    multipart.addFormDataPart("phone_token", phoneToken)
                    multipart.addFormDataPart("device_os", "ANDROID")
                    multipart.addFormDataPart("device_os_version", Build.VERSION.RELEASE)
                    multipart.addFormDataPart("language", pref.languageCode)

                    // Added only when not null
                    marketingOptIn?.let {
                        multipart.addFormDataPart("agree_marketing", it.toString())
                    }
                    // Attach each document file as a numbered JPEG part
                    for ((index, file) in files.withIndex()) {
                        // Numbering starts at 1: two files produce the parts document_file_1 and
                        // document_file_2, with file names document_file_1.jpg and
                        // document_file_2.jpg.
                        multipart.addFormDataPart(
                            "document_file_${index + 1}",
                            "document_file_${index + 1}.jpg",
                            file.asRequestBody("image/jpeg".toMediaTypeOrNull()),
                        )
                    }
                    multipart
                },
            )::invoke,
            dispatcher = dispatcher,
            errorMap = ErrorMapper(
                this,
                2,
            ),
        )
            .dataState
            .first()
            .let { response ->
                if (response is RegisterResponseSuccess) {
                    // As with device sign-in, only a RegisterResponseSuccess stores a token. Any
                    // other result is returned as it is.
                    preferencesStore.saveAccessToken(response.token)
                }
                response
            }
    }

    suspend fun createVerificationCode(
        phonePrefix: String,
        phone: String,
        isLogin: Boolean,
        secret: String,
    ): Any {
        val pref = preferencesStore.getPreferences().first()
        val languageCode = pref.languageCode
        val requestType = if (isLogin) "LOGIN" else "REGISTRATION"
        val androidId = AppUtils.getAndroidId(context)
        // The signed payload is the prefix, the reversed phone, the language, the request type,
        // "ANDROID", the OS release and the Android id. With prefix "+1" and phone "123", it
        // starts "+1321". The header timestamp comes from SessionPrefs.calibratedNow on the same
        // preferences snapshot.
        return CacheBuilder(
            RequestPhoneCodeRequest(
                this,
                phonePrefix,
                phone,
                languageCode,
                requestType,
                androidId,
                Build.VERSION.RELEASE,
                buildSignedToken(
                    "$phonePrefix" + phone.reversed() + "$languageCode" +
                        requestType +
                        "ANDROID" +
                        Build.VERSION.RELEASE +
                        androidId,
                    secret,
                    SessionPrefs.calibratedNow(pref).toEpochMilli(),
                ),
            )::invoke,
            dispatcher = dispatcher,
            fallback = RequestPhoneCodeFallback(this)::invoke,
        )
            .dataState
            .first()
    }

    /**
     * Repairs the stored user fleet id. If the list is not empty and no fleet has the stored id,
     * the id of the last fleet is stored. For example, with stored id 7 and fleets [3, 5], id 5 is
     * saved. An empty list leaves the stored id alone.
     */
    private suspend fun ensureUserFleetRelation(fleets: List<Fleet>, pref: AppPreferencesData) {
        val currentUserFleetId = pref.userFleetId
        if (fleets.isNotEmpty()) {
            val matchingFleet = fleets.firstOrNull { it.id == currentUserFleetId }
            if (matchingFleet == null) {
                val fleet = fleets.last().id
                preferencesStore.dataStore.edit(SetUserFleetId(fleet, null) as suspend (MutablePreferences) -> Unit)
            }
        }
    }

    /**
     * Applies the same rule to the rental fleet id: keep the stored id if it is in the list,
     * otherwise take the id of the last entry. An empty list changes nothing.
     */
    private suspend fun ensureRentalFleetRelation(rentalFleets: List<Fleet>, pref: AppPreferencesData) {
        val currentRentalFleetId = pref.rentalFleetId
        if (rentalFleets.isNotEmpty()) {
            val matchingFleet = rentalFleets.firstOrNull { it.id == currentRentalFleetId }
            if (matchingFleet == null) {
                val fleet = rentalFleets.last().id // default new fleet
                preferencesStore.dataStore.edit(SetRentalFleetId(fleet, null) as suspend (MutablePreferences) -> Unit)
            }
        }
    }

    /**
     * The preference is repaired before the cached user is updated. If no user is cached, the copy
     * yields null and the state stays null.
     */
    suspend fun updateRentalFleets(rentalFleets: List<Fleet>) {
        val pref = preferencesStore.getPreferences().first()
        ensureRentalFleetRelation(rentalFleets, pref)
        userState.value = userState.value?.copy(rentalFleets = rentalFleets)
    }

    suspend fun updateFleets(fleets: List<Fleet>) {
        val pref = preferencesStore.getPreferences().first()
        ensureUserFleetRelation(fleets, pref)
        userState.value = userState.value?.copy(fleets = fleets)
    }

    /**
     * Null arguments keep the cached values. With email null and name "Ana", only the name
     * changes.
     */
    suspend fun updateAccountInfo(emailAddress: String?, name: String?): Any = CacheBuilder(
        UpdateAccountInfoRequest(this, emailAddress, name)::invoke,
        dispatcher = dispatcher,
        fallback = UpdateAccountInfoFallback(this)::invoke,
    )
        .dataState
        .first()
        .also {
            updateCachedUser {
                it.copy(
                    email = emailAddress ?: it.email,
                    name = name ?: it.name,
                )
            }
        }

    suspend fun updateAgreeMarketing(agreeMarketing: Boolean): Any = CacheBuilder(
        UpdateMarketingOptInRequest(this, agreeMarketing)::invoke,
        dispatcher = dispatcher,
        fallback = UpdateMarketingOptInFallback(this)::invoke,
    )
        .dataState
        .first()
        .also {
            updateCachedUser {
                it.copy(agreeMarketing = agreeMarketing)
            }
        }

    /**
     * The language is written to the preferences store before the cached user, so both show the
     * new code once this returns.
     */
    suspend fun updateLanguage(languageCode: String): Any = CacheBuilder(
        UpdateLanguageRequest(this, languageCode)::invoke,
        dispatcher = dispatcher,
        fallback = UpdateLanguageFallback(this)::invoke,
    )
        .dataState
        .first()
        .also {
            preferencesStore.saveAppLanguageCode(languageCode)
            updateCachedUser { user ->
                user.copy(languageCode = languageCode)
            }
        }

    suspend fun verifyPhoneCode(
        code: String,
        phoneToken: String,
        secret: String,
        deviceId: String,
    ): Any {
        // The language code and Android id are read here and then used twice: as request fields
        // and again inside the signed payload, which joins code, phone token, language and Android
        // id in that order.
        val pref = preferencesStore.getPreferences().first()
        val languageCode = pref.languageCode
        val androidId = AppUtils.getAndroidId(context)
        return CacheBuilder(
            VerifyPhoneCodeRequest(
                this,
                code,
                phoneToken,
                languageCode,
                androidId,
                buildSignedToken(
                    "$code$phoneToken" + languageCode +
                        androidId,
                    secret,
                    SessionPrefs.calibratedNow(pref).toEpochMilli(),
                ),
            )::invoke,
            dispatcher = dispatcher,
            fallback = VerifyPhoneCodeFallback(this)::invoke,
        )
            .dataState
            .first()
    }

    suspend fun deleteCard(): DeleteCardResponse = CacheBuilder(
        DeleteCardRequest(this)::invoke,
        dispatcher = dispatcher,
        fallback = DeleteCardFallback(this)::invoke,
    )
        .dataState
        .first()
        .also {
            // The card flag is cleared only when the response message is null or empty. Any
            // message leaves the cached user as it is.
            if (it.message.isNullOrEmpty()) {
                updateCachedUser {
                    it.copy(isCreditCardSaved = false)
                }
            }
        }

    /**
     * After the user arrives, it is registered with OneSignal by its id and tagged with user_id.
     * Both fleet checks then run against one preferences snapshot, and only after that is the user
     * published to userState.
     */
    override suspend fun getUserInfo(): User = CacheBuilder(
        GetUserRequest(this)::invoke,
        dispatcher = dispatcher,
        fallback = GetUserFallback(this)::invoke,
    )
        .dataState
        .first()
        .also { user ->
            OneSignal
                .login(user.userId.toString())
            OneSignal
                .User
                .addTag("user_id", user.userId.toString())
            val pref = preferencesStore.getPreferences().first()
            ensureUserFleetRelation(user.fleets, pref)
            ensureRentalFleetRelation(user.rentalFleets, pref)
            userState.value = user
        }

    /**
     * Does nothing while no user is cached, so profile edits made before getUserInfo never create
     * a user.
     */
    private inline fun updateCachedUser(transform: (User) -> User) {
        val user = userFlow.value
        if (user != null) {
            userState.value = transform(user)
        }
    }

    override suspend fun getRideCount(): Int = preferencesStore.getPreferences().first().userFleetId

    // The names the rest of the app calls these by.

    suspend fun fetchRideCount(): Int = getRideCount()

    suspend fun loginUser(): User = getUserInfo()

    suspend fun signIn(phoneToken: String): Any = loginWithDevice(phoneToken)

    suspend fun authenticate(phonePrefix: String, phone: String, isLogin: Boolean, secret: String): Any =
        createVerificationCode(phonePrefix, phone, isLogin, secret)

    suspend fun submitSignedRequest(code: String, phoneToken: String, secret: String): Any =
        verifyPhoneCode(code, phoneToken, secret, secret)

    suspend fun updateProfile(emailAddress: String?, name: String?): Any = updateAccountInfo(emailAddress, name)

    suspend fun updatePhoneNumber(languageCode: String): Any = updateLanguage(languageCode)

    suspend fun updateMarketingOptIn(agreeMarketing: Boolean): Any = updateAgreeMarketing(agreeMarketing)

    suspend fun updateDocuments(rentalFleets: List<Fleet>) = updateRentalFleets(rentalFleets)

    /** Turns the automatic top-up on or off; a 401 signs out. */
    fun setAutoTopUp(enabled: Boolean): kotlinx.coroutines.flow.Flow<Any> = CacheBuilder<Any>(
        UpdateAutoTopUpRequest(this, enabled)::invoke,
        dispatcher = dispatcher,
        fallback = UpdateAutoTopUpFallback(this)::invoke,
    ).dataState

    /** Applies a promo code; the server's message tells the outcome. */
    suspend fun fetchPromoCode(promoCode: String, type: String): Any = CacheBuilder<Any>(
        ApplyPromoCodeRequest(this, promoCode, type)::invoke,
        dispatcher = dispatcher,
        fallback = ApplyPromoCodeFallback(this)::invoke,
    ).dataState.first()

    /** Joins a private fleet by its access code; the server's input error comes back as the result. */
    suspend fun joinPrivateFleet(accessCode: String, flow: String): Any = CacheBuilder<Any>(
        JoinPrivateFleetRequest(this, accessCode, flow)::invoke,
        dispatcher = dispatcher,
        errorMap = ErrorMapper(this, 0),
    ).dataState.first()

    /** Deletes the rider's account on the server, then signs out. */
    suspend fun deleteAccount() {
        // The code waits for the first result and then signs out whatever that result is. It
        // reaches logout only if first() returns normally.
        CacheBuilder<Any>(
            DeleteAccountRequest(this)::invoke,
            dispatcher = dispatcher,
            fallback = DeleteAccountFallback(this)::invoke,
        ).dataState.first()
        logout()
    }

    companion object {
        /** navigateToHome for the Java callers (sign out, then the home screen). */
        @JvmStatic
        suspend fun navigateToHome(repository: UserRepository) = repository.navigateToHome()
    }
}
