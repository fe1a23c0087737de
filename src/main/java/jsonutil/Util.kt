/** Moshi's internal Util under the name that the generated adapters import. */
package jsonutil

typealias Util = moshiutil.Util
