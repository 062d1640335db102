/*
 * Swing document that filters what a text field accepts. In length mode an insert is taken only if
 * the whole inserted string fits under maxLength; it is then passed through unchanged,
 * upper-cased, or reduced to decimal or hex digits. In pattern mode the inserted string alone must
 * match the regular expression. A rejected insert leaves the text unchanged.
 */
package alvodor;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class InputFilterDocument extends PlainDocument {

  int maxLength;
  int filterMode;
  String pattern;
  public static final int ALLCASE = 0;
  public static final int UPPERCASE = 1;
  public static final int NUMERIC = 2;
  public static final int HEXADECIMAL = 3;

  public InputFilterDocument(int limit, int mode) {
    this.maxLength = limit;
    this.filterMode = mode;
    this.pattern = null;
  }

  /**
   * maxLength stays 0 here; only the pattern branch of insertString applies to such a document.
   */
  public InputFilterDocument(String pattern) {
    filterMode = ALLCASE;
    this.pattern = pattern;
  }

  @Override
  public void insertString(int offset, String string, AttributeSet attributeSet) throws BadLocationException {
    String s = string;

    // The limit counts the raw string before filtering. In NUMERIC mode with maxLength 5 and "123"
    // present, pasting "4a" (5 total) fits and inserts only "4", while pasting "456" (6 total) is
    // dropped without a beep.
    if (pattern == null) {
      if (getLength() + string.length() <= maxLength) {
        switch (filterMode) {
          case ALLCASE:
            break;

          case UPPERCASE:
            s = string.toUpperCase();
            break;

          case NUMERIC:
            String listNumeric = "0123456789";
            // Kept characters go in one after another, so a dropped one leaves no gap.
            int position = offset;
            for (int i = 0; i < s.length(); i++) {
              if (listNumeric.contains(s.substring(i, i + 1))) {
                super.insertString(position++, new String(s.substring(i, i + 1)), attributeSet);
              } else {
                super.insertString(offset + i, new String(""), attributeSet);
              }
            }
            return;
          case HEXADECIMAL:
            String listHex = "0123456789abcdefABCDEF";
            int hexPosition = offset;
            for (int i = 0; i < s.length(); i++) {
              if (listHex.contains(s.substring(i, i + 1))) {
                super.insertString(hexPosition++, new String(s.substring(i, i + 1)), attributeSet);
              } else {
                super.insertString(offset + i, new String(""), attributeSet);
              }
            }
            return;
          default:
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        super.insertString(offset, new String(s), attributeSet);
      }
    } else {
      // Each insert is matched on its own, not against the resulting document text, so typed
      // characters are checked one at a time.
      if (string.matches(pattern)) {
        super.insertString(offset, new String(string), attributeSet);
      } else {
        Toolkit.getDefaultToolkit().beep();
      }
    }
  }
}
