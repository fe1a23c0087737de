/*
 * Turns raw server JSON text into typed message objects. ServerMessage.parse is the only entry
 * point. It first decodes the text into a RawServerMessage envelope, then matches the envelope's
 * type string against the wire names held in Type. It decodes the envelope's payload with the
 * serializer of the matching subclass. Blank input becomes EmptyMessage, and unmatched or failing
 * input becomes Unknown, so callers always get a ServerMessage back and never an exception.
 */
package com.ixrevan.sns.core.data.model

import android.os.Parcelable
import com.ixrevan.log.Logger
import com.ixrevan.log.e
import com.ixrevan.log.logTag
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.d

/**
 * Sealed root of the message hierarchy; ServerMessage is the only subtype shown, so exhaustive
 * `when` checks branch on ServerMessage and its nested classes.
 */
sealed class SNSMessage {

    @Serializable
    open class ServerMessage(private val type: Type) : SNSMessage() {

        /**
         * ModeratorName is the only variant whose payload is not nullable, so parse returns
         * Unknown instead when a moderatorName message arrives without a payload.
         */
        @Serializable
        data class ModeratorName(
            val payload: Payload,
        ) : ServerMessage(Type.MODERATOR_NAME) {
            @Serializable
            data class Payload(
                val name: String? = null,
            )
        }

        @Serializable
        data class MakeScreenshot(
            val payload: ScreenShotPayload? = null,
        ) : ServerMessage(Type.MAKE_SCREENSHOT)

        /**
         * Built by parse in two cases: with the received type string when the type is unrecognised
         * or a moderatorName payload is missing, and with a null messageType when parsing throws.
         */
        @Serializable
        data class Unknown(
            val messageType: String? = null,
        ) : ServerMessage(Type.UNKNOWN)

        /**
         * Classes without payload properties, such as this one, are built by parse with no fields,
         * and any payload sent with them is ignored.
         */
        @Serializable
        class CancelVerifyMobilePhoneTan : ServerMessage(Type.CANCEL_VERIFY_MOBILE_PHONE_TAN)

        @Serializable
        class VerifyMobilePhoneTan : ServerMessage(Type.VERIFY_MOBILE_PHONE_TAN)

        @Serializable
        class Completed(
            val payload: Payload? = null,
        ) : ServerMessage(Type.COMPLETED) {
            @Serializable
            data class Payload(
                val applicantCompleted: Boolean? = null,
            )
        }

        @Serializable
        data class ReadyForScreenshot(
            val payload: ScreenShotPayload? = null,
        ) : ServerMessage(Type.READY_FOR_SCREENSHOT)

        /**
         * Shared by ReadyForScreenshot and MakeScreenshot. Each property defaults to an empty
         * string rather than null when the key is absent. Parcelable lets the payload be placed in
         * an Android Bundle or Intent.
         */
        @Parcelize
        @Serializable
        data class ScreenShotPayload(
            var type: String? = "",
            var idDocSubType: String? = "",
            var country: String? = "",
            var idDocSetType: String? = "",
            var variant: String? = "",
        ) : Parcelable {

            /**
             * The payload's variant property is a plain String, so comparing it with this enum
             * goes through value, e.g. variant == Variant.UPLOAD.value.
             */
            @Serializable
            enum class Variant(val value: String) {
                @SerialName("SCREENSHOT")
                SCREENSHOT("SCREENSHOT"),
                @SerialName("UPLOAD")
                UPLOAD("UPLOAD"),
            }
        }

        @Serializable
        class CancelScreenshot : ServerMessage(Type.CANCEL_SCREENSHOT)

        @Serializable
        class UpdateRequiredIdDocs : ServerMessage(Type.UPDATE_REQUIRED_ID_DOCS)

        @Serializable
        data class StepChange(
            val payload: Payload? = null,
        ) : ServerMessage(Type.STEP_CHANGE) {
            @Serializable
            data class Payload(
                val idDocSetType: String? = null,
            )
        }

        @Serializable
        data class ApplicantStatusChange(
            val payload: Payload? = null,
        ) : ServerMessage(Type.APPLICANT_STATUS_CHANGE) {
            @Serializable
            data class Payload(
                val sessionId: String? = null,
                val status: String? = null,
                val newToken: String? = null,
            )
        }

