package symbol;

/**
 * This class represents the symbology decoders on the device. Each decoder can be configured and the
 * decoder is able to run and decode barcodes when the decoder is enabled.
 */
public final class Decoder
{
  /**
   * The UPCE0 Decoder Id
   */
  public final static byte DECODER_UPCE0        = (byte)'0';

  /**
   * The UPCE1 Decoder Id
   */
  public final static byte DECODER_UPCE1        = (byte)'1';

  /**
   * The UPCA Decoder Id
   */
  public final static byte DECODER_UPCA         = (byte)'2';

  /**
   * The MSI Decoder Id
   */
  public final static byte DECODER_MSI          = (byte)'3';

  /**
   * The EAN8 Decoder Id
   */
  public final static byte DECODER_EAN8         = (byte)'4';

  /**
   * The EAN13 Decoder Id
   */
  public final static byte DECODER_EAN13        = (byte)'5';

  /**
   * The CODABAR Decoder Id
   */
  public final static byte DECODER_CODABAR      = (byte)'6';

  /**
   * The CODE39 Decoder Id
   */
  public final static byte DECODER_CODE39       = (byte)'7';

  /**
   * The DISCRETE2of5 Decoder Id
   */
  public final static byte DECODER_D2OF5        = (byte)'8';

  /**
   * The INTERLEAVED2of5 Decoder Id
   */
  public final static byte DECODER_I2OF5        = (byte)'9';

  /**
   * The CODE11 Decoder Id
   */
  public final static byte DECODER_CODE11       = (byte)':';

  /**
   * The CODE93 Decoder Id
   */
  public final static byte DECODER_CODE93       = (byte)';';

  /**
   * The CODE128 Decoder Id
   */
  public final static byte DECODER_CODE128      = (byte)'<';

  /**
   * The PDF417 Decoder Id
   */
  public final static byte DECODER_PDF417       = (byte)'@';

  /**
   * The TRIOPTIC Decoder Id
   */
  public final static byte DECODER_TRIOPTIC39   = (byte)'B';

  /**
   * The MICROPDF Decoder Id
   */
  public final static byte DECODER_MICROPDF     = (byte)'E';

  /**
   * The MAXICODE Decoder Id
   */
  public final static byte DECODER_MAXICODE     = (byte)'H';

  /**
   * The DATAMATRIX Decoder Id
   */
  public final static byte DECODER_DATAMATRIX   = (byte)'I';

  /**
   * The QRCODE Decoder Id
   */
  public final static byte DECODER_QRCODE       = (byte)'J';

  /**
   * The OCR POINTER Decoder Id & param
   */
  public final static byte DECODER_POINTER      = (byte)'P';

  /**
   * The IMAGE Decoder Id
   */
  public final static byte DECODER_IMAGE        = (byte)'Q';

  /**
   * The SIGNATURE Decoder Id
   */
  public final static byte DECODER_SIGNATURE    = (byte)'R';

  /**
   * The US POSTNET Postal Decoder Id
   */
  public final static byte DECODER_USPOSTNET    = (byte)'a';

  /**
   * The US PLANET Postal Decoder Id
   */
  public final static byte DECODER_USPLANET     = (byte)'b';

  /**
   * The UK POSTAL Decoder Id
   */
  public final static byte DECODER_UKPOSTAL     = (byte)'c';

  /**
   * The JAPAN POSTAL Decoder Id
   */
  public final static byte DECODER_JAPPOSTAL    = (byte)'d';

  /**
   * The AUS POSTAL Decoder Id
   */
  public final static byte DECODER_AUSPOSTAL    = (byte)'e';

  /**
   * The KIX POSTAL Decoder Id
   */
  public final static byte DECODER_DUTCHPOSTAL  = (byte)'f';

  /**
   * The unknown decoder Id
   */
  public final static byte DECODER_UNKNOWN      = (byte)0xff;


  /**
   * Decoder id for this decoder object, one of the DECODER_XXXX constants defined in this class.
   */
  public byte id;

  /**
   * Name of the decoder object
   */
  public String name;

  /**
   * The scanner this decoder belongs to. Both native calls pass it along with a decoder type, so a
   * copy made by the copy constructor works on the same scanner.
   */
  private Scanner scanner;

  /**
   * Decoder object constructor. This constructor is meant for internal use only.
   * @param decoder the decoder object to copy when instantiating a new Decoder
   */
  public Decoder(Decoder decoder)
  {
    // Copies references only: the new decoder shares the name string and the scanner with the
    // original. A null argument throws NullPointerException here.
    this(decoder.id, decoder.name, decoder.scanner);
  }

  /**
   * Decoder object constructor.
   * @param id the decoder id
   * @param name the decoder name
   * @param scanner the scanner the decoder belongs to
   */
  public Decoder(byte id, String name, Scanner scanner)
  {
      this.id = id;
      this.name = name;
      this.scanner = scanner;
  }
  
  /**
   * Get the decoder parameters
   *
   * @return the decoder parameters
   *
   * @throws ScannerOperationException decoderparameters object cannot be retrieved.
   *
   * @see symbol.Decoder#setParams
   * @see symbol.Scanner#getDecoder
   * @see symbol.Scanner#getDecoderList
   * @see symbol.Scanner#getAllDecoderParams
   * @see symbol.Scanner#setAllDecoderParams
   */
  public DecoderParams getParams()
    throws ScannerOperationException
  { 
    // Nothing is cached in this object; every call goes to native code with this decoder's id.
    return nGetParams(scanner, id); 
  }

  /**
   * Set the decoder parameters
   *
   * @param params the decoder parameters
   *
   * @throws ScannerOperationException decoder parameters cannot be set.
   *
   * @see symbol.Decoder#getParams
   * @see symbol.Scanner#getDecoder
   * @see symbol.Scanner#getDecoderList
   * @see symbol.Scanner#getAllDecoderParams
   * @see symbol.Scanner#setAllDecoderParams
   */
  public void setParams(DecoderParams params) 
    throws ScannerOperationException
  {
    // A null params argument throws NullPointerException. When the nested params object is null,
    // null is sent in place of the packed int array, so only the type and the length limits go
    // through. The type sent is params.decoderType, not this decoder's id.
    if(params.params == null)
      nSetParams(scanner, params.decoderType, 
        params.minLength, params.maxLength, null);
    else
      nSetParams(scanner, params.decoderType, 
        params.minLength, params.maxLength, params.params.packedParams());
  }

  /**
   * The scanner and the decoder type together select which decoder the native side reads or
   * writes.
   */
  private native DecoderParams nGetParams(Scanner scanner, byte decoderType)
    throws ScannerOperationException;

  private native void nSetParams(Scanner scanner, byte decoderType, 
    int minLength, int maxLength, int[] params) throws ScannerOperationException;

}
