package cardinput

import app.payment.model.IconType

/** Told which card brand the rider picked for a co-branded card (null: none). */
fun interface CardBrandChoiceListener {
    fun onBrandChoiceChanged(brand: IconType?)
}
