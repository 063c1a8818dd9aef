package symbol;

/**
 * Each device class is configured using this class. It allows the client
 * application to dynamically switch notification devices on and off, whether the
 * devices are LEDs, beepers, horns, vibrators or some custom output device.
 * <p>
 * In the Notification package devices are enumerated using ids. These ids can be
 * obtained using the getDeviceList method.
 */
public abstract class NotifyDevice 
{
  protected int deviceId;
  protected String deviceName;

  /**
   * Gets the id of this NotifyDevice.
   *
   * @return the id of this NotifyDevice.
   */
  abstract public int getID();

  /**
   * Gets the name of this NotifyDevice.
   *
   * @return the name of this NotifyDevice.
   */
  public String getName()
  {
    // Returns a new String. A null deviceName throws NullPointerException.
    return new String(deviceName);
  }

  /**
   * Get the state of this NotifyDevice.
   *
   * @return the state of this NotifyDevice.
   *
   * @see symbol.NotifyDevice#setState
   */
  public int getState()
  { 
    return nGetState(deviceId); 
  }

  /**
   * Set the state of this NotifyDevice.
   *
   * @param state the state to be applied to this NotifyDevice.
   *
   * @exception symbol.NotifyDeviceException
   * 
   * @see symbol.NotifyDevice#getState
   */
  public void setState(int state)
    throws NotifyDeviceException 
  {
    // The subclass builds the int array, and its element order defines what each value means to
    // the native call.
    nSetState(deviceId, state, packedParams()); 
  }

  protected native int nGetState(int id);
  protected native void nSetState(int id, int state, int[] params)
    throws NotifyDeviceException;

  /**
   * Each subclass fixes the length and order of this array.
   */
  protected abstract int[] packedParams();

  protected NotifyDevice(int id, String name)
  {
    deviceId = id;
    deviceName = name;
  }

}
