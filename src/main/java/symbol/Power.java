package symbol;

/**
 * This class is used in control the power subsystem.
 */
public final class Power 
  implements Constants
{
  private static boolean supported = false;

  static 
  {
    // Support is nInit's return value. A link failure also sets it false.
    try 
      { supported = nInit(); }
    catch (UnsatisfiedLinkError e) 
      { 
        System.out.println("-- Power package in not supported on this device\n"); 
        supported = false; 
      }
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
   * Gets the current battery level as a percentage.
   *
   * @return a percentile representation of the battery level.
   *
   * @see symbol.Power#getBatteryLevel
   */
  public static native int getBatteryPercent(); 

  /**
   * Gets the current battery level as in integer represented by one of the 
   * following values:
   *
   *          BATTERY_HIGH: Battery level at high
   *           BATTERY_LOW: Battery level at low
   *      BATTERY_CRITICAL: Battery level at critical
   *      BATTERY_CHARGING: Battery currently being charged
   *   BATTERY_NO_SYS_BATTERY: No battery is present on the system
   *       BATTERY_UNKNOWN: Battery status is unknown
   *
   * @return an integer representing the one of the above levels.
   *
   * @see symbol.Power#getBatteryPercent
   */
  public static native int getBatteryLevel(); 

  /**
   * Gets the list of power devices on the system. 
   *
   * @return an array of power devices.
   */
  public static native PowerDevice[] getDeviceList();
  
  /**
   * Gets power states for a power device on the system. 
   *
   * @param device the device on which we want to retrie the state.
   * @return the state of the given device, one of:
   *     <p><blockquote><pre>
   *          POWER_DEVICE_ON: device is on.
   *         POWER_DEVICE_OFF: device is off.
   *      POWER_DEVICE_ACTIVE: signal active (temporary state).
   *     </pre></blockquote>
   *
   * @see symbol.Power#setDeviceState
   */
  public static int getDeviceState(PowerDevice device){
    // Only the device id reaches native code. A null device throws NullPointerException.
    return nGetDeviceState(device.getId());
  }
  
  /**
   * Sets the power state for a given device on the system. 
   *
   * @param device the device on which we want to set the state.
   * @param state the state we want to set the given device
   *     <p><blockquote><pre>
   *          POWER_DEVICE_ON: device is on.
   *         POWER_DEVICE_OFF: device is off.
   *      POWER_DEVICE_ACTIVE: signal active (temporary state).
   *     </pre></blockquote>
   * @exception symbol.PowerException
   *
   * @see symbol.Power#getDeviceState
   */
  public static void setDeviceState(PowerDevice device, int state) 
    throws PowerException
  {
    // No check of state happens in Java; it is passed through as given.
    nSetDeviceState(device.getId(), state);
  }
  
  private native static int nGetDeviceState(int deviceId); 
  private native static void nSetDeviceState(int deviceId, int state) 
    throws PowerException;
  private native static boolean nInit();
  

  /**
   * No instances; all access is static.
   */
  private Power()
  {
  }
}
