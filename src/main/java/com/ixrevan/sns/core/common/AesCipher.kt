/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. encryptWithRandomIv
 * draws a fresh 16-byte IV, encrypts through crypt and puts the IV before the ciphertext, so
 * decryption splits off the first 16 bytes as the IV for crypt.
 */
package com.ixrevan.sns.core.common

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object AesCipher {
    /**
     * Шифрует / расшифровывает данные по ключу AES и IV
     *
     */
    @JvmStatic
    fun ByteArray.crypt(mode: Int, key: ByteArray, iv: ByteArray): ByteArray {
        // copyOf(16) cuts longer keys and pads shorter ones with zero bytes, so the key is always
        // 16 bytes.
        val keySpec = SecretKeySpec(key.copyOf(16), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, keySpec, IvParameterSpec(iv))

        return cipher.doFinal(this)
    }

    /**
     * Шифрует данные в формате: [iv bytes (first 16 bytes as iv)] + [result bytes]
     *
     */
    @JvmStatic
    fun ByteArray.encryptWithRandomIv(key: ByteArray): ByteArray {
        val iv = randomBytes(16)
        val encryptedBytes = this.crypt(Cipher.ENCRYPT_MODE, key, iv)

        // Example: a 20-byte input pads to 32 ciphertext bytes, giving 16 IV bytes plus 32, 48 in
        // all.
        return iv.copyOf(iv.size + encryptedBytes.size).apply {
            System.arraycopy(encryptedBytes, 0, this, iv.size, encryptedBytes.size)
        }
    }

    @JvmStatic
    fun randomBytes(size: Int): ByteArray {
        return ByteArray(size).apply {
            SecureRandom().nextBytes(this)
        }
    }
}
