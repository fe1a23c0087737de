/*
 * Checks that encryptWithRandomIv puts a fresh 16-byte IV in front of the ciphertext, and that
 * crypt opens it with the same key.
 */
package com.ixrevan.sns.core.common

import com.ixrevan.sns.core.common.AesCipher.crypt
import com.ixrevan.sns.core.common.AesCipher.encryptWithRandomIv
import javax.crypto.Cipher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class AesCipherTest {

    private val key = "0123456789abcdef".toByteArray()
    private val text = "passport 123".toByteArray()

    /**
     * Splits sealed data as it is laid out: the first 16 bytes are the IV and the rest is
     * ciphertext.
     */
    private fun decrypt(sealed: ByteArray, key: ByteArray) =
        sealed.copyOfRange(16, sealed.size).crypt(Cipher.DECRYPT_MODE, key, sealed.copyOf(16))

    @Test
    fun sealedDataCarriesItsIvAndOpensWithTheKey() {
        val sealed = text.encryptWithRandomIv(key)

        // The 12-byte text gives 16 bytes of ciphertext, and the 16-byte IV brings the total to
        // 32.
        assertEquals(32, sealed.size)
        assertArrayEquals(text, decrypt(sealed, key))
    }

    @Test
    fun equalTextsSealDifferently() {
        assertFalse(text.encryptWithRandomIv(key).contentEquals(text.encryptWithRandomIv(key)))
    }

    @Test
    fun keyIsCutOrPaddedToSixteenBytes() {
        // A 23-byte key decrypts with its first 16 bytes, and a 5-byte key decrypts once copyOf
        // fills it to 16 bytes with zeros.
        val sealed = text.encryptWithRandomIv(key + "ignored".toByteArray())
        assertArrayEquals(text, decrypt(sealed, key))

        val short = "short".toByteArray()
        assertArrayEquals(text, decrypt(text.encryptWithRandomIv(short), short.copyOf(16)))
    }
}
