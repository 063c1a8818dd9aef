package symbol;

/**
 * Receives the result of a magnetic-stripe read.
 * @see symbol.MSR#read
 */
public interface MSRListener
{
  /**
   * Called when a read ends, successfully or not.
   * @param readInfo the read, with its status and track data filled in
   */
  public void readNotify(MSRReadInfo readInfo);
}
