/*
 * Checks that SerialNumberDialog.isValidSerial, once ProductInfo.loadProductInfo has run, refuses
 * an empty serial, 19- and 21-character serials, and 20-character ones that do not match.
 */
package alvodor;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SerialNumberRulesTest {
    @Test
    public void wrongShortAndLowerCaseSerialsAreRefused() {
        ProductInfo.loadProductInfo();
        assertFalse(SerialNumberDialog.isValidSerial(""));
        assertFalse(SerialNumberDialog.isValidSerial("ABCDE12345ABCDE1234"));
        // The three 20-character inputs share their first fifteen characters and differ only in
        // the last five.
        assertFalse(SerialNumberDialog.isValidSerial("ABCDE12345ABCDE12345"));
        // The check digits are upper-case hex, so a lower-case one never matches.
        assertFalse(SerialNumberDialog.isValidSerial("ABCDE12345ABCDEabcde"));
        assertFalse(SerialNumberDialog.isValidSerial("ABCDE12345ABCDE123456"));
    }
}
