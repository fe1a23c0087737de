/*
 * Data class whose ten properties map to the JSON keys in @Json. All of them have defaults, so any
 * key may be absent.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VehicleStatusResponse(
  @Json(name = "message")
  public val message: String? = null,
  @Json(name = "scooter")
  public val vehicle: Vehicle? = null,
  @Json(name = "action_document_verification_required")
  public val actionDocumentVerificationRequired: Boolean? = null,
  @Json(name = "action_open_wallet")
  public val actionOpenWallet: Boolean = false,
  @Json(name = "action_open_payment_method")
  public val actionOpenPaymentMethod: Boolean = false,
  @Json(name = "action_save_card")
  public val actionSaveCard: Boolean = false,
  @Json(name = "is_available")
  public val isAvailable: Boolean? = null,
  @Json(name = "user_verification_id")
  public val userVerificationId: String? = null,
  @Json(name = "selected_payment_method")
  public val selectedPaymentMethod: SelectedPaymentMethod? = null,
  @Json(name = "action")
  public val action: String? = null
)