        @Serializable
        data class ApplicantActionStatusChange(
            val payload: Payload? = null,
        ) : ServerMessage(Type.APPLICANT_ACTION_STATUS_CHANGE) {
            @Serializable
            data class Payload(
                val sessionId: String? = null,
                val status: String? = null,
                val newToken: String? = null,
            )
        }

        @Serializable
        data class ApplicantLevelChange(
            val payload: Payload? = null,
        ) : ServerMessage(Type.APPLICANT_LEVEL_CHANGE) {
            /**
             * Unlike the other payload fields, newToken has no default value. Whether a missing
             * newToken key is accepted depends on the Json configuration passed to parse. If
             * decoding throws, parse's catch returns Unknown().
             */
            @Serializable
            data class Payload(
                val levelName: String? = null,
                val newToken: String?,
            )
        }

        @Serializable
        data class AddedIdDoc(
            val payload: Payload? = null,
        ) : ServerMessage(Type.ADDED_ID_DOC) {
            @Serializable
            data class Payload(
                val imageId: String? = null,
                val sessionId: String? = null,
            )
        }

        @Serializable
        class Welcome : ServerMessage(Type.WELCOME)

        @Serializable
        data class ApplicantImageReviewed(
            val payload: Payload? = null,
        ) : ServerMessage(Type.APPLICANT_IMAGE_REVIEWED) {
            @Serializable
            data class Payload(
                val newToken: String? = null,
                val sessionId: String? = null,
            )
        }

        @Serializable
        data class ApplicantQueueStatus(
            val payload: Payload? = null,
        ) : ServerMessage(Type.APPLICANT_QUEUE_STATUS) {
            @Serializable
            data class Payload(
                val waitTimeSec: Long? = null,
                val queuePlace: Long? = null,
            )
        }


        class EmptyMessage : ServerMessage(Type.EMPTY)

        @Serializable
        @Suppress("unused")
        enum class Type(val type: String) {
            @SerialName("moderatorName")
            MODERATOR_NAME("moderatorName"),

            @SerialName("completed")
            COMPLETED("completed"),

            @SerialName("readyForScreenshot")
            READY_FOR_SCREENSHOT("readyForScreenshot"),

            @SerialName("makeScreenshot")
            MAKE_SCREENSHOT("makeScreenshot"),

            @SerialName("cancelScreenshot")
            CANCEL_SCREENSHOT("cancelScreenshot"),

            @SerialName("updateRequiredIdDocs")
            UPDATE_REQUIRED_ID_DOCS("updateRequiredIdDocs"),

            @SerialName("stepChange")
            STEP_CHANGE("stepChange"),

            @SerialName("verifyMobilePhoneTan")
            VERIFY_MOBILE_PHONE_TAN("verifyMobilePhoneTan"),

            @SerialName("cancelVerifyMobilePhoneTan")
            CANCEL_VERIFY_MOBILE_PHONE_TAN("cancelVerifyMobilePhoneTan"),

            @SerialName("applicantStatusChange")
            APPLICANT_STATUS_CHANGE("applicantStatusChange"),

            @SerialName("applicantActionStatusChange")
            APPLICANT_ACTION_STATUS_CHANGE("applicantActionStatusChange"),

            @SerialName("applicantLevelChange")
            APPLICANT_LEVEL_CHANGE("applicantLevelChange"),

            @SerialName("addedIdDoc")
            ADDED_ID_DOC("addedIdDoc"),

            @SerialName("welcome")
            WELCOME("welcome"),

            @SerialName("applicantImageReviewed")
            APPLICANT_IMAGE_REVIEWED("applicantImageReviewed"),

            @SerialName("applicantQueueStatus")
            APPLICANT_QUEUE_STATUS("applicantQueueStatus"),

            @SerialName("unknown")
            UNKNOWN("unknown"),

            // Empty message with no data
            @SerialName("empty")
            EMPTY("empty"),
        }

