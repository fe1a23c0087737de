/** Moshi's JsonReader.Options under the shortened name that the generated adapters import. */
package io.sentry.internal.debugmeta

typealias c_2 = com.squareup.moshi.JsonReader.Options
