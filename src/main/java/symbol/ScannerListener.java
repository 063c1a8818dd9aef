package symbol;

/**
 * Receives the result of a Scanner read.
 * @see Scanner#read(ScannerParams, ScannerListener)
 */
public interface ScannerListener
{
	/**
	 * Called when a read ends, successfully or not.
	 * @param readInfo the read, with its status and data filled in
	 */
	public void readNotify( ScanReadInfo readInfo );
}