        companion object {

            /**
             * The caller supplies the Json instance, so its settings (for example how unknown keys
             * are handled) govern both the envelope and the payload decoding. Every exception
             * thrown inside the try is caught, so this never throws.
             */
            fun parse(json: Json, jsonString: String): ServerMessage {
                return try {
                    // Whitespace-only text such as "  " counts as blank and becomes EmptyMessage
                    // without touching the decoder.
                    if (jsonString.isBlank()) {
                        EmptyMessage()
                    } else {
                        // The type is kept as a raw String rather than the Type enum, so an
                        // unrecognised type decodes without error and reaches the else branch
                        // instead of the catch.
                        val msg = json.decodeFromString<RawServerMessage>(jsonString)
                        return when (msg.type) {
                            Type.CANCEL_VERIFY_MOBILE_PHONE_TAN.type -> CancelVerifyMobilePhoneTan()
                            Type.VERIFY_MOBILE_PHONE_TAN.type -> VerifyMobilePhoneTan()
                            // For payload-bearing types a missing payload gives a message with a
                            // null payload. For example,
                            // {"type":"stepChange","payload":{"idDocSetType":"A"}} yields
                            // StepChange(Payload("A")), and {"type":"stepChange"} yields
                            // StepChange(null).
                            Type.STEP_CHANGE.type -> StepChange(msg.payload?.let { json.decodeFromJsonElement(StepChange.Payload.serializer(), it) })
                            Type.COMPLETED.type -> Completed(msg.payload?.let { json.decodeFromJsonElement(Completed.Payload.serializer(), it) })
                            Type.MODERATOR_NAME.type -> {
                                // For example, {"type":"moderatorName"} with no payload returns
                                // Unknown("moderatorName") rather than a ModeratorName.
                                msg.payload?.let { ModeratorName(json.decodeFromJsonElement(ModeratorName.Payload.serializer(), it)) } ?: Unknown(msg.type)
                            }
                            // Both screenshot types decode the same ScreenShotPayload, so a field
                            // added there appears in both messages.
                            Type.READY_FOR_SCREENSHOT.type -> ReadyForScreenshot(msg.payload?.let { json.decodeFromJsonElement(ScreenShotPayload.serializer(), it) })
                            Type.MAKE_SCREENSHOT.type -> MakeScreenshot(msg.payload?.let { json.decodeFromJsonElement(ScreenShotPayload.serializer(), it) })
                            Type.CANCEL_SCREENSHOT.type -> CancelScreenshot()
                            Type.UPDATE_REQUIRED_ID_DOCS.type -> UpdateRequiredIdDocs()
                            Type.APPLICANT_LEVEL_CHANGE.type -> ApplicantLevelChange(msg.payload?.let { json.decodeFromJsonElement(ApplicantLevelChange.Payload.serializer(), it) })
                            Type.APPLICANT_STATUS_CHANGE.type -> ApplicantStatusChange(msg.payload?.let { json.decodeFromJsonElement(ApplicantStatusChange.Payload.serializer(), it) })
                            Type.APPLICANT_ACTION_STATUS_CHANGE.type -> ApplicantActionStatusChange(msg.payload?.let {json.decodeFromJsonElement(ApplicantActionStatusChange.Payload.serializer(), it)})
                            Type.WELCOME.type -> Welcome()
                            Type.ADDED_ID_DOC.type -> AddedIdDoc(msg.payload?.let { json.decodeFromJsonElement(AddedIdDoc.Payload.serializer(), it) })
                            Type.APPLICANT_IMAGE_REVIEWED.type -> ApplicantImageReviewed(msg.payload?.let { json.decodeFromJsonElement(ApplicantImageReviewed.Payload.serializer(), it) })
                            Type.APPLICANT_QUEUE_STATUS.type -> ApplicantQueueStatus(msg.payload?.let { json.decodeFromJsonElement(ApplicantQueueStatus.Payload.serializer(), it) })
                            else -> {
                                // Logs the whole input text at debug level and keeps the type
                                // string in the Unknown it returns.
                                Logger.d(logTag(), "unknown message: $jsonString")
                                Unknown(msg.type)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Payload decoding errors also end up here, so a known type with a malformed
                    // payload becomes Unknown() with a null messageType, and the original type
                    // string is lost.
                    Logger.e(logTag(), "Can't parse server message=$jsonString", e)
                    Unknown()
                }
            }
        }
    }
}
