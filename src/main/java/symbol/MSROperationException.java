package symbol;

/**
 * Handle the exceptions related to the operations of the class MSR.
 * @see MSR
 */
public class MSROperationException extends Exception
{
	/**
	 * Constructs a MSROperationException with no detail message.
	 */
	public MSROperationException()
	{
		super();
	}

	/**
	 * Constructs a MSROperationException with the specified detail message.
	 * @param s String containing a detail message
	 */
	public MSROperationException( String s )
	{
		super( s );
	}
}
