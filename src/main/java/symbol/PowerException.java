package symbol;

/**
 * Handle the exceptions related to the class Power and its methods.
 * @see Power
 */
public class PowerException extends Exception
{
	/**
	 * Constructs a PowerException with no detail message.
	 */
	public PowerException()
	{
		super();
	}

	/**
	 * Constructs a PowerException with the specified detail message.
	 * @param s String containing a detail message
	 */
	public PowerException( String s )
	{
		super( s );
	}
}
