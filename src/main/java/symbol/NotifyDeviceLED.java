package symbol;

public final class NotifyDeviceLED
  extends NotifyDevice
{
  public int onDuration;
  public int offDuration;
  public int count;

  private static final int PARAMS_NUMBER = 3;

  /**
   * Gets the id of this NotifyDeviceLED.
   *
   * @return the id of this NotifyDeviceLED.
   */
  public int getID()
  {
    return Constants.NOTIFY_DEVICE_LED;
  }

  // used in conjunction with nSetState method
  protected int[] packedParams()
  {
    // The order is on duration, off duration, count, in a new array of PARAMS_NUMBER elements on
    // every call.
    int[] params = new int[PARAMS_NUMBER];
    params[0] = onDuration;
    params[1] = offDuration;
    params[2] = count;
    return params;
  }

  private NotifyDeviceLED(int id, String name, int onD, int offD, int count)
  {
    super(id, name);
    this.onDuration = onD;
    this.offDuration = offD;
    this.count = count;
  }

}
