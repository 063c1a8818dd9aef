import symbol.ScanReadInfo;
import symbol.Scanner;
import symbol.ScannerDevice;
import symbol.ScannerListener;
import symbol.ScannerParams;
import symbol.Symbol;
import symbol.TextData;

/**
 * Lists the scanners, opens the first and reads one barcode with it.
 */
public class ScanExample
{
	public static void main( String[] args ) throws Exception
	{
		Symbol.initPackage();
		ScannerDevice[] devices = Symbol.getScannerDeviceList();
		for ( ScannerDevice device : devices )
		{
			System.out.println( "scanner: " + device.deviceName );
		}
		Scanner scanner = new Scanner( devices[ 0 ] );
		scanner.enable();
		ScannerListener listener = new ScannerListener()
		{
			public void readNotify( ScanReadInfo readInfo )
			{
				System.out.println( "status " + readInfo.getStatus() + ", source " + readInfo.source
					+ ", text " + ( readInfo.data == null ? null : ( ( TextData ) readInfo.data ).text ) );
			}
		};
		ScanReadInfo read = scanner.read( scanner.decoders, new ScannerParams( scanner ), listener );
		// Without a barcode in front of the scanner the read is still pending: end it.
		scanner.cancelRead( read );
		scanner.disable();
		scanner.dispose();
	}
}
