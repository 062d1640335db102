package alvodor;

/**
 * Fixed-point lookup tables for YUV-to-RGB conversion, indexed by raw byte values 0 to 255.
 */
public class YuvLookupTables {
  int crRedTable[];
  int cbBlueTable[];
  int crGreenTable[];
  int cbGreenTable[];
  int lumaTable[];
  /** When set, pixels are drawn from their luma alone. */
  public boolean grayScale;

  public YuvLookupTables() {
    crRedTable = new int[256];
    cbBlueTable = new int[256];
    crGreenTable = new int[256];
    cbGreenTable = new int[256];
    lumaTable = new int[256];
    buildTables();
  }

  /**
   * Rounds to the nearest integer. For example, scale(1.597656, 65536) gives 104704.
   */
  int scale(double args, int factor) {
    return (int) (args * factor + 0.5);
  }

  void buildTables() {
    int kShiftBits = 16;
    int kFactor = 1 << kShiftBits;
    int kHalfFactor = kFactor >> 1;
    int i, j;

    // j starts at -128 here so that it is signed.

    for (i = 0, j = -128; i < 256; i++, j++) {
      // This is shifted back to whole units. At i=0 it gives -204, and at i=255 it gives 203.
      crRedTable[i] = (scale(1.597656, kFactor) * j + kHalfFactor) >> kShiftBits;
      cbBlueTable[i] = (scale(2.015625, kFactor) * j + kHalfFactor) >> kShiftBits;
      // The green terms stay scaled by 2^16. Only the Cb table carries the half-unit, so adding
      // the two and shifting by 16 rounds once.
      crGreenTable[i] = -scale(0.8125, kFactor) * j;
      cbGreenTable[i] = -scale(0.390625, kFactor) * j + kHalfFactor;
    }

    for (i = 0, j = -16; i < 256; i++, j++) {
      lumaTable[i] = (scale(1.164, kFactor) * j + kHalfFactor) >> kShiftBits;
    }

    // The luma table is then rebuilt as a two-part gamma curve split at the
    // midpoint; with both exponents at 1.0 every index maps to itself.
    double thresh1 = 128.0;
    double gammaVal1 = 1.0;
    double thresh2 = 128.0;
    double gammaVal2 = 1.0;

    for (i = 0; i < thresh1; i++) {
      lumaTable[i] = (int) (thresh2 * Math.pow((double) i / (thresh2), (1.0 / gammaVal1)));

      if (lumaTable[i] > 255) {
        lumaTable[i] = 255;
      }
    }
    for (i = (int) thresh1; i < 256; i++) {
      lumaTable[i] = (int) (thresh2 + (256 - thresh2) * Math.pow((double) (i - thresh1) / (256 - thresh1), 1.0 / gammaVal2));

      if (lumaTable[i] > 255) {
        lumaTable[i] = 255;
      }
    }
    return;
  }

  /**
   * The index must be 0 to 255; anything else throws ArrayIndexOutOfBoundsException.
   */
  int lookupLuma(int y) {
    return lumaTable[y];
  }

  int lookupCrRed(int cr) {
    return crRedTable[cr];
  }

  int lookupCbBlue(int cb) {
    return cbBlueTable[cb];
  }

  int lookupCrGreen(int cr) {
    return crGreenTable[cr];
  }

  int lookupCbGreen(int cb) {
    return cbGreenTable[cb];
  }
}
