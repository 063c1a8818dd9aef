package symbol;

/**
 * This class is used to signal error conditions from MK2000 operations.
 */
public class MK2000Exception extends Exception
{
  /**
   * Constructs a MK2000 Exception with no specified detail message.
   */
  public MK2000Exception() 
  {
    // No detail message, so getMessage returns null.
    super();
  }
 
  /** 
   * Constructs a MK2000 Exception with a specified detail message.
   * <p>
   * @param s the detail message.
   */
  public MK2000Exception(String s) 
  {
    super(s);
  }
}
