package symbol;

/**
 * The parameters of magnetic-stripe reads.
 * @see symbol.MSR#setParams
 */
public class MSRParams
{
  /**
   * The tracks a read returns.
   */
  public int trackSelection;

  /**
   * The decode mode, one of MSR_STANDARD_DECODE, MSR_GENERIC_DECODE, MSR_RAW_DECODE.
   */
  public int decoderMode;

  /**
   * The track format, MSR_TRACK_FORMAT_5_BITS or MSR_TRACK_FORMAT_7_BITS.
   */
  public byte format;

  /**
   * The start sentinel as bits.
   */
  public byte startSentinelBits;

  /**
   * The start sentinel as ASCII.
   */
  public byte startSentinelAscii;

  /**
   * The end sentinel as bits.
   */
  public byte endSentinelBits;

  /**
   * The end sentinel as ASCII.
   */
  public byte endSentinelAscii;

  /**
   * The separator between tracks.
   */
  public byte trackSeparator;
}
