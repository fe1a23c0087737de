/** Moshi's JsonReader.Options under the name that some generated adapters import. */
package io.sentry.internal.debugmeta

typealias Options = com.squareup.moshi.JsonReader.Options
