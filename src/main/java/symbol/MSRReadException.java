package symbol;

/**
 * Handle the exceptions related to the read operations of the class MSR.
 * @see MSR
 */
public class MSRReadException extends Exception
{
	/**
	 * Constructs a MSRReadException with no detail message.
	 */
	public MSRReadException()
	{
		super();
	}

	/**
	 * Constructs a MSRReadException with the specified detail message.
	 * @param s String containing a detail message
	 */
	public MSRReadException( String s )
	{
		super( s );
	}
}
