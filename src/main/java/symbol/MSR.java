package symbol;

/**
 * This class controls access to the magstripe reader hardware.
 */
public final class MSR 
{
  private static boolean supported = false;
  static 
  {
    try 
    { 
      // The value of the symbol.MSR.dllName property is passed to nInit, and nInit's return value
      // decides support. Only a link failure is caught.
      supported = nInit(Symbol.getProperty("symbol.MSR.dllName"));
    }
    catch (UnsatisfiedLinkError e) 
    { 
      // JNI call failed on load
      System.out.println("-- MSR (Mag-stripe) package in not supported on this device\n"); 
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
    * Enables reading of the magnetic-stripe head. 
    */
   public static native void enable()	
     throws MSROperationException;

  /**
    * Disables reading of the magnetic-stripe head. 
    */
   public static native void disable() 
     throws MSROperationException;
	
  /**
    * Determine whether the magnetic-stripe head is enabled. 
    */
    public static native boolean isEnable(); 
  
  /**
    * Set the parameters to use when reading from the magstripe. 
    * @param params The parameters. 
	 @see symbol.MSRParams
    */
  public static void setParams(MSRParams params)
    throws MSROperationException
  { 
    // The argument order must match nSetParams exactly. Six of the values are bytes, so a swap
    // would still compile. A null params argument throws NullPointerException.
    nSetParams(
               params.trackSelection, 
               params.decoderMode,
               params.format,
               params.startSentinelBits,    
               params.startSentinelAscii, 
               params.endSentinelBits, 
               params.endSentinelAscii, 
               params.trackSeparator); 
  }

  /** 
   * Read the magnetic-stripe head 
   *
   * @param listener an object implementing MSRListener which defines our
   *  readNotify method to be called on read completion.
   * @param timeout the time to wait for a magnetic stripe (1/1000s of a second).
   * @return the read object 
   * @exception symbol.MSRReadException
   * @see symbol.MSRListener#readNotify
   * @see symbol.MSR#cancelRead
   */
  public static native MSRReadInfo read(final MSRListener listener, 
                                        final int timeout)
    throws MSRReadException;
  
  /** 
   * Cancels a read operation in progress. 
   *
   * @param readInfo read object to be aborted as returned from a previous
   *  call to MSR.read.
   * @return 0 for success and non-zero for failure.
   * @see symbol.MSR#read
   * @see symbol.MSRListener#readNotify
   */
  public static native int cancelRead(MSRReadInfo readInfo);
  
  
  /**
   * Cleans up any resources being used by MSR class.
   *
   * @see symbol.MSR#read
   * @see symbol.MSR#cancelRead
   */
  public static native void dispose();
  
  /**
   * trackSelection and decoderMode are ints; the format, the sentinels and the separator each go
   * across as a single byte.
   */
  private static native void nSetParams(final int trackSelection, 
                                        final int decoderMode, 
                                        final byte format, 
                                        final byte startSentinelBits,
                                        final byte startSentinelAscii, 
                                        final byte endSentinelBits, 
                                        final byte endSentinelAscii, 
                                        final byte trackSeparator)
    throws MSROperationException;
  
  /* JNI call */
  private native static boolean nInit(String dllName);

  public static String firmwareVersion;
  public static String driverVersion;

  /**
   * No instances can be created from Java outside this class.
   */
  private MSR() {}
  
}
