/*
 * Covers the Scanner life cycle on the two listed scanner devices: opening with decoders and
 * parameters, enabling, soft trigger and cache, reading in each read form, pushing parameters,
 * cancelling and disposing. A read completes at once when device.barcode holds a barcode and stays
 * pending otherwise. Each test sets or leaves out that property, and the AfterEach method clears
 * it. Every read reports to one listener that appends to reads, so the tests compare that list
 * with the reads they made.
 */
package symbol;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ScannerTest
{
	/**
	 * JUnit builds a new instance for each test by default, so this list starts empty in every
	 * test.
	 */
	private final List<ScanReadInfo> reads = new ArrayList<>();
	private final ScannerListener listener = reads::add;

	@BeforeAll
	static void init()
	{
		Symbol.initPackage();
	}

	@AfterEach
	void clear()
	{
		System.clearProperty( "device.barcode" );
	}

	private static Scanner open( int n ) throws ScannerOperationException
	{
		// The tests treat index 0 as the laser and index 1 as the imager; an index past the list
		// throws ArrayIndexOutOfBoundsException.
		return new Scanner( Symbol.getScannerDeviceList()[ n ] );
	}

	@Test
	void listsTwoNamedScanners()
	{
		ScannerDevice[] devices = Symbol.getScannerDeviceList();
		assertEquals( 2, devices.length );
		assertNotEquals( devices[ 0 ].deviceName, devices[ 1 ].deviceName );
	}

	@Test
	void opensScannerWithDecodersCapabilitiesAndParams() throws Exception
	{
		Scanner laser = open( 0 ), imager = open( 1 );
		// The test expects more decoders on the imager, and an imager maxImageRect 640 wide.
		assertTrue( imager.decoders.length > laser.decoders.length );
		assertEquals( "UPCA", laser.decoders[ 0 ].name );
		assertEquals( Decoder.DECODER_UPCA, laser.decoders[ 0 ].id );
		assertNotEquals( laser.readerType, imager.readerType );
		assertEquals( 640, imager.maxImageRect.right );

		ScannerParams all = new ScannerParams( laser );
		assertEquals( Constants.TEXT_READ, all.dataType );
		assertEquals( laser.params.bufferSize, all.bufferSize );
		// ScannerParams copies the scanner's current settings, including a separate UPCEANParams
		// object with the same values, so changes to it do not touch the scanner's own object.
		assertNotSame( laser.params.upcean, all.upcean );
		assertEquals( laser.params.upcean.retryCount, all.upcean.retryCount );
		ScannerParams sized = new ScannerParams( laser, 16 );
		assertEquals( 16, sized.bufferSize );
		assertEquals( Constants.TEXT_READ, sized.dataType );
		ScannerParams binary = new ScannerParams( laser, 16, Constants.BINARY_READ );
		assertEquals( Constants.BINARY_READ, binary.dataType );
		assertEquals( laser.params.decoderBeepFrequency, binary.decoderBeepFrequency );
		laser.dispose();
		imager.dispose();
	}

	@Test
	void enablesTriggersCachesAndDisposes() throws Exception
	{
		Scanner scanner = open( 0 );
		scanner.enable();
		assertTrue( scanner.isEnable() );
		scanner.disable();
		assertFalse( scanner.isEnable() );
		// setSoftTrigger returns 0 here. The scanner state follows the soft trigger: on while it
		// is set and off once it is cleared.
		assertEquals( 0, scanner.setSoftTrigger( true ) );
		assertTrue( scanner.getSoftTrigger() );
		assertTrue( scanner.getScannerState() );
		scanner.setSoftTrigger( false );
		assertFalse( scanner.getScannerState() );
		scanner.setCacheSize( 12 );
		assertEquals( 12, scanner.getCacheSize() );
		scanner.dispose();
		// A second dispose is accepted; a later enable throws ScannerOperationException.
		scanner.dispose();
		assertThrows( ScannerOperationException.class, scanner::enable );
	}

	@Test
	void readsBarcodeWithEachForm() throws Exception
	{
		System.setProperty( "device.barcode", "5012345678900" );
		Scanner scanner = open( 0 );
		Decoder ean = scanner.decoders[ 1 ];
		ScannerParams scp = new ScannerParams( scanner );
		// The decoders are set on the params so that the forms taking no decoder argument have one
		// to read with.
		scp.decoders = new Decoder[] { ean };
		// Six read forms, with and without a trailing count argument, each complete at once with
		// the property's barcode. List.of keeps call order, which must match the order in which
		// the listener received the reads.
		List<ScanReadInfo> returned = List.of(
			scanner.read( ean, scp, listener ),
			scanner.read( scp.decoders, scp, listener ),
			scanner.read( scp, listener ),
			scanner.read( ean, scp, listener, 1 ),
			scanner.read( scp.decoders, scp, listener, 1 ),
			scanner.read( scp, listener, 1 ) );
		assertEquals( returned, reads );
		for ( ScanReadInfo read : reads )
		{
			assertEquals( Constants.READ_SUCCESS, read.getStatus() );
			assertEquals( "5012345678900", ( ( TextData ) read.data ).text );
			assertEquals( Constants.TEXT_READ, read.type );
			assertEquals( "EAN13", read.source );
			// The decoder is the same ean object that was passed in, and source is its name.
			assertSame( ean, read.decoder );
			assertNotNull( read.time );
		}
		// Each read gets its own ID.
		assertNotEquals( reads.get( 0 ).getID(), reads.get( 1 ).getID() );

		// A binary read with a buffer of 4 keeps only the first four bytes, 5012 of 5012345678900.
		ScanReadInfo binary = scanner.read( ean, new ScannerParams( scanner, 4, Constants.BINARY_READ ), listener );
		assertArrayEquals( "5012".getBytes(), ( ( BinaryData ) binary.data ).image );
		assertEquals( Constants.BINARY_READ, binary.type );
		scanner.dispose();
	}

	@Test
	void readPushesParamsKeepingWaveFileUnlessChanged() throws Exception
	{
		System.setProperty( "device.barcode", "123" );
		Scanner scanner = open( 1 );
		ScannerParams scp = new ScannerParams( scanner );
		scp.decoderBeepTime = 77;
		scp.decoderWaveFile = "good.wav";
		scp.upcean.coupon = true;
		// A read makes the params it is given the scanner's own. A fresh ScannerParams built
		// afterwards therefore sees beep time 77, good.wav and the coupon flag.
		scanner.read( scanner.decoders, scp, listener );
		ScannerParams now = new ScannerParams( scanner );
		assertEquals( 77, now.decoderBeepTime );
		assertEquals( "good.wav", now.decoderWaveFile );
		assertTrue( now.upcean.coupon );

		scp.decoderWaveFile = null;
		// A null wave file keeps the one already set; only a non-null name replaces it.
		scanner.read( scanner.decoders, scp, listener );
		assertEquals( "good.wav", new ScannerParams( scanner ).decoderWaveFile );
		scp.decoderWaveFile = "other.wav";
		scanner.read( scanner.decoders, scp, listener );
		assertEquals( "other.wav", new ScannerParams( scanner ).decoderWaveFile );
		scanner.dispose();
	}

	@Test
	void readChecksDecodersAndParams() throws Exception
	{
		System.setProperty( "device.barcode", "123" );
		Scanner scanner = open( 0 );
		ScannerParams scp = new ScannerParams( scanner );
		// scp.decoders is never set here, and this form throws instead of reading. Null params and
		// a null decoder array throw as well, and the listener is called for none of them.
		assertThrows( ScannerReadException.class, () -> scanner.read( scp, listener ) );
		assertThrows( ScannerReadException.class, () -> scanner.read( null, listener ) );
		assertThrows( ScannerReadException.class, () -> scanner.read( ( Decoder[] ) null, scp, listener ) );
		assertTrue( reads.isEmpty() );

		// A null decoder reads with no source; null params read with the scanner's own.
		ScanReadInfo read = scanner.read( ( Decoder ) null, null, listener );
		assertEquals( Constants.READ_SUCCESS, read.getStatus() );
		assertNull( read.source );
		assertEquals( "123", ( ( TextData ) read.data ).text );
		scanner.dispose();
	}

	@Test
	void cancelsPendingReads() throws Exception
	{
		Scanner scanner = open( 0 );
		ScannerParams scp = new ScannerParams( scanner );
		// No barcode property is set, so the read stays pending and the listener is not called
		// until the read is cancelled.
		ScanReadInfo first = scanner.read( scanner.decoders, scp, listener );
		assertEquals( Constants.READ_PENDING, first.getStatus() );
		assertTrue( reads.isEmpty() );
		assertEquals( 0, scanner.cancelRead( first ) );
		assertEquals( List.of( first ), reads );
		assertEquals( Constants.READ_ABORT, first.getStatus() );
		// A read can be cancelled once; cancelling it again returns non-zero.
		assertNotEquals( 0, scanner.cancelRead( first ) );

		ScanReadInfo second = scanner.read( scanner.decoders, scp, listener );
		ScanReadInfo third = scanner.read( scanner.decoders, scp, listener );
		// cancelAll aborts both pending reads and notifies them in the order they were made.
		assertEquals( 0, scanner.cancelAll() );
		assertEquals( List.of( first, second, third ), reads );
		assertEquals( Constants.READ_ABORT, third.getStatus() );
		scanner.dispose();
	}

	@Test
	void setsAndGetsDecoderParams() throws Exception
	{
		Scanner scanner = open( 0 );
		Decoder code39 = scanner.decoders[ 2 ];
		DecoderParams params = code39.getParams();
		assertEquals( code39.id, params.decoderType );
		params.minLength = 4;
		params.maxLength = 20;
		params.params.values = new int[] { 0, 1, 2 };
		code39.setParams( params );
		// The second setParams changes maxLength to 30 and, because params is null, keeps the
		// values set by the first call.
		params.params = null;
		params.maxLength = 30;
		code39.setParams( params );

		// A Decoder copied from code39 reads back the stored settings: minLength 4 from the first
		// call, maxLength 30 from the second, and values 0, 1, 2.
		DecoderParams back = new Decoder( code39 ).getParams();
		assertEquals( 4, back.minLength );
		assertEquals( 30, back.maxLength );
		assertArrayEquals( new int[] { 0, 1, 2 }, back.params.values );
		// getParams throws for a QRCODE decoder built by hand for this scanner.
		Decoder qr = new Decoder( Decoder.DECODER_QRCODE, "QRCODE", scanner );
		assertThrows( ScannerOperationException.class, qr::getParams );
		scanner.dispose();
	}

	@Test
	void readsPropertiesFile()
	{
		// Symbol.getProperty returns a packaged property's value, and null for an unknown key.
		assertEquals( "msrdriver.dll", Symbol.getProperty( "symbol.MSR.dllName" ) );
		assertNull( Symbol.getProperty( "symbol.none" ) );
	}
}
