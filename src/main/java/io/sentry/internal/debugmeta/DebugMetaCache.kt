/** Moshi's JsonReader.Options under the name that the generated adapters import. */
package io.sentry.internal.debugmeta

typealias DebugMetaCache = com.squareup.moshi.JsonReader.Options
