package alvodor.keyboard;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES over the JDK's javax.crypto. init picks the mode and key size; encrypt and decrypt return
 * the number of bytes written, or -1 when the cipher fails.
 */
public class CipherEngine {
    private String transformation;
    private SecretKeySpec key;
    private IvParameterSpec iv;

    /**
     * mode 1 chains blocks (CBC), any other value uses ECB. keySize 0, 1 and 2 take the first 16,
     * 24 or 32 key bytes. A null iv is all zeros.
     */
    public void init(int mode, byte[] keyBytes, int keySize, byte[] ivBytes) {
        transformation = mode == 1 ? "AES/CBC/PKCS5Padding" : "AES/ECB/PKCS5Padding";
        key = new SecretKeySpec(keyBytes, 0, 16 + 8 * keySize, "AES");
        iv = mode == 1 ? new IvParameterSpec(ivBytes != null ? ivBytes : new byte[16]) : null;
    }

    public int encrypt(byte[] in, int length, byte[] out) {
        return run(Cipher.ENCRYPT_MODE, in, length, out);
    }

    public int decrypt(byte[] in, int length, byte[] out) {
        return run(Cipher.DECRYPT_MODE, in, length, out);
    }

    private int run(int direction, byte[] in, int length, byte[] out) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(direction, key, iv);
            return cipher.doFinal(in, 0, length, out, 0);
        } catch (GeneralSecurityException e) {
            return -1;
        }
    }
}
