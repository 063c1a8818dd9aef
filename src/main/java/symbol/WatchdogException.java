package symbol;

/**
 * Handle the excepions related to the class Watchdog and its methods.
 * @see Watchdog
 */
public class WatchdogException extends Exception
{
   	/**
	 * Constructs a WatchdogException with no detail message.
	 */
	public WatchdogException()
    {
        // This is a checked exception, so callers of setTimeout, setEnabledState and service must
        // catch or declare it.
        super();
    }
     
   	/**
 	* Constructs a WatchdogException with the specified detail message.
	* @param s String containing a detail message
	*/
    public WatchdogException( String s )
	{
        super( s );
    }
}
