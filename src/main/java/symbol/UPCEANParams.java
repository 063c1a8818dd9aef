package symbol;

/**
 * UPC/EAN settings that a read activates.
 * @see ScannerParams
 */
public final class UPCEANParams
{
	/**
	 * Security level of the decode.
	 */
	public int securityLevel;
	/**
	 * Decode 2-digit supplementals.
	 */
	public boolean supplemental2;
	/**
	 * Decode 5-digit supplementals.
	 */
	public boolean supplemental5;
	/**
	 * Supplemental mode, one of SUPPLEMENTALS_NONE, SUPPLEMENTALS_ALWAYS, SUPPLEMENTALS_AUTO.
	 */
	public int supplementalMode;
	/**
	 * Retries to find a supplemental.
	 */
	public int retryCount;
	/**
	 * Check the random weight check digit.
	 */
	public boolean randomWeightCheckDigit;
	/**
	 * Use linear decode.
	 */
	public boolean linearDecode;
	/**
	 * Decode Bookland codes.
	 */
	public boolean bookland;
	/**
	 * Decode coupon codes.
	 */
	public boolean coupon;

	/**
	 * Creates the scanner's default UPC/EAN settings.
	 */
	public UPCEANParams()
	{
		securityLevel = 1;
		supplemental2 = true;
		supplemental5 = true;
		supplementalMode = Constants.SUPPLEMENTALS_AUTO;
		retryCount = 10;
		randomWeightCheckDigit = false;
		linearDecode = true;
		bookland = false;
		coupon = false;
	}

	/**
	 * Creates a copy of the given settings.
	 * @param upcean the settings to copy
	 */
	public UPCEANParams( UPCEANParams upcean )
	{
		securityLevel = upcean.securityLevel;
		supplemental2 = upcean.supplemental2;
		supplemental5 = upcean.supplemental5;
		supplementalMode = upcean.supplementalMode;
		retryCount = upcean.retryCount;
		randomWeightCheckDigit = upcean.randomWeightCheckDigit;
		linearDecode = upcean.linearDecode;
		bookland = upcean.bookland;
		coupon = upcean.coupon;
	}
}
