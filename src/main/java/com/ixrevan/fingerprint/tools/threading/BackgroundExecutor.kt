package com.ixrevan.fingerprint.tools.threading

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared pool for background and time-limited work. Threads are daemons, so pending work never
 * keeps the process alive.
 */
object BackgroundExecutor {

    private val counter = AtomicInteger()

    private val threadFactory = ThreadFactory { runnable ->
        Thread(runnable, "ixrevan-bg-${counter.incrementAndGet()}").apply { isDaemon = true }
    }

    private val pool: ExecutorService by lazy { Executors.newCachedThreadPool(threadFactory) }

    fun executor(): ExecutorService = pool
}
