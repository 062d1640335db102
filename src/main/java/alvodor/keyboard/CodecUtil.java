package alvodor.keyboard;

/**
 * Turns bytes into text and back: two hex digits per byte. toBytes throws nothing on other text
 * (a password stored in plain text before it was encrypted), whose bytes then fail to decrypt.
 */
public class CodecUtil {
    public static char[] toChars(byte[] bytes, int length) {
        char[] chars = new char[length * 2];
        for (int i = 0; i < length; i++) {
            chars[2 * i] = Character.forDigit((bytes[i] >> 4) & 0xF, 16);
            chars[2 * i + 1] = Character.forDigit(bytes[i] & 0xF, 16);
        }
        return chars;
    }

    public static byte[] toBytes(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) (Character.digit(text.charAt(2 * i), 16) << 4 | Character.digit(text.charAt(2 * i + 1), 16));
        return bytes;
    }
}
