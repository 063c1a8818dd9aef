package symbol;

/**
 * Receives trigger presses.
 * @see Trigger#register(TriggerSet, boolean, TriggerListener)
 */
public interface TriggerListener
{
	/**
	 * Called when triggers of a registered set are pressed.
	 * @param event the registration, as returned by Trigger.register
	 * @param set the pressed triggers of the registered set
	 */
	public void triggerNotify( TriggerEvent event, TriggerSet set );
}
