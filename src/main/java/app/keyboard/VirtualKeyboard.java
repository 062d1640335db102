/*
 * On-screen keyboard panel that draws one of nine keyboard layouts and turns clicks and host key
 * events into key events on ClientFrame.connection. selectLayout empties keys; a layout builder
 * then appends Placement entries row by row through addKey, addKeyWithShiftLabel and addSpacer,
 * and layoutKeys turns their unit widths into pixel bounds. paintKeyboard draws every entry in
 * list order, and getKeyLabel and isKeyActive pick each legend and pressed look from the latched
 * modifier flags and modifierMask. A left click goes through onMousePressed to toggleKey, which
 * latches or releases the eight modifier codes 224 to 231, or sends a press and release for any
 * other key and then drops the latched modifiers in releaseModifiers. Host key presses and
 * releases either run a KeyBindings action or are forwarded whole, and every sending path first
 * checks that the connection has a framebuffer and is connected.
 */
package app.keyboard;

import alvodor.ClientFrame;
import alvodor.KeyBindings;
import alvodor.RfbClient;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.util.Collections;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.Timer;

public class VirtualKeyboard extends JPanel
{
  /**
   * One radio item per layout except Chinese (PRC). buildContextMenu puts all eight in one
   * ButtonGroup, so selecting one deselects the rest, and gives each item its own listener object
   * constructed with this panel.
   */
  private JRadioButtonMenuItem englishItem;
  private JRadioButtonMenuItem taiwanItem;
  private JRadioButtonMenuItem japaneseItem;
  private JRadioButtonMenuItem germanItem;
  private JRadioButtonMenuItem frenchItem;
  private JRadioButtonMenuItem spanishItem;
  private JRadioButtonMenuItem koreanItem;
  private JRadioButtonMenuItem italianItem;
  /**
   * Holds the eight layout items in this order: English, Chinese(Taiwan), Japanese, German,
   * French, Spanish, Korean, Italian.
   */
  public JPopupMenu contextMenu;

  /**
   * Placement entries in layout order. Row markers have shiftRule 0 and keyCode 0. layoutKeys assigns
   * positions by walking this order, and painting follows it too.
   */
  Vector<Placement> keys = new Vector<>();
  // Key code of an empty gap between keys
  private int blankCode = 65535;
  // Key code of a placeholder that is never drawn
  private int noOpCode = 65534;

  /**
   * Layout numbers that selectLayout switches on and that getKeyLabel and isKeyActive compare with
   * currentLayout. German, French, Spanish and Italian (5, 6, 7, 9) get the AltGr label and
   * pressed-look rules, and Chinese (Taiwan) gets its own caps-plus-Shift label rule.
   */
  public static final int LAYOUT_ENGLISH = 1;
  public static final int LAYOUT_CHINESE_PRC = 2;
  public static final int LAYOUT_CHINESE_TAIWAN = 3;
  public static final int LAYOUT_JAPANESE = 4;
  public static final int LAYOUT_GERMAN = 5;
  public static final int LAYOUT_FRENCH = 6;
  public static final int LAYOUT_SPANISH = 7;
  public static final int LAYOUT_KOREAN = 8;
  public static final int LAYOUT_ITALIAN = 9;
  /**
   * Has the same value as LAYOUT_CHINESE_PRC. The constructor starts with LAYOUT_ENGLISH instead,
   * and no context-menu item selects layout 2.
   */
  public static final int DEFAULT_LAYOUT = 2;
  public int pendingCount;
  /**
   * True only around a single paintKey call in onMouseMoved and paintKeyHighlighted. While it is
   * set, isKeyActive reports the key being drawn as pressed, so that one key gets the darker fill
   * and the XOR-drawn icon.
   */
  private boolean highlightPass = false;
  /**
   * shiftRule 0 with keyCode 0 means no key is pressed; paintKey draws nothing for it.
   */
  private Placement pressedKey = new Placement();

  public RfbClient client;
  public int currentLayout;
  public ButtonGroup layoutGroup;

  /**
   * Created in the constructor. If Robot creation throws AWTException the field stays null and
   * pressRobotKey returns at once, so clearLayout's local modifier releases are skipped.
   */
  public Robot robot;
  private Font keyFont = new Font("Arial", Font.PLAIN, 12);
  /**
   * Latched on-screen modifiers, one per side. toggleKey flips them on clicks, setModifierState
   * sets them for updateKeyState, releaseModifiers clears them after a non-modifier click, and
   * resetModifiers clears all of them. getModifierMask folds Shift into 0x8, Ctrl into 0x20, left
   * Alt into 0x10 and right Alt into 0x40.
   */
  private boolean leftShiftDown;
  private boolean leftAltDown;
  private boolean leftCtrlDown;
  private boolean visibleFlag;
  private boolean leftWinDown;
  private boolean rightWinDown;
  private boolean rightShiftDown;
  private boolean rightCtrlDown;
  private boolean rightAltDown;

  /**
   * Static, so every panel instance shares them; processKeyRepeat reads frameCounter and moves
   * idleCounter.
   */
  public static int repeatCount = 0;
  public static int frameCounter = 0;
  public static int idleCounter = 0;
  /**
   * Host modifier keys currently held down. onKeyPressed sets each on the first press so that
   * auto-repeated presses are swallowed, and onKeyReleased and resetModifiers clear them. While
   * the matching host key is held, releaseModifiers leaves a latched on-screen Shift, Ctrl or Alt
   * latched.
   */
  public boolean shiftHeld = false;
  public boolean ctrlHeld = false;
  public boolean altHeld = false;
  /**
   * Passed to owner.setVisible by every layout menu handler after the new layout has been built.
   */
  public boolean keyboardVisible;
  /**
   * True after onFocusGained and false after onFocusLost; isFocused returns it.
   */
  public boolean focused = false;
  /**
   * Base bits for getModifierMask. Bits 0x1, 0x2 and 0x4 come only from this field and act as lock
   * bits. 0x2 flips letter case for shiftRule 2 and lights code 57; 0x1 switches shiftRule 4
   * keypad keys and lights code 83; 0x4 lights code 71.
   */
  public int modifierMask;
  /**
   * Counters that hasLockedKeys tests and consumeLockKey decrements; the constructor starts all
   * three at 0.
   */
  public int numLockCount;
  public int capsLockCount;
  public int scrollLockCount;
  /**
   * Holds the last getLockState result; the constructor and refreshLockState set it.
   */
  public int keyboardState;
  /**
   * The Graphics last passed to paint or paintComponent. The other repaint paths in this class
   * draw on getGraphics() instead.
   */
  public Graphics currentGraphics;
  /**
   * Fires every 250 ms, repeatedly, with a RefreshListener bound to this panel. The constructor
   * starts it last, after the first layout exists.
   */
  public Timer repeatTimer;
  public MainDialog owner;

  /**
   * Order matters here. The menu and all listeners exist before the timer. The Robot is created
   * before selectLayout, so clearLayout can use it. The first layout is built (and painted if a
   * Graphics is available) before the timer starts.
   */
  public VirtualKeyboard(MainDialog owner)  {
    // Input methods are turned off for the panel itself. The Japanese, German, French, Spanish,
    // Korean and Italian builders still ask the input context for a locale-specific input method.
    enableInputMethods(false);
    this.owner = owner;
    currentLayout = LAYOUT_ENGLISH;
    leftShiftDown = false;
    leftAltDown = false;
    leftCtrlDown = false;
    rightWinDown = false;
    leftWinDown = false;
    rightShiftDown = false;
    rightCtrlDown = false;
    rightAltDown = false;
    numLockCount = 0;
    capsLockCount = 0;
    scrollLockCount = 0;

    buildContextMenu();
    repeatTimer = new Timer(250, new RefreshListener(this));
    repeatTimer.setRepeats(true);
    // getLockState returns 0, so keyboardState starts at 0.
    keyboardState = getLockState();
    // Traversal is disabled and both the forward and backward key sets are emptied, so Tab
    // and Shift+Tab reach the key listener and get forwarded instead of moving focus.
    setFocusTraversalKeysEnabled(false);
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
    setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);

    robot = null;
	try {
	  robot = new Robot();
	}
    catch(AWTException exception) {
	  exception.printStackTrace();
	}

