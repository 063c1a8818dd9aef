package symbol;

/**
 * An implementation of the ScanData interface containing the following fields:
 * <pre>
 *     String text; 
 * </pre>
 * @see ScanData
 */
public class TextData implements ScanData
{
   	/** 
   	* Text representation of scanned data.
   	*/
	public String text; 

	/**
 	* Creates a text data
	* @param data The text representation
 	*/
	public TextData( String data )
	{ 
		// The reference is stored as given, so null data leaves text null.
		text = data; 
	}
}
