package symbol;

/**
 * Represents a set of triggers
 * @see Trigger#register(TriggerSet, boolean, TriggerListener) 
 */
public final class TriggerSet
{
   	/** 
   	* Trigger 1
   	*/
	public static final int TRIGGER_1 = 1;
   	/** 
   	* Trigger 2
   	*/
	public static final int TRIGGER_2 = 2;
   	/**  
   	* Trigger 3
   	*/
	public static final int TRIGGER_3 = 3;
   	/** 
   	* Trigger 4  
   	*/
	public static final int TRIGGER_4 = 4;
   	/**  
   	* Trigger 5
   	*/
	public static final int TRIGGER_5 = 5;
   	/**  
   	* Trigger 6
   	*/
	public static final int TRIGGER_6 = 6;
   	/**  
   	* Trigger 7
   	*/
	public static final int TRIGGER_7 = 7;
   	/**  
   	* Trigger EXT (external)  
   	*/
	public static final int TRIGGER_EXT = 8;

   	/** 
   	* Stage 1
   	*/
	public static final int STAGE_1 = 1;
   	/** 
   	* Stage 2
   	*/
	public static final int STAGE_2 = 2;


	// class variables	
	private short triggerSet;

	/**
	 * Creates a set with none of the triggers in the set.
	 */
	public TriggerSet()
	{
		triggerSet = 0;
	}

	/**
	 * Creates a set of triggers from a bit map.
	 * @param element Initiallly contains the bit map of the set to be added.
	 */
	public TriggerSet( short element )
	{
		triggerSet = 0;
		// The short is taken as a raw bit map without checking.
		triggerSet |= element;
	}

	/**
	 * Creates a set with only the enum in it.
	 * @param element Contains the enums of the set to be added.
	 * will assume trigger level is STAGE_2
	 */
	public TriggerSet( int element )
	{
		// This uses stage 2, the high byte.
		triggerSet = getBit( element, STAGE_2 );
	}

	/**
	 * Creates a set with only the given trigger at the given stage in it.
	 * @param element Contains the enums of the set to be added.
	 * @param stage Is the level of the trigger to be tested
	 * @see getBit
	 */
	public TriggerSet( int element, int stage )
	{
		triggerSet = getBit( element, stage );
	}
	
	/**
	 * Replaces the trigger set with the given bit map.
	 * @param aVal bit map of the new trigger set
	 */
	public void set( short aVal )
	{
		// This replaces every bit, unlike set(int), which only adds one.
		triggerSet = aVal;
	}

	/**
	 * Adds a trigger to the trigger set.
	 * for the trigger level will assume STAGE_2
	 * @param element trigger to include in actual trigger set
	 */
	public void set( int element )
	{
		triggerSet |= getBit( element, STAGE_2 );
	}

	/**
	 * Adds a trigger at the given stage to the trigger set.
	 * @param element trigger to include in actual trigger set
	 * @param Stage level of the trigger
	 */
	public void set( int element, int Stage )
	{
		triggerSet |= getBit( element, Stage );
	}

	/**
	 * Removes a trigger from the trigger set.
	 * for the trigger level will assume STAGE_2
	 * @param element trigger to be removed from the current set
	 */
	public void clear( int element )
	{
		// This clears only the stage-2 bit of that trigger and leaves the stage-1 bit and other
		// triggers unchanged.
		triggerSet &= ~getBit( element, STAGE_2 );
	}
	/**
	 * Removes a trigger at the given stage from the trigger set.
	 * @param element trigger to be removed from the current set
	 * @param Stage level of the trigger
	 */
	public void clear( int element, int Stage )
	{
		triggerSet &= ~getBit( element, Stage );
	}

	/**
	 * Gets specific Trigger Set. 
	 * @return Represents a short
	 */
	public short get( )
	{
		return triggerSet;
	}
	/**
	 * Verifies if element is in the Trigger Set. This method
	 * will set the Trigger Level as STAGE_2. 
	 * @param element the trigger to be tested
	 * @return boolean, <code> true </code> if it in set or <code> false </code> if not.
	 */
	public boolean get( int element )
	{
		// The result is true when the trigger's stage-2 bit is set.
		return ( ( triggerSet & getBit( element, STAGE_2 ) ) == 0 ) ? false : true;
	}


	/**
	 * Verifies if element is in the Trigger Set. This method
	 * Receives the Trigger and the Trigger level
	 * @param element of TRIGGER set to be tested.
	 * @param lbLevel The level of the trigger to be tested
	 * @see getBit
	 * @return boolean, <code> true </code> if it in set or <code> false </code> if not.
	 */
	public boolean get( int element, int lbLevel )
	{
		return ( ( triggerSet & getBit( element, lbLevel ) ) == 0 ) ? false : true;
	}
	
	/**
	 * Compares two trigger sets, and returns true if lsTriggers equals the trigger set represented 
	 * by the actual TriggerSet object.
	 * @param lsTriggers TriggerSet for compare to the current trigger set.
	 * @return Returns the <code> true </code> if receive is equal, or <code> false </code> if receive is different.
	 */
	public boolean equals( TriggerSet lsTriggers )
	{
		// This compares the bit maps only, and a null argument throws. It overloads equals(Object)
		// rather than overriding it.
		if( triggerSet != lsTriggers.triggerSet ) return false;
		return true;
	}

	//--------------------------------------------------------------------//

	private short getBit( int element, int lbLevel )
	{
		int stageBit;
		// Any level other than STAGE_2 selects the low byte, so it counts as stage 1.
		if( lbLevel == STAGE_2 ) stageBit = 0x100;
		else stageBit = 0x01;
		// Bits 0 to 7 hold stage 1 and bits 8 to 15 hold stage 2. TRIGGER_3 gives 0x01<<2 = 0x04
		// at stage 1 and 0x100<<2 = 0x400 at stage 2. TRIGGER_EXT at stage 2 gives 0x8000, which
		// is negative as a short.
		return (short)(stageBit << (element-1) );
	}
}
