package symbol;

/**
 * Static class for a device single watchdog controlling mechanism.
 */
public final class Watchdog
{
	/**
	 * Returns a Boolean indicating if the Watchdog package is supported on the current platform.
	 * @return Returns a Boolean.
	 */
	public static boolean isSupported()
	{
		// This reports the outcome of the static initializer.
		return supported;
	}
	
	/**
	 * Obtains the Watchdog TimeOut.
	 * @return Integer that represents the TimeOut.
	 */
	public static native int getTimeout();
	/**
	 * Sets the Watchdog TimeOut.
	 * @param aTime New value for the TimeOut
	 */
	public static native void setTimeout( int aTime ) throws WatchdogException;
	/**
	 * Obtains the status of the Watchdog (ON or OFF)
	 * @return boolean value indicating the Watchdog status
	 * return <code>true</code> value if Watchdog is ON
	 * @see Watchdog#setEnabledState
	 */
	public static native boolean getEnabledState();
	
	/**
	 * Watchdog is enabled / disabled according to parameter aTurnOn.
	 * @param aTurnOn Is the new value for the Watchdog state (ON or OFF)
	 * @see Watchdog#getEnabledState
	 */
	public static native void setEnabledState( boolean aTurnOn ) throws WatchdogException;
	/**
	 * Services the Watchdog.
	 */
	public static native void service() throws WatchdogException;
	
	//natives
	private static native void nInit();
	
	//static variables
	private static boolean supported;

	//static initialization block
	static
	{
		try
		{
			// supported becomes true only if nInit returns. A missing native method is caught as
			// UnsatisfiedLinkError, but other errors are not caught here.
			nInit();
			supported = true;
		}
		catch( UnsatisfiedLinkError ex )
		{
			System.out.println("-- Watchdog package in not supported on this device\n");
			supported = false;
		}
		
	}
}
