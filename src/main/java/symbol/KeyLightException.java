package symbol;

/**
 * Handle the exceptions related to the class KeyLight and its methods.
 * @see KeyLight
 */
public class KeyLightException extends Exception
{
	/**
	 * Constructs a KeyLightException with no detail message.
	 */
	public KeyLightException()
	{
		super();
	}

	/**
	 * Constructs a KeyLightException with the specified detail message.
	 * @param s String containing a detail message
	 */
	public KeyLightException( String s )
	{
		super( s );
	}
}
