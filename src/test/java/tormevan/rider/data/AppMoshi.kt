package tormevan.rider.data

import app.vehicle.api.CardLayout
import app.vehicle.api.FuelType
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import http.JsonAdapters
import support.FallbackSupportItem
import support.MessageType
import support.SupportItem
import tormevan.rider.data.support.CallSupportScreenItem
import tormevan.rider.data.support.ChatSupportScreenItem
import tormevan.rider.data.support.EmailSupportScreenItem
import tormevan.rider.data.support.TutorialSupportScreenItem
import tormevan.rider.data.support.WebSupportScreenItem

/**
 * The Moshi of the app's network and database, registered in the order and with the fallbacks
 * that the app's component gives it (app/component/ProviderSwitch.java, case 10).
 */
fun appMoshi(): Moshi = Moshi.Builder()
    .add(JsonAdapters.polymorphicFactory)
    .add(CardLayout::class.java, EnumJsonAdapter.create(CardLayout::class.java).withUnknownFallback(CardLayout.SIMPLE))
    .add(FuelType::class.java, EnumJsonAdapter.create(FuelType::class.java).withUnknownFallback(FuelType.ELECTRIC))
    .add(MessageType::class.java, EnumJsonAdapter.create(MessageType::class.java).withUnknownFallback(MessageType.Unknown))
    .add(
        PolymorphicJsonAdapterFactory.of(SupportItem::class.java, "type")
            .withSubtype(TutorialSupportScreenItem::class.java, MessageType.Tutorial.label())
            .withSubtype(WebSupportScreenItem::class.java, MessageType.Web.label())
            .withSubtype(EmailSupportScreenItem::class.java, MessageType.Email.label())
            .withSubtype(ChatSupportScreenItem::class.java, MessageType.Chat.label())
            .withSubtype(CallSupportScreenItem::class.java, MessageType.Call.label())
            .withDefaultValue(FallbackSupportItem)
    )
    .build()
