package symbol;

/**
 * Receives key state changes.
 * @see symbol.Keyboard#registerKeyStateNotification
 */
public interface KeyboardListener
{
  /**
   * Called when the state of a key changes.
   * @param id the registration this notification belongs to
   * @param keyCode the index of the key
   * @param state the new state, a logical OR of the Keyboard state flags
   */
  public void keyStateNotify(KeyboardListenerID id, int keyCode, int state);
}
