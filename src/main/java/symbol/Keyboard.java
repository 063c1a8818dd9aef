package symbol;

/**
 * Static access to keyboard state, key mapping and key-event listeners. The flags below are single
 * bits that may be ORed together; for example, SHIFTED | CAPSLOCK is 0x42.
 */
public final class Keyboard 
{
  /**
   * This is an unshifted key code
   * @see symbol.Keyboard#setKeyState
   * @see symbol.KeyboardListenerID#keyStateNotify
   */
  public static final int UNSHIFTED = 0x01;

  /**
   * This means that the key has been shifted
   * @see symbol.Keyboard#setKeyState
   * @see symbol.KeyboardListenerID#keyStateNotify
   */
  public static final int SHIFTED = 0x02;

  /**
   * This means that the key has been control-ed
   * @see symbol.Keyboard#setKeyState
   * @see symbol.KeyboardListenerID#keyStateNotify
   */
  public static final int CONTROL = 0x04;

  /**
   * This means that the key has been alt-ed
   * @see symbol.Keyboard#setKeyState
   * @see symbol.KeyboardListenerID#keyStateNotify
   */
  public static final int ALT = 0x08;

  /**
   * The num lock has been enabled
   * @see symbol.Keyboard#setKeyState
   * @see symbol.KeyboardListenerID#keyStateNotify
   */
  public static final int NUMLOCK = 0x20;

  /**
   * The caps lock has been enabled
   * @see symbol.Keyboard#setKeyState
   * @see symbol.KeyboardListenerID#keyStateNotify
   */
  public static final int CAPSLOCK = 0x40;

  /**
   * Function key state
   */
  public static final int FUNCTION = 0x80;
  
  private static boolean supported = false;

  static 
  {
    // Support is nInit's return value. An UnsatisfiedLinkError, raised when the native library
    // cannot be linked, also sets it false.
    try 
      { supported = nInit(); }
    catch (UnsatisfiedLinkError e) 
      { 
        System.out.println("-- Keyboard package in not supported on this device\n");
        supported = false; 
      }
  }

	/**
	 * No instances; everything is static.
	 */
	private Keyboard() 
  { 
  }

  /**
   * Determines whether or not this package is supported on the current 
   * platform.
   *
   * @return true if this package is supported, false otherwise.
   */
  public static boolean isSupported()
    { return supported; }
  
  /**
   * Registers the caller for asynchronous notificaion of key press events. 
   *
   * @param listener an object that extends KeyboardListener which defines the
   *  keyStateNotify method to be called when a key event occurs.
   * @return a KeyboardListenerID object representing the newly registered
   *  listener. Use this object as a parameter to the 
   *  UnregisterKeyStateNotification method to unregister this listener.
   * @exception symbol.KeyboardException
   *
   * @see symbol.Keyboard#UnregisterKeyStateNotification
   */
  public static native KeyboardListenerID 
    registerKeyStateNotification(KeyboardListener listener)
      throws KeyboardException;

  /**
   * Unregisters the caller for asynchronous notificaion of key press events. 
   *
   * @param id the object returned by a previous call to the 
   *  registerKeyStateNotification call indicating which registered object we 
   *  wish to remove.
   * @exception symbol.KeyboardException
   *
   * @see symbol.Keyboard#registerKeyStateNotification
   */
  public static native void 
    UnregisterKeyStateNotification(KeyboardListenerID id)
      throws KeyboardException;

  /**
   * Get the current mode of the keyboard
   *
   * @return true is alpha mode is currently enabled, false if disabled.
   * @see symbol.Keyboard#setAlphaMode
   */
  public static native boolean getAlphaMode();
    
  /**
   * Set the current mode of the keyboard
   *
   * @param alpha true to enable alpha mode, false to disable.
   * @exception symbol.KeyboardException
   *
   * @see symbol.Keyboard#getAlphaMode
   */
  public static native void setAlphaMode(boolean alpha)
    throws KeyboardException;

  /**
   * Set the current state of a given key.
   *
   * @param keyCode the index of the key we want to set the state for.
   * @param state the state we wish to set the key to; some logical OR
   *  combination of : UNSHIFTED, SHIFTED, FUNCTION, CONTROL, ALT, NUMLOCK, 
   *  CAPSLOCK.
   * @param numericLock this indicates whether the key state is direct mapped
   *  (alpha) or numeric
   * @exception symbol.KeyboardException
   *
   * @see symbol.Keyboard#setMappingTable
   */
  public static native void setKeyState(int keyCode, int state, boolean numericLock)
    throws KeyboardException;

  /**
   * Set the current keyboard mapping to the keymap specified in the string
   * passed in.
   *
   * @param filename the name of the file that contains the mappings we wish
   *  to set
   * @param numericLock this indicates whether the key state is direct mapped
   *  (alpha) or numeric
   * @exception symbol.KeyboardException
   *
   * @see symbol.Keyboard#setKeyState
   */
  public static native void setMappingTable(String filename, boolean numericLock)
    throws KeyboardException;

  /* Called from native code to forward a key state change to the listener */
  private static void nofityListener(KeyboardListenerID id, int keyCode, 
                                     int state)
  {
      // Hands the listener the same id object that registration returned, so one listener can tell
      // its registrations apart. A null id or null listener throws NullPointerException here.
      // Native code looks this private method up by name, so renaming it stops delivery.
      id.listener.keyStateNotify(id, keyCode, state);
  }
    
  private native static boolean nInit();

}
