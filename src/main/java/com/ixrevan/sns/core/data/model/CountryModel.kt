/*
 * Serializable country code, the country half of a CountryItem.
 */
package com.ixrevan.sns.core.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryModel(val code: String)
