package symbol;

/**
 * This class represents and MSR read request generated when an MSR read is
 * initiated.
 */
public class MSRReadInfo 
implements Constants
{
  private int id;
  private int status;
  private int pData;
  private byte[] track1;
  private byte[] track2;
  private byte[] track3;

  /**
   * @return The read request id.
   */
  public int getID()
  { return id; }

  /** 
   * @return The status of the read operation.
   */
  public int getStatus() 
  { 
    return status; 
  }

  /**
   * Get the data read from the MSR track.
   *
   * @param trackNumber MSR track whose data is retrieved 
   *     (MSR_TRACK_1-MSR_TRACK_3)
   */
  public byte[] getData(int trackNumber) 
  { 
    // Returns the stored array itself, not a copy. Any other track number, or a track not yet
    // filled in, gives null.
    switch(trackNumber)
    {
      case MSR_TRACK_1:
        return track1;
      case MSR_TRACK_2:
        return track2;
      case MSR_TRACK_3:
        return track3;
      default:
        return null;
    }
  }

  /**
   * MSRReadInfo object constructor.
   */
  private MSRReadInfo(int pData)
  {
    this.pData = pData;
    track1 = track2 = track3 = null;
    // Starts as pending with no track data until results arrive.
    status = READ_PENDING;
  }

  private void setResults(int status, byte[] track1, byte[] track2, byte[] track3)
  {
    this.status = status;
    this.track1 = track1;
    this.track2 = track2;
    this.track3 = track3;
  }

  private static void readNotify(MSRListener listener, MSRReadInfo readInfo, 
    int status, byte[] track1, byte[] track2, byte[] track3)
  {
    readInfo.status = status;
    readInfo.track1 = track1;
    readInfo.track2 = track2;
    readInfo.track3 = track3;
    // All results are stored before the listener runs, so readNotify sees the finished data. pData
    // is cleared to 0 at the same point.
    readInfo.pData = 0;
    
    listener.readNotify(readInfo);
  }
  
}
