package symbol;

/**
 * A power device of the system.
 * @see symbol.Power#getDeviceList
 */
public final class PowerDevice
{
  private int id;

  private PowerDevice(int id)
  {
    this.id = id;
  }

  /**
   * Gets the id of this power device.
   *
   * @return the id of this power device.
   */
  public int getId()
  {
    return id;
  }
}
