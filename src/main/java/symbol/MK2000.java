package symbol;

import java.util.BitSet;

/**
 * Static wrappers around the MK2000 native calls. Support is true whenever nInit returns without a
 * link error.
 */
public final class MK2000 
{
  private static boolean supported = false;

  static 
  {
    try 
      { nInit(); supported = true; }
    catch (UnsatisfiedLinkError e) 
      { 
        System.out.println("-- MK2000 package in not supported on this device\n");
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
   * Returns the button map value for the given combination of buttons.
   *
   * @param bitmap the combination of buttons, a java.util.BitSet
   *
   * @return the button map value as an integer.
   *
   * @see symbol.MK2000#setButtonMap
   * @see java.util.BitSet
   */
  public static int getButtonMap (BitSet bitmap)
  { return nGetButtonMap(bit2int(bitmap)); }

  /**
   * Sets the button map value for the given combination of buttons.
   *
   * @param bitmap the combination of buttons, a java.util.BitSet
   * @param nValue the value of button mapped state setting.
   *
   * @exception symbol.MK2000Exception
   *
   * @see symbol.MK2000#getButtonMap
   * @see java.util.BitSet
   */
  public static void setButtonMap (BitSet bitmap, int nValue)
  throws MK2000Exception
    { nSetButtonMap(bit2int(bitmap), nValue); }


  public static native int getButtonComboTimeout(); // ms
  public static native int setButtonComboTimeout(int timeout); // ms

  public static native String getUserApp();
  public static native void   setUserApp(String exe) throws MK2000Exception;

  public static native String getProtectedModePassword();
  public static native void setProtectedModePassword(String password) throws MK2000Exception;

  public static native String iamGetApp();
  public static native void   iamSetApp(String app) throws MK2000Exception;

  public static native int    iamGetTimeout();
  public static native int    iamSetTimeout(int timeout);

  public static native void   iamLaunch() throws MK2000Exception;

  public static native void   iamResetTimer();

  public static native boolean    iamIsRunning();
  public static native boolean    iamIsEnabled();

  /**
   * Packs BitSet indices 1 to 4 into mask bits 0 to 3. Index 0 and indices above 4 are ignored.
   * Example: indices {1, 3} give 1 | 4 = 5, and {2, 4, 7} give 2 | 8 = 10. A null bitmap throws
   * NullPointerException.
   */
  private static int bit2int(BitSet bitmap)
  {
    // converts bits 1-4 of the BitSet into the low four bits of an int mask
    int mask = 0;
    if(bitmap.get(1))
      mask |= 1;
    if(bitmap.get(2))
      mask |= 2;
    if(bitmap.get(3))
      mask |= 4;
    if(bitmap.get(4))
      mask |= 8;
    return mask;
  }
  
  /* JNI method calls */
  private native static void nInit();
  private native static int nGetButtonMap(int trigger_mask);
  private native static void nSetButtonMap(int trigger_mask, int val) throws MK2000Exception;

}
