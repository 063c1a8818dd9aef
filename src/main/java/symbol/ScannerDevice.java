package symbol;

/**
 * Represents a scanner device, it's used to detail devices and data of
 * Scanner. The list of all ScannerDevice objects available is obtained
 * from the getScannerDeviceList method of Symbol class.
 * 
 * @see Symbol
 * @see Scanner
 */
public final class ScannerDevice {
	/**
	 * Name of device
	 */
	public String deviceName;

	/**
	 * Native handle of the source scanner
	 */
	protected String pData;

	/**
	 * Creates a new ScannerDevice Object.
	 */
	private ScannerDevice(String deviceName, String pData) {
		// The constructor is private, so Java code outside this class cannot create devices. pData
		// is passed unchanged to Scanner's native constructor.
		this.deviceName = deviceName;
		this.pData = pData;
	}
}
