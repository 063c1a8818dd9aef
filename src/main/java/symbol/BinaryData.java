/*
 * Wraps a byte array image as binary scan data.
 */
package symbol;

public class BinaryData implements ScanData
{
  public byte[] image;

  private BinaryData(byte[] image)
  {
    this.image = image;
  }
}
