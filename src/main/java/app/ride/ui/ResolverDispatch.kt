/*
 * Routes each resolver operation by the resolver's concrete kind. Direct resolvers are called
 * without an entry, while indexed ones get the first entry whose key equals the descriptor's type
 * key. hasMatchingEntry lets a caller check for a match up front, and the other three functions
 * return null when no entry matches. Any other Resolver kind throws IllegalEnumException.
 */
package app.ride.ui

import app.dispatch5.Dispatcher
import entry.ValueEntry
import errors.IllegalEnumException
import header.HeaderInformation
import info.ResolvedInfo
import resolver.Descriptor
import resolver.DirectResolver
import resolver.IndexedResolver
import resolver.ResolveCallback
import resolver.ResolveContext
import resolver.Resolver

// Indexed resolvers only handle a descriptor whose type key matches one of the given entries.
abstract class ResolverDispatch {
    companion object {
        @JvmField
        var worker: Thread? = null

        @JvmStatic
        fun hasMatchingEntry(resolver: Resolver, descriptor: Descriptor, entries: List<ValueEntry>): Boolean {
            // A direct resolver needs no entry, so it counts as matching even when the entry list
            // is empty.
            return when (resolver) {
                is DirectResolver -> true
                is IndexedResolver -> entries.find { it.key == descriptor.type.key } != null
                else -> throw IllegalEnumException()
            }
        }

        @JvmStatic
        fun collectValues(resolver: Resolver, descriptor: Descriptor, context: ResolveContext, matchedEntries: List<ValueEntry>, callback: ResolveCallback): List<*>? {
            return when (resolver) {
                is DirectResolver -> resolver.collect(context, callback)
                is IndexedResolver -> {
                    // find returns the first entry with this key, so any later entries with the
                    // same key are ignored.
                    val entry = matchedEntries.find { it.key == descriptor.type.key }
                    // Only the indexed path wraps the callback in a Dispatcher built with 20; the
                    // direct path passes the callback unchanged.
                    if (entry == null) null else resolver.collect(context, entry, Dispatcher(20, callback))
                }
                else -> throw IllegalEnumException()
            }
        }

        @JvmStatic
        fun resolveValue(resolver: Resolver, descriptor: Descriptor, matchedEntries: List<ValueEntry>): HeaderInformation? {
            return when (resolver) {
                is DirectResolver -> resolver.header()
                is IndexedResolver -> {
                    val entry = matchedEntries.find { it.key == descriptor.type.key }
                    // When no entry matches, this returns null rather than throwing.
                    if (entry == null) null else resolver.header(entry)
                }
                else -> throw IllegalEnumException()
            }
        }

        @JvmStatic
        fun resolveInfo(resolver: Resolver, descriptor: Descriptor, matchedEntries: List<ValueEntry>): ResolvedInfo? {
            return when (resolver) {
                is DirectResolver -> resolver.info()
                is IndexedResolver -> {
                    val match = matchedEntries.find { it.key == descriptor.type.key }
                    // Same key lookup as the other functions; a missing match yields null.
                    if (match == null) null else resolver.info(match)
                }
                else -> throw IllegalEnumException()
            }
        }
    }
}
