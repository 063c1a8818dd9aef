package symbol;

/**
* Represents the base startspot for the Scanner management programming model.
*
* To create a new Scanner instance, simply call the Java <code>new</code> operator,
* passing in the desired Scanner Identifier from a ScannerDevice Object.
* @see ScannerDevice
*/
public final class Scanner
{
   	/**
 	* Parameters to control the look and feel of the Scanner read functionality.
 	*/
   	ScannerParams      params;
   	/** 
   	* Indicates if the current device supports beam width control
   	*/
   	public boolean     beamWidth;
   	/** 
   	* Indicates if the current device supports aim mode
   	*/
   	public boolean     aimMode;
   	/** 
   	* Indicates if the current device supports direction control
   	*/
   	public boolean     direction;
   	/** 
   	* Indicates if the current device supports feedback control
   	*/
   	public boolean     feedback;
   	/** 
   	* Supported image formats
   	*/
   	public int         supportedImageFormats;
   	/** 
   	* Indicates the maximum rectangle for selecting an image
   	*/
   	public Rect        maxImageRect;
   	/** 
   	* Indicates all supported Decoder
   	* @see Decoder
   	*/
   	public Decoder[]   decoders;
   	/** 
   	* Indicates the type of Scanner
   	* @see ScannerDevice
   	*/
	public int         readerType;
   	
	//C/C++: Pointer to the scanner instance
	private int pData;
	/**
	 * Size of the data chache for the read operation
   	*/
	private int cacheSize;

   	/**
 	* Create a new Scanner object for the given device (calls the <code>nScanner</code> method).
 	*/
   	public Scanner( ScannerDevice sd ) throws ScannerOperationException
	{
		// The device's handle string goes to the native constructor. If it fails,
		// ScannerOperationException propagates and no Scanner is returned.
		nScanner( sd.pData );
   	}

	/**
	* Sets the size of the cache for the read operation.
	*/
	public native void setCacheSize( int size );
	/**
	* Returns the current cache size for read operation
	*/
	public int getCacheSize()
	{
		// This only reads the field. setCacheSize is native, so the value changes only if native
		// code writes cacheSize.
		return cacheSize;
	}	
	
   	/**
 	* Reads data from the specified decoder.
 	* @param decoder Single decoder to perform data read
 	* @param scp ScannerParams for control the look and feel of the Scanner
 	* device (e.g. buffer size).
 	* @param scl ScannerListener
 	* return ScanReadInfo structure of this operation.
 	* @throws <code>ScannerReadException</code> if the read fails.
 	* see ScannerParams
 	*/
	public ScanReadInfo read( Decoder decoder, ScannerParams scp, ScannerListener scl ) throws ScannerReadException
	{
		// The three-argument read forms all pass mode as 0.
		return read( decoder, scp, scl, 0 );
	}

   	/**
 	* Reads data from a list of decoders.
 	* All others parameters is same argument for previous method. 
	* see ScanReadInfo
 	*/
	public ScanReadInfo read( Decoder[] decoder, ScannerParams scp, ScannerListener scl ) throws ScannerReadException
	{
		return read( decoder, scp, scl, 0 );
	}

   	/**
 	* Reads data from a list of decoders. The decoders are
 	* taken from the params argument.
 	* see ScannerParams
 	*/
	public ScanReadInfo read( ScannerParams scp, ScannerListener scl ) throws ScannerReadException
	{
		return read( scp, scl, 0 );
	}

   	/**
 	* Reads data from the specified decoder.
 	* All others parameters is same argument for previous method. 
	* see ScanReadInfo
 	*/
	public ScanReadInfo read( Decoder decoder, ScannerParams scp, ScannerListener scl, int mode ) throws ScannerReadException
	{
		// A single decoder is wrapped in a one-element array so that every read form ends in
		// read0. The array itself is never null, so read0's null check does not reject a null
		// decoder passed here.
		Decoder[] lDecoder = new Decoder[1];
		lDecoder[ 0 ] = decoder;
		return read0( lDecoder, scp, scl, mode );
	}

   	/**
 	* Reads data from a list of decoders.
 	* All others parameters is same argument for previous method. 
	* see ScanReadInfo
 	*/
	public ScanReadInfo read( Decoder[] decoder, ScannerParams scp, ScannerListener scl, int mode ) throws ScannerReadException
	{
		return read0( decoder, scp, scl, mode );
	}

   	/**
 	* Reads data from a list of decoders. The decoders are
 	* taken from the params argument.
 	* All others parameters is same argument for previous method. 
 	* see ScannerParams
 	* see ScanReadInfo
 	*/
	public ScanReadInfo read( ScannerParams scp, ScannerListener scl, int mode ) throws ScannerReadException
	{
		// This rejects a missing params object or decoder list before read0, because the decoders
		// are taken from scp.
		if( scp==null || scp.decoders==null )
		throw new ScannerReadException( "null decoder(s) for read method" );
		else return read0( scp.decoders, scp, scl, mode );
	}

	/**
	* Cancels a read.
	* * see ScanReadInfo
	*/	
	public native int  cancelRead( ScanReadInfo aRead );
	/**
	* Cancel all pending read operations.
	*/
    public native int cancelAll();


