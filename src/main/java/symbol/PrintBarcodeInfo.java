package symbol;

/**
 * How a barcode is printed.
 * @see symbol.PrinterJob#drawBarcode
 */
public class PrintBarcodeInfo
{
  /**
   * A logical OR of the BARCODE flags of Constants.
   */
  public int flags;

  // used in conjunction with PrinterJob's nDrawBarcode method
  int[] packedParams()
  {
    int[] params = new int[1];
    params[0] = flags;
    return params;
  }
}
