package com.ixrevan.sns.core.common

import android.os.SystemClock
import kotlin.math.roundToInt

class LatencyStats {

    private val samples = ArrayList<Long>()

    /**
     * Cleared by each new sample, so sorting happens once per run of queries, not once per query.
     */
    private var sorted = true

    private fun sortSamples() {
        if (!sorted) {
            samples.sort()
            sorted = true
        }
    }

    fun measure(action: () -> Unit): Long {
        val startTime = SystemClock.elapsedRealtime()
        action()
        val elapsed = SystemClock.elapsedRealtime() - startTime
        samples.add(elapsed)
        sorted = false
        return elapsed
    }

    /**
     * returns median value of all stored samples
     */
    fun median(): Long = percentile(50.0)

    /**
     * returns the maximum value of all stored samples
     */
    fun max(): Long = percentile(100.0)

    /**
     * returns the 99th percentile value of all stored samples
     */
    fun percentile99(): Long = percentile(99.0)

    fun reset() {
        samples.clear()
        sorted = true
    }

    /**
     * returns the average of all stored samples, or -1 when there are none
     */
    fun average(): Number {
        var sum = 0.0
        var count = 0
        for (value in samples) {
            sum += value
            count++
        }
        val average = sum / count
        // With no samples this is 0.0 / 0, which is NaN.
        return if (average.isNaN()) -1 else average
    }

    private fun percentile(percentile: Double): Long {
        sortSamples()
        // The rank is rounded to an index: with 5 samples the 99th percentile gives 3.96, so index
        // 4. With no samples the index is never within bounds, so -1 is returned.
        val idx = (percentile / 100.0 * (samples.size - 1)).roundToInt()
        return if (idx < 0 || idx > samples.lastIndex) -1 else samples[idx]
    }
}
