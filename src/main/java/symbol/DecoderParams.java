package symbol;

/**
 * The parameters of a decoder.
 * @see symbol.Decoder#getParams
 * @see symbol.Decoder#setParams
 */
public class DecoderParams
{
  /**
   * The decoder these parameters are for, one of the DECODER_XXXX constants of Decoder.
   */
  public byte decoderType;

  /**
   * The shortest barcode the decoder accepts.
   */
  public int minLength;

  /**
   * The longest barcode the decoder accepts.
   */
  public int maxLength;

  /**
   * The decoder's own settings; null leaves them as they are.
   */
  public DecoderSpecificParams params;
}
