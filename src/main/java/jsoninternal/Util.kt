/** Moshi's internal Util under the name that the generated adapters import. */
package jsoninternal

typealias Util = moshiutil.Util
