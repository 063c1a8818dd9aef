package symbol;

public final class Printer
{
  private static boolean supported = false;

  static 
  {
    // Support is nInit's return value. A link failure also sets it false.
    try 
      { supported = nInit(); }
    catch (UnsatisfiedLinkError e) 
      { 
        System.out.println("-- Printer package in not supported on this device\n"); 
        supported = false; 
      }
  }

  /**
   * No instances; printers are reached only through the static methods.
   */
  private Printer() 
  { 
  }

  /**
   * Determines whether or not this package is supported on the current 
   * platform.
   *
   * @return true if this package is supported, false otherwise.
   */
  public static boolean isSupported()
    { return supported; }

  /**
   * Returns an array of the available printers on the system.
   *
   * @return the list (array) of available printers.
   */
  public native static String[] getPrintersList();

  /**
   * Returns version information for the specified printer.
   *
   * @param name the name of the printer to get information about.
   *
   * @return a PrinterInfo object containing version information for the specified printer.
   *
   * @see symbol.Printer#getDeviceCaps
   */
  public native static PrinterInfo getVersion(String name);


  /**
   * Returns information about the hardware capabilities of the specified printer.
   *
   * @param name the name of the printer to get information about.
   *
   * @return a PrinterCaps object containing the hardware capabilities.
   */
  public native static PrinterCaps getDeviceCaps(String name);

  private native static boolean nInit();
}
