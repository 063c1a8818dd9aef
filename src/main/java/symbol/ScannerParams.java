package symbol;

/**
 *  This class is used as attribute of read methods of Scanner Class.
 * @see Scanner
 */
public final class ScannerParams {
    /** 
     * Size of the buffer to allocate for the incoming data.
     */
    public int bufferSize;
    /**
     * Decoders used by the read operation.
     * @see Decoder
     */
    public Decoder[] decoders;
    /**
     * Data representation of the read data.
     * @see ScanData
    */
    public int dataType;
    /**
     * Type of the scan operation.
     */
    public int scanType;
    /**
     * Length of beep after each successful read/decode operation.
     */
    public int decoderBeepTime;
    /**
     * Frequency of beep after each successful read/decode operation in hertz
     */
    public int decoderBeepFrequency;
    /**
     * Length of time to energize LED's on good read
     */
    public int decoderLEDtime;
    /**
     * Wave file that will be played on good read.
     */
    public String decoderWaveFile;
    /**
     * UPCEAN parameters that will be activeted during the read operation.
     * @see UPCEANParams
     */
    public UPCEANParams upcean;
    
    /**
     * This constructor will give the same attributes of parameter
     * of the object of the class scanner.
     * @param scanner Scanner object of the application.
     * @see Scanner
     */
    public ScannerParams( Scanner scanner )
    {
    	// Buffer size and data type come from the scanner's current params. Both scanner and
    	// scanner.params must be non-null.
    	this( scanner, scanner.params.bufferSize, scanner.params.dataType );
    }
    /**
     * This constructor will give the same attributes of parameter
     * of the object of the class scanner with the exception of the 
     * buffer size that will take the value of the parameter bufferSize.
     * @param scanner Scanner object of the application.
     * @param bufferSize as described for field bufferSize
     * @see Scanner
     */
    public ScannerParams( Scanner scanner, int bufferSize )
    {
    	this( scanner, bufferSize, scanner.params.dataType );
    }
    /**
     * This constructor will give the same attributes of parameter
     * of the object of the class scanner with the exception of the 
     * buffer size that will take the value of the parameter bufferSize
     * and the data type that will take the value of the dataType parameter.
     * @param scanner Scanner object of the application.
     * @param bufferSize as described for field bufferSize
     * @param dataType as described for field dataType
     * @see Scanner
     */
    public ScannerParams( Scanner scanner, int bufferSize, int dataType )
    {
    	// Every public constructor ends here. All settings other than buffer size and data type
    	// are taken from the scanner's params.
    	this(	bufferSize, dataType, 
				scanner.params.scanType, 
				scanner.params.decoderBeepTime, scanner.params.decoderBeepFrequency, scanner.params.decoderLEDtime,
				scanner.params.decoderWaveFile, scanner.params.upcean );
    }

    /**
     * dbf is the beep frequency in hertz.
     */
    private ScannerParams( int bufferSize, int dataType,
                          int scanType, int decoderBeepTime, int dbf, 
                          int decoderLEDtime, String decoderWaveFile, UPCEANParams upcean )
    {
    	this.bufferSize = bufferSize;
		this.dataType = dataType;
		this.scanType = scanType;
		this.decoderBeepTime = decoderBeepTime;
		this.decoderBeepFrequency = dbf;
		this.decoderLEDtime = decoderLEDtime;
		this.decoderWaveFile = decoderWaveFile;
		// upcean is always a new UPCEANParams object and never the same reference the scanner
		// holds.
		this.upcean = new UPCEANParams( upcean );
    }    
}
