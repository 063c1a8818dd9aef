package symbol;

/**
 * Handle the exceptions related to the class Trigger and its methods.
 * @see Trigger
 */
public class TriggerException extends Exception
{
	/**
	 * Constructs a TriggerException with no detail message.
	 */
	public TriggerException()
	{
		super();
	}

	/**
	 * Constructs a TriggerException with the specified detail message.
	 * @param s String containing a detail message
	 */
	public TriggerException( String s )
	{
		super( s );
	}
}
