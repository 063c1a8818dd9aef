package symbol;

/**
 * Thrown when a low level Symbol internal error is detected.
 * @see Symbol
 */
public class SymbolError extends java.lang.Error
{
	/**
	 * Constructs a SymbolError with no detail message.
	 */
    public SymbolError()
    {
        // This extends Error, so it is unchecked and need not be declared or caught.
        super();
    }
	/**
	 * Constructs a SymbolError with the specified detail message.
	 * @param s String that represents the detail 
	 */
    public SymbolError( String s )
    {
        super( s );
    }
}
