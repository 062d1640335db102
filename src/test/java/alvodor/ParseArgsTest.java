/*
 * Calls the private static ClientFrame.parseArgs through reflection to fill a fresh
 * ConnectionSettings from the ConnID, ServPt and Username arguments. A missing or misnamed
 * argument leaves connId unset. A port that is not a number comes out as a NumberFormatException.
 */
package alvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.Test;

public class ParseArgsTest {
    private static ConnectionSettings parse(String... args) throws Exception {
        Method parseArgs = ClientFrame.class.getDeclaredMethod("parseArgs", String[].class, ConnectionSettings.class);
        parseArgs.setAccessible(true);
        ConnectionSettings settings = new ConnectionSettings();
        // The method is static, so it is invoked with a null target.
        parseArgs.invoke(null, args, settings);
        return settings;
    }

    @Test
    public void allThreeArgumentsFillTheSettings() throws Exception {
        ConnectionSettings settings = parse("ConnID=ABC", "ServPt=10.0.0.9:5900,6000", "Username=bob");
        assertEquals("ABC", settings.connId);
        assertEquals(5900, settings.port);
        assertEquals("127.0.0.1", settings.address);
        assertEquals("bob", settings.username);
        assertTrue(settings.hasConnId());
        assertEquals(7000, parse("ConnID=A", "ServPt=h:7000", "Username=u").port);
        // With no colon the whole value is the port.
        assertEquals(8000, parse("ConnID=A", "ServPt=8000", "Username=u").port);
    }

    @Test
    public void aMissingKeyOrArgumentLeavesThemUntouched() throws Exception {
        assertNull(parse("ConnID=A", "ServPt=h:1").connId);
        assertNull(parse("ConnID=A", "Port=h:1", "Username=u").connId);
        assertNull(parse("Conn=A", "ServPt=h:1", "Username=u").connId);
        assertNull(parse("ConnID=A", "ServPt=h:1", "User=u").connId);
    }

    @Test(expected = NumberFormatException.class)
    public void aPortThatIsNoNumberThrows() throws Throwable {
        try {
            parse("ConnID=A", "ServPt=h:x", "Username=u");
        } catch (InvocationTargetException e) {
            // Reflection wraps whatever parseArgs throws in InvocationTargetException, so the
            // cause is rethrown to let expected see the real exception.
            throw e.getCause();
        }
    }
}
