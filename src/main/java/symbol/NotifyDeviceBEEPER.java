package symbol;

public final class NotifyDeviceBEEPER
  extends NotifyDevice
{
  public int frequency;
  public int volume;
  public int duration;

  private static final int PARAMS_NUMBER = 3;

  /**
   * Gets the id of this NotifyDeviceBEEPER.
   *
   * @return the id of this NotifyDeviceBEEPER.
   */
  public int getID() { return Constants.NOTIFY_DEVICE_BEEPER; }

  // used in conjunction with nSetState method
  protected int[] packedParams()
  {
    // The order is frequency, volume, duration in an array of PARAMS_NUMBER elements. Reordering
    // changes what native code receives.
    int[] params = new int[PARAMS_NUMBER];
    params[0] = frequency;
    params[1] = volume;
    params[2] = duration;
    return params;
  }

  private NotifyDeviceBEEPER(int id, String name, int freq, int vol, int duration)
  {
    super(id, name);
    this.frequency = freq;
    this.volume = vol;
    this.duration = duration;
  }

}
