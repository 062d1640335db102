package alvodor;

import java.util.prefs.Preferences;

/**
 * Wrapper over the per-user Preferences node for this package. When that node could not be opened,
 * every getter returns its default and every setter does nothing. Key strings are persisted, so
 * renaming one loses the values already stored under the old key.
 */
public class PrefsStore {
    public boolean autoHideToolbar;
    public boolean showCursor;

    public String sessionPassword;
    public Preferences prefs;

    private alvodor.keyboard.CipherEngine cipher = null;

    public PrefsStore() {
        try {
            prefs = Preferences.userNodeForPackage(PrefsStore.class);
        } catch (Exception e) {
            // A null node is the signal every accessor checks, so no exception escapes the
            // constructor.
            prefs = null;
        }
        showCursor = true;
        load();
    }

    /**
     * Builds the cipher once and reuses it for every later encrypt and decrypt call.
     */
    private void initCipher() {
        if (cipher != null)
            return;
        cipher = new alvodor.keyboard.CipherEngine();
        // key: bytes 32..63, overlaid with the product name
        byte[] key = new byte[32];
        for (int i = 0; i < 32; i++)
            key[i] = (byte) (32 + i);
        byte[] name = ProductInfo.productName.getBytes();
        // Name bytes replace the leading key bytes. Positions past the name keep their 32 + i
        // values.
        for (int i = 0, l = name.length; i < l; i++)
            key[i] = name[i];
        cipher.init(1, key, 2, null);
    }

    /**
     * Strings longer than 256 characters are not encrypted and give "". The output buffer has 32
     * spare bytes beyond the input length. A negative cipher result also gives "".
     */
    private String encrypt(String s) {
        if (s.length() > 256)
            return "";
        initCipher();
        byte[] ins = s.getBytes();
        byte[] outs = new byte[ins.length + 32];
        int out = cipher.encrypt(ins, ins.length, outs);
        if (out < 0)
            return "";
        char[] cs = alvodor.keyboard.CodecUtil.toChars(outs, out);
        return new String(cs);
    }

    /**
     * Reverses encrypt(). The text is turned back into bytes before decrypting, and a negative
     * cipher result gives "".
     */
    private String decrypt(String s) {
        initCipher();
        byte[] ins = alvodor.keyboard.CodecUtil.toBytes(s);
        byte[] outs = new byte[ins.length + 32];
        int out = cipher.decrypt(ins, ins.length, outs);
        if (out < 0)
            return "";
        return new String(outs, 0, out);
    }

    /**
     * Get the value stored under the product key
     *
     * @return Stored value (or "" if unstored)
     */
    public String getStoredName() {
        // The key comes from ProductInfo.serialPrefix, so changing that prefix hides values stored
        // under the old one.
        if (prefs != null)
            return (prefs.get(ProductInfo.serialPrefix, ""));
        else
            return "";
    }

    /**
     * Store a value under the product key
     *
     * @param s
     *            Value to store
     */
    public void setStoredName(String s) {
        if (prefs != null)
            prefs.put(ProductInfo.serialPrefix, s);
    }

    /**
     * Get user name
     *
     * @return Stored name (or "" if unstored)
     */
    public String getUser() {
        if (prefs != null)
            return (prefs.get("User", ""));
        else
            return "";
    }

    /**
     * Store user name
     *
     * @param s
     *            Name to store
     */
    public void setUser(String s) {
        if (prefs != null)
            prefs.put("User", s);
    }

    /**
     * Set IP/DNS of login server
     *
     * @param s
     *            IP address/DNS to store
     */
    public void setServer(String s) {
        if (prefs != null)
            prefs.put("Server", s);
    }

    /**
     * Check what server IP/DNS did user provide
     *
     * @return Server IP/DNS if stored, "" otherwise
     */
    public String getServer() {
        if (prefs != null)
            return (prefs.get("Server", ""));
        else
            return "";
    }

    /**
     * Set port of login server
     *
     * @param s
     *            Port to store
     */
    public void setPort(String s) {
        if (prefs != null)
            prefs.put("Port", s);
    }

    /**
     * Check what port did user provide
     *
     * @return Port if stored, "9000" if not stored, "" without preferences
     */
    public String getPort() {
        // Unlike the other getters, the default for a missing key ("9000") differs from the value
        // returned without a node ("").
        if (prefs != null)
            return (prefs.get("Port", "9000"));
        else
            return "";
    }

    /**
     * Get user password
     *
     * @return Stored password (or "" if unstored)
     */
    public String getPass() {
        if (prefs != null)
            return (decrypt(prefs.get("Pass", "")));
        else
            return "";
    }

    /**
     * Store password, encrypted
     *
     * @param s
     *            Password to store
     */
    public void setPass(String s) {
        if (prefs != null)
            prefs.put("Pass", encrypt(s));
    }

    /**
     * Check if user wants to store password
     *
     * @return Value if stored, true otherwise
     */
    public boolean isSavePass() {
        if (prefs != null)
            return (prefs.getBoolean("SavePass", true));
        else
            return true;
    }

    /**
     * Store setting concerning if user wants to store password
     *
     * @param b
     *            Whether to store password
     */
    public void setSavePass(boolean b) {
        if (prefs != null)
            prefs.putBoolean("SavePass", b);
    }

    /**
     * Does nothing.
     */
    public void load() {
    }

    /**
     * Does nothing.
     */
    public void save() {
    }

    /**
     * Defaults to 4 both when unset and when no node exists. No range is checked on store.
     */
    public int getVideoQuality() {
        if (prefs == null)
            return 4;
        return prefs.getInt("VideoQuality", 4);
    }

    public void setVideoQuality(int x) {
        if (prefs != null)
            prefs.putInt("VideoQuality", x);
    }

    /**
     * Defaults to 3 both when unset and when no node exists.
     */
    public int getVideoTolerance() {
        if (prefs == null)
            return 3;
        return prefs.getInt("VideoTolerance", 3);
    }

    public void setVideoTolerance(int x) {
        if (prefs != null)
            prefs.putInt("VideoTolerance", x);
    }

    public boolean isEnableRefresh() {
        if (prefs == null)
            return false;
        return prefs.getBoolean("EnableRefresh", false);
    }

    public void setEnableRefresh(boolean x) {
        if (prefs != null)
            prefs.putBoolean("EnableRefresh", x);
    }

    /**
     * Defaults to 2 both when unset and when no node exists.
     */
    public int getRefreshTimeInterval() {
        if (prefs == null)
            return 2;
        return prefs.getInt("RefreshTimeInterval", 2);
    }

    public void setRefreshTimeInterval(int x) {
        if (prefs != null)
            prefs.putInt("RefreshTimeInterval", x);
    }
}
