/*
 * UI action that carries a single BrandChoice and compares by value as a data class.
 */
package app.payment.compose

data class OnBrandChoiceChanged(val choice: BrandChoice) : UiAction