	selectLayout(currentLayout);
	repeatTimer.start();
  }

  /**
   * Builds the layout menu and also registers every listener the panel depends on: mouse presses
   * for key clicks, mouse motion for hover, and the container, focus and key handlers for the host
   * keyboard. The constructor calls it once, so no listener is added twice.
   */
  private void buildContextMenu() {
    contextMenu = new JPopupMenu();
    englishItem = new JRadioButtonMenuItem();
    taiwanItem = new JRadioButtonMenuItem();
    japaneseItem = new JRadioButtonMenuItem();
    germanItem = new JRadioButtonMenuItem();
    frenchItem = new JRadioButtonMenuItem();
    spanishItem = new JRadioButtonMenuItem();
    koreanItem = new JRadioButtonMenuItem();
    ButtonGroup buttongroup = new ButtonGroup();
	italianItem = new JRadioButtonMenuItem();
    buttongroup.add(englishItem);
    buttongroup.add(taiwanItem);
    buttongroup.add(japaneseItem);
    buttongroup.add(germanItem);
    buttongroup.add(frenchItem);
    buttongroup.add(spanishItem);
    buttongroup.add(koreanItem);
    buttongroup.add(italianItem);

	contextMenu.setLabel("Software Keyboard");
    // With lightweight popups disabled, Swing shows this menu in a heavyweight window, which can
    // overlap heavyweight components.
    contextMenu.setLightWeightPopupEnabled(false);
    englishItem.setText("English");
    englishItem.addActionListener(new EnglishLayoutListener(this));
    contextMenu.add(englishItem);
    taiwanItem.setText("Chinese(Taiwan)");
    taiwanItem.addActionListener(new TaiwanLayoutListener(this));
    contextMenu.add(taiwanItem);
    japaneseItem.setText("Japanese");
    japaneseItem.addActionListener(new JapaneseLayoutListener(this));
    contextMenu.add(japaneseItem);
    // The German and French items set their text through setLabel, which AbstractButton treats
    // like setText, and they carry a separate action command. The other items have text only, so
    // their action command defaults to that text.
    germanItem.setActionCommand("German");
    germanItem.setLabel("German(Germany)");
    germanItem.addActionListener(new GermanLayoutListener(this));
    contextMenu.add(germanItem);
    frenchItem.setActionCommand("French");
    frenchItem.setLabel("French(France)");
    frenchItem.addActionListener(new FrenchLayoutListener(this));
    contextMenu.add(frenchItem);
    spanishItem.setText("Spanish");
    spanishItem.setBorderPainted(true);
    spanishItem.setContentAreaFilled(false);
    spanishItem.addActionListener(new SpanishLayoutListener(this));
    contextMenu.add(spanishItem);
    koreanItem.setText("Korean");
    koreanItem.addActionListener(new KoreanLayoutListener(this));
    contextMenu.add(koreanItem);
    italianItem.setText("Italian");
    italianItem.addActionListener(new ItalianLayoutListener(this));
    contextMenu.add(italianItem);
    // No layout manager is needed. Keys are not child components but rectangles that are painted
    // directly and hit-tested against Placement.bounds.
    setLayout(null);
    addMouseListener(new MousePressHandler(this));
    addMouseMotionListener(new MouseMoveHandler(this));
    addContainerListener(new ContainerHandler(this));
    addFocusListener(new FocusHandler(this));
    addKeyListener(new KeyHandler(this));
  }

  /**
   * Handles typed characters when the input locale is de_DE, it_IT, fr_FR or es_ES. onKeyPressed
   * stored the last pressed key's character in lastKeyChar. A typed event with no key code whose
   * character differs from that one is re-sent as a bare character event. Other locales, and typed
   * events that repeat the pressed key's character, are left to the key-press path.
   */
  void handleLocaleKeyTyped(KeyEvent paramKeyEvent) {
    // This is the same guard every sending path in this class uses: nothing is sent while the
    // connection reports no framebuffer or is not connected.
    if (ClientFrame.connection.isFramebufferMissing()) return;
    if (!ClientFrame.connection.connected) return;
    // Stored before the locale check, so pendingKeyChar holds the latest typed character for every
    // locale; onKeyReleased overwrites it later.
    ClientFrame.instance.screenPanel.pendingKeyChar = paramKeyEvent.getKeyChar();
    // The locale comes from the input context of the component that fired the event. Its toString
    // gives forms such as de_DE, which are compared case-insensitively.
    String str = paramKeyEvent.getComponent().getInputContext().getLocale().toString();
    if ((str.equalsIgnoreCase("de_DE")) || (str.equalsIgnoreCase("it_IT")) || (str.equalsIgnoreCase("fr_FR")) || (str.equalsIgnoreCase("es_ES")))
      // A typed character without key code that differs from the pressed one is sent as a plain character
      if ((paramKeyEvent.getKeyCode() == KeyEvent.VK_UNDEFINED) &&
	  (ClientFrame.instance.screenPanel.lastKeyChar != ClientFrame.instance.screenPanel.pendingKeyChar)) {
	// The event's own character and an undefined key code are written back before sending, so
	// sendTypedKeyEvent receives only the character.
	paramKeyEvent.setKeyChar(ClientFrame.instance.screenPanel.pendingKeyChar);
	paramKeyEvent.setKeyCode(KeyEvent.VK_UNDEFINED);
	try
	  {
	    ClientFrame.connection.sendTypedKeyEvent(paramKeyEvent, "");
	  } catch (IOException localIOException) {
	  localIOException.printStackTrace(); } 
      }
  }

  /**
   * Clears every latched and held modifier flag so no Shift, Ctrl or Alt stays active in the
   * labels or in later clicks. No release events are sent here.
   */
  void onFocusLost(FocusEvent paramFocusEvent) {
    resetModifiers();
    this.focused = false;
    getStatus();
  }

  /**
   * Marks the panel focused and requests focus again, so host key events keep reaching the key
   * handler registered in buildContextMenu.
   */
  void onFocusGained(FocusEvent paramFocusEvent) {
    onFocusReset();
    this.focused = true;
    getStatus();
    requestFocus();
    setFocusable(true);
  }

  /**
   * Each layout menu handler follows the same steps. It sets currentLayout, then calls
   * selectLayout, which clears, rebuilds and repaints the keys. It then hands keyboardVisible to
   * the owning dialog.
   */
  void selectItalian(ActionEvent paramActionEvent) {
    this.currentLayout = LAYOUT_ITALIAN;
    selectLayout(this.currentLayout);
    owner.setVisible(this.keyboardVisible);
  }

  void selectKorean(ActionEvent paramActionEvent) {
    this.currentLayout = LAYOUT_KOREAN;
    selectLayout(this.currentLayout);
    owner.setVisible(this.keyboardVisible);
  }

  void selectSpanish(ActionEvent paramActionEvent) {
    this.currentLayout = LAYOUT_SPANISH;
    selectLayout(this.currentLayout);
    owner.setVisible(this.keyboardVisible);
  }

  void selectFrench(ActionEvent paramActionEvent) {
    this.currentLayout = LAYOUT_FRENCH;
    selectLayout(this.currentLayout);
    owner.setVisible(this.keyboardVisible);
  }

  void selectGerman(ActionEvent paramActionEvent) {
    this.currentLayout = LAYOUT_GERMAN;
    selectLayout(this.currentLayout);
    owner.setVisible(this.keyboardVisible);
  }

  void selectJapanese(ActionEvent paramActionEvent) {
    this.currentLayout = LAYOUT_JAPANESE;
    selectLayout(this.currentLayout);
    owner.setVisible(this.keyboardVisible);
  }

  final void selectTaiwan(ActionEvent paramActionEvent) {
    this.currentLayout = LAYOUT_CHINESE_TAIWAN;
    selectLayout(this.currentLayout);
    owner.setVisible(this.keyboardVisible);
  }

  final void selectEnglish(ActionEvent paramActionEvent) {
    this.currentLayout = LAYOUT_ENGLISH;
    selectLayout(this.currentLayout);
    owner.setVisible(this.keyboardVisible);
  }

  void onComponentAdded(ContainerEvent paramContainerEvent) {
  }

  /**
   * The held flag for Shift, Ctrl, or Alt/AltGr is cleared before the connection checks. That way
   * a release that arrives while disconnected still lets the next press through onKeyPressed.
   */
  void onKeyReleased(KeyEvent paramKeyEvent) {
    if ((paramKeyEvent.getKeyCode() == KeyEvent.VK_SHIFT) && (this.shiftHeld))
      this.shiftHeld = false;
    if (((paramKeyEvent.getKeyCode() == KeyEvent.VK_ALT) || (paramKeyEvent.getKeyCode() == KeyEvent.VK_ALT_GRAPH)) && (this.altHeld))
      this.altHeld = false;
    if ((paramKeyEvent.getKeyCode() == KeyEvent.VK_CONTROL) && (this.ctrlHeld))
      this.ctrlHeld = false;

    if (ClientFrame.connection.isFramebufferMissing()) return;
    if (!ClientFrame.connection.connected) return;
    try {
      int i = KeyBindings.instance.findAction(paramKeyEvent.getModifiersEx(), paramKeyEvent.getKeyCode());
      // Only binding action 5 runs as a release; its press went through performAction(i, true) in
      // onKeyPressed. A release of any other key, bound or not, is forwarded to the connection as
      // a key event.
      if (i == 5) {
	KeyBindings.instance.performAction(i, false);
      }
      else if (paramKeyEvent.getKeyCode() == KeyEvent.VK_WINDOWS) {
	// The Windows key is forwarded only when getOsType() is not 0. For OS type 0 its release is
	// dropped here, and its press is dropped the same way in onKeyPressed.
	if (ClientFrame.connection.getOsType() != 0)
	  ClientFrame.connection.sendKeyEvent(paramKeyEvent, "");
      }
      else
	ClientFrame.connection.sendKeyEvent(paramKeyEvent, "");
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }
    // Consumed whether or not it was sent, so no other listener handles this release.
    paramKeyEvent.consume();
    setFocusable(true);
    // After every release that gets past the connection checks, pendingKeyChar is reset to a fixed
    // character.
    ClientFrame.instance.screenPanel.pendingKeyChar = '\u30a8';
  }

  /**
   * Maps the modifier codes to flags: 224 leftCtrlDown, 225 leftShiftDown, 226 leftAltDown, 227
   * leftWinDown, 228 rightCtrlDown, 229 rightShiftDown, 230 rightAltDown, 231 rightWinDown. Any
   * other code changes no flag and triggers no repaint.
   */
  public void setModifierState(int paramInt, boolean paramBoolean) {
    switch (paramInt) {
    case 224:
      this.leftCtrlDown = paramBoolean;
      break;
    case 225:
      this.leftShiftDown = paramBoolean;
      break;
    case 226:
      this.leftAltDown = paramBoolean;
      break;
    case 227:
      this.leftWinDown = paramBoolean;
      break;
    case 228:
      this.rightCtrlDown = paramBoolean;
      break;
    case 229:
      this.rightShiftDown = paramBoolean;
      break;
    case 230:
      this.rightAltDown = paramBoolean;
      break;
    case 231:
      this.rightWinDown = paramBoolean;
    }

    // A modifier change alters legends and pressed looks across the whole board, so every key is
    // repainted. This happens only when getGraphics() is non-null, that is, when the panel is
    // displayable.
    if (((paramInt == 224) || (paramInt == 225) || (paramInt == 226) || (paramInt == 228) || (paramInt == 229) || (paramInt == 227) || (paramInt == 231) || (paramInt == 230)) && (getGraphics() != null))
      paintKeyboard(this.currentLayout, getGraphics());
  }

  /**
   * Physical keys from the host keyboard. Holding Shift, Ctrl or Alt (VK_ALT_GRAPH counts as
   * Alt) produces repeated presses. Only the first is forwarded; later ones are consumed until
   * onKeyReleased clears the flag.
   */
  void onKeyPressed(KeyEvent paramKeyEvent) {
    if (paramKeyEvent.getKeyCode() == KeyEvent.VK_SHIFT)
      if (this.shiftHeld) {
	paramKeyEvent.consume();
	return;
      }
      else
	this.shiftHeld = true;
    if ((paramKeyEvent.getKeyCode() == KeyEvent.VK_ALT) || (paramKeyEvent.getKeyCode() == KeyEvent.VK_ALT_GRAPH))
      if (this.altHeld) {
	paramKeyEvent.consume();
	return;
      }
      else
	this.altHeld = true;
    if (paramKeyEvent.getKeyCode() == KeyEvent.VK_CONTROL)
      if (this.ctrlHeld) {
	paramKeyEvent.consume();
	return;
      }
      else
	this.ctrlHeld = true;
    // Stored before the connection checks; handleLocaleKeyTyped compares the next typed character
    // against it.
    ClientFrame.instance.screenPanel.lastKeyChar = paramKeyEvent.getKeyChar();

    if (ClientFrame.connection.isFramebufferMissing()) return;
    if (!ClientFrame.connection.connected) return;
    try {
      // findAction looks the key up with its extended modifiers. It returns -1 when there is no
      // binding, and then the key goes to the connection. Otherwise the bound action runs as a
      // press and the key itself is not sent.
      int i = KeyBindings.instance.findAction(paramKeyEvent.getModifiersEx(), paramKeyEvent.getKeyCode());
      if (i != -1)
	KeyBindings.instance.performAction(i, true);
      else if (paramKeyEvent.getKeyCode() == KeyEvent.VK_WINDOWS) {
	if (ClientFrame.connection.getOsType() != 0)
	  ClientFrame.connection.sendKeyEvent(paramKeyEvent, "");
      }
      else
	ClientFrame.connection.sendKeyEvent(paramKeyEvent, "");
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }
    paramKeyEvent.consume();
  }

  /**
   * Shows the key with the given code as pressed (true) or released (false). Every entry with that
   * code is repainted, so a code used twice, such as the two 225 Shift keys on Japanese, updates
   * both. For modifier codes, setModifierState also sets the flag and repaints the whole board.
   */
  public void updateKeyState(int paramInt, boolean paramBoolean)
  {
    
    // While the panel is not showing, the call returns before painting and before
    // setModifierState, so the modifier flags are not updated either.
    if (!(isShowing())) return;
    int j = 0;
    for (int i = 0; i < this.keys.size(); i++) {
      Placement localPlacement = this.keys.get(i);
      if (getKeyCode(localPlacement) != paramInt) continue;
      if (!paramBoolean)
	paintKey(localPlacement, getGraphics());
      else
	paintKeyHighlighted(localPlacement, getGraphics());
      setModifierState(localPlacement.keyCode, paramBoolean);
    }
  }

  /**
   * Only button 1 presses a key. The list is scanned in order and the first entry whose bounds
   * contain the point goes to toggleKey. A double-height key comes from an earlier row than the
   * noOpCode spacer under its lower half, so it is found first and takes clicks on both halves.
   * Row markers keep the empty 0x0 bounds from addKey, which contain no point.
   */
  void onMousePressed(MouseEvent paramMouseEvent)
  {
    if (ClientFrame.connection.isFramebufferMissing()) return;
    if (!ClientFrame.connection.connected) return;
    if (paramMouseEvent.getButton() == MouseEvent.BUTTON1) {
      Point localPoint = paramMouseEvent.getPoint();
      for (int i = 0; i < this.keys.size(); i++) {
	Placement localPlacement = this.keys.get(i);
	if (!(localPlacement.bounds.contains(localPoint))) continue;
	toggleKey(localPlacement, paramMouseEvent);
	return;
      }
    }
  }

  /**
   * Undoes the pressed look once the pointer has left the panel (getMousePosition is null).
   * pressedKey with shiftRule 0 and keyCode 0 means no key is recorded.
   */
  public void releaseStuckKey() {
    if ((getMousePosition() != null) || ((this.pressedKey.shiftRule == 0) && (this.pressedKey.keyCode == 0))) return;
    paintKey(this.pressedKey, getGraphics());
    this.pressedKey.shiftRule = 0;
    this.pressedKey.keyCode = 0;
  }

  /**
   * Hover highlight. Each move over a key repaints the previous hover key normally, records a copy
   * of the current entry, and draws the current key pressed. Moves over gaps between key bounds
   * change nothing, and moving within one key repaints it on every event. releaseStuckKey undoes
   * the highlight once the pointer leaves the panel.
   */
  void onMouseMoved(MouseEvent paramMouseEvent) {
    if (ClientFrame.connection.isFramebufferMissing()) return;
    if (!ClientFrame.connection.connected) return;
    Point localPoint = paramMouseEvent.getPoint();
    for (int i = 0; i < this.keys.size(); i++) {
      Placement localPlacement = this.keys.get(i);
      if (!(localPlacement.bounds.contains(localPoint))) continue;
      // If the recorded key was cleared to shiftRule 0 and keyCode 0, for example by
      // paintKeyboard, paintKey draws nothing for it.
      paintKey(this.pressedKey, getGraphics());
      // Store a clone, not the list entry. paintKeyboard and releaseStuckKey later set
      // pressedKey's shiftRule and keyCode to 0. On the shared entry that would turn the real key
      // into a row marker, so it would stop being painted and would break its row in the next
      // layoutKeys pass.
      this.pressedKey = ((Placement)localPlacement.clone());
      // highlightPass is set only for this one call, so isKeyActive lights only this key.
      this.highlightPass = true;
      paintKey(localPlacement, getGraphics());
      this.highlightPass = false;
      break;
    }
  }

  /**
   * Both paint paths store the Graphics and redraw every entry in list order through
   * paintKeyboard.
   */
  @Override
  public void paintComponent(Graphics paramGraphics) {
    this.currentGraphics = paramGraphics;
    paintKeyboard(this.currentLayout, paramGraphics);
  }

  @Override
  public void paint(Graphics paramGraphics) {
    this.currentGraphics = paramGraphics;
    paintKeyboard(this.currentLayout, paramGraphics);
  }

  public void paintKeyboard(int paramInt, Graphics paramGraphics)
  {
    paramGraphics.setColor(new Color(241, 239, 226));
    // Clearing the recorded hover key means that after a full repaint, releaseStuckKey has nothing
    // to undo, and onMouseMoved's repaint of the old key is skipped by paintKey.
    this.pressedKey.keyCode = 0;
    this.pressedKey.shiftRule = 0;
    for (int i = 0; i < this.keys.size(); i++)
      paintKey(this.keys.get(i), paramGraphics);
  }

  public void onVisibilityChanged()
  {
  }

  /**
   * Returns the text, or a resource path ending in .PNG, shown on a key in the current modifier
   * state: legend, shiftedLegend, or the third legend altGrLegend used by the AltGr and Taiwan
   * rules below. shiftRule 0 always shows legend. shiftRule 1 shows shiftedLegend with shift,
   * shiftRule 2 when caps bit 0x2 XOR shift, and shiftRule 4 with bit 0x1. Each later check
   * overrides the earlier ones.
   */
  public String getKeyLabel(Placement paramPlacement) {
    String str = paramPlacement.legend;
    // The mask includes the latched on-screen modifiers, so a clicked Shift changes the labels on
    // the next repaint.
    int i = getModifierMask();
    // Example for a shiftRule 2 letter such as q: 0x8 alone shows Q, 0x2 alone shows Q, both
    // together show q, and neither shows q.
    if (paramPlacement.shiftRule == 2) {
      if ((i & 0x2) != 2) {
	if ((i & 0x8) == 8)
	  str = paramPlacement.shiftedLegend;
      }
      else if ((i & 0x8) != 8) {
	str = paramPlacement.shiftedLegend;
      }
    }
    // shiftRule 1 ignores caps. For example, on English with bit 0x2 set and no shift, the 1 key
    // still shows 1.
    if ((paramPlacement.shiftRule == 1) && ((i & 0x8) == 8)) {
      str = paramPlacement.shiftedLegend;
    }
    // Example: keypad code 95 shows home.PNG normally and 7 while bit 0x1 is set.
    if ((paramPlacement.shiftRule == 4) && ((i & 0x1) == 1)) {
      str = paramPlacement.shiftedLegend;
    }
    // Taiwan: shiftRule 1 keys show altGrLegend while bit 0x2 and a virtual shift are both set. Example: the
    // tw1 key shows its image, "1" with shift, and "!" with 0x2 plus shift.
    if ((this.currentLayout == LAYOUT_CHINESE_TAIWAN) && (paramPlacement.shiftRule == 1) && ((i & 0x2) == 2) && ((this.leftShiftDown) || (this.rightShiftDown))) {
      str = paramPlacement.altGrLegend;
    }
    // French code 53 has shiftRule 2 and two identical legends; while an on-screen Shift is
    // latched it shows a blank instead. A shift bit coming only from modifierMask does not trigger
    // this rule.
    if ((this.currentLayout == LAYOUT_FRENCH) && (paramPlacement.keyCode == 53) && ((this.leftShiftDown) || (this.rightShiftDown))) {
      str = " ";
    }
    // Code 72 always shows "pau", or "brk" while either virtual Ctrl is latched, whatever its
    // shiftRule selected.
    if (paramPlacement.keyCode == 72) {
      str = "pau";
    }
    if ((paramPlacement.keyCode == 72) && ((this.rightCtrlDown) || (this.leftCtrlDown))) {
      str = "brk";
    }
    // The AltGr state below is left Alt together with either Ctrl, or right Alt alone, and only
    // layouts 5, 6, 7 and 9 use it. Code 72 has shiftRule 2, so in that state it loses its pau or
    // brk text and shows its empty altGrLegend.
    if ((this.currentLayout == LAYOUT_GERMAN) || (this.currentLayout == LAYOUT_FRENCH) || (this.currentLayout == LAYOUT_SPANISH) || (this.currentLayout == LAYOUT_ITALIAN)) {
      if ((((paramPlacement.shiftRule == 1) || (paramPlacement.shiftRule == 2))) && ((this.leftAltDown) && ((this.leftCtrlDown) || (this.rightCtrlDown)) || (this.rightAltDown)))
      {
	// Codes 57, 71 and 83 keep their legend. Other shiftRule 1 and 2 keys show altGrLegend, which
	// addKey leaves as "", so keys without a third symbol go blank. Example: on German, q shows "@" and w
	// shows "".
	if ((paramPlacement.keyCode == 57) || (paramPlacement.keyCode == 71) || (paramPlacement.keyCode == 83))
	  str = paramPlacement.legend;
	else {
	  str = paramPlacement.altGrLegend;
	}

	// Shift during the AltGr state blanks every shiftRule 1 and 2 key, overriding the altGrLegend just
	// chosen.
	if ((this.leftShiftDown) || (this.rightShiftDown))
	  str = " ";
      }
      // shiftRule 4 keypad keys show altGrLegend under AltGr with bit 0x1. Every keypad entry is
      // built with addKey, so that altGrLegend is "".
      if ((paramPlacement.shiftRule == 4) && ((this.leftAltDown) && ((this.leftCtrlDown) || (this.rightCtrlDown)) || (this.rightAltDown)) && ((i & 0x1) == 1))
      {
	str = paramPlacement.altGrLegend;
      }

      // Codes 84..87 are the keypad /, *, - and + keys in every layout. All have an empty altGrLegend, so
      // they go blank under AltGr.
      if ((paramPlacement.shiftRule == 0) && ((this.leftAltDown) && ((this.leftCtrlDown) || (this.rightCtrlDown)) || (this.rightAltDown)) && ((paramPlacement.keyCode >= 84) && (paramPlacement.keyCode <= 87)))
      {
	str = paramPlacement.altGrLegend;
      }
    }
    return str;
  }

  /**
   * Row markers and noOpCode spacers draw nothing, so the lower half of a double-height key keeps
   * what that key painted one row earlier. blankCode gaps are filled with the background colour
   * and get no frame. Every other entry is filled, framed, and then labelled.
   */
  public void paintKey(Placement paramPlacement, Graphics paramGraphics) {
    if ((paramPlacement.shiftRule == 0) && (paramPlacement.keyCode == 0)) return;
    if ((paramPlacement.shiftRule == 0) && (paramPlacement.keyCode == this.noOpCode)) return;
    if (paramPlacement.keyCode == this.blankCode) {
      paramGraphics.setColor(new Color(241, 239, 226));
      paramGraphics.fillRect(paramPlacement.bounds.x + 1, paramPlacement.bounds.y + 1, paramPlacement.bounds.width - 1, paramPlacement.bounds.height - 1);
    }
    else {
      // (241, 239, 226) is the background colour, shared by gaps and unpressed key faces.
      paramGraphics.setColor(new Color(241, 239, 226));
      paramGraphics.fillRect(paramPlacement.bounds.x + 1, paramPlacement.bounds.y + 1, paramPlacement.bounds.width - 1, paramPlacement.bounds.height - 1);
      paintKeyFrame(paramPlacement, paramGraphics);
      // A label containing .PNG is loaded as a class-path image. Every other label is drawn as
      // text, including the empty and single-space labels the AltGr rules produce.
      if (getKeyLabel(paramPlacement).contains(".PNG"))
	paintKeyIcon(paramPlacement, paramGraphics);
      else
	paintKeyText(paramPlacement, paramGraphics);
    }
  }

  /**
   * getKeyLabel is evaluated again here rather than passed in, so it must give the same answer as
   * the .PNG check in paintKey.
   */
  public void paintKeyText(Placement paramPlacement, Graphics paramGraphics) {
    Graphics2D localGraphics2D = (Graphics2D)paramGraphics;
    localGraphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    localGraphics2D.setFont(this.keyFont);
    String str = getKeyLabel(paramPlacement);
    float f1 = paramPlacement.bounds.x;
    float f2 = paramPlacement.bounds.y;
    FontRenderContext localFontRenderContext = localGraphics2D.getFontRenderContext();
    // Width and height come from the font's string bounds for the chosen label. An empty label
    // measures 0 wide but still has a height.
    float f3 = (float)this.keyFont.getStringBounds(str, localFontRenderContext).getWidth();
    float f4 = (float)this.keyFont.getStringBounds(str, localFontRenderContext).getHeight();
    // A measured height under 10 px is replaced by 15 before the vertical centring below.
    if (f4 < 10.0F) f4 = 15.0F;
    // Horizontal centring uses x + (width - 2) / 2 - textWidth / 2, plus 1 when drawing. Example:
    // a key at x = 36 that is 18 px wide with a 10 px label gives 44 - 5 = 39, and the text is
    // drawn at 40.
    f1 = (f1 + f1 + paramPlacement.bounds.width - 2.0F) / 2.0F - f3 / 2.0F;
    // The baseline is the key's vertical centre plus half the text height, minus 1 when drawing.
    // Example: a row-2 key at y = 19, 19 px tall, with text height 14 gives 28.5 + 7 = 35.5, and
    // the text is drawn at 34.5.
    f2 = (f2 + f2 + paramPlacement.bounds.height) / 2.0F + f4 / 2.0F;
    localGraphics2D.setPaint(Color.black);
    localGraphics2D.setPaintMode();
    localGraphics2D.drawString(str, f1 + 1.0F, f2 - 1.0F);
  }

  /**
   * Loads the image again on every paint from the label path via getResource and draws it 4 px in
   * from the key's top-left corner. Pressed keys are drawn in XOR mode against the current colour,
   * which paintKeyFrame leaves as white.
   */
  public void paintKeyIcon(Placement paramPlacement, Graphics paramGraphics)
  {
    String str = getKeyLabel(paramPlacement);
    ImageIcon localImageIcon = new ImageIcon(getClass().getResource(str ));
    Image localImage;
    if ((localImageIcon != null) && (
      (localImage = localImageIcon.getImage()) != null))
      {
	if (isKeyActive(paramPlacement))
	  paramGraphics.setXORMode(paramGraphics.getColor());
	else {
	  paramGraphics.setPaintMode();
	}
	paramGraphics.drawImage(localImage, paramPlacement.bounds.x + 4, paramPlacement.bounds.y + 4, this);
	// Paint mode is restored afterwards, so later drawing on the same Graphics is not XORed.
	paramGraphics.setPaintMode();
      }
  }

  /**
   * Decides the pressed look from the key code alone. Latched modifiers light their own codes.
   * Mask bits 0x2, 0x1 and 0x4 light codes 57, 83 and 71, the keys whose legends are the caps
   * image, nlk and slk. highlightPass forces the key being drawn on. Each later check overwrites
   * bool, so the order below sets the priority.
   */
  public boolean isKeyActive(Placement paramPlacement)
  {
    boolean bool = false;
    int i = getKeyCode(paramPlacement);
    int j = getModifierMask();
    if (((j & 0x2) == 2) && (i == 57))
    {
      bool = true;
    }
    if ((this.leftShiftDown) && (i == 225))
      bool = true;
    if ((this.rightShiftDown) && (i == 229)) {
      bool = true;
    }

    // On the four AltGr layouts, left Ctrl is drawn released while the AltGr state holds. Example:
    // on German with left Ctrl and then left Alt latched, code 224 is unlit and code 226 is lit.
    // Right Ctrl has no such exception.
    if (this.leftCtrlDown && i == 224)
    {
      if ((this.currentLayout == LAYOUT_GERMAN) || (this.currentLayout == LAYOUT_FRENCH) || (this.currentLayout == LAYOUT_SPANISH) || (this.currentLayout == LAYOUT_ITALIAN)) {
	if (((this.leftAltDown) && ((this.leftCtrlDown) || (this.rightCtrlDown))) || (this.rightAltDown))
	  bool = false;
	else
	  bool = true;
      }
      else bool = true;
    }

    if (this.rightCtrlDown && i == 228)
      bool = true;
    if ((this.leftWinDown) && (i == 227)) {
      bool = true;
    }
    if ((this.rightWinDown) && (i == 231)) {
      bool = true;
    }

    if (((j & 0x1) == 1) && (i == 83))
      bool = true;
    if (((j & 0x4) == 4) && (i == 71)) {
      bool = true;
    }
    if ((this.leftAltDown) && (i == 226)) {
      bool = true;
    }
    if ((this.rightAltDown) && (i == 230)) {
      bool = true;
    }

    // Forces the key being drawn to look pressed, with the same left-Ctrl exception on the AltGr
    // layouts. It tests keyCode directly, which is the same value getKeyCode returns.
    if (this.highlightPass)
      if ((this.currentLayout == LAYOUT_GERMAN) || (this.currentLayout == LAYOUT_FRENCH) || (this.currentLayout == LAYOUT_SPANISH) || (this.currentLayout == LAYOUT_ITALIAN)) {
	if ((paramPlacement.keyCode == 224) && (((this.leftAltDown) && ((this.leftCtrlDown) || (this.rightCtrlDown))) || (this.rightAltDown)))
	  bool = false;
	else
	  bool = true;
      }
      else bool = true;

    return bool;
  }

  /**
   * Draws a bevelled key: a dark outline, grey top and left inner lines, an inner fill that is
   * grey when pressed and background-coloured otherwise, and white highlight lines two pixels
   * further in. For text legends this fill is the only pressed cue. drawRect covers x through x +
   * width, so neighbouring keys share an outline column.
   */
  public void paintKeyFrame(Placement paramPlacement, Graphics paramGraphics)
  {
    paramGraphics.setColor(new Color(113, 111, 100));
    paramGraphics.drawRect(paramPlacement.bounds.x, paramPlacement.bounds.y, paramPlacement.bounds.width, paramPlacement.bounds.height);
    paramGraphics.setColor(new Color(172, 168, 153));
    paramGraphics.drawLine(paramPlacement.bounds.x + 1, paramPlacement.bounds.y + 1, paramPlacement.bounds.x + paramPlacement.bounds.width - 1, paramPlacement.bounds.y + 1);
    paramGraphics.drawLine(paramPlacement.bounds.x + 1, paramPlacement.bounds.y + 1, paramPlacement.bounds.x + 1, paramPlacement.bounds.y + paramPlacement.bounds.height - 1);
    if (isKeyActive(paramPlacement))
      paramGraphics.setColor(new Color(172, 168, 153));
    else {
      paramGraphics.setColor(new Color(241, 239, 226));
    }
    paramGraphics.fillRect(paramPlacement.bounds.x + 2, paramPlacement.bounds.y + 2, paramPlacement.bounds.width - 3, paramPlacement.bounds.height - 3);
    paramGraphics.setColor(new Color(255, 255, 255));
    paramGraphics.drawLine(paramPlacement.bounds.x + 3, paramPlacement.bounds.y + 3, paramPlacement.bounds.x + paramPlacement.bounds.width - 2, paramPlacement.bounds.y + 3);
    paramGraphics.drawLine(paramPlacement.bounds.x + 3, paramPlacement.bounds.y + 3, paramPlacement.bounds.x + 3, paramPlacement.bounds.y + paramPlacement.bounds.height - 2);
  }

  /**
   * This is the only path that rebuilds keys. clearLayout empties the list first because the
   * builders only append; then the chosen builder fills it and calls layoutKeys. currentLayout is
   * assigned before the switch, so an unknown number stays in currentLayout while English keys are
   * built, and getKeyLabel's layout checks see that number.
   */
  public void selectLayout(int paramInt) {
    clearLayout();
    this.currentLayout = paramInt;
    switch (paramInt) {
    case 1:
      layoutEnglish();
      break;
    case 2:
      layoutChinesePrc();
      break;
    case 3:
      layoutChineseTaiwan();
      break;
    case 8:
      layoutKorean();
      break;
    case 4:
      layoutJapanese();
      break;
    case 5:
      layoutGerman();
      break;
    case 6:
      layoutFrench();
      break;
    case 7:
      layoutSpanish();
      break;
    case 9:
      layoutItalian();
      break;
    default:
      layoutEnglish();
    }

    // Paints only when the panel is displayable. When the constructor runs before the panel is
    // shown, getGraphics() is null and drawing waits for the first paint call.
    if (getGraphics() != null)
      paintKeyboard(this.currentLayout, getGraphics());
  }

  /**
   * Argument order: shiftRule, keyCode, width in tenths (above 199 means double height), legend,
   * shiftedLegend, value, shiftedValue. altGrLegend is set to
   * "", which is what the AltGr rules show for these keys.
   */
  void addKey(int paramInt1, int paramInt2, int paramInt3, String paramString1, String paramString2, int paramInt4, int paramInt5)
  {
    // Entries are only appended, so the call order in a builder is the row order and the
    // left-to-right order. Bounds start as an empty rectangle. layoutKeys calls setBounds on every
    // entry except row markers, which keep the empty rectangle.
    Placement localPlacement = new Placement();
    localPlacement.shiftRule = paramInt1;
    localPlacement.keyCode = paramInt2;
    localPlacement.width = paramInt3;
    localPlacement.shiftedLegend = paramString2;
    localPlacement.legend = paramString1;
    localPlacement.altGrLegend = "";
    localPlacement.value = paramInt4;
    localPlacement.shiftedValue = paramInt5;
    localPlacement.bounds = new Rectangle(0, 0, 0, 0);
    this.keys.add(localPlacement);
  }

  /**
   * Same as addKey, but with a third legend in altGrLegend. It is shown under the AltGr state on German,
   * French, Spanish and Italian, and under 0x2 plus shift on Taiwan.
   */
  void addKeyWithShiftLabel(int paramInt1, int paramInt2, int paramInt3, String paramString1, String paramString2, String paramString3, int paramInt4, int paramInt5)
  {
    Placement localPlacement = new Placement();
    localPlacement.shiftRule = paramInt1;
    localPlacement.keyCode = paramInt2;
    localPlacement.width = paramInt3;
    localPlacement.shiftedLegend = paramString2;
    localPlacement.legend = paramString1;
    localPlacement.altGrLegend = paramString3;
    localPlacement.value = paramInt4;
    localPlacement.shiftedValue = paramInt5;
    localPlacement.bounds = new Rectangle(0, 0, 0, 0);
    this.keys.add(localPlacement);
  }

  /**
   * Adds an entry with empty legends and both values 0. With keyCode 0 it becomes a row marker,
   * and layoutKeys ignores its width. With blankCode it is a gap filled with the background
   * colour. With noOpCode it reserves width without drawing anything.
   */
  private void addSpacer(int paramInt1, int paramInt2, int paramInt3) {
    addKey(paramInt1, paramInt2, paramInt3, literal(""), literal(""), 0, 0);
  }

  /**
   * Returns its argument unchanged. The builders wrap some strings in it and not others, with no
   * difference in the result.
   */
  private String literal(String paramString)
  {
    return paramString;
  }

  // A (0, 0) entry starts a new row; widths above 199 mark double-height keys (width - 200)
  private void layoutKeys()
  {
    // Each width unit is 1.8 px (k = 18 per 10 units) and each row is 19 px tall, with integer
    // division for each key. Row n, counting the first marker as row 1, sits at y = (n - 1) * 19,
    // and x is the row's running unit total times 18 / 10. Example from English row 1: F1 starts
    // after 20 units at x = 36, F5 after 65 units at x = 117, and a 2-unit spacer is 3 px wide.
    Placement localPlacement = null;
    int j = 0;
    int k = 0; int i1 = 0; int i2 = 0;
    // The first pass counts row markers and tracks the widest row total. Only whether the marker
    // count is nonzero affects the placement below.
    for (int i = 0; i < this.keys.size(); i++) {
      localPlacement = this.keys.get(i);
      if ((localPlacement.shiftRule == 0) && (localPlacement.keyCode == 0)) {
	i2++;
	if (k > i1)
	  i1 = k;
	k = 0;
      }
      else if (Math.abs(localPlacement.width) <= 199)
	k += Math.abs(localPlacement.width);
      else {
	k += Math.abs(localPlacement.width) - 200;
      }
    }

    getHeight();
    // Rows are 19 px tall only when at least one row marker exists. With none, j stays 0 and every
    // key gets height 0 at y = 0.
    if (i2 != 0) j = 19;
    k = 18;
    int i3 = 0;
    int i4 = 0;
    int i5 = 0;
    for (int i = 0; i < this.keys.size(); i++) {
      localPlacement = this.keys.get(i);
      // A marker advances the row index and resets the unit cursor. Entries before the first
      // marker would land at y = -19, so every builder starts with a marker.
      if ((localPlacement.shiftRule == 0) && (localPlacement.keyCode == 0)) {
	i5++;
	if (i3 > i4)
	  i4 = i3;
	i3 = 0;
      }
      else {
	if (Math.abs(localPlacement.width) <= 199)
	{
	  localPlacement.setBounds(i3 * k / 10, (i5 - 1) * j, Math.abs(localPlacement.width) * k / 10, j);
	  i3 += Math.abs(localPlacement.width);
	}
	else {
	  // A double-height key is only width - 200 units wide and 2 * 19 = 38 px tall, and the row
	  // cursor advances by its width alone. The row below must leave those columns empty, either
	  // by ending short or with a noOpCode spacer, or the later key drawn there covers the lower
	  // half. Example: width 210 in row 3 gives an 18 px wide key at y = 38 that spans rows 3 and 4.
	  localPlacement.setBounds(i3 * k / 10, (i5 - 1) * j, (Math.abs(localPlacement.width) - 200) * k / 10, j * 2);
	  i3 += Math.abs(localPlacement.width) - 200;
	}

	this.keys.set(i, localPlacement);
      }
    }
  }

  /**
   * Starts from modifierMask and ORs in the latched on-screen flags: 0x20 for either Ctrl, 0x8 for
   * either Shift, 0x10 for left Alt and 0x40 for right Alt. The Win flags add nothing. Example:
   * modifierMask 0x2 with left Shift latched gives 0x0A, which getKeyLabel reads as caps plus
   * shift.
   */
  public int getModifierMask() {
    int i = 0;
    int j = this.modifierMask;
    if (this.leftCtrlDown) j |= 32;
    if (this.rightCtrlDown) j |= 32;
    if (this.leftShiftDown) j |= 8;
    if (this.rightShiftDown) j |= 8;
    if (this.leftAltDown) j |= 16;
    if (this.rightAltDown) j |= 64;
    return j;
  }

  /**
   * keyCode, not value, is what hit tests, pressed looks and sendKey all work with.
   */
  private int getKeyCode(Placement paramPlacement) {
    return paramPlacement.keyCode;
  }

  /**
   * Picks value or shiftedValue by the same rules getKeyLabel uses to choose legend or
   * shiftedLegend, so the value follows the legend for shiftRule 1, 2 and 4.
   */
  private int getKeyValue(Placement paramPlacement) {
    // The layout-specific overrides in getKeyLabel (Taiwan, French code 53, code 72 and the AltGr
    // rules) have no counterpart here.
    int i = paramPlacement.value;
    int j = getModifierMask();
    if (paramPlacement.shiftRule == 2) {
      if ((j & 0x2) != 2) {
	if ((j & 0x8) == 8)
	  i = paramPlacement.shiftedValue;
      }
      else if ((j & 0x8) != 8) {
	i = paramPlacement.shiftedValue;
      }
    }
    if ((paramPlacement.shiftRule == 1) && ((j & 0x8) == 8)) {
      i = paramPlacement.shiftedValue;
    }
    if ((paramPlacement.shiftRule == 4) && ((j & 0x1) == 1)) {
      i = paramPlacement.shiftedValue;
    }
    return i;
  }

  /**
   * Makes latched on-screen modifiers one-shot: after a non-modifier click, each latched one is
   * released on the connection and cleared. Example: clicking left Ctrl, left Alt, then del sends
   * 224 down, 226 down, 76 down, 76 up, 224 up, 226 up.
   */
  private void releaseModifiers(int paramInt)
  {
    // A click on any of the eight modifier codes skips this whole block, so several modifiers can
    // be stacked before the final key.
    if ((paramInt != 224) && (paramInt != 225) && (paramInt != 226) && (paramInt != 228) && (paramInt != 229) && (paramInt != 227) && (paramInt != 231) && (paramInt != 230))
      {
	// A latched Shift, Ctrl or Alt stays latched while the matching host key is held. The Win
	// flags have no held counterpart, so when latched they are always released.
	if ((this.leftShiftDown) && (!this.shiftHeld)) {
	  sendKey(16, 225, 2, 0);
	  this.leftShiftDown = false;
	  this.shiftHeld = false;
	  if (getGraphics() != null)
	    paintKeyboard(this.currentLayout, getGraphics());
	}
	if ((this.rightShiftDown) && (!this.shiftHeld)) {
	  sendKey(16, 229, 2, 0);
	  this.rightShiftDown = false;
	  if (getGraphics() != null)
	    paintKeyboard(this.currentLayout, getGraphics());
	}
	if ((this.leftCtrlDown) && (!this.ctrlHeld)) {
	  sendKey(17, 224, 2, 0);
	  this.leftCtrlDown = false;
	}

	if (this.leftWinDown) {
	  sendKey(524, 227, 2, 0);
	  this.leftWinDown = false;
	  if (getGraphics() != null)
	    paintKeyboard(this.currentLayout, getGraphics());
	}
	if (this.rightWinDown) {
	  sendKey(524, 231, 2, 0);
	  this.rightWinDown = false;
	}
	if ((this.rightCtrlDown) && (!this.ctrlHeld)) {
	  sendKey(17, 228, 2, 0);
	  this.rightCtrlDown = false;
	}

	if ((this.rightAltDown) && (!this.altHeld)) {
	  sendKey(18, 230, 2, 0);
	  this.rightAltDown = false;
	}
	if ((this.leftAltDown) && (!this.altHeld)) {
	  sendKey(18, 226, 2, 0);
	  this.leftAltDown = false;
	}
      }
  }

  /**
   * Clears every latched and held flag and zeroes connection.modifierState. Only state changes
   * here; no release event is sent.
   */
  public void resetModifiers() {
    this.leftShiftDown = false;
    this.leftAltDown = false;
    this.leftCtrlDown = false;
    this.leftWinDown = false;
    this.rightWinDown = false;
    this.rightShiftDown = false;
    this.rightCtrlDown = false;
    this.rightAltDown = false;
    this.shiftHeld = false;
    this.altHeld = false;
    this.ctrlHeld = false;
    ClientFrame.connection.modifierState =0;
  }

  /**
   * For modifier codes 224 to 231, the first click latches the flag and sends only a press, and a
   * second click clears it and sends only a release. Any other code gets a press followed by a
   * release, and then releaseModifiers drops the latched modifiers. Example: on English, clicking
   * left Shift and then a sends 225 down, 4 down, 4 up, 225 up.
   */
  private void toggleKey(Placement paramPlacement, MouseEvent paramMouseEvent) {
    if (ClientFrame.connection.isFramebufferMissing()) return;
    if (!ClientFrame.connection.connected) return;
    // i says whether a release follows the press. Modifiers set it to 0 so they stay down on the
    // connection.
    int i = 1;
    int j = getKeyCode(paramPlacement);
    switch (j)
    {
    // Code 0, the row-marker code, sends nothing.
    case 0:
      return;
    case 224:
      if (this.leftCtrlDown) {
	this.leftCtrlDown = false;
	sendKey(getKeyValue(paramPlacement), paramPlacement.keyCode, 2, 0);
	return;
      }

      this.leftCtrlDown = true;
      i = 0;
      break;
    case 225:
      if (this.leftShiftDown) {
	this.leftShiftDown = false;
	sendKey(getKeyValue(paramPlacement), paramPlacement.keyCode, 2, 0);
	return;
      }

      this.leftShiftDown = true;
      i = 0;
      break;
    case 226:
      if (this.leftAltDown) {
	this.leftAltDown = false;
	sendKey(getKeyValue(paramPlacement), paramPlacement.keyCode, 2, 0);
	return;
      }

      this.leftAltDown = true;
      i = 0;
      break;
    case 227:
      if (this.leftWinDown) {
	this.leftWinDown = false;
	sendKey(getKeyValue(paramPlacement), paramPlacement.keyCode, 2, 0);
	return;
      }

      this.leftWinDown = true;
      i = 0;
      break;
    case 228:
      if (this.rightCtrlDown) {
	this.rightCtrlDown = false;
	sendKey(getKeyValue(paramPlacement), paramPlacement.keyCode, 2, 0);
	return;
      }

      this.rightCtrlDown = true;
      i = 0;
      break;
    case 229:
      if (this.rightShiftDown) {
	this.rightShiftDown = false;
	sendKey(getKeyValue(paramPlacement), paramPlacement.keyCode, 2, 0);
	return;
      }

      this.rightShiftDown = true;
      i = 0;
      break;
    case 230:
      if (this.rightAltDown) {
	this.rightAltDown = false;
	sendKey(getKeyValue(paramPlacement), paramPlacement.keyCode, 2, 0);
	return;
      }

      this.rightAltDown = true;
      i = 0;
      break;
    case 231:
      if (this.rightWinDown) {
	this.rightWinDown = false;
	sendKey(getKeyValue(paramPlacement), paramPlacement.keyCode, 2, 0);
	return;
      }

      this.rightWinDown = true;
      i = 0;
    }

    if (j != 0)
      sendKey(getKeyValue(paramPlacement), paramPlacement.keyCode, 0, 0);
    if (i != 0)
      sendKey(getKeyValue(paramPlacement), paramPlacement.keyCode, 2, 0);
    releaseModifiers(j);
  }

  // Maps a Java key code to an X11 keysym
  private int toKeysym(int paramInt) {
    int i;
    switch (paramInt) {
    case 8:
      i = 65288;
      break;
    case 9:
      i = 65289;
      break;
    case 10:
      i = 65293;
      break;
    case 16:
      i = 65505;
      break;
    case 17:
      i = 65507;
      break;
    case 18:
      i = 65513;
      break;
    case 20:
      i = 65509;
      break;
    case 21:
      i = 65319;
      break;
    case 25:
      i = 65329;
      break;
    case 27:
      i = 65307;
      break;
    case 28:
      i = 65315;
      break;
    case 29:
      i = 65314;
      break;
    case 33:
      i = 65365;
      break;
    case 34:
      i = 65366;
      break;
    case 35:
      i = 65367;
      break;
    case 36:
      i = 65360;
      break;
    case 37:
      i = 65361;
      break;
    case 38:
      i = 65362;
      break;
    case 39:
      i = 65363;
      break;
    case 40:
      i = 65364;
      break;
    case 96:
      i = 65456;
      break;
    case 97:
      i = 65457;
      break;
    case 98:
      i = 65458;
      break;
    case 99:
      i = 65459;
      break;
    case 100:
      i = 65460;
      break;
    case 101:
      i = 65461;
      break;
    case 102:
      i = 65462;
      break;
    case 103:
      i = 65463;
      break;
    case 104:
      i = 65464;
      break;
    case 105:
      i = 65465;
      break;
    case 106:
      i = 65450;
      break;
    case 107:
      i = 65451;
      break;
    case 108:
      i = 65452;
      break;
    case 109:
      i = 65453;
      break;
    case 110:
      i = 65454;
      break;
    case 111:
      i = 65455;
      break;
    case 112:
      i = 65470;
      break;
    case 113:
      i = 65471;
      break;
    case 114:
      i = 65472;
      break;
    case 115:
      i = 65473;
      break;
    case 116:
      i = 65474;
      break;
    case 117:
      i = 65475;
      break;
    case 118:
      i = 65476;
      break;
    case 119:
      i = 65477;
      break;
    case 120:
      i = 65478;
      break;
    case 121:
      i = 65479;
      break;
    case 122:
      i = 65480;
      break;
    case 123:
      i = 65481;
      break;
    case 144:
      i = 65407;
      break;
    case 145:
      i = 65300;
      break;
    case 153:
      i = 65534;
      break;
    case 154:
      i = 65377;
      break;
    case 155:
      i = 65379;
      break;
    case 186:
      i = 59;
      break;
    case 187:
      i = 61;
      break;
    case 188:
      i = 44;
      break;
    case 189:
      i = 45;
      break;
    case 190:
      i = 46;
      break;
    case 191:
      i = 47;
      break;
    case 192:
      i = 96;
      break;
    case 219:
      i = 91;
      break;
    case 220:
      i = 92;
      break;
    case 221:
      i = 93;
      break;
    case 222:
      i = 39;
      break;
    case 226:
      i = 60;
      break;
    case 524:
      i = 65515;
      break;
    case 525:
      i = 65517;
      break;
    case 61451:
      i = 65532;
      break;
    default:
      // Codes not listed pass through unchanged, except 127, which becomes 65535. Example: 112 has
      // its own case and maps to 65470, while 65 is returned as 65.
      i = paramInt;
      if (i == 127)
	i = 65535;
      break;
    }
    return i;
  }

  /**
   * Sends left Ctrl (224) and left Alt (226) down, then code 76, which every layout gives the del
   * key, down and up, and then releases Alt and Ctrl in reverse order. The first arguments 17, 18
   * and 127 match those keys' value fields, but sendKey transmits the second argument.
   */
  public void sendCtrlAltDel()
  {
    if (ClientFrame.connection.isFramebufferMissing()) return;
    if (!ClientFrame.connection.connected) return;
    sendKey(17, 224, 0, 0);
    sendKey(18, 226, 0, 0);
    sendKey(127, 76, 0, 0);
    int i = 0;
    // A 2000-step counting loop sits between the del press and its release and does no other work.
    for (int j = 0; j < 2000; j++) i++;
    sendKey(127, 76, 2, 0);
    sendKey(18, 226, 2, 0);
    sendKey(17, 224, 2, 0);
  }

  /**
   * The key code in the second argument is what sendKeySym receives. Action 2 sends a release and
   * any other number sends a press. Example: sendKey(16, 225, 2, 0) releases code 225.
   */
  private void sendKey(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    if (ClientFrame.connection.isFramebufferMissing()) return;
    if (!ClientFrame.connection.connected) return;
    int i = paramInt2;
    try {
      if (paramInt3 == 2)
	ClientFrame.connection.sendKeySym(i, false);
      else
	ClientFrame.connection.sendKeySym(i, true);
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }
  }

  /**
   * Uses the same action convention as sendKey (2 releases, anything else presses), but acts on
   * the local machine through the Robot with a Java key code. Returns at once when no Robot could
   * be created.
   */
  private void pressRobotKey(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    if (this.robot == null) return;
    if (paramInt3 == 2)
      this.robot.keyRelease(paramInt1);
    else
      this.robot.keyPress(paramInt1);
  }

  /**
   * Empties keys before a builder appends the new layout. It then releases Alt, Shift or Ctrl on
   * the local machine through the Robot for whichever of mask bits 0x10, 0x8 and 0x20 are set.
   * Only left Alt sets 0x10, and the on-screen flags themselves stay as they were.
   */
  private void clearLayout() {
    this.keys.clear();
    int i = getModifierMask();
    if ((i & 0x10) == 16)
      pressRobotKey(KeyEvent.VK_ALT, 0, 2, 0);
    if ((i & 0x8) == 8)
      pressRobotKey(KeyEvent.VK_SHIFT, 0, 2, 0);
    if ((i & 0x20) == 32)
      pressRobotKey(KeyEvent.VK_CONTROL, 0, 2, 0);
  }

  /**
   * Builds six rows: esc and function keys; digits; tab and letters; caps and the home row; shift
   * and the z row; the bottom row. Each row continues with the ins/home/pgup-style block and the
   * numeric keypad. Like every builder it starts with a row marker and ends with layoutKeys, and
   * it returns 0.
   */
  private int layoutEnglish()
  {
    this.owner.setTitle("English Keyboard");

    // Row marker for row 1, at y = 0.
    addKey(0, 0, 0, "", "", 0, 0);
    addKey(0, 41, 10, "esc", "esc", 27, 27);
    // A 10-unit blankCode gap after esc. The 5-unit gaps below split the function keys into groups
    // of four.
    addKey(0, this.blankCode, 10, "", "", 0, 0);

    addKey(0, 58, 10, "F1", "F1", 112, 112);
    addKey(0, 59, 10, "F2", "F2", 113, 113);
    addKey(0, 60, 10, "F3", "F3", 114, 114);
    addKey(0, 61, 10, "F4", "F4", 115, 115);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 62, 10, "F5", "F5", 116, 116);
    addKey(0, 63, 10, "F6", "F6", 117, 117);
    addKey(0, 64, 10, "F7", "F7", 118, 118);
    addKey(0, 65, 10, "F8", "F8", 119, 119);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 66, 10, "F9", "F9", 120, 120);
    // Legends ending in .PNG are class-path images drawn by paintKeyIcon. F10 to F12 use images,
    // while F1 to F9 are text.
    addKey(0, 67, 10, "/res/f10.PNG", "/res/f10.PNG", 121, 121);
    addKey(0, 68, 10, "/res/f11.PNG", "/res/f11.PNG", 122, 122);
    addKey(0, 69, 10, "/res/f12.PNG", "/res/f12.PNG", 123, 123);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 70, 30, "psc", "psc", 154, 154);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 71, 20, "slk", "slk", 145, 145);
    // shiftRule 2 with legends pau and brk, but getKeyLabel chooses between them by the Ctrl
    // state, not by shift. getKeyValue still selects value 3 or shiftedValue 19 by the shiftRule 2
    // rules.
    addKey(2, 72, 20, "pau", "brk", 3, 19);
    // addSpacer with keyCode 0 is a row marker. It starts row 2 at y = 19, and its width 1 is
    // ignored.
    addSpacer(0, 0, 1);

    // The digit row uses shiftRule 1, so only shift selects the second legend and caps bit 0x2 has
    // no effect.
    addKey(1, 53, 10, "`", "~", 192, 192);
    addKey(1, 30, 10, "1", "!", 49, 49);
    addKey(1, 31, 10, "2", "@", 50, 50);
    addKey(1, 32, 10, "3", "#", 51, 51);
    addKey(1, 33, 10, "4", "$", 52, 52);
    addKey(1, 34, 10, "5", "%", 53, 53);
    addKey(1, 35, 10, "6", "^", 54, 54);
    addKey(1, 36, 10, "7", "&", 55, 55);
    addKey(1, 37, 10, "8", "*", 56, 56);
    addKey(1, 38, 10, "9", "(", 57, 57);
    addKey(1, 39, 10, "0", ")", 48, 48);
    addKey(1, 45, 10, "-", "_", 45, 45);
    addKey(1, 46, 10, "=", "+", 61, 61);
    addKey(0, 42, 20, literal("/res/bs.PNG"), literal("/res/bs.PNG"), 8, 8);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 73, 10, literal("ins"), literal("ins"), 155, 155);
    addKey(0, 74, 10, literal("/res/home.PNG"), literal("/res/home.PNG"), 36, 36);
    addKey(0, 75, 10, literal("/res/pgup.PNG"), literal("/res/pgup.PNG"), 33, 33);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 83, 10, literal("nlk"), literal("nlk"), 144, 144);
    addKey(0, 84, 10, literal("/"), literal("/"), 111, 111);
    addKey(0, 85, 10, "*", "*", 106, 106);
    addKey(0, 86, 10, "-", "-", 109, 109);
    addSpacer(0, 0, 2);

    addKey(0, 43, 20, literal("/res/tab.PNG"), literal("/res/tab.PNG"), 9, 9);
    // Letters use shiftRule 2, so caps bit 0x2 and shift cancel each other out.
    addKey(2, 20, 10, literal("q"), literal("Q"), 81, 81);
    addKey(2, 26, 10, literal("w"), literal("W"), 87, 87);
    addKey(2, 8, 10, literal("e"), literal("E"), 69, 69);
    addKey(2, 21, 10, literal("r"), literal("R"), 82, 82);
    addKey(2, 23, 10, literal("t"), literal("T"), 84, 84);
    addKey(2, 28, 10, literal("y"), literal("Y"), 89, 89);
    addKey(2, 24, 10, literal("u"), literal("U"), 85, 85);
    addKey(2, 12, 10, literal("i"), literal("I"), 73, 73);
    addKey(2, 18, 10, literal("o"), literal("O"), 79, 79);
    addKey(2, 19, 10, literal("p"), literal("P"), 80, 80);
    addKey(1, 47, 10, literal("["), literal("{"), 91, 91);
    addKey(1, 48, 10, literal("]"), literal("}"), 93, 93);
    addKey(1, 49, 10, literal("\\"), literal("|"), 92, 92);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 76, 10, literal("del"), literal("del"), 127, 127);
    addKey(0, 77, 10, literal("/res/end.PNG"), literal("/res/end.PNG"), 35, 35);
    addKey(0, 78, 10, literal("/res/pgdn.PNG"), literal("/res/pgdn.PNG"), 34, 34);
    addSpacer(0, this.blankCode, 2);

    // Keypad keys use shiftRule 4. Without bit 0x1 they show the first legend, often an image;
    // with it they show the digit. getKeyValue switches the same way, here between 36 and 103.
    addKey(4, 95, 10, literal("/res/home.PNG"), literal("7"), 36, 103);
    addKey(4, 96, 10, literal("/res/up.PNG"), literal("8"), 38, 104);
    addKey(4, 97, 10, literal("/res/pgup.PNG"), literal("9"), 33, 105);
    // Width 210 makes the keypad + a 10-unit key spanning two rows. Row 3 reaches 214 units before
    // it, so it sits at x = 385, y = 38 and is 18 x 38 px. Row 4 below also ends at 214 units,
    // which leaves its lower half free.
    addKey(0, 87, 210, literal("+"), literal("+"), 107, 107);
    // Row marker for row 4. Like every addSpacer(0, 0, n) marker, its width argument is ignored.
    addSpacer(0, 0, 3);

    addKey(0, 57, 20, literal("/res/caps1.PNG"), literal("/res/caps1.PNG"), 20, 20);
    addKey(2, 4, 10, "a", "A", 65, 65);
    addKey(2, 22, 10, "s", "S", 83, 83);
    addKey(2, 7, 10, "d", "D", 68, 68);
    addKey(2, 9, 10, "f", "F", 70, 70);
    addKey(2, 10, 10, "g", "G", 71, 71);
    addKey(2, 11, 10, "h", "H", 72, 72);
    addKey(2, 13, 10, "j", "J", 74, 74);
    addKey(2, 14, 10, "k", "K", 75, 75);
    addKey(2, 15, 10, "l", "L", 76, 76);
    addKey(1, 51, 10, ";", ":", 59, 59);
    addKey(1, 52, 10, "'", "\"", 222, 222);
    addKey(0, 40, 20, literal("/res/ret.PNG"), literal("/res/ret.PNG"), 10, 10);
    addSpacer(0, this.blankCode, 2);

    // Three 10-unit gaps and one 2-unit gap fill the columns under del, end and pgdn, so keypad 4
    // to 6 line up at 184 units under 7 to 9.
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 92, 10, literal("/res/left.PNG"), literal("4"), 37, 100);
    addKey(4, 93, 10, literal(" "), literal("5"), 12, 101);
    addKey(4, 94, 10, literal("/res/right.PNG"), literal("6"), 39, 102);
    addSpacer(0, 0, 4);

    // Left Shift is code 225 and right Shift is 229. A click latches either one through toggleKey,
    // and isKeyActive lights each by its own flag.
    addKey(0, 225, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    addKey(2, 29, 10, literal("z"), literal("Z"), 90, 90);
    addKey(2, 27, 10, literal("x"), literal("X"), 88, 88);
    addKey(2, 6, 10, literal("c"), literal("C"), 67, 67);
    addKey(2, 25, 10, literal("v"), literal("V"), 86, 86);
    addKey(2, 5, 10, literal("b"), literal("B"), 66, 66);
    addKey(2, 17, 10, literal("n"), literal("N"), 78, 78);
    addKey(2, 16, 10, literal("m"), literal("M"), 77, 77);
    addKey(1, 54, 10, literal(","), literal("<"), 44, 44);
    addKey(1, 55, 10, literal("."), literal(">"), 46, 46);
    addKey(1, 56, 10, literal("/"), literal("?"), 47, 47);
    addKey(0, 229, 30, literal("/res/shift3.PNG"), literal("/res/shift3.PNG"), 16, 16);
    addSpacer(0, this.blankCode, 2);

    addSpacer(0, this.blankCode, 10);
    addKey(0, 82, 10, literal("/res/up.PNG"), literal("/res/up.PNG"), 38, 38);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 89, 10, literal("/res/end.PNG"), literal("1"), 35, 97);
    addKey(4, 90, 10, literal("/res/down.PNG"), literal("2"), 40, 98);
    addKey(4, 91, 10, literal("/res/pgdn.PNG"), literal("3"), 34, 99);
    // The second double-height key, in row 5 at y = 76 and x = 385, reaching the bottom of row 6.
    // Row 6 ends at 214 units, so nothing is placed under it.
    addKey(0, 88, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), 10, 10);
    addSpacer(0, 0, 5);

    addKey(0, 224, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addKey(0, 227, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 226, 20, literal("alt"), literal("alt"), 18, 18);
    // Space is 40 units wide. The bottom row reaches 150 units before its 2-unit gap, the same as
    // the other main-block rows.
    addKey(0, 44, 40, literal(" "), literal(" "), 32, 32);
    addKey(0, 230, 20, literal("alt"), literal("alt"), 18, 18);
    addKey(0, 231, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 101, 10, literal("/res/menu.PNG"), literal("/res/menu.PNG"), 525, 525);
    addKey(0, 228, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 80, 10, literal("/res/left.PNG"), literal("/res/left.PNG"), 37, 37);
    addKey(0, 81, 10, literal("/res/down.PNG"), literal("/res/down.PNG"), 40, 40);
    addKey(0, 79, 10, literal("/res/right.PNG"), literal("/res/right.PNG"), 39, 39);
    addSpacer(0, this.blankCode, 2);

    // Keypad 0 is 20 units and keypad . is 10, closing row 6 at 214 units.
    addKey(4, 98, 20, literal("ins"), literal("0"), 155, 96);
    addKey(4, 99, 10, literal("del"), literal("."), 127, 110);

    // Bounds are computed only after all entries exist, because layoutKeys walks the full list.
    layoutKeys();

    return 0;
  }

  /**
   * The same entries as layoutEnglish under a different title. It does not call setLocale or
   * select an input method, so the panel keeps whatever an earlier builder set.
   */
  private int layoutChinesePrc() {
    this.owner.setTitle("Chinese(PRC) Keyboard");

    addKey(0, 0, 0, "", "", 0, 0);
    addKey(0, 41, 10, "esc", "esc", 27, 27);
    addKey(0, this.blankCode, 10, "", "", 0, 0);

    addKey(0, 58, 10, "F1", "F1", 112, 112);
    addKey(0, 59, 10, "F2", "F2", 113, 113);
    addKey(0, 60, 10, "F3", "F3", 114, 114);
    addKey(0, 61, 10, "F4", "F4", 115, 115);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 62, 10, "F5", "F5", 116, 116);
    addKey(0, 63, 10, "F6", "F6", 117, 117);
    addKey(0, 64, 10, "F7", "F7", 118, 118);
    addKey(0, 65, 10, "F8", "F8", 119, 119);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 66, 10, "F9", "F9", 120, 120);
    addKey(0, 67, 10, "/res/f10.PNG", "/res/f10.PNG", 121, 121);
    addKey(0, 68, 10, "/res/f11.PNG", "/res/f11.PNG", 122, 122);
    addKey(0, 69, 10, "/res/f12.PNG", "/res/f12.PNG", 123, 123);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 70, 30, "psc", "psc", 154, 154);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 71, 20, "slk", "slk", 145, 145);
    addKey(2, 72, 20, "pau", "brk", 3, 19);
    addSpacer(0, 0, 1);

    addKey(1, 53, 10, "`", "~", 192, 192);
    addKey(1, 30, 10, "1", "!", 49, 49);
    addKey(1, 31, 10, "2", "@", 50, 50);
    addKey(1, 32, 10, "3", "#", 51, 51);
    addKey(1, 33, 10, "4", "$", 52, 52);
    addKey(1, 34, 10, "5", "%", 53, 53);
    addKey(1, 35, 10, "6", "^", 54, 54);
    addKey(1, 36, 10, "7", "&", 55, 55);
    addKey(1, 37, 10, "8", "*", 56, 56);
    addKey(1, 38, 10, "9", "(", 57, 57);
    addKey(1, 39, 10, "0", ")", 48, 48);
    addKey(1, 45, 10, "-", "_", 45, 45);
    addKey(1, 46, 10, "=", "+", 61, 61);
    addKey(0, 42, 20, literal("/res/bs.PNG"), literal("/res/bs.PNG"), 8, 8);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 73, 10, literal("ins"), literal("ins"), 155, 155);
    addKey(0, 74, 10, literal("/res/home.PNG"), literal("/res/home.PNG"), 36, 36);
    addKey(0, 75, 10, literal("/res/pgup.PNG"), literal("/res/pgup.PNG"), 33, 33);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 83, 10, literal("nlk"), literal("nlk"), 144, 144);
    addKey(0, 84, 10, literal("/"), literal("/"), 111, 111);
    addKey(0, 85, 10, "*", "*", 106, 106);
    addKey(0, 86, 10, "-", "-", 109, 109);
    addSpacer(0, 0, 2);

    addKey(0, 43, 20, literal("/res/tab.PNG"), literal("/res/tab.PNG"), 9, 9);
    addKey(2, 20, 10, literal("q"), literal("Q"), 81, 81);
    addKey(2, 26, 10, literal("w"), literal("W"), 87, 87);
    addKey(2, 8, 10, literal("e"), literal("E"), 69, 69);
    addKey(2, 21, 10, literal("r"), literal("R"), 82, 82);
    addKey(2, 23, 10, literal("t"), literal("T"), 84, 84);
    addKey(2, 28, 10, literal("y"), literal("Y"), 89, 89);
    addKey(2, 24, 10, literal("u"), literal("U"), 85, 85);
    addKey(2, 12, 10, literal("i"), literal("I"), 73, 73);
    addKey(2, 18, 10, literal("o"), literal("O"), 79, 79);
    addKey(2, 19, 10, literal("p"), literal("P"), 80, 80);
    addKey(1, 47, 10, literal("["), literal("{"), 91, 91);
    addKey(1, 48, 10, literal("]"), literal("}"), 93, 93);
    addKey(1, 49, 10, literal("\\"), literal("|"), 92, 92);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 76, 10, literal("del"), literal("del"), 127, 127);
    addKey(0, 77, 10, literal("/res/end.PNG"), literal("/res/end.PNG"), 35, 35);
    addKey(0, 78, 10, literal("/res/pgdn.PNG"), literal("/res/pgdn.PNG"), 34, 34);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 95, 10, literal("/res/home.PNG"), literal("7"), 36, 103);
    addKey(4, 96, 10, literal("/res/up.PNG"), literal("8"), 38, 104);
    addKey(4, 97, 10, literal("/res/pgup.PNG"), literal("9"), 33, 105);
    addKey(0, 87, 210, literal("+"), literal("+"), 107, 107);
    addSpacer(0, 0, 3);

    addKey(0, 57, 20, literal("/res/caps1.PNG"), literal("/res/caps1.PNG"), 20, 20);
    addKey(2, 4, 10, "a", "A", 65, 65);
    addKey(2, 22, 10, "s", "S", 83, 83);
    addKey(2, 7, 10, "d", "D", 68, 68);
    addKey(2, 9, 10, "f", "F", 70, 70);
    addKey(2, 10, 10, "g", "G", 71, 71);
    addKey(2, 11, 10, "h", "H", 72, 72);
    addKey(2, 13, 10, "j", "J", 74, 74);
    addKey(2, 14, 10, "k", "K", 75, 75);
    addKey(2, 15, 10, "l", "L", 76, 76);
    addKey(1, 51, 10, ";", ":", 59, 59);
    addKey(1, 52, 10, "'", "\"", 222, 222);
    addKey(0, 40, 20, literal("/res/ret.PNG"), literal("/res/ret.PNG"), 10, 10);
    addSpacer(0, this.blankCode, 2);

    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 92, 10, literal("/res/left.PNG"), literal("4"), 37, 100);
    addKey(4, 93, 10, literal(" "), literal("5"), 12, 101);
    addKey(4, 94, 10, literal("/res/right.PNG"), literal("6"), 39, 102);
    addSpacer(0, 0, 4);

    addKey(0, 225, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    addKey(2, 29, 10, literal("z"), literal("Z"), 90, 90);
    addKey(2, 27, 10, literal("x"), literal("X"), 88, 88);
    addKey(2, 6, 10, literal("c"), literal("C"), 67, 67);
    addKey(2, 25, 10, literal("v"), literal("V"), 86, 86);
    addKey(2, 5, 10, literal("b"), literal("B"), 66, 66);
    addKey(2, 17, 10, literal("n"), literal("N"), 78, 78);
    addKey(2, 16, 10, literal("m"), literal("M"), 77, 77);
    addKey(1, 54, 10, literal(","), literal("<"), 44, 44);
    addKey(1, 55, 10, literal("."), literal(">"), 46, 46);
    addKey(1, 56, 10, literal("/"), literal("?"), 47, 47);
    addKey(0, 229, 30, literal("/res/shift3.PNG"), literal("/res/shift3.PNG"), 16, 16);
    addSpacer(0, this.blankCode, 2);

    addSpacer(0, this.blankCode, 10);
    addKey(0, 82, 10, literal("/res/up.PNG"), literal("/res/up.PNG"), 38, 38);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 89, 10, literal("/res/end.PNG"), literal("1"), 35, 97);
    addKey(4, 90, 10, literal("/res/down.PNG"), literal("2"), 40, 98);
    addKey(4, 91, 10, literal("/res/pgdn.PNG"), literal("3"), 34, 99);
    addKey(0, 88, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), 10, 10);
    addSpacer(0, 0, 5);

    addKey(0, 224, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addKey(0, 227, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 226, 20, literal("alt"), literal("alt"), 18, 18);
    addKey(0, 44, 40, literal(" "), literal(" "), 32, 32);
    addKey(0, 230, 20, literal("alt"), literal("alt"), 18, 18);
    addKey(0, 231, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 101, 10, literal("/res/menu.PNG"), literal("/res/menu.PNG"), 525, 525);
    addKey(0, 228, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 80, 10, literal("/res/left.PNG"), literal("/res/left.PNG"), 37, 37);
    addKey(0, 81, 10, literal("/res/down.PNG"), literal("/res/down.PNG"), 40, 40);
    addKey(0, 79, 10, literal("/res/right.PNG"), literal("/res/right.PNG"), 39, 39);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 98, 20, literal("ins"), literal("0"), 155, 96);
    addKey(4, 99, 10, literal("del"), literal("."), 127, 110);

    layoutKeys();

    return 0;
  }

  /**
   * The same positions as English; only the character keys differ. Like the English and PRC
   * builders, it leaves the locale and input method unchanged.
   */
  private int layoutChineseTaiwan() {
    this.owner.setTitle("Chinese(Taiwan) Keyboard");

    addKey(0, 0, 0, "", "", 0, 0);
    addKey(0, 41, 10, "esc", "esc", 27, 27);
    addKey(0, this.blankCode, 10, "", "", 0, 0);

    addKey(0, 58, 10, "F1", "F1", 112, 112);
    addKey(0, 59, 10, "F2", "F2", 113, 113);
    addKey(0, 60, 10, "F3", "F3", 114, 114);
    addKey(0, 61, 10, "F4", "F4", 115, 115);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 62, 10, "F5", "F5", 116, 116);
    addKey(0, 63, 10, "F6", "F6", 117, 117);
    addKey(0, 64, 10, "F7", "F7", 118, 118);
    addKey(0, 65, 10, "F8", "F8", 119, 119);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 66, 10, "F9", "F9", 120, 120);
    addKey(0, 67, 10, "/res/f10.PNG", "/res/f10.PNG", 121, 121);
    addKey(0, 68, 10, "/res/f11.PNG", "/res/f11.PNG", 122, 122);
    addKey(0, 69, 10, "/res/f12.PNG", "/res/f12.PNG", 123, 123);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 70, 30, "psc", "psc", 154, 154);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 71, 20, "slk", "slk", 145, 145);
    addKey(2, 72, 20, "pau", "brk", 3, 19);
    addSpacer(0, 0, 1);

    // shiftRule 1 with an image legend: the image shows normally, shiftedLegend with shift, and altGrLegend with
    // 0x2 plus shift.
    addKeyWithShiftLabel(1, 53, 10, "`", "`", "~", 192, 192);
    addKeyWithShiftLabel(1, 30, 10, "/res/tw1.PNG", "1", "!", 49, 49);
    addKeyWithShiftLabel(1, 31, 10, "/res/tw2.PNG", "2", "@", 50, 50);
    addKeyWithShiftLabel(1, 32, 10, "/res/tw3.PNG", "3", "#", 51, 51);
    addKeyWithShiftLabel(1, 33, 10, "/res/tw4.PNG", "4", "$", 52, 52);
    addKeyWithShiftLabel(1, 34, 10, "/res/tw5.PNG", "5", "%", 53, 53);
    addKeyWithShiftLabel(1, 35, 10, "/res/tw6.PNG", "6", "^", 54, 54);
    addKeyWithShiftLabel(1, 36, 10, "/res/tw7.PNG", "7", "&", 55, 55);
    addKeyWithShiftLabel(1, 37, 10, "/res/tw8.PNG", "8", "*", 56, 56);
    addKeyWithShiftLabel(1, 38, 10, "/res/tw9.PNG", "9", "(", 57, 57);
    addKeyWithShiftLabel(1, 39, 10, "/res/tw0.PNG", "0", ")", 48, 48);
    addKeyWithShiftLabel(1, 45, 10, "/res/tw-.PNG", "-", "_", 45, 45);
    addKeyWithShiftLabel(1, 46, 10, "=", "=", "+", 61, 61);
    addKey(0, 42, 20, literal("/res/bs.PNG"), literal("/res/bs.PNG"), 8, 8);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 73, 10, literal("ins"), literal("ins"), 155, 155);
    addKey(0, 74, 10, literal("/res/home.PNG"), literal("/res/home.PNG"), 36, 36);
    addKey(0, 75, 10, literal("/res/pgup.PNG"), literal("/res/pgup.PNG"), 33, 33);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 83, 10, literal("nlk"), literal("nlk"), 144, 144);
    addKey(0, 84, 10, literal("/"), literal("/"), 111, 111);
    addKey(0, 85, 10, "*", "*", 106, 106);
    addKey(0, 86, 10, "-", "-", 109, 109);
    addSpacer(0, 0, 2);

    addKey(0, 43, 20, literal("/res/tab.PNG"), literal("/res/tab.PNG"), 9, 9);
    // Letters use the same three-legend scheme. Example for q: the image normally, q with shift,
    // and Q with caps bit 0x2 plus a latched on-screen Shift. Caps alone still shows the image,
    // because shiftRule 1 ignores bit 0x2.
    addKeyWithShiftLabel(1, 20, 10, literal("/res/twq.PNG"), "q", literal("Q"), 81, 81);
    addKeyWithShiftLabel(1, 26, 10, literal("/res/tww.PNG"), "w", literal("W"), 87, 87);
    addKeyWithShiftLabel(1, 8, 10, literal("/res/twe.PNG"), "e", literal("E"), 69, 69);
    addKeyWithShiftLabel(1, 21, 10, literal("/res/twr.PNG"), "r", literal("R"), 82, 82);
    addKeyWithShiftLabel(1, 23, 10, literal("/res/twt.PNG"), "t", literal("T"), 84, 84);
    addKeyWithShiftLabel(1, 28, 10, literal("/res/twy.PNG"), "y", literal("Y"), 89, 89);
    addKeyWithShiftLabel(1, 24, 10, literal("/res/twu.PNG"), "u", literal("U"), 85, 85);
    addKeyWithShiftLabel(1, 12, 10, literal("/res/twi.PNG"), "i", literal("I"), 73, 73);
    addKeyWithShiftLabel(1, 18, 10, literal("/res/two.PNG"), "o", literal("O"), 79, 79);
    addKeyWithShiftLabel(1, 19, 10, literal("/res/twp.PNG"), "p", literal("P"), 80, 80);
    addKeyWithShiftLabel(1, 47, 10, literal("["), "[", literal("{"), 91, 91);
    addKeyWithShiftLabel(1, 48, 10, literal("]"), "]", literal("}"), 93, 93);
    addKeyWithShiftLabel(1, 49, 10, literal("\\"), "\\", literal("|"), 92, 92);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 76, 10, literal("del"), literal("del"), 127, 127);
    addKey(0, 77, 10, literal("/res/end.PNG"), literal("/res/end.PNG"), 35, 35);
    addKey(0, 78, 10, literal("/res/pgdn.PNG"), literal("/res/pgdn.PNG"), 34, 34);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 95, 10, literal("/res/home.PNG"), literal("7"), 36, 103);
    addKey(4, 96, 10, literal("/res/up.PNG"), literal("8"), 38, 104);
    addKey(4, 97, 10, literal("/res/pgup.PNG"), literal("9"), 33, 105);
    addKey(0, 87, 210, literal("+"), literal("+"), 107, 107);
    addSpacer(0, 0, 3);

    addKey(0, 57, 20, literal("/res/caps1.PNG"), literal("/res/caps1.PNG"), 20, 20);
    addKeyWithShiftLabel(1, 4, 10, "/res/twa.PNG", "a", "A", 65, 65);
    addKeyWithShiftLabel(1, 22, 10, "/res/tws.PNG", "s", "S", 83, 83);
    addKeyWithShiftLabel(1, 7, 10, "/res/twd.PNG", "d", "D", 68, 68);
    addKeyWithShiftLabel(1, 9, 10, "/res/twf.PNG", "f", "F", 70, 70);
    addKeyWithShiftLabel(1, 10, 10, "/res/twg.PNG", "g", "G", 71, 71);
    addKeyWithShiftLabel(1, 11, 10, "/res/twh.PNG", "h", "H", 72, 72);
    addKeyWithShiftLabel(1, 13, 10, "/res/twj.PNG", "j", "J", 74, 74);
    addKeyWithShiftLabel(1, 14, 10, "/res/twk.PNG", "k", "K", 75, 75);
    addKeyWithShiftLabel(1, 15, 10, "/res/twl.PNG", "l", "L", 76, 76);
    addKeyWithShiftLabel(1, 51, 10, "/res/twcolon.PNG", ";", ":", 59, 59);
    // Keys whose first two legends match, like this one, =, and `, show the same character with or
    // without shift, and their third legend with caps plus an on-screen Shift.
    addKeyWithShiftLabel(1, 52, 10, "'", "'", "\"", 222, 222);
    addKey(0, 40, 20, literal("/res/ret.PNG"), literal("/res/ret.PNG"), 10, 10);
    addSpacer(0, this.blankCode, 2);

    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 92, 10, literal("/res/left.PNG"), literal("4"), 37, 100);
    addKey(4, 93, 10, literal(" "), literal("5"), 12, 101);
    addKey(4, 94, 10, literal("/res/right.PNG"), literal("6"), 39, 102);
    addSpacer(0, 0, 4);

    addKey(0, 225, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    addKeyWithShiftLabel(1, 29, 10, literal("/res/twz.PNG"), "z", literal("Z"), 90, 90);
    addKeyWithShiftLabel(1, 27, 10, literal("/res/twx.PNG"), "x", literal("X"), 88, 88);
    addKeyWithShiftLabel(1, 6, 10, literal("/res/twc.PNG"), "c", literal("C"), 67, 67);
    addKeyWithShiftLabel(1, 25, 10, literal("/res/twv.PNG"), "v", literal("V"), 86, 86);
    addKeyWithShiftLabel(1, 5, 10, literal("/res/twb.PNG"), "b", literal("B"), 66, 66);
    addKeyWithShiftLabel(1, 17, 10, literal("/res/twn.PNG"), "n", literal("N"), 78, 78);
    addKeyWithShiftLabel(1, 16, 10, literal("/res/twm.PNG"), "m", literal("M"), 77, 77);
    addKeyWithShiftLabel(1, 54, 10, literal("/res/twcomma.PNG"), ",", literal("<"), 44, 44);
    addKeyWithShiftLabel(1, 55, 10, literal("/res/twperiod.PNG"), ".", literal(">"), 46, 46);
    addKeyWithShiftLabel(1, 56, 10, literal("/res/twslash.PNG"), "/", literal("?"), 47, 47);
    addKey(0, 229, 30, literal("/res/shift3.PNG"), literal("/res/shift3.PNG"), 16, 16);
    addSpacer(0, this.blankCode, 2);

    addSpacer(0, this.blankCode, 10);
    addKey(0, 82, 10, literal("/res/up.PNG"), literal("/res/up.PNG"), 38, 38);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 89, 10, literal("/res/end.PNG"), literal("1"), 35, 97);
    addKey(4, 90, 10, literal("/res/down.PNG"), literal("2"), 40, 98);
    addKey(4, 91, 10, literal("/res/pgdn.PNG"), literal("3"), 34, 99);
    addKey(0, 88, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), 10, 10);
    addSpacer(0, 0, 5);

    addKey(0, 224, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addKey(0, 227, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 226, 20, literal("alt"), literal("alt"), 18, 18);
    addKey(0, 44, 40, literal(" "), literal(" "), 32, 32);
    addKey(0, 230, 20, literal("alt"), literal("alt"), 18, 18);
    addKey(0, 231, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 101, 10, literal("/res/menu.PNG"), literal("/res/menu.PNG"), 525, 525);
    addKey(0, 228, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 80, 10, literal("/res/left.PNG"), literal("/res/left.PNG"), 37, 37);
    addKey(0, 81, 10, literal("/res/down.PNG"), literal("/res/down.PNG"), 40, 40);
    addKey(0, 79, 10, literal("/res/right.PNG"), literal("/res/right.PNG"), 39, 39);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 98, 20, literal("ins"), literal("0"), 155, 96);
    addKey(4, 99, 10, literal("del"), literal("."), 127, 110);

    layoutKeys();

    return 0;
  }

  /**
   * Enter sits in the main block as a double-height key. Row 2 fits fourteen 10-unit keys plus a
   * 10-unit backspace, and codes 135 to 139 add keys found on no other layout here.
   */
  private int layoutJapanese()
  {
    this.owner.setTitle("Japanese Keyboard");

    // Sets the component locale and asks the input context to switch to a Japanese input method
    // before the keys are built.
    setLocale(Locale.JAPANESE);
    getInputContext().selectInputMethod(Locale.JAPANESE);

    addKey(0, 0, 0, "", "", 0, 0);
    addKey(0, 41, 10, "esc", "esc", 27, 27);
    addKey(0, this.blankCode, 10, "", "", 0, 0);

    addKey(0, 58, 10, "F1", "F1", 112, 112);
    addKey(0, 59, 10, "F2", "F2", 113, 113);
    addKey(0, 60, 10, "F3", "F3", 114, 114);
    addKey(0, 61, 10, "F4", "F4", 115, 115);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 62, 10, "F5", "F5", 116, 116);
    addKey(0, 63, 10, "F6", "F6", 117, 117);
    addKey(0, 64, 10, "F7", "F7", 118, 118);
    addKey(0, 65, 10, "F8", "F8", 119, 119);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 66, 10, "F9", "F9", 120, 120);
    addKey(0, 67, 10, "/res/f10.PNG", "/res/f10.PNG", 121, 121);
    addKey(0, 68, 10, "/res/f11.PNG", "/res/f11.PNG", 122, 122);
    addKey(0, 69, 10, "/res/f12.PNG", "/res/f12.PNG", 123, 123);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 70, 30, "psc", "psc", 154, 154);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 71, 20, "slk", "slk", 145, 145);
    addKey(2, 72, 20, "pau", "brk", 3, 19);
    addSpacer(0, 0, 1);

    addKey(0, 53, 10, literal("/res/fullsize.PNG"), literal("/res/fullsize.PNG"), 192, 192);
    // shiftRule 0 on this layout: getKeyLabel always shows the legend image, and the second string
    // is never displayed.
    addKey(0, 30, 10, "/res/jp1.PNG", "!", 49, 49);
    addKey(0, 31, 10, "/res/jp2.PNG", "@", 50, 50);
    addKey(0, 32, 10, "/res/jp3.PNG", "#", 51, 51);
    addKey(0, 33, 10, "/res/jp4.PNG", "$", 52, 52);
    addKey(0, 34, 10, "/res/jp5.PNG", "%", 53, 53);
    addKey(0, 35, 10, "/res/jp6.PNG", "^", 54, 54);
    addKey(0, 36, 10, "/res/jp7.PNG", "&", 55, 55);
    addKey(0, 37, 10, "/res/jp8.PNG", "*", 56, 56);
    addKey(0, 38, 10, "/res/jp9.PNG", "(", 57, 57);
    addKey(0, 39, 10, "/res/jp0.PNG", ")", 48, 48);
    addKey(0, 45, 10, "/res/jp-.PNG", "_", 45, 45);
    addKey(0, 46, 10, "/res/jp^.PNG", "+", 61, 61);
    // Code 137 carries value 61451, which toKeysym lists with its own case. sendKey still
    // transmits the code 137.
    addKey(0, 137, 10, "/res/jp__.PNG", "`", 61451, 61451);
    addKey(0, 42, 10, literal("/res/left.PNG"), literal("/res/left.PNG"), 8, 8);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 73, 10, literal("ins"), literal("ins"), 155, 155);
    addKey(0, 74, 10, literal("/res/home.PNG"), literal("/res/home.PNG"), 36, 36);
    addKey(0, 75, 10, literal("/res/pgup.PNG"), literal("/res/pgup.PNG"), 33, 33);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 83, 10, literal("nlk"), literal("nlk"), 144, 144);
    addKey(0, 84, 10, literal("/"), literal("/"), 111, 111);
    addKey(0, 85, 10, "*", "*", 106, 106);
    addKey(0, 86, 10, "-", "-", 109, 109);
    addSpacer(0, 0, 2);

    addKey(0, 43, 20, literal("/res/tab.PNG"), literal("/res/tab.PNG"), 9, 9);
    addKey(0, 20, 10, literal("/res/jpq.PNG"), literal("Q"), 81, 81);
    addKey(0, 26, 10, literal("/res/jpw.PNG"), literal("W"), 87, 87);
    addKey(0, 8, 10, literal("/res/jpe.PNG"), literal("E"), 69, 69);
    addKey(0, 21, 10, literal("/res/jpr.PNG"), literal("R"), 82, 82);
    addKey(0, 23, 10, literal("/res/jpt.PNG"), literal("T"), 84, 84);
    addKey(0, 28, 10, literal("/res/jpy.PNG"), literal("Y"), 89, 89);
    addKey(0, 24, 10, literal("/res/jpu.PNG"), literal("U"), 85, 85);
    addKey(0, 12, 10, literal("/res/jpi.PNG"), literal("I"), 73, 73);
    addKey(0, 18, 10, literal("/res/jpo.PNG"), literal("O"), 79, 79);
    addKey(0, 19, 10, literal("/res/jpp.PNG"), literal("P"), 80, 80);
    addKey(0, 47, 10, literal("/res/jp[.PNG"), literal("{"), 219, 219);
    addKey(0, 48, 10, literal("/res/jp].PNG"), literal("}"), 221, 221);
    // Double-height Enter in the main block. Row 3 reaches 140 units before it, so it sits at x =
    // 252, y = 38. Row 4 reaches 140 units at the noOpCode spacer after the jp'.PNG key, which
    // reserves those 10 units without drawing, so the lower half stays visible.
    addKey(0, 40, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), 10, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 76, 10, literal("del"), literal("del"), 127, 127);
    addKey(0, 77, 10, literal("/res/end.PNG"), literal("/res/end.PNG"), 35, 35);
    addKey(0, 78, 10, literal("/res/pgdn.PNG"), literal("/res/pgdn.PNG"), 34, 34);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 95, 10, literal("/res/home.PNG"), literal("7"), 36, 103);
    addKey(4, 96, 10, literal("/res/up.PNG"), literal("8"), 38, 104);
    addKey(4, 97, 10, literal("/res/pgup.PNG"), literal("9"), 33, 105);
    addKey(0, 87, 210, literal("+"), literal("+"), 107, 107);
    addSpacer(0, 0, 3);

    addKey(0, 57, 20, literal("/res/caps1.PNG"), literal("/res/caps1.PNG"), 20, 20);
    addKey(0, 4, 10, "/res/jpa.PNG", "A", 65, 65);
    addKey(0, 22, 10, "/res/jps.PNG", "S", 83, 83);
    addKey(0, 7, 10, "/res/jpd.PNG", "D", 68, 68);
    addKey(0, 9, 10, "/res/jpf.PNG", "F", 70, 70);
    addKey(0, 10, 10, "/res/jpg.PNG", "G", 71, 71);
    addKey(0, 11, 10, "/res/jph.PNG", "H", 72, 72);
    addKey(0, 13, 10, "/res/jpj.PNG", "J", 74, 74);
    addKey(0, 14, 10, "/res/jpk.PNG", "K", 75, 75);
    addKey(0, 15, 10, "/res/jpl.PNG", "L", 76, 76);
    addKey(0, 51, 10, "/res/jp;.PNG", ":", 186, 186);
    addKey(0, 52, 10, "/res/jpcolon.PNG", "\"", 222, 222);
    addKey(0, 49, 10, "/res/jp'.PNG", "]", 220, 220);
    // A 10-unit noOpCode spacer under the Enter's lower half. paintKey skips it, and
    // onMousePressed finds the Enter first.
    addSpacer(0, this.noOpCode, 10);
    addSpacer(0, this.blankCode, 2);

    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 92, 10, literal("/res/left.PNG"), literal("4"), 37, 100);
    addKey(4, 93, 10, literal(" "), literal("5"), 12, 101);
    addKey(4, 94, 10, literal("/res/right.PNG"), literal("6"), 39, 102);
    addSpacer(0, 0, 4);

    addKey(0, 225, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    addKey(0, 29, 10, literal("/res/jpz.PNG"), literal("Z"), 90, 90);
    addKey(0, 27, 10, literal("/res/jpx.PNG"), literal("X"), 88, 88);
    addKey(0, 6, 10, literal("/res/jpc.PNG"), literal("C"), 67, 67);
    addKey(0, 25, 10, literal("/res/jpv.PNG"), literal("V"), 86, 86);
    addKey(0, 5, 10, literal("/res/jpb.PNG"), literal("B"), 66, 66);
    addKey(0, 17, 10, literal("/res/jpn.PNG"), literal("N"), 78, 78);
    addKey(0, 16, 10, literal("/res/jpm.PNG"), literal("M"), 77, 77);
    addKey(0, 54, 10, literal("/res/jpcomma.PNG"), literal("<"), 188, 188);
    addKey(0, 55, 10, literal("/res/jpperiod.PNG"), literal(">"), 190, 190);
    addKey(0, 56, 10, literal("/res/jpslash.PNG"), literal("?"), 191, 191);
    addKey(0, 135, 10, literal("/res/jpbackslash.PNG"), literal("_"), 61450, 61450);
    // This second Shift also uses code 225, so clicking it latches leftShiftDown, and both Shift
    // keys are drawn pressed together.
    addKey(0, 225, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    addSpacer(0, this.blankCode, 2);

    addSpacer(0, this.blankCode, 10);
    addKey(0, 82, 10, literal("/res/up.PNG"), literal("/res/up.PNG"), 38, 38);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 89, 10, literal("/res/end.PNG"), literal("1"), 35, 97);
    addKey(4, 90, 10, literal("/res/down.PNG"), literal("2"), 40, 98);
    addKey(4, 91, 10, literal("/res/pgdn.PNG"), literal("3"), 34, 99);
    addKey(0, 88, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), 10, 10);
    addSpacer(0, 0, 5);

    addKey(0, 224, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addKey(0, 227, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 226, 20, literal("alt"), literal("alt"), 18, 18);
    // This bottom row has no codes 228, 230 or 231, so right Ctrl, right Alt and right Win cannot
    // be clicked on this layout.
    addKey(0, 139, 20, literal("/res/jpnoconvert.PNG"), literal("/res/jpnoconvert.PNG"), 29, 29);
    addKey(0, 44, 30, literal(" "), literal(" "), 32, 32);
    addKey(0, 138, 20, literal("/res/jpconvert.PNG"), literal("/res/jpconvert.PNG"), 28, 28);
    addKey(0, 136, 20, literal("/res/katakana.PNG"), literal("/res/katakana.PNG"), 21, 21);
    addKey(0, 101, 10, literal("/res/menu.PNG"), literal("/res/menu.PNG"), 18, 18);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 80, 10, literal("/res/left.PNG"), literal("/res/left.PNG"), 37, 37);
    addKey(0, 81, 10, literal("/res/down.PNG"), literal("/res/down.PNG"), 40, 40);
    addKey(0, 79, 10, literal("/res/right.PNG"), literal("/res/right.PNG"), 39, 39);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 98, 20, literal("ins"), literal("0"), 155, 96);
    addKey(4, 99, 10, literal("del"), literal("."), 127, 110);

    layoutKeys();

    return 0;
  }

  /**
   * Digits and most letters use shiftRule 2, so caps bit 0x2 also shifts the digit row. Several
   * keys carry an AltGr third legend. Enter is double-height in the main block, as on Japanese,
   * and right Alt carries value 65406.
   */
  private int layoutGerman() {
    setLocale(Locale.GERMANY);
    getInputContext().selectInputMethod(Locale.GERMAN);

    this.owner.setTitle("German Keyboard");

    addKey(0, 0, 0, "", "", 0, 0);
    addKey(0, 41, 10, "esc", "esc", 27, 27);
    addKey(0, this.blankCode, 10, "", "", 0, 0);

    addKey(0, 58, 10, "F1", "F1", 112, 112);
    addKey(0, 59, 10, "F2", "F2", 113, 113);
    addKey(0, 60, 10, "F3", "F3", 114, 114);
    addKey(0, 61, 10, "F4", "F4", 115, 115);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 62, 10, "F5", "F5", 116, 116);
    addKey(0, 63, 10, "F6", "F6", 117, 117);
    addKey(0, 64, 10, "F7", "F7", 118, 118);
    addKey(0, 65, 10, "F8", "F8", 119, 119);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 66, 10, "F9", "F9", 120, 120);
    addKey(0, 67, 10, "/res/f10.PNG", "/res/f10.PNG", 121, 121);
    addKey(0, 68, 10, "/res/f11.PNG", "/res/f11.PNG", 122, 122);
    addKey(0, 69, 10, "/res/f12.PNG", "/res/f12.PNG", 123, 123);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 70, 30, "psc", "psc", 154, 154);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 71, 20, "slk", "slk", 145, 145);
    addKey(2, 72, 20, "pau", "brk", 3, 19);
    addSpacer(0, 0, 1);

    addKey(1, 53, 10, "^", "\u00b0", 130, 130);
    // Example: with caps bit 0x2 set and no shift this key shows !, because shiftRule 2 treats
    // caps like shift; caps plus shift shows 1.
    addKey(2, 30, 10, "1", "!", 49, 49);
    // In the AltGr state (right Alt latched, or left Alt with either Ctrl) this key shows its
    // third legend, and adding a latched on-screen Shift blanks it.
    addKeyWithShiftLabel(2, 31, 10, "2", "\"", literal("\u00b2"), 50, 50);
    addKeyWithShiftLabel(2, 32, 10, "3", "\u00a7", literal("\u00b3"), 51, 51);
    addKey(2, 33, 10, "4", "$", 52, 52);
    addKey(2, 34, 10, "5", "%", 53, 53);
    addKey(2, 35, 10, "6", "&", 54, 54);
    addKeyWithShiftLabel(2, 36, 10, literal("7"), literal("/"), literal("{"), 55, 55);
    addKeyWithShiftLabel(2, 37, 10, literal("8"), literal("("), literal("["), 56, 56);
    addKeyWithShiftLabel(2, 38, 10, literal("9"), literal(")"), literal("]"), 57, 57);
    addKeyWithShiftLabel(2, 39, 10, literal("0"), literal("="), literal("}"), 48, 48);
    addKeyWithShiftLabel(2, 45, 10, literal("\u00df"), literal("?"), literal("\\"), 189, 189);
    addKey(1, 46, 10, "\u00b4", "`", 187, 187);
    // shiftRule 2 with altGrLegend " ": caps and shift choose between identical images, but in the AltGr
    // state the key shows a blank.
    addKeyWithShiftLabel(2, 42, 20, literal("/res/bs.PNG"), literal("/res/bs.PNG"), " ", 8, 8);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 73, 10, literal("ins"), literal("ins"), 155, 155);
    addKey(0, 74, 10, literal("/res/home.PNG"), literal("/res/home.PNG"), 36, 36);
    addKey(0, 75, 10, literal("/res/pgup.PNG"), literal("/res/pgup.PNG"), 33, 33);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 83, 10, literal("nlk"), literal("nlk"), 144, 144);
    addKey(0, 84, 10, literal("/"), literal("/"), 111, 111);
    addKey(0, 85, 10, "*", "*", 106, 106);
    addKey(0, 86, 10, "-", "-", 109, 109);
    addSpacer(0, 0, 2);

    addKey(0, 43, 20, literal("/res/tab.PNG"), literal("/res/tab.PNG"), 9, 9);
    addKeyWithShiftLabel(2, 20, 10, literal("q"), literal("Q"), literal("@"), 81, 81);
    addKey(2, 26, 10, literal("w"), literal("W"), 87, 87);
    addKeyWithShiftLabel(2, 8, 10, literal("e"), literal("E"), literal("\u20ac"), 69, 69);
    addKey(2, 21, 10, literal("r"), literal("R"), 82, 82);
    addKey(2, 23, 10, literal("t"), literal("T"), 84, 84);
    addKey(2, 28, 10, literal("z"), literal("Z"), 89, 89);
    addKey(2, 24, 10, literal("u"), literal("U"), 85, 85);
    addKey(2, 12, 10, literal("i"), literal("I"), 73, 73);
    addKey(2, 18, 10, literal("o"), literal("O"), 79, 79);
    addKey(2, 19, 10, literal("p"), literal("P"), 80, 80);
    addKey(2, 47, 10, literal("\u00fc"), literal("\u00dc"), 219, 219);
    addKeyWithShiftLabel(2, 48, 10, literal("+"), literal("*"), literal("~"), 221, 221);
    // This Enter's altGrLegend is an empty string, so in the AltGr state it shows no text instead
    // of its image. The keypad Enter uses a single space, which gives the same blank look.
    addKeyWithShiftLabel(2, 40, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), "", 10, 10);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 76, 10, literal("del"), literal("del"), 127, 127);
    addKey(0, 77, 10, literal("/res/end.PNG"), literal("/res/end.PNG"), 35, 35);
    addKey(0, 78, 10, literal("/res/pgdn.PNG"), literal("/res/pgdn.PNG"), 34, 34);
    addSpacer(0, this.blankCode, 2);
    addKey(4, 95, 10, literal("/res/home.PNG"), literal("7"), 36, 103);
    addKey(4, 96, 10, literal("/res/up.PNG"), literal("8"), 38, 104);
    addKey(4, 97, 10, literal("/res/pgup.PNG"), literal("9"), 33, 105);
    addKey(0, 87, 210, literal("+"), literal("+"), 107, 107);
    addSpacer(0, 0, 3);

    addKeyWithShiftLabel(0, 57, 20, literal("/res/caps1.PNG"), literal("/res/caps1.PNG"), "/res/caps1.PNG", 20, 20);
    addKey(2, 4, 10, "a", "A", 65, 65);
    addKey(2, 22, 10, "s", "S", 83, 83);
    addKey(2, 7, 10, "d", "D", 68, 68);
    addKey(2, 9, 10, "f", "F", 70, 70);
    addKey(2, 10, 10, "g", "G", 71, 71);
    addKey(2, 11, 10, "h", "H", 72, 72);
    addKey(2, 13, 10, "j", "J", 74, 74);
    addKey(2, 14, 10, "k", "K", 75, 75);
    addKey(2, 15, 10, "l", "L", 76, 76);
    addKey(2, 51, 10, "\u00f6", "\u00d6", 186, 186);
    addKey(2, 52, 10, "\u00e4", "\u00c4", 222, 222);
    addKey(2, 49, 10, "#", "'", 220, 220);

    // noOpCode spacer under the main-block Enter. Row 4 reaches 140 units here, matching the
    // Enter's position in row 3.
    addSpacer(0, this.noOpCode, 10);
    addSpacer(0, this.blankCode, 2);

    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 92, 10, literal("/res/left.PNG"), literal("4"), 37, 100);
    addKey(4, 93, 10, literal(" "), literal("5"), 12, 101);
    addKey(4, 94, 10, literal("/res/right.PNG"), literal("6"), 39, 102);
    addSpacer(0, 0, 4);

    addKey(0, 225, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    // Code 100 is the extra key between left Shift and y. With shiftRule 1 only shift changes it,
    // and in the AltGr state it shows its third legend.
    addKeyWithShiftLabel(1, 100, 10, literal("<"), literal(">"), literal("|"), 153, 153);
    addKey(2, 29, 10, literal("y"), literal("Y"), 89, 89);
    addKey(2, 27, 10, literal("x"), literal("X"), 88, 88);
    addKey(2, 6, 10, literal("c"), literal("C"), 67, 67);
    addKey(2, 25, 10, literal("v"), literal("V"), 86, 86);
    addKey(2, 5, 10, literal("b"), literal("B"), 66, 66);
    addKey(2, 17, 10, literal("n"), literal("N"), 78, 78);
    addKeyWithShiftLabel(2, 16, 10, literal("m"), literal("M"), literal("\u00b5"), 77, 77);
    addKey(2, 54, 10, literal(","), literal(";"), 188, 188);
    addKey(2, 55, 10, literal("."), literal(":"), 190, 190);
    addKey(1, 56, 10, literal("-"), literal("_"), 191, 191);
    addKey(0, 229, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    addSpacer(0, this.blankCode, 2);
    addSpacer(0, this.blankCode, 10);
    addKey(0, 82, 10, literal("/res/up.PNG"), literal("/res/up.PNG"), 38, 38);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);
    addKey(4, 89, 10, literal("/res/end.PNG"), literal("1"), 35, 97);
    addKey(4, 90, 10, literal("/res/down.PNG"), literal("2"), 40, 98);
    addKey(4, 91, 10, literal("/res/pgdn.PNG"), literal("3"), 34, 99);
    addKeyWithShiftLabel(2, 88, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), " ", 10, 10);
    addSpacer(0, 0, 5);

    addKey(0, 224, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addKey(0, 227, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 226, 20, literal("alt"), literal("alt"), 18, 18);
    addKey(0, 44, 40, literal(" "), literal(" "), 32, 32);
    // Right Alt: code 230 sets rightAltDown, which on its own produces the AltGr state. With
    // shiftRule 0 and code 230 it meets none of getKeyLabel's AltGr checks, so it keeps showing
    // its first legend.
    addKeyWithShiftLabel(0, 230, 20, literal("alt gr"), literal("alt gr"), "alt gr", 65406, 65406);
    addKey(0, 231, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 101, 10, literal("/res/menu.PNG"), literal("/res/menu.PNG"), 525, 525);
    addKey(0, 228, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 80, 10, literal("/res/left.PNG"), literal("/res/left.PNG"), 37, 37);
    addKey(0, 81, 10, literal("/res/down.PNG"), literal("/res/down.PNG"), 40, 40);
    addKey(0, 79, 10, literal("/res/right.PNG"), literal("/res/right.PNG"), 39, 39);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 98, 20, literal("ins"), literal("0"), 155, 96);
    addKey(4, 99, 10, literal("del"), literal("."), 127, 110);

    layoutKeys();

    return 0;
  }

  /**
   * Built like German: the digit row uses shiftRule 2 with symbols unshifted and digits shifted,
   * many keys have AltGr third legends, and a main-block double-height Enter sits over a noOpCode
   * spacer.
   */
  private int layoutFrench()
  {
    setLocale(Locale.FRENCH);
    getInputContext().selectInputMethod(Locale.FRENCH);

    this.owner.setTitle("French Keyboard");

    addKey(0, 0, 0, "", "", 0, 0);
    addKey(0, 41, 10, "esc", "esc", 27, 27);
    addKey(0, this.blankCode, 10, "", "", 0, 0);

    addKey(0, 58, 10, "F1", "F1", 112, 112);
    addKey(0, 59, 10, "F2", "F2", 113, 113);
    addKey(0, 60, 10, "F3", "F3", 114, 114);
    addKey(0, 61, 10, "F4", "F4", 115, 115);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 62, 10, "F5", "F5", 116, 116);
    addKey(0, 63, 10, "F6", "F6", 117, 117);
    addKey(0, 64, 10, "F7", "F7", 118, 118);
    addKey(0, 65, 10, "F8", "F8", 119, 119);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 66, 10, "F9", "F9", 120, 120);
    addKey(0, 67, 10, "/res/f10.PNG", "/res/f10.PNG", 121, 121);
    addKey(0, 68, 10, "/res/f11.PNG", "/res/f11.PNG", 122, 122);
    addKey(0, 69, 10, "/res/f12.PNG", "/res/f12.PNG", 123, 123);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 70, 30, "psc", "psc", 154, 154);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 71, 20, "slk", "slk", 145, 145);
    addKey(2, 72, 20, "pau", "brk", 3, 19);
    addSpacer(0, 0, 1);

    // Code 53 has two identical legends. On this layout getKeyLabel blanks it while an on-screen
    // Shift is latched.
    addKey(2, 53, 10, "\u00b2", "\u00b2", 192, 192);
    // Shows & unshifted and 1 shifted. Because of shiftRule 2, caps bit 0x2 alone also shows 1.
    addKey(2, 30, 10, "&", "1", 49, 49);
    addKeyWithShiftLabel(2, 31, 10, literal("\u00e9"), literal("2"), literal("~"), 50, 50);
    addKeyWithShiftLabel(2, 32, 10, literal("\""), literal("3"), literal("#"), 51, 51);
    addKeyWithShiftLabel(2, 33, 10, literal("'"), literal("4"), literal("{"), 52, 52);
    addKeyWithShiftLabel(2, 34, 10, literal("("), literal("5"), literal("["), 53, 53);
    addKeyWithShiftLabel(2, 35, 10, literal("-"), literal("6"), literal("|"), 54, 54);
    addKeyWithShiftLabel(2, 36, 10, literal("\u00e8"), literal("7"), literal("`"), 55, 55);
    addKeyWithShiftLabel(2, 37, 10, literal("_"), literal("8"), literal("\\"), 56, 56);
    addKeyWithShiftLabel(2, 38, 10, literal("\u00e7"), literal("9"), literal("^"), 57, 57);
    addKeyWithShiftLabel(2, 39, 10, literal("\u00e0"), literal("0"), literal("@"), 48, 48);
    addKeyWithShiftLabel(2, 45, 10, literal(")"), literal("\u00b0"), literal("]"), 189, 189);
    addKeyWithShiftLabel(2, 46, 10, literal("="), literal("+"), literal("}"), 187, 187);
    addKeyWithShiftLabel(2, 42, 20, literal("/res/bs.PNG"), literal("/res/bs.PNG"), " ", 8, 8);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 73, 10, literal("ins"), literal("ins"), 155, 155);
    addKey(0, 74, 10, literal("/res/home.PNG"), literal("/res/home.PNG"), 36, 36);
    addKey(0, 75, 10, literal("/res/pgup.PNG"), literal("/res/pgup.PNG"), 33, 33);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 83, 10, literal("nlk"), literal("nlk"), 144, 144);
    addKey(0, 84, 10, literal("/"), literal("/"), 111, 111);
    addKey(0, 85, 10, "*", "*", 106, 106);
    addKey(0, 86, 10, "-", "-", 109, 109);
    addSpacer(0, 0, 2);

    addKey(0, 43, 20, literal("/res/tab.PNG"), literal("/res/tab.PNG"), 9, 9);
    addKey(2, 20, 10, literal("a"), literal("A"), 81, 81);
    addKey(2, 26, 10, literal("z"), literal("Z"), 87, 87);
    addKeyWithShiftLabel(2, 8, 10, literal("e"), literal("E"), literal("\u20ac"), 69, 69);
    addKey(2, 21, 10, literal("r"), literal("R"), 82, 82);
    addKey(2, 23, 10, literal("t"), literal("T"), 84, 84);
    addKey(2, 28, 10, literal("y"), literal("Y"), 89, 89);
    addKey(2, 24, 10, literal("u"), literal("U"), 85, 85);
    addKey(2, 12, 10, literal("i"), literal("I"), 73, 73);
    addKey(2, 18, 10, literal("o"), literal("O"), 79, 79);
    addKey(2, 19, 10, literal("p"), literal("P"), 80, 80);
    addKey(2, 47, 10, literal("^"), literal("\u00a8"), 219, 219);
    addKeyWithShiftLabel(2, 48, 10, literal("$"), literal("\u00a3"), literal("\u00a4"), 221, 221);
    addKeyWithShiftLabel(2, 40, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), " ", 10, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 76, 10, literal("del"), literal("del"), 127, 127);
    addKey(0, 77, 10, literal("/res/end.PNG"), literal("/res/end.PNG"), 35, 35);
    addKey(0, 78, 10, literal("/res/pgdn.PNG"), literal("/res/pgdn.PNG"), 34, 34);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 95, 10, literal("/res/home.PNG"), literal("7"), 36, 103);
    addKey(4, 96, 10, literal("/res/up.PNG"), literal("8"), 38, 104);
    addKey(4, 97, 10, literal("/res/pgup.PNG"), literal("9"), 33, 105);
    addKey(0, 87, 210, literal("+"), literal("+"), 107, 107);
    addSpacer(0, 0, 3);

    addKeyWithShiftLabel(0, 57, 20, literal("/res/caps1.PNG"), literal("/res/caps1.PNG"), "/res/caps1.PNG", 20, 20);
    addKey(2, 4, 10, "q", "Q", 65, 65);
    addKey(2, 22, 10, "s", "S", 83, 83);
    addKey(2, 7, 10, "d", "D", 68, 68);
    addKey(2, 9, 10, "f", "F", 70, 70);
    addKey(2, 10, 10, "g", "G", 71, 71);
    addKey(2, 11, 10, "h", "H", 72, 72);
    addKey(2, 13, 10, "j", "J", 74, 74);
    addKey(2, 14, 10, "k", "K", 75, 75);
    addKey(2, 15, 10, "l", "L", 76, 76);
    addKey(2, 51, 10, "m", "M", 186, 186);
    addKey(2, 52, 10, "\u00f9", "%", 222, 222);
    addKey(2, 49, 10, "*", "\u00b5", 220, 220);
    addSpacer(0, this.noOpCode, 10);
    addSpacer(0, this.blankCode, 2);

    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 92, 10, literal("/res/left.PNG"), literal("4"), 37, 100);
    addKey(4, 93, 10, literal(" "), literal("5"), 12, 101);
    addKey(4, 94, 10, literal("/res/right.PNG"), literal("6"), 39, 102);
    addSpacer(0, 0, 4);

    addKey(0, 225, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    addKey(1, 100, 10, literal("<"), literal(">"), 153, 153);
    addKey(2, 29, 10, literal("w"), literal("W"), 90, 90);
    addKey(2, 27, 10, literal("x"), literal("X"), 88, 88);
    addKey(2, 6, 10, literal("c"), literal("C"), 67, 67);
    addKey(2, 25, 10, literal("v"), literal("V"), 86, 86);
    addKey(2, 5, 10, literal("b"), literal("B"), 66, 66);
    addKey(2, 17, 10, literal("n"), literal("N"), 78, 78);
    // Punctuation here also uses shiftRule 2, so caps alone turns , into ? just as it capitalises
    // letters.
    addKey(2, 16, 10, literal(","), literal("?"), 77, 77);
    addKey(2, 54, 10, literal(";"), literal("."), 188, 188);
    addKey(2, 55, 10, literal(":"), literal("/"), 190, 190);
    addKey(2, 56, 10, literal("!"), literal("\u00a7"), 191, 191);
    addKey(0, 229, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    addSpacer(0, this.blankCode, 2);
    addSpacer(0, this.blankCode, 10);
    addKey(0, 82, 10, literal("/res/up.PNG"), literal("/res/up.PNG"), 38, 38);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);
    addKey(4, 89, 10, literal("/res/end.PNG"), literal("1"), 35, 97);
    addKey(4, 90, 10, literal("/res/down.PNG"), literal("2"), 40, 98);
    addKey(4, 91, 10, literal("/res/pgdn.PNG"), literal("3"), 34, 99);
    addKeyWithShiftLabel(2, 88, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), " ", 10, 10);

    addSpacer(0, 0, 5);

    addKey(0, 224, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addKey(0, 227, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 226, 20, literal("alt"), literal("alt"), 18, 18);
    addKey(0, 44, 40, literal(" "), literal(" "), 32, 32);
    addKeyWithShiftLabel(0, 230, 20, literal("alt gr"), literal("alt gr"), "alt gr", 65406, 65406);
    addKey(0, 231, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 101, 10, literal("/res/menu.PNG"), literal("/res/menu.PNG"), 525, 525);
    addKey(0, 228, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 80, 10, literal("/res/left.PNG"), literal("/res/left.PNG"), 37, 37);
    addKey(0, 81, 10, literal("/res/down.PNG"), literal("/res/down.PNG"), 40, 40);
    addKey(0, 79, 10, literal("/res/right.PNG"), literal("/res/right.PNG"), 39, 39);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 98, 20, literal("ins"), literal("0"), 155, 96);
    addKey(4, 99, 10, literal("del"), literal("."), 127, 110);

    layoutKeys();

    return 0;
  }

  /**
   * The digit row uses shiftRule 1, with AltGr third legends on the first six keys. Letters use
   * shiftRule 2, and a main-block double-height Enter sits over a noOpCode spacer.
   */
  private int layoutSpanish() {
    // The component locale includes country ES, while the input method is requested by language
    // alone.
    setLocale(new Locale("es", "ES"));
    getInputContext().selectInputMethod(new Locale("es"));

    this.owner.setTitle("Spanish Keyboard");

    addKey(0, 0, 0, "", "", 0, 0);
    addKey(0, 41, 10, "esc", "esc", 27, 27);
    addKey(0, this.blankCode, 10, "", "", 0, 0);

    addKey(0, 58, 10, "F1", "F1", 112, 112);
    addKey(0, 59, 10, "F2", "F2", 113, 113);
    addKey(0, 60, 10, "F3", "F3", 114, 114);
    addKey(0, 61, 10, "F4", "F4", 115, 115);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 62, 10, "F5", "F5", 116, 116);
    addKey(0, 63, 10, "F6", "F6", 117, 117);
    addKey(0, 64, 10, "F7", "F7", 118, 118);
    addKey(0, 65, 10, "F8", "F8", 119, 119);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 66, 10, "F9", "F9", 120, 120);
    addKey(0, 67, 10, "/res/f10.PNG", "/res/f10.PNG", 121, 121);
    addKey(0, 68, 10, "/res/f11.PNG", "/res/f11.PNG", 122, 122);
    addKey(0, 69, 10, "/res/f12.PNG", "/res/f12.PNG", 123, 123);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 70, 30, "psc", "psc", 154, 154);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 71, 20, "slk", "slk", 145, 145);
    addKey(2, 72, 20, "pau", "brk", 3, 19);
    addSpacer(0, 0, 1);
    // Code 53 has value and shiftedValue 0. Because sendKey transmits the key code, a click still
    // sends 53.
    addKeyWithShiftLabel(1, 53, 10, literal("\u00ba"), literal("\u00aa"), literal("\\"), 0, 0);
    addKeyWithShiftLabel(1, 30, 10, literal("1"), literal("!"), literal("|"), 49, 49);
    addKeyWithShiftLabel(1, 31, 10, literal("2"), literal("\""), literal("@"), 50, 50);
    addKeyWithShiftLabel(1, 32, 10, literal("3"), literal("\u00b7"), literal("#"), 51, 51);
    addKeyWithShiftLabel(1, 33, 10, literal("4"), literal("$"), literal("~"), 52, 52);
    addKeyWithShiftLabel(1, 34, 10, literal("5"), literal("%"), literal("\u20ac"), 53, 53);
    addKeyWithShiftLabel(1, 35, 10, literal("6"), literal("&"), literal("\u00ac"), 54, 54);
    addKey(1, 36, 10, "7", "/", 55, 55);
    addKey(1, 37, 10, "8", "(", 56, 56);
    addKey(1, 38, 10, "9", ")", 57, 57);
    addKey(1, 39, 10, "0", "=", 48, 48);
    addKey(1, 45, 10, "'", "?", 189, 189);
    addKey(1, 46, 10, "\u00a1", "\u00bf", 187, 187);
    addKeyWithShiftLabel(2, 42, 20, literal("/res/bs.PNG"), literal("/res/bs.PNG"), " ", 8, 8);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 73, 10, literal("ins"), literal("ins"), 155, 155);
    addKey(0, 74, 10, literal("/res/home.PNG"), literal("/res/home.PNG"), 36, 36);
    addKey(0, 75, 10, literal("/res/pgup.PNG"), literal("/res/pgup.PNG"), 33, 33);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 83, 10, literal("nlk"), literal("nlk"), 144, 144);
    addKey(0, 84, 10, literal("/"), literal("/"), 111, 111);
    addKey(0, 85, 10, "*", "*", 106, 106);
    addKey(0, 86, 10, "-", "-", 109, 109);
    addSpacer(0, 0, 2);
    addKey(0, 43, 20, literal("/res/tab.PNG"), literal("/res/tab.PNG"), 9, 9);
    addKey(2, 20, 10, literal("q"), literal("Q"), 81, 81);
    addKey(2, 26, 10, literal("w"), literal("W"), 87, 87);
    addKeyWithShiftLabel(2, 8, 10, literal("e"), literal("E"), literal("\u20ac"), 69, 69);
    addKey(2, 21, 10, literal("r"), literal("R"), 82, 82);
    addKey(2, 23, 10, literal("t"), literal("T"), 84, 84);
    addKey(2, 28, 10, literal("y"), literal("Y"), 89, 89);
    addKey(2, 24, 10, literal("u"), literal("U"), 85, 85);
    addKey(2, 12, 10, literal("i"), literal("I"), 73, 73);
    addKey(2, 18, 10, literal("o"), literal("O"), 79, 79);
    addKey(2, 19, 10, literal("p"), literal("P"), 80, 80);
    addKeyWithShiftLabel(1, 47, 10, literal("`"), literal("^"), literal("["), 219, 219);
    addKeyWithShiftLabel(1, 48, 10, literal("+"), literal("*"), literal("]"), 221, 221);
    addKeyWithShiftLabel(2, 40, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), " ", 10, 10);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 76, 10, literal("del"), literal("del"), 127, 127);
    addKey(0, 77, 10, literal("/res/end.PNG"), literal("/res/end.PNG"), 35, 35);
    addKey(0, 78, 10, literal("/res/pgdn.PNG"), literal("/res/pgdn.PNG"), 34, 34);
    addSpacer(0, this.blankCode, 2);
    addKey(4, 95, 10, literal("/res/home.PNG"), literal("7"), 36, 103);
    addKey(4, 96, 10, literal("/res/up.PNG"), literal("8"), 38, 104);
    addKey(4, 97, 10, literal("/res/pgup.PNG"), literal("9"), 33, 105);
    addKey(0, 87, 210, literal("+"), literal("+"), 107, 107);
    addSpacer(0, 0, 3);
    addKeyWithShiftLabel(0, 57, 20, literal("/res/caps1.PNG"), literal("/res/caps1.PNG"), "/res/caps1.PNG", 20, 20);
    addKey(2, 4, 10, "a", "A", 65, 65);
    addKey(2, 22, 10, "s", "S", 83, 83);
    addKey(2, 7, 10, "d", "D", 68, 68);
    addKey(2, 9, 10, "f", "F", 70, 70);
    addKey(2, 10, 10, "g", "G", 71, 71);
    addKey(2, 11, 10, "h", "H", 72, 72);
    addKey(2, 13, 10, "j", "J", 74, 74);
    addKey(2, 14, 10, "k", "K", 75, 75);
    addKey(2, 15, 10, "l", "L", 76, 76);
    addKey(2, 51, 10, "\u00f1", "\u00d1", 186, 186);
    addKeyWithShiftLabel(1, 52, 10, literal("\u00b4"), literal("\u00a8"), literal("{"), 222, 222);
    addKeyWithShiftLabel(2, 49, 10, literal("\u00e7"), literal("\u00c7"), literal("}"), 220, 220);
    addSpacer(0, this.noOpCode, 10);
    addSpacer(0, this.blankCode, 2);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);
    addKey(4, 92, 10, literal("/res/left.PNG"), literal("4"), 37, 100);
    addKey(4, 93, 10, literal(" "), literal("5"), 12, 101);
    addKey(4, 94, 10, literal("/res/right.PNG"), literal("6"), 39, 102);
    addSpacer(0, 0, 4);
    addKey(0, 225, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    addKey(1, 100, 10, literal("<"), literal(">"), 153, 153);
    addKey(2, 29, 10, literal("z"), literal("Z"), 90, 90);
    addKey(2, 27, 10, literal("x"), literal("X"), 88, 88);
    addKey(2, 6, 10, literal("c"), literal("C"), 67, 67);
    addKey(2, 25, 10, literal("v"), literal("V"), 86, 86);
    addKey(2, 5, 10, literal("b"), literal("B"), 66, 66);
    addKey(2, 17, 10, literal("n"), literal("N"), 78, 78);
    addKey(2, 16, 10, literal("m"), literal("M"), 77, 77);
    addKey(1, 54, 10, literal(","), literal(";"), 188, 188);
    addKey(1, 55, 10, literal("."), literal(":"), 190, 190);
    addKey(1, 56, 10, literal("-"), literal("_"), 191, 191);
    // Right Shift lists a different second image, but with shiftRule 0 getKeyLabel always shows
    // shift.PNG.
    addKey(0, 229, 20, literal("/res/shift.PNG"), literal("/res/shift2.PNG"), 16, 16);
    addSpacer(0, this.blankCode, 2);
    addSpacer(0, this.blankCode, 10);
    addKey(0, 82, 10, literal("/res/up.PNG"), literal("/res/up.PNG"), 38, 38);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);
    addKey(4, 89, 10, literal("/res/end.PNG"), literal("1"), 35, 97);
    addKey(4, 90, 10, literal("/res/down.PNG"), literal("2"), 40, 98);
    addKey(4, 91, 10, literal("/res/pgdn.PNG"), literal("3"), 34, 99);
    addKeyWithShiftLabel(2, 88, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), " ", 10, 10);
    addSpacer(0, 0, 5);
    addKey(0, 224, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addKey(0, 227, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    // Left Alt carries alt gr as a third legend, but shiftRule 0 with code 226 meets none of
    // getKeyLabel's AltGr checks, so it always shows alt.
    addKeyWithShiftLabel(0, 226, 20, literal("alt"), literal("alt"), "alt gr", 18, 18);
    addKey(0, 44, 40, literal(" "), literal(" "), 32, 32);
    // Right Alt is added through addKey, so its altGrLegend is empty. shiftRule 0 keeps it out of
    // the AltGr checks, so it still shows alt gr.
    addKey(0, 230, 20, literal("alt gr"), literal("alt gr"), 65406, 65406);
    addKey(0, 231, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 101, 10, literal("/res/menu.PNG"), literal("/res/menu.PNG"), 525, 525);
    addKey(0, 228, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 80, 10, literal("/res/left.PNG"), literal("/res/left.PNG"), 37, 37);
    addKey(0, 81, 10, literal("/res/down.PNG"), literal("/res/down.PNG"), 40, 40);
    addKey(0, 79, 10, literal("/res/right.PNG"), literal("/res/right.PNG"), 39, 39);
    addSpacer(0, this.blankCode, 2);
    addKey(4, 98, 20, literal("ins"), literal("0"), 155, 96);
    addKey(4, 99, 10, literal("del"), literal("."), 127, 110);

    layoutKeys();

    return 0;
  }

  /**
   * Letters show images. The top letter row uses shiftRule 1 and the lower two rows use shiftRule
   * 2. The 30-unit caps key makes the home row reach 140 units at the noOpCode spacer under the
   * main-block Enter. The backslash key moves to the end of the z row, after right Shift.
   */
  private int layoutKorean() {
    setLocale(Locale.KOREAN);
    getInputContext().selectInputMethod(Locale.KOREAN);

    this.owner.setTitle("Korean Keyboard");

    addKey(0, 0, 0, "", "", 0, 0);
    addKey(0, 41, 10, "esc", "esc", 27, 27);
    addKey(0, this.blankCode, 10, "", "", 0, 0);

    addKey(0, 58, 10, "F1", "F1", 112, 112);
    addKey(0, 59, 10, "F2", "F2", 113, 113);
    addKey(0, 60, 10, "F3", "F3", 114, 114);
    addKey(0, 61, 10, "F4", "F4", 115, 115);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 62, 10, "F5", "F5", 116, 116);
    addKey(0, 63, 10, "F6", "F6", 117, 117);
    addKey(0, 64, 10, "F7", "F7", 118, 118);
    addKey(0, 65, 10, "F8", "F8", 119, 119);
    addKey(0, this.blankCode, 5, "", "", 0, 0);

    addKey(0, 66, 10, "F9", "F9", 120, 120);
    addKey(0, 67, 10, "/res/f10.PNG", "/res/f10.PNG", 121, 121);
    addKey(0, 68, 10, "/res/f11.PNG", "/res/f11.PNG", 122, 122);
    addKey(0, 69, 10, "/res/f12.PNG", "/res/f12.PNG", 123, 123);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 70, 30, "psc", "psc", 154, 154);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 71, 20, "slk", "slk", 145, 145);
    addKey(2, 72, 20, "pau", "brk", 3, 19);
    addSpacer(0, 0, 1);

    addKey(1, 53, 10, "`", "~", 192, 192);
    addKey(1, 30, 10, "1", "!", 49, 49);
    addKey(1, 31, 10, "2", "@", 50, 50);
    addKey(1, 32, 10, "3", "#", 51, 51);
    addKey(1, 33, 10, "4", "$", 52, 52);
    addKey(1, 34, 10, "5", "%", 53, 53);
    addKey(1, 35, 10, "6", "^", 54, 54);
    addKey(1, 36, 10, "7", "&", 55, 55);
    addKey(1, 37, 10, "8", "*", 56, 56);
    addKey(1, 38, 10, "9", "(", 57, 57);
    addKey(1, 39, 10, "0", ")", 48, 48);
    addKey(1, 45, 10, "-", "_", 45, 45);
    addKey(1, 46, 10, "=", "+", 61, 61);
    addKey(0, 42, 20, literal("/res/bs.PNG"), literal("/res/bs.PNG"), 8, 8);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 73, 10, literal("ins"), literal("ins"), 155, 155);
    addKey(0, 74, 10, literal("/res/home.PNG"), literal("/res/home.PNG"), 36, 36);
    addKey(0, 75, 10, literal("/res/pgup.PNG"), literal("/res/pgup.PNG"), 33, 33);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 83, 10, literal("nlk"), literal("nlk"), 144, 144);
    addKey(0, 84, 10, literal("/"), literal("/"), 111, 111);
    addKey(0, 85, 10, "*", "*", 106, 106);
    addKey(0, 86, 10, "-", "-", 109, 109);
    addSpacer(0, 0, 2);

    addKey(0, 43, 20, literal("/res/tab.PNG"), literal("/res/tab.PNG"), 9, 9);
    // Top-row letters use shiftRule 1, so only shift swaps in the second image. Keys such as y, u
    // and i list the same image twice.
    addKey(1, 20, 10, literal("/res/krq.PNG"), literal("/res/krq1.PNG"), 81, 81);
    addKey(1, 26, 10, literal("/res/krw.PNG"), literal("/res/krw1.PNG"), 87, 87);
    addKey(1, 8, 10, literal("/res/kre.PNG"), literal("/res/kre1.PNG"), 69, 69);
    addKey(1, 21, 10, literal("/res/krr.PNG"), literal("/res/krr1.PNG"), 82, 82);
    addKey(1, 23, 10, literal("/res/krt.PNG"), literal("/res/krt1.PNG"), 84, 84);
    addKey(1, 28, 10, literal("/res/kry.PNG"), literal("/res/kry.PNG"), 89, 89);
    addKey(1, 24, 10, literal("/res/kru.PNG"), literal("/res/kru.PNG"), 85, 85);
    addKey(1, 12, 10, literal("/res/kri.PNG"), literal("/res/kri.PNG"), 73, 73);
    addKey(1, 18, 10, literal("/res/kro.PNG"), literal("/res/kro1.PNG"), 79, 79);
    addKey(1, 19, 10, literal("/res/krp.PNG"), literal("/res/krp1.PNG"), 80, 80);
    addKey(1, 47, 10, literal("["), literal("{"), 91, 91);
    addKey(1, 48, 10, literal("]"), literal("}"), 93, 93);
    addKey(0, 40, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), 10, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 76, 10, literal("del"), literal("del"), 127, 127);
    addKey(0, 77, 10, literal("/res/end.PNG"), literal("/res/end.PNG"), 35, 35);
    addKey(0, 78, 10, literal("/res/pgdn.PNG"), literal("/res/pgdn.PNG"), 34, 34);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 95, 10, literal("/res/home.PNG"), literal("7"), 36, 103);
    addKey(4, 96, 10, literal("/res/up.PNG"), literal("8"), 38, 104);
    addKey(4, 97, 10, literal("/res/pgup.PNG"), literal("9"), 33, 105);
    addKey(0, 87, 210, literal("+"), literal("+"), 107, 107);
    addSpacer(0, 0, 3);

    addKey(0, 57, 30, literal("/res/caps3.PNG"), literal("/res/caps3.PNG"), 20, 20);
    // shiftRule 2 with identical images: caps and shift choose between equal legends, so these
    // keys look the same in every state.
    addKey(2, 4, 10, "/res/kra.PNG", "/res/kra.PNG", 65, 65);
    addKey(2, 22, 10, "/res/krs.PNG", "/res/krs.PNG", 83, 83);
    addKey(2, 7, 10, "/res/krd.PNG", "/res/krd.PNG", 68, 68);
    addKey(2, 9, 10, "/res/krf.PNG", "/res/krf.PNG", 70, 70);
    addKey(2, 10, 10, "/res/krg.PNG", "/res/krg.PNG", 71, 71);
    addKey(2, 11, 10, "/res/krh.PNG", "/res/krh.PNG", 72, 72);
    addKey(2, 13, 10, "/res/krj.PNG", "/res/krj.PNG", 74, 74);
    addKey(2, 14, 10, "/res/krk.PNG", "/res/krk.PNG", 75, 75);
    addKey(2, 15, 10, "/res/krl.PNG", "/res/krl.PNG", 76, 76);
    addKey(1, 51, 10, literal(";"), ":", 186, 186);
    addKey(1, 52, 10, literal("'"), "\"", 222, 222);
    addSpacer(0, this.noOpCode, 10);
    addSpacer(0, this.blankCode, 2);

    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 92, 10, literal("/res/left.PNG"), literal("4"), 37, 100);
    addKey(4, 93, 10, literal(" "), literal("5"), 12, 101);
    addKey(4, 94, 10, literal("/res/right.PNG"), literal("6"), 39, 102);
    addSpacer(0, 0, 4);

    addKey(0, 225, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    addKey(2, 29, 10, literal("/res/krz.PNG"), literal("/res/krz.PNG"), 90, 90);
    addKey(2, 27, 10, literal("/res/krx.PNG"), literal("/res/krx.PNG"), 88, 88);
    addKey(2, 6, 10, literal("/res/krc.PNG"), literal("/res/krc.PNG"), 67, 67);
    addKey(2, 25, 10, literal("/res/krv.PNG"), literal("/res/krv.PNG"), 86, 86);
    addKey(2, 5, 10, literal("/res/krb.PNG"), literal("/res/krb.PNG"), 66, 66);
    addKey(2, 17, 10, literal("/res/krn.PNG"), literal("/res/krn.PNG"), 78, 78);
    addKey(2, 16, 10, literal("/res/krm.PNG"), literal("/res/krm.PNG"), 77, 77);
    addKey(1, 54, 10, literal(","), literal("<"), 44, 44);
    addKey(1, 55, 10, literal("."), literal(">"), 46, 46);
    addKey(1, 56, 10, literal("/"), literal("?"), 47, 47);
    addKey(0, 229, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    addKey(1, 49, 10, literal("\\"), literal("|"), 220, 220);
    addSpacer(0, this.blankCode, 2);

    addSpacer(0, this.blankCode, 10);
    addKey(0, 82, 10, literal("/res/up.PNG"), literal("/res/up.PNG"), 38, 38);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 89, 10, literal("/res/end.PNG"), literal("1"), 35, 97);
    addKey(4, 90, 10, literal("/res/down.PNG"), literal("2"), 40, 98);
    addKey(4, 91, 10, literal("/res/pgdn.PNG"), literal("3"), 34, 99);
    addKey(0, 88, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), 10, 10);
    addSpacer(0, 0, 5);

    addKey(0, 224, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addKey(0, 227, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 226, 20, literal("alt"), literal("alt"), 18, 18);
    // Codes 145 and 144, with values 25 and 21, sit on either side of the space bar. This row has
    // no right Alt (230) or right Ctrl (228).
    addKey(0, 145, 20, literal("/res/krhanja.PNG"), literal("/res/krhanja.PNG"), 25, 25);
    addKey(0, 44, 40, literal(" "), literal(" "), 32, 32);
    addKey(0, 144, 20, literal("/res/krkanji.PNG"), literal("/res/krkanji.PNG"), 21, 21);
    addKey(0, 231, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 101, 10, literal("/res/menu.PNG"), literal("/res/menu.PNG"), 525, 525);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 80, 10, literal("/res/left.PNG"), literal("/res/left.PNG"), 37, 37);
    addKey(0, 81, 10, literal("/res/down.PNG"), literal("/res/down.PNG"), 40, 40);
    addKey(0, 79, 10, literal("/res/right.PNG"), literal("/res/right.PNG"), 39, 39);

    addSpacer(0, this.blankCode, 2);
    addKey(4, 98, 20, literal("ins"), literal("0"), 155, 96);
    addKey(4, 99, 10, literal("del"), literal("."), 127, 110);

    layoutKeys();

    return 0;
  }

  /**
   * The digit row uses shiftRule 1, with a third legend only on 5, and letters use shiftRule 2.
   * AltGr third legends appear on e, the two bracket keys and two home-row keys, and a main-block
   * double-height Enter sits over a noOpCode spacer. Right Alt keeps value 18, where German and
   * French use 65406.
   */
  private int layoutItalian()
  {
    setLocale(Locale.ITALY);
    getInputContext().selectInputMethod(Locale.ITALIAN);

    this.owner.setTitle("Italian Keyboard");

    addKey(0, 0, 0, "", "", 0, 0);
    addKey(0, 41, 10, "esc", "esc", 27, 27);
    addKey(0, this.blankCode, 10, "", "", 0, 0);
    addKey(0, 58, 10, "F1", "F1", 112, 112);
    addKey(0, 59, 10, "F2", "F2", 113, 113);
    addKey(0, 60, 10, "F3", "F3", 114, 114);
    addKey(0, 61, 10, "F4", "F4", 115, 115);
    addKey(0, this.blankCode, 5, "", "", 0, 0);
    addKey(0, 62, 10, "F5", "F5", 116, 116);
    addKey(0, 63, 10, "F6", "F6", 117, 117);
    addKey(0, 64, 10, "F7", "F7", 118, 118);
    addKey(0, 65, 10, "F8", "F8", 119, 119);
    addKey(0, this.blankCode, 5, "", "", 0, 0);
    addKey(0, 66, 10, "F9", "F9", 120, 120);
    addKey(0, 67, 10, "/res/f10.PNG", "/res/f10.PNG", 121, 121);
    addKey(0, 68, 10, "/res/f11.PNG", "/res/f11.PNG", 122, 122);
    addKey(0, 69, 10, "/res/f12.PNG", "/res/f12.PNG", 123, 123);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 70, 30, "psc", "psc", 154, 154);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 71, 20, "slk", "slk", 145, 145);
    addKey(2, 72, 20, "pau", "brk", 3, 19);
    addSpacer(0, 0, 1);
    addKey(1, 53, 10, "\\", "|", 92, 92);
    addKey(1, 30, 10, "1", "!", 49, 49);
    addKey(1, 31, 10, "2", "\"", 50, 50);
    addKey(1, 32, 10, "3", "\u00a3", 51, 51);
    addKey(1, 33, 10, "4", "$", 52, 52);
    addKeyWithShiftLabel(1, 34, 10, "5", "%", literal("\u20ac"), 53, 53);
    addKey(1, 35, 10, "6", "&", 54, 54);
    addKey(1, 36, 10, "7", "/", 55, 55);
    addKey(1, 37, 10, "8", "(", 56, 56);
    addKey(1, 38, 10, "9", ")", 57, 57);
    addKey(1, 39, 10, "0", "=", 48, 48);
    addKey(1, 45, 10, "'", "?", 189, 189);
    addKey(1, 46, 10, "\u00ec", "^", 187, 187);
    addKeyWithShiftLabel(2, 42, 20, literal("/res/bs.PNG"), literal("/res/bs.PNG"), " ", 8, 8);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 73, 10, literal("ins"), literal("ins"), 155, 155);
    addKey(0, 74, 10, literal("/res/home.PNG"), literal("/res/home.PNG"), 36, 36);
    addKey(0, 75, 10, literal("/res/pgup.PNG"), literal("/res/pgup.PNG"), 33, 33);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 83, 10, literal("nlk"), literal("nlk"), 144, 144);
    addKey(0, 84, 10, literal("/"), literal("/"), 111, 111);
    addKey(0, 85, 10, "*", "*", 106, 106);
    addKey(0, 86, 10, "-", "-", 109, 109);
    addSpacer(0, 0, 2);
    addKey(0, 43, 20, literal("/res/tab.PNG"), literal("/res/tab.PNG"), 9, 9);
    addKey(2, 20, 10, literal("q"), literal("Q"), 81, 81);
    addKey(2, 26, 10, literal("w"), literal("W"), 87, 87);
    addKeyWithShiftLabel(2, 8, 10, literal("e"), literal("E"), literal("\u20ac"), 69, 69);
    addKey(2, 21, 10, literal("r"), literal("R"), 82, 82);
    addKey(2, 23, 10, literal("t"), literal("T"), 84, 84);
    addKey(2, 28, 10, literal("y"), literal("Y"), 89, 89);
    addKey(2, 24, 10, literal("u"), literal("U"), 85, 85);
    addKey(2, 12, 10, literal("i"), literal("I"), 73, 73);
    addKey(2, 18, 10, literal("o"), literal("O"), 79, 79);
    addKey(2, 19, 10, literal("p"), literal("P"), 80, 80);
    // In the AltGr state this key shows [. With a latched on-screen Shift added it goes blank,
    // like every shiftRule 1 and 2 key.
    addKeyWithShiftLabel(1, 47, 10, literal("\u00e8"), literal("\u00e9"), literal("["), 219, 219);
    addKeyWithShiftLabel(1, 48, 10, literal("+"), literal("*"), literal("]"), 221, 221);
    addKeyWithShiftLabel(2, 40, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), " ", 10, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(0, 76, 10, literal("del"), literal("del"), 127, 127);
    addKey(0, 77, 10, literal("/res/end.PNG"), literal("/res/end.PNG"), 35, 35);
    addKey(0, 78, 10, literal("/res/pgdn.PNG"), literal("/res/pgdn.PNG"), 34, 34);
    addSpacer(0, this.blankCode, 2);
    addKey(4, 95, 10, literal("/res/home.PNG"), literal("7"), 36, 103);
    addKey(4, 96, 10, literal("/res/up.PNG"), literal("8"), 38, 104);
    addKey(4, 97, 10, literal("/res/pgup.PNG"), literal("9"), 33, 105);
    addKey(0, 87, 210, literal("+"), literal("+"), 107, 107);
    addSpacer(0, 0, 3);
    addKeyWithShiftLabel(0, 57, 20, literal("/res/caps1.PNG"), literal("/res/caps1.PNG"), "/res/caps1.PNG", 20, 20);
    addKey(2, 4, 10, "a", "A", 65, 65);
    addKey(2, 22, 10, "s", "S", 83, 83);
    addKey(2, 7, 10, "d", "D", 68, 68);
    addKey(2, 9, 10, "f", "F", 70, 70);
    addKey(2, 10, 10, "g", "G", 71, 71);
    addKey(2, 11, 10, "h", "H", 72, 72);
    addKey(2, 13, 10, "j", "J", 74, 74);
    addKey(2, 14, 10, "k", "K", 75, 75);
    addKey(2, 15, 10, "l", "L", 76, 76);
    addKeyWithShiftLabel(1, 51, 10, "\u00f2", "\u00e7", literal("@"), 186, 186);
    addKeyWithShiftLabel(1, 52, 10, "\u00e0", "\u00b0", literal("#"), 222, 222);
    addKey(1, 49, 10, "\u00f9", "\u00a7", 220, 220);

    addSpacer(0, this.noOpCode, 10);
    addSpacer(0, this.blankCode, 2);

    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 92, 10, literal("/res/left.PNG"), literal("4"), 37, 100);
    addKey(4, 93, 10, literal(" "), literal("5"), 12, 101);
    addKey(4, 94, 10, literal("/res/right.PNG"), literal("6"), 39, 102);

    addSpacer(0, 0, 4);
    addKey(0, 225, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    addKey(1, 100, 10, literal("<"), literal(">"), 153, 153);
    addKey(2, 29, 10, literal("z"), literal("Z"), 90, 90);
    addKey(2, 27, 10, literal("x"), literal("X"), 88, 88);
    addKey(2, 6, 10, literal("c"), literal("C"), 67, 67);
    addKey(2, 25, 10, literal("v"), literal("V"), 86, 86);
    addKey(2, 5, 10, literal("b"), literal("B"), 66, 66);
    addKey(2, 17, 10, literal("n"), literal("N"), 78, 78);
    addKey(2, 16, 10, literal("m"), literal("M"), 77, 77);
    addKey(1, 54, 10, literal(","), literal(";"), 188, 188);
    addKey(1, 55, 10, literal("."), literal(":"), 190, 190);
    addKey(1, 56, 10, literal("-"), literal("_"), 191, 191);
    addKey(0, 229, 20, literal("/res/shift.PNG"), literal("/res/shift.PNG"), 16, 16);
    addSpacer(0, this.blankCode, 2);
    addSpacer(0, this.blankCode, 10);
    addKey(0, 82, 10, literal("/res/up.PNG"), literal("/res/up.PNG"), 38, 38);
    addSpacer(0, this.blankCode, 10);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 89, 10, literal("/res/end.PNG"), literal("1"), 35, 97);
    addKey(4, 90, 10, literal("/res/down.PNG"), literal("2"), 40, 98);
    addKey(4, 91, 10, literal("/res/pgdn.PNG"), literal("3"), 34, 99);
    addKeyWithShiftLabel(2, 88, 210, literal("/res/ret2.PNG"), literal("/res/ret2.PNG"), " ", 10, 10);
    addSpacer(0, 0, 5);

    addKey(0, 224, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addKey(0, 227, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 226, 20, literal("alt"), literal("alt"), 18, 18);
    addKey(0, 44, 40, literal(" "), literal(" "), 32, 32);
    addKeyWithShiftLabel(0, 230, 20, literal("alt gr"), literal("alt gr"), "alt gr", 18, 18);
    addKey(0, 231, 10, literal("/res/wnd.PNG"), literal("/res/wnd.PNG"), 524, 524);
    addKey(0, 101, 10, literal("/res/menu.PNG"), literal("/res/menu.PNG"), 525, 525);
    addKey(0, 228, 20, literal("ctrl"), literal("ctrl"), 17, 17);
    addSpacer(0, this.blankCode, 2);
    addKey(0, 80, 10, literal("/res/left.PNG"), literal("/res/left.PNG"), 37, 37);
    addKey(0, 81, 10, literal("/res/down.PNG"), literal("/res/down.PNG"), 40, 40);
    addKey(0, 79, 10, literal("/res/right.PNG"), literal("/res/right.PNG"), 39, 39);
    addSpacer(0, this.blankCode, 2);

    addKey(4, 98, 20, literal("ins"), literal("0"), 155, 96);
    addKey(4, 99, 10, literal("del"), literal("."), 127, 110);

    layoutKeys();

    return 0;
  }

  /**
   * Draws one key in the pressed look by setting highlightPass for exactly one paintKey;
   * updateKeyState uses this for pressed keys.
   */
  private void paintKeyHighlighted(Placement paramPlacement, Graphics paramGraphics) {
    this.highlightPass = true;
    paintKey(paramPlacement, paramGraphics);
    this.highlightPass = false;
  }

  public void setClient(RfbClient paramRfbClient) {
    this.client = paramRfbClient;
  }

  /**
   * Returns 0 whatever the state; both focus handlers call it after updating focused.
   */
  public int getStatus() {
    return 0;
  }

  /**
   * While the shared frameCounter is at most 100, processKey runs and idleCounter ends at 0
   * whichever way the post-decrement test goes. Above 100, only idleCounter grows by 1. It returns
   * 0 in both cases.
   */
  public int processKeyRepeat(int paramInt) {
    int j = this.modifierMask;
    if (frameCounter <= 100) {
      processKey(paramInt);
      if (idleCounter-- < 0)
	idleCounter = 0;
      else
	idleCounter = 0;
    }
    else {
      idleCounter += 1;
    }
    return 0;
  }

  /**
   * Returns 0, which is the value keyboardState takes in the constructor and in refreshLockState.
   */
  public int getLockState()
  {
    return 0;
  }

  public int getDisplayIndex() {
    return 0;
  }

  boolean isFocused() {
    return this.focused;
  }

  public void onFocusReset()
  {
  }

  public void refreshLockState() {
    this.keyboardState = getLockState();
  }

  int processKey(int paramInt) {
    return 0;
  }

  /**
   * True when any of the three lock counters is positive.
   */
  public boolean hasLockedKeys() {
    boolean bool = false;
    if ((this.numLockCount > 0) || (this.capsLockCount > 0) || (this.scrollLockCount > 0)) return true;
    return bool;
  }

  /**
   * For Java's Num Lock, Caps Lock and Scroll Lock codes, decrements that
   * counter and returns true only if it was positive. Other codes, or a zero counter, return false
   * and change nothing.
   */
  public boolean consumeLockKey(int paramInt)
  {
    boolean bool = false;
    if ((paramInt == KeyEvent.VK_NUM_LOCK) && (this.numLockCount > 0)) {
      this.numLockCount -= 1;
      if (this.numLockCount < 0) this.numLockCount = 0;
      return true;
    }if ((paramInt == KeyEvent.VK_CAPS_LOCK) && (this.capsLockCount > 0)) {
      this.capsLockCount -= 1;
      if (this.capsLockCount < 0) this.capsLockCount = 0;
      return true;
    }if ((paramInt == KeyEvent.VK_SCROLL_LOCK) && (this.scrollLockCount > 0)) {
      this.scrollLockCount -= 1;
      if (this.scrollLockCount < 0) this.scrollLockCount = 0;
      return true;
    }return bool;
  }
}
