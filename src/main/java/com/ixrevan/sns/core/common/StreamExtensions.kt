package com.ixrevan.sns.core.common

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Copies the whole stream into [output] and closes both. False when reading or writing failed.
 */
internal fun InputStream.copyStream(output: OutputStream): Boolean = try {
    use { input -> output.use { input.copyTo(it) } }
    true
} catch (e: IOException) {
    false
}
