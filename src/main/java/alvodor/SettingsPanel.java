/*
 * Panel of two checkboxes preset from the autoHideToolbar and showCursor values in
 * ClientFrame.settings. isAutoHide and isShowCursor report the current ticks. The panel never
 * writes settings back, so applying changes is left to whoever reads them.
 */
package alvodor;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class SettingsPanel extends JPanel {

  private JCheckBox showCursorBox;
  private JCheckBox autoHideBox;

  public SettingsPanel() {
    initComponents();
    autoHideBox.setSelected(ClientFrame.settings.autoHideToolbar);
    showCursorBox.setSelected(ClientFrame.settings.showCursor);
  }

  public boolean isAutoHide() {
    return autoHideBox.isSelected();
  }

  public boolean isShowCursor() {
    return showCursorBox.isSelected();
  }

  private void initComponents() {
    autoHideBox = new JCheckBox();
    showCursorBox = new JCheckBox();

    {
      setLayout(null);

      //---- autoHideBox ----
      autoHideBox.setText("Auto-hide the OSD toolbar ");
      // An empty border and zero margin let the box start at the panel's left edge. The layout is
      // null, so the bounds are fixed; the second box sits 60 pixels lower.
      autoHideBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      autoHideBox.setMargin(new Insets(0, 0, 0, 0));
      add(autoHideBox);
      autoHideBox.setBounds(0, 0, 230, 15);

      //---- showCursorBox ----
      showCursorBox.setText("Show the local cursor");
      showCursorBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      showCursorBox.setMargin(new Insets(0, 0, 0, 0));
      add(showCursorBox);
      showCursorBox.setBounds(0, 60, 230, 15);
    }
  }
}
