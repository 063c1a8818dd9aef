package symbol;

/**
 * Handle the exceptions related to the class PrinterJob and its methods.
 * @see PrinterJob
 */
public class PrinterException extends Exception
{
	/**
	 * Constructs a PrinterException with no detail message.
	 */
	public PrinterException()
	{
		super();
	}

	/**
	 * Constructs a PrinterException with the specified detail message.
	 * @param s String containing a detail message
	 */
	public PrinterException( String s )
	{
		super( s );
	}
}
