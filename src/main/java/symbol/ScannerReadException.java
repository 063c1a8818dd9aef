package symbol;

/**
 * Handle the exceptions related to the read operations of the class Scanner.
 * @see Scanner
 */
public class ScannerReadException extends Exception
{
	/**
	 * Constructs a ScannerReadException with no detail message.
	 */
	public ScannerReadException()
	{
		super();
	}

	/**
	 * Constructs a ScannerReadException with the specified detail message.
	 * @param s String containing a detail message
	 */
	public ScannerReadException( String s )
	{
		super( s );
	}
}
