/** Moshi's internal Util under the name that the generated adapters import. */
package moshiutil

typealias Util2 = Util
