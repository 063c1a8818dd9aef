package symbol;

/*
 * Trigger API 
 */
public final class Trigger 
{
	/**
	 * Returns a Boolean indicating if the Trigger package is supported on the current platform.
	 * @return <code>true</code> if package is supported, <code>false</code> if package is not supported
	 */
	public static boolean isSupported()
	{
		return supported;
	}

	/**
	 * 
	 * @param ts TriggerSet to be registered
	 * @param doSingle whether to consume a single trigger press
	 * @param tl TriggerListener to be attached
	 * @return TriggerEvent registered information
	 * @throws TriggerException if operation fails
	 */
	public static native TriggerEvent register( TriggerSet ts, boolean doSingle, TriggerListener tl ) throws TriggerException;

	/**
	 * 
	 * @param te defined the triggers to be deregistered
	 */
	public static native void deregister( TriggerEvent te );
	
	/**
	 * Shows the status of registered triggers
	 * @return TriggerSet including the deatail of the triggers are registered
	 * @see TriggerSet
	 */
	public static native TriggerSet getStatus();
	
	/**
	 * Shows the status of registered triggers
	 * @return TriggerSet including the deatail of the triggers are registered
	 * @see TriggerSet
	 */
	public static native TriggerSet getRegistration();

	//Callback method. 
	private static void triggerNotify( TriggerListener aListener, TriggerEvent aEvent, TriggerSet aSet )
	{
		// This is private and never called from Java in this class. It hands the event to the
		// listener, and a null listener throws NullPointerException.
		aListener.triggerNotify( aEvent, aSet );
	}

	//////////////////////////////////////////////////////////
	// natives
	private static native boolean nInit();
	
	/**
	 * The constructor is private, so no instances exist and every member is static.
	 */
	private Trigger()
	{	
	}
	
	// class variables
	private static boolean supported;


	static 
	{
		try
		{
			// supported is whatever nInit returns. If the native method cannot be linked, the
			// error is caught and the package reports itself unsupported rather than failing class
			// initialization.
			supported = nInit();
		}
		catch( UnsatisfiedLinkError ex )
		{
			System.out.println("-- Trigger package in not supported on this device\n");
			supported = false;
		}
	}

}
