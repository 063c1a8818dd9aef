package symbol;

import java.util.Calendar;

/**
 * This class represents a scan read request generated when a scanner read is
 * initiated.
 */
public final class ScanReadInfo 
{
  private int id;
  private int status;

  private int pData;

  /** 
   * The scan data read from the scanner.
   */
  public ScanData data;

  /** 
   * The type of scan data returned in data; either TEXT_READ or BINARY_READ
   */
  public int type;

  /** 
   * The decoder used to decode the data.
   */
  public Decoder decoder;

  /**
   * Symbology source information for the data.
   */
  public String source;

  /**
   * The time and date of the read
   */
  public Calendar time;

  /**
   * @return The id of the read request as returned from a previous call to Scanner.read.
   */
  public int getID()
  { return id; }

  /** 
   * @return The status of a read request. 
   */
  public int getStatus() 
  { 
    // While pData is non-zero, native code supplies the status. Once readNotify clears pData, the
    // stored status is returned.
    if(pData != 0)
    {
      return nGetStatus();
    }
    else
      return status; 
  }

  /**
   * ReadInfo object constructor.
   */
  private ScanReadInfo(int pData)
  {
    this.pData = pData;
    id = 0;
    data = null;
    type = 0;
    source = null;
    time = null;
    decoder = null;
  }

  private ScanReadInfo() {} 
  
  private native int nGetStatus();

  private static void readNotify(ScannerListener listener, ScanReadInfo readInfo, 
    int status, ScanData data, int type, String source, Calendar time, Decoder decoder)
  {
    readInfo.status = status;
    readInfo.data = data;
    readInfo.type = type;
    readInfo.source = source;
    readInfo.time = time;
    readInfo.decoder = decoder;
    // All fields are filled in before pData is cleared and the listener is called, so getStatus
    // inside readNotify returns the stored status.
    readInfo.pData = 0;
    
    listener.readNotify(readInfo);
  }

}
