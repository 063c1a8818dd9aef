package symbol;

/**
 * The data of a scan read: TextData for a text read, BinaryData for a binary read.
 * @see ScanReadInfo
 */
public interface ScanData
{
}