	/**
 	* Enables Scanner operations.
 	* @throws <code>ScannerOperationException</code> if unrecoverable Scanner failure.
 	*/
	public native void enable() 
		throws ScannerOperationException;

   	/**
 	* Disables Scanner operations.
 	* @throws <code>ScannerOperationException</code> if unrecoverable Scanner failure.
	*/
	public void disable() 
		throws ScannerOperationException
	{
    	// This locks on this object, so a disable waits for any read0 in progress, including its
    	// pause.
    	synchronized( this )
		{
			nDisable();
		}
	}

	/**
 	* Indicates whether the Scanner is enabled or disabled, true when it's enabled,  false otherwise.
 	*/
	public native boolean isEnable() ;

   	/**
 	* Returns the current state of the Soft Trigger of the Scanner
 	*/
	public native boolean getSoftTrigger() ;

   	/**
 	* Sets the Scanner to the specified state of the Soft Trigger.
 	* @param scp new state of the Soft Trigger
 	* @return 0 When operation OK, non 0 if some error ocurred.
 	*/
	public native int setSoftTrigger( boolean scp );

    /**
	 * Gets the current status of the scanner 
	 * @return true when the scaner is ON
	 */
    public native boolean getScannerState();

	/**
 	* Releases all Scanner resources.
 	*/
	public void dispose() 
	{
    	// It uses the same lock as read0, so dispose waits for a running read to finish.
    	synchronized( this )
		{
			nDispose();
		}
	}

	/**
	 * Does some initialization of the package 
	 */
	protected static void init()
	{
		nInit();
	}

	/**
	 * Finalization method
	 */
	protected void finalize()
	{
    	// This releases the native resources under the same lock that dispose uses.
    	synchronized( this )
		{
			nDispose();
		}
	}

	//<native stuff>
	private static native void nInit();
	private native void nDisable() throws ScannerOperationException;
	private native void nDispose();
	private native void nScanner(String data) throws ScannerOperationException;
	/**
	 * This is the shared body of every read form. It holds the object lock while it sets the
	 * params, runs the native read and pauses, so reads on one Scanner run strictly one after
	 * another.
	 */
	private ScanReadInfo read0( Decoder[] decoder, ScannerParams scp, ScannerListener scl, int mode  ) throws ScannerReadException
	{
    	synchronized( this )
		{
			if( decoder == null ) 
				throw new ScannerReadException( "null decoder(s) for read method" );
			if( scp!=null )
			{
				// The wave file is passed on only when scp sets one that differs from this
				// scanner's; otherwise null is sent.
				String decoderWaveFile = null;
				if( scp.decoderWaveFile!=null ) 
				{
					if( params.decoderWaveFile==null )
					{
						decoderWaveFile = scp.decoderWaveFile;
					}
					else if( scp.decoderWaveFile.compareTo( this.params.decoderWaveFile )!=0 )
					{
						decoderWaveFile = scp.decoderWaveFile;
					}
				}
				// The scan and UPC/EAN settings are pushed before nRead so that the read uses
				// them.
				setScannerParams( 	scp.scanType, 
									scp.decoderBeepTime, 
									scp.decoderBeepFrequency, 
									scp.decoderLEDtime, 
									decoderWaveFile );
				setUPCEANParams( 	scp.upcean.securityLevel,
									scp.upcean.supplemental2,
									scp.upcean.supplemental5,
									scp.upcean.supplementalMode,
									scp.upcean.retryCount,
									scp.upcean.randomWeightCheckDigit,
									scp.upcean.linearDecode,
									scp.upcean.bookland,
									scp.upcean.coupon
				                 );
			}
	    	// Without scp the read takes the scanner's own buffer size and data type.
	    	ScannerParams rp = ( scp!=null ) ? scp : params;
	    	ScanReadInfo sri = nRead( decoder, scl, rp.bufferSize, rp.dataType, mode );
	    	// Each read keeps the lock one second longer than the native read. An interrupt ends
	    	// the pause and stays set on the thread; the result is still returned.
	    	try
			{
	    		// Pause before releasing the scanner lock
				Thread.sleep( 1000 );
			}
			catch( InterruptedException ex )
			{
				Thread.currentThread().interrupt();
			}
			return sri;
		}
	}
	private native void setScannerParams(
											int scanType,
											int decoderBeepTime, 
											int decoderBeepFrequency, 
											int decoderLEDtime,
											String decoderWaveFile
											) throws ScannerReadException;
	private native void setUPCEANParams(
											int securityLevel,
											boolean supplemental2,
											boolean supplemental5,
											int supplementalMode,
											int retryCount,
											boolean randomWeightCheckDigit,
											boolean linearDecode,
											boolean bookland,
											boolean coupon
				                        ) throws ScannerReadException;
	/**
	 * The mode argument receives the mode that the caller passed to read.
	 */
	private native ScanReadInfo nRead( Decoder[] decoder, ScannerListener scl, int bufferSize, int dataType, int mode  ) throws ScannerReadException;
	//</native stuff>
}
