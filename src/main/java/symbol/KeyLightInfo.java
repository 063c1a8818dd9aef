package symbol;

/**
 * The keylight parameters.
 * @see symbol.KeyLight#getKeyLightInfo
 * @see symbol.KeyLight#setKeyLightInfo
 */
public class KeyLightInfo
{
  /**
   * The keylight state, one of the KEYLITE_STATE constants.
   */
  public int state;

  /**
   * The keylight timeout.
   */
  public int timeout;

  /**
   * Creates keylight parameters.
   *
   * @param state the keylight state
   * @param timeout the keylight timeout
   */
  public KeyLightInfo(int state, int timeout)
  {
    this.state = state;
    this.timeout = timeout;
  }
}
