/** Moshi's internal Util under the name that the generated adapters import. */
package moshiinternal

typealias Util = moshiutil.Util
