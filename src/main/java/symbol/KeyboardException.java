package symbol;

/**
 * Handle the exceptions related to the class Keyboard and its methods.
 * @see Keyboard
 */
public class KeyboardException extends Exception
{
	/**
	 * Constructs a KeyboardException with no detail message.
	 */
	public KeyboardException()
	{
		super();
	}

	/**
	 * Constructs a KeyboardException with the specified detail message.
	 * @param s String containing a detail message
	 */
	public KeyboardException( String s )
	{
		super( s );
	}
}
