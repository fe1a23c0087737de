/** Java's math functions under the name the rebuilt function references use as their owner. */
package numbers

typealias MathFunctions = java.lang.Math
