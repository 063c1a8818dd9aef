package symbol;

/**
 * A registration of a TriggerListener.
 * @see Trigger#register(TriggerSet, boolean, TriggerListener)
 */
public final class TriggerEvent
{
	/**
	 * The set of triggers that was registered.
	 */
	public TriggerSet triggers;
}
