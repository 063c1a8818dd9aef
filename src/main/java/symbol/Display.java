package symbol;

/**
 * This class controls the display hardware.
 */
public final class Display 
  implements Constants
{
  private static boolean supported = false;
  /**
   * Runs once, when the class loads. Only UnsatisfiedLinkError is caught, so a native library that
   * cannot be linked marks the package unsupported instead of failing class loading. Any other
   * error from nInit still propagates.
   */
  static 
  {
    try 
      { 
        nInit(); 
        // nInit returns nothing, so support is set whenever it returns, not by a result value.
        supported = true; 
      }
    catch (UnsatisfiedLinkError e) 
    { 
      // JNI call failed on load
      System.out.println("-- Display package in not supported on this device\n"); 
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
   * Get the version of this package.
   *
   * @return the version of this package as a 32 bit version number.
   */
  public static native int getVersion();
  
  /**
   * Retrieve the number of different backlight intensities supported by the 
   * display
   *
   * @return the number of supported backlight settings.
   *
   * @see symbol.Display#getBacklightIntensity
   * @see symbol.Display#setBacklightIntensity
   */
  public static native int getBacklightIntensityLevels();

  /**
   * Retrieve the current backlight intensity.
   *
   * @return the backlight intensity (0 - (getBacklightIntensityLevels() - 1))
   *
   * @see symbol.Display#getBacklightIntensityLevels
   * @see symbol.Display#setBacklightIntensity
   */
  public static native int getBacklightIntensity();

  /**
   * Set the display backlight level
   *
   * @param level the intensity of the backlight to be used.
   *
   * @see symbol.Display#getBacklightIntensityLevels
   * @see symbol.Display#getBacklightIntensity
   */
  public static native void setBacklightIntensity(int level);

  /**
   * Retrieve the current backlight state, either "on" or "off".
   *
   * @return BACKLIGHT_STATE_ON (2) if on, BACKLIGHT_STATE_OFF (1) if off.
   * @see symbol.Display#setBacklightState
   */
  public native static int getBacklightState();
  
  /**
   * Turn the backlight on or off.
   *
   * @param state the new state of the backlight (on or off)
   * @see symbol.Display#getBacklightState
   */
  public static native void setBacklightState(int state);

  /**
   * Retrieve the number of contrast levels supported by the display.
   *
   * @return number of supported contrast levels 
   *
   * @see symbol.Display#getContrast
   * @see symbol.Display#setContrast
   */
  public static native int getContrastLevels();
  
  /**
   * Retrieve the current contrast level.
   *
   * @return the contrast intensity (0 - (getContrastLevels() - 1))
   *
   * @see symbol.Display#getContrastLevels
   * @see symbol.Display#setContrast
   */
  public static native int getContrast();
  
  /**
   * Set the display contrast
   *
   * @param contrast the contrast level to be used.
   *
   * @see symbol.Display#getContrastLevels
   * @see symbol.Display#getContrast
   */
  public static native void setContrast(int contrast);

  
  /**
   * No instances; every operation is static.
   */
  private Display()
  {
  }

  /* JNI call */
  private native static void nInit();
}
