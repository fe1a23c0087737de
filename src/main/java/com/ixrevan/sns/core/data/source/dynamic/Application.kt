package com.ixrevan.sns.core.data.source.dynamic

import java.util.concurrent.ConcurrentHashMap

/**
 * The host app as the kit sees it: its token and language.
 */
internal class Application(val config: Config) {

    class Config(val locale: Locale, val appToken: String)

    class Locale(val lang: Language)

    /** [tag] is the language code, such as "en". */
    class Language(val tag: String)
}

/**
 * Instances shared inside the kit, by type.
 */
internal object Injection {
    private val instances = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, instance: T) {
        instances[type] = instance
    }

    fun <T : Any> get(type: Class<T>): T =
        type.cast(instances[type] ?: error("No ${type.simpleName} registered"))
}

/** The registered instance of [T], looked up on first use. */
internal inline fun <reified T : Any> inject(): Lazy<T> = lazy { Injection.get(T::class.java) }
