package symbol;

/**
 * Version information of a printer.
 * @see symbol.Printer#getVersion
 */
public class PrinterInfo
{
  /**
   * The printer's version.
   */
  public String version;
}
