/*
 * Gives native access to device configuration values, temperature and a unit id. The class is
 * usable only when the trigger package is supported and the native init succeeds.
 */
package symbol;

public class Misc 
{
  private static boolean supported = false;
  
  static 
  {
    try 
    { 
      // Without trigger support, nInit is never called and the class stays unsupported.
      if(Trigger.isSupported())
        supported = nInit(); 
      else
        supported = false;
    }
    catch (UnsatisfiedLinkError e) 
    { 
      System.out.println("-- Misc package in not supported on this device\n");
      supported = false; 
    }
  }

  public static boolean isSupported()
    { return supported; }

  private Misc() 
  { 
  }

  public static native int getConfiguration(int configType);

  public static native int getTemperature();

  public static long getUniqueUnitId()
  {
    long id = 0L;
    byte[] buf = nGetUniqueUnitId();
    // Packs the bytes big-endian into a long, masking each byte to stop sign extension. For
    // example, bytes 0x01, 0xFF give 0x01FF. Past eight bytes, the earliest bytes shift out.
    for(int i = 0; i < buf.length; i++)
      id = (id << 8) | (0x00FF & buf[i]);
    return id;
  }

  private native static byte[] nGetUniqueUnitId();
  
  private native static boolean nInit();

}
