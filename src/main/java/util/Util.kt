/** Moshi's internal Util under the name that the generated adapters import. */
package util

typealias Util = moshiutil.Util
