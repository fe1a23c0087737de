/*
 * Holds a fetched value with the elapsed-realtime moment it was stored.
 */
package app.cache3

data class Cache<out T>(
  val timestamp: Long,
  val data: T
)
