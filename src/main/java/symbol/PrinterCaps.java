package symbol;

/**
 * The hardware capabilities of a printer.
 * @see symbol.Printer#getDeviceCaps
 */
public class PrinterCaps
{
  /**
   * The printable width in dots.
   */
  public int width;

  /**
   * The printable height in dots.
   */
  public int height;
}
