/** Moshi's internal Util under the name that the generated adapters import. */
package Zb

typealias Util = moshiutil.Util
