package symbol;

/**
 * A registration of a KeyboardListener.
 * @see symbol.Keyboard#registerKeyStateNotification
 * @see symbol.Keyboard#UnregisterKeyStateNotification
 */
public final class KeyboardListenerID
{
  /**
   * The registered listener.
   */
  final KeyboardListener listener;

  private KeyboardListenerID(KeyboardListener listener)
  {
    this.listener = listener;
  }
}
