package symbol;

/**
 * Handle the exceptions related to the operations of the class Scanner and its decoders.
 * @see Scanner
 */
public class ScannerOperationException extends Exception
{
	/**
	 * Constructs a ScannerOperationException with no detail message.
	 */
	public ScannerOperationException()
	{
		super();
	}

	/**
	 * Constructs a ScannerOperationException with the specified detail message.
	 * @param s String containing a detail message
	 */
	public ScannerOperationException( String s )
	{
		super( s );
	}
}
