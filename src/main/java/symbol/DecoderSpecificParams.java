package symbol;

/**
 * The settings that belong to one decoder alone.
 * @see DecoderParams
 */
public class DecoderSpecificParams
{
  /**
   * The decoder's settings, in the decoder's own order.
   */
  public int[] values;

  // used in conjunction with Decoder's nSetParams method
  int[] packedParams()
  {
    // A new array holding the values in order on every call.
    return values.clone();
  }
}
