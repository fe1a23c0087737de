/*
 * Holds one sample's encryption settings: key id and IV bytes, IV size, and a subsample-encryption
 * flag. The arrays are stored as given.
 */
package media.parse;

public final class SampleEncryption {
    public final byte[] iv;
    public final byte[] keyId;
    public final int ivSize;
    public final boolean subsampleEncryption;

    public SampleEncryption(byte[] keyId, byte[] iv, int ivSize, boolean subsampleEncryption) {
        this.ivSize = ivSize;
        this.subsampleEncryption = subsampleEncryption;
        this.keyId = keyId;
        this.iv = iv;
    }
}
