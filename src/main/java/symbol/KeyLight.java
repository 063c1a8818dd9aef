package symbol;

/** 
 * This class controls the keylight hardware.
 */
public class KeyLight 
{
  private static boolean supported = false;

  static 
  {
    // Support is whatever nInit returns. A link failure also leaves it false.
    try 
      { supported = nInit(); }
    catch (UnsatisfiedLinkError e) 
      { 
        System.out.println("-- Keylight package in not supported on this device\n");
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
   * Obtain the Keylight parameters
   *
   * @return the Keylight info
   * 
   * @see symbol.KeyLight#setKeyLightInfo
   */
  public static native KeyLightInfo getKeyLightInfo();

  /** 
   * Update the Keylight parameters
   *
   * @param kli parameters to be applied
   * 
   * @exception symbol.KeyLightException
   * 
   * @see symbol.KeyLight#getKeyLightInfo
   */
  public static void setKeyLightInfo(KeyLightInfo kli) 
    throws KeyLightException
    { nSetKeyLightInfo(kli.state, kli.timeout); }


  private KeyLight() { }

  /* JNI calls */
  private static native void nSetKeyLightInfo(int state, int timeout)
    throws KeyLightException;
  
  /**
   * Its return value alone decides whether the package is supported.
   */
  private native static boolean nInit();

}
