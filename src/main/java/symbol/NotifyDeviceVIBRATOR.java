package symbol;

public final class NotifyDeviceVIBRATOR
  extends NotifyDevice
{
  public int duration;

  private static final int PARAMS_NUMBER = 1;

  /**
   * Gets the id of this NotifyDeviceVIBRATOR.
   *
   * @return the id of this NotifyDeviceVIBRATOR.
   */
  public int getID()
  {
    return Constants.NOTIFY_DEVICE_VIBRATOR;
  }

  // used in conjunction with nSetState method
  protected int[] packedParams()
  {
    // A single-element array holding duration, newly allocated on each call.
    int[] params = new int[PARAMS_NUMBER];
    params[0] = duration;
    return params;
  }

  private NotifyDeviceVIBRATOR(int id, String name, int duration)
  {
    super(id, name);
    this.duration = duration;
  }

}
