package symbol;

/**
 * Handle the exceptions related to the class NotifyDevice and its methods.
 * @see NotifyDevice
 */
public class NotifyDeviceException extends Exception
{
	/**
	 * Constructs a NotifyDeviceException with no detail message.
	 */
	public NotifyDeviceException()
	{
		super();
	}

	/**
	 * Constructs a NotifyDeviceException with the specified detail message.
	 * @param s String containing a detail message
	 */
	public NotifyDeviceException( String s )
	{
		super( s );
	}
}
