package symbol;

/**
 * This class is used for configuring each device class on the device. A single function
 * interface is provided that allows the client application to dynamically switch
 * notification devices on and off, whether the devices are LEDs, beepers, horns,
 * vibrators or some custom output device.
 * <p>
 * In the Notification package devices are enumerated using ids. These ids can be
 * obtained using the getDeviceList method.
 */
public final class Notification 
{
  /**
   * No Java code here assigns this field; it holds whatever nInit stores, and it stays null if
   * nInit never ran.
   */
  private static NotifyDevice[] deviceList;
  private static boolean supported = false;

  static 
  {
    try
    { 
      nInit(); 
      supported = true;
    }
    catch (UnsatisfiedLinkError e) 
    { 
      System.out.println("-- Notification package in not supported on this device\n");
      supported = false; 
    }
  }

  private Notification() 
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
   * Get the version of this package.
   *
   * @return the version of this package as a 32 bit version number.
   */
  public static native int getVersion();

  /**
   * Gets the list of available notification devices.
   *
   * @return an array of notification devices.
   */
  public static NotifyDevice[] getDeviceList()
  {
    // Returns the shared array itself, so changes one caller makes are seen by every other caller.
    return deviceList;
  }

  /**
   * Initialize the list of notification devices.
   */
  private native static void nInit();

}
