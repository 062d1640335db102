/*
 * Checks how InputFilterDocument accepts inserted text by length limit, by filter mode and by a
 * regular expression.
 */
package alvodor;

import static org.junit.Assert.assertEquals;

import javax.swing.text.BadLocationException;

import org.junit.Test;

public class InputFilterDocumentTest {
    /**
     * Appends each part at the current end with its own insertString call, so each part is judged
     * against the text already there.
     */
    private static String insert(InputFilterDocument document, String... parts) throws BadLocationException {
        for (String part : parts)
            document.insertString(document.getLength(), part, null);
        return document.getText(0, document.getLength());
    }

    @Test
    public void anInsertPastTheLimitIsDroppedWhole() throws Exception {
        // abc fits, def would make six characters and is refused entirely, and de then brings the
        // text to exactly five.
        assertEquals("abcde", insert(new InputFilterDocument(5, InputFilterDocument.ALLCASE), "abc", "def", "de"));
    }

    @Test
    public void modesFilterWhatIsInserted() throws Exception {
        assertEquals("AB1", insert(new InputFilterDocument(5, InputFilterDocument.UPPERCASE), "ab1"));
        // Modes drop single characters, so a1b2 keeps its digits instead of being refused whole.
        assertEquals("12", insert(new InputFilterDocument(5, InputFilterDocument.NUMERIC), "a1b2"));
        assertEquals("0f1", insert(new InputFilterDocument(5, InputFilterDocument.HEXADECIMAL), "x0fG1"));
        assertEquals("", insert(new InputFilterDocument(5, 9), "abc"));
    }

    @Test
    public void aPatternMatchesEachFragment() throws Exception {
        // A fragment must match as a whole, so a1 is refused entirely and its 1 is not kept.
        assertEquals("1234", insert(new InputFilterDocument("[0-9]+"), "12", "a1", "34"));
    }
}
