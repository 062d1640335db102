/*
 * Fills the public static product fields from a fixed product type; they stay null or 0 until
 * loadProductInfo runs. SerialNumberDialog.isValidSerial uses productCode as its checksum seed, so
 * loading must come first.
 */
package alvodor;

public class ProductInfo {
  private static final int TYPE_CN8000 = 1;
  private static final int TYPE_TELE_CONSOLE = 2;
  private static final int TYPE_IP8000 = 3;
  
  private static final int CODE_8736 = 8736;
  private static final int CODE_8737 = 8737;
  
  /**
   * Only this constant selects the switch branch; TYPE_IP8000 gives productCode 8737, while the
   * other two types share 8736.
   */
  private static final int SELECTED_TYPE = TYPE_IP8000;

  public static int productCode;
  public static String logoPath;
  public static String copyright;
  public static String productName;
  public static String version;
  public static String serialPrefix;

  public static void loadProductInfo() {
    switch (SELECTED_TYPE) {
      case TYPE_CN8000:
        productName = "CN8000";
        version = "V1.2.113";
        serialPrefix = "SN_CN8000";
        productCode = CODE_8736;
        logoPath = "/res/aten.PNG";
        copyright = "Copyright (C) 2008 Example Devices Co., Ltd.";
        break;
      case TYPE_TELE_CONSOLE:
        productName = "Tele-Console K1-VS";
        version = "V1.0.061";
        serialPrefix = "SN_CN8000";
        productCode = CODE_8736;
        logoPath = "/res/logo.gif";
        copyright = "";
        break;
      case TYPE_IP8000:
        productName = "IP8000";
        version = "V1.1.102";
        serialPrefix = "SN";
        productCode = CODE_8737;
        logoPath = "/res/aten.PNG";
        copyright = "Copyright (C) 2008 Example Devices Co., Ltd.";
        break;
       }
  }
}
