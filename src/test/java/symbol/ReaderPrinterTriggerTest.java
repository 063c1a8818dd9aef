/*
 * Drives the magnetic-stripe reader, the printers and the triggers through their public calls.
 * Input comes in through the device.swipe and device.triggers properties, and printer output is
 * caught with DeviceTest.printed. The MSR test follows reads through success, pending, cancel and
 * dispose. The printer tests compare each drawing call with the line it prints, and the trigger
 * tests check masks as the values TriggerSet.get returns.
 */
package symbol;

import static org.junit.jupiter.api.Assertions.*;
import static symbol.DeviceTest.printed;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ReaderPrinterTriggerTest
{
	@BeforeAll
	static void init()
	{
		Symbol.initPackage();
	}

	/**
	 * Both properties are cleared after every test, so a swipe or trigger state set by one test is
	 * not seen by the next.
	 */
	@AfterEach
	void clear()
	{
		System.clearProperty( "device.swipe" );
		System.clearProperty( "device.triggers" );
	}

	@Test
	void msrReadsSelectedTracksAndCancels() throws Exception
	{
		assertTrue( MSR.isSupported() );
		assertNotNull( MSR.driverVersion );
		assertNotNull( MSR.firmwareVersion );
		MSR.enable();
		assertTrue( MSR.isEnable() );
		MSR.disable();
		assertFalse( MSR.isEnable() );
		MSR.enable();

		List<MSRReadInfo> reads = new ArrayList<>();
		MSRParams params = new MSRParams();
		params.trackSelection = 0x5;
		params.decoderMode = Constants.MSR_STANDARD_DECODE;
		params.format = Constants.MSR_TRACK_FORMAT_7_BITS;
		MSR.setParams( params );
		// The swipe's tracks are split at '|': track 1 is %B123^DOE/J?, track 2 is ;123=45? and
		// track 3 is ;999?. With selection 0x5 the test expects only tracks 1 and 3, so track 2
		// reads null.
		System.setProperty( "device.swipe", "%B123^DOE/J?|;123=45?|;999?" );
		// With swipe data present, the read completes at once: the listener has already received
		// this same object before read returns.
		MSRReadInfo read = MSR.read( reads::add, 1000 );
		assertEquals( List.of( read ), reads );
		assertEquals( Constants.READ_SUCCESS, read.getStatus() );
		assertArrayEquals( "%B123^DOE/J?".getBytes(), read.getData( Constants.MSR_TRACK_1 ) );
		assertNull( read.getData( Constants.MSR_TRACK_2 ) );
		assertArrayEquals( ";999?".getBytes(), read.getData( Constants.MSR_TRACK_3 ) );
		// A track number past 3 gives null, not an exception.
		assertNull( read.getData( 4 ) );

		params.trackSelection = 0;
		MSR.setParams( params );
		// The empty field before the first '|' makes track 1 null, while selection 0 still lets
		// track 2 through.
		System.setProperty( "device.swipe", "|;123=45?|" );
		read = MSR.read( reads::add, 1000 );
		assertNull( read.getData( Constants.MSR_TRACK_1 ) );
		assertArrayEquals( ";123=45?".getBytes(), read.getData( Constants.MSR_TRACK_2 ) );

		System.clearProperty( "device.swipe" );
		// Without a swipe the read stays pending. The first cancel returns 0 and aborts the read;
		// a second cancel of the same read returns non-zero.
		MSRReadInfo pending = MSR.read( reads::add, 1000 );
		assertEquals( Constants.READ_PENDING, pending.getStatus() );
		assertEquals( 0, MSR.cancelRead( pending ) );
		assertEquals( Constants.READ_ABORT, pending.getStatus() );
		assertNotEquals( 0, MSR.cancelRead( pending ) );

		pending = MSR.read( reads::add, 1000 );
		// Disposing aborts the read that is still pending and leaves the reader disabled.
		MSR.dispose();
		assertEquals( Constants.READ_ABORT, pending.getStatus() );
		assertFalse( MSR.isEnable() );
		// There are four notifications: the two swipes, the cancelled read and the read aborted by
		// dispose.
		assertEquals( 4, reads.size() );
	}

	@Test
	void printersAnswerVersionAndCaps()
	{
		assertTrue( Printer.isSupported() );
		String[] printers = Printer.getPrintersList();
		assertEquals( 2, printers.length );
		for ( String name : printers )
		{
			assertNotNull( Printer.getVersion( name ).version );
			assertTrue( Printer.getDeviceCaps( name ).width > 0 );
		}
		// An unknown printer name gives null from both queries rather than throwing.
		assertNull( Printer.getVersion( "none" ) );
		assertNull( Printer.getDeviceCaps( "none" ) );
	}

	/** Runs a drawing call and answers the line the printer printed for it. */
	private static String drawn( Executable call )
	{
		// The output is trimmed so the expected strings need not match the line ending.
		return printed( () -> assertDoesNotThrow( call ) ).trim();
	}

	@Test
	void printerJobPrintsAPage() throws Exception
	{
		String name = Printer.getPrintersList()[ 1 ];
		PrinterCaps caps = Printer.getDeviceCaps( name );
		// An explicit size replaces the printer's own; the default job below starts at the size
		// from getDeviceCaps.
		PrinterJob sized = new PrinterJob( name, 200, 100 );
		assertTrue( drawn( sized::startPage ).endsWith( "start 200x100" ) );
		sized.dispose();
		PrinterJob job = new PrinterJob( name );
		String start = drawn( job::startPage );
		assertEquals( "printer " + name + " page 1: start " + caps.width + "x" + caps.height, start );

		Rect rect = new Rect( 1, 2, 3, 4 );
		// Each short form prints zeros for the style, line space or width it leaves out; the
		// fuller forms below show values in those places.
		assertTrue( drawn( () -> job.drawString( "Total", rect, Constants.ALIGN_TEXT_RIGHT ) )
			.endsWith( "string \"Total\" in (1,2,3,4) justification 2 style 0 line space 0" ) );
		assertTrue( drawn( () -> job.drawString( "Sum", rect, 1, PrinterJob.TEXT_STYLE_BOLD, 5 ) )
			.endsWith( "style 2 line space 5" ) );
		assertTrue( drawn( () -> job.drawLine( 0, 0, 10, 5 ) ).endsWith( "line (0,0)-(10,5) style 0 width 0" ) );
		assertTrue( drawn( () -> job.drawLine( 0, 0, 10, 5, PrinterJob.LINE_STYLE_DASH, 2 ) ).endsWith( "style 2 width 2" ) );
		int[] xs = { 0, 5, 9 }, ys = { 1, 6, 2 };
		assertTrue( drawn( () -> job.drawPolyLine( xs, ys ) ).endsWith( "polyline (0,1) (5,6) (9,2) style 0 width 0" ) );
		assertTrue( drawn( () -> job.drawPolyLine( xs, ys, PrinterJob.LINE_STYLE_SOLID, 3 ) ).endsWith( "style 1 width 3" ) );

		// This is the fourth decoder of the first scanner, which the job prints as CODE128; the
		// scanner itself is never enabled.
		Decoder code128 = new Scanner( Symbol.getScannerDeviceList()[ 0 ] ).decoders[ 3 ];
		PrintBarcodeInfo info = new PrintBarcodeInfo();
		info.flags = Constants.BARCODE_SUPPRESS_LABEL_TEXT | Constants.BARCODE_FLIP_VERTICAL;
		// The two flags are printed together as the number after info; a null info prints "info
		// none" instead.
		assertTrue( drawn( () -> job.drawBarcode( "A1", 50, code128, 0, info, rect, 1, "A1", null ) )
			.contains( "barcode \"A1\" decoder CODE128 height 50 orientation 0 info 5 " ) );
		assertTrue( drawn( () -> job.drawBarcode( "A1", 50, code128, 0, null, rect, 1, "A1", null ) )
			.contains( " info none " ) );

		// A new RGB image starts all black. Two pixels are set to white and light gray, so of its
		// 12 pixels the 10 left black count as dark.
		BufferedImage image = new BufferedImage( 4, 3, BufferedImage.TYPE_INT_RGB );
		image.setRGB( 0, 0, Color.WHITE.getRGB() );
		image.setRGB( 1, 0, Color.LIGHT_GRAY.getRGB() );
		// The image's own size is drawn, whatever size is passed.
		assertTrue( drawn( () -> job.drawImage( image, 40, 30, rect ) ).endsWith( "image 4x3, 10 dark pixels, in (1,2,3,4)" ) );
		assertTrue( drawn( job::endPage ).endsWith( "page 1: end" ) );
		job.dispose();
		// A second dispose is accepted; only starting a page after dispose throws.
		job.dispose();
		assertThrows( PrinterException.class, job::startPage );
		// A job for an unknown printer can be built, but its first drawing call throws.
		PrinterJob unknown = new PrinterJob( "none" );
		assertThrows( PrinterException.class, () -> unknown.drawLine( 0, 0, 1, 1 ) );
	}

	@Test
	void triggerNotifiesHeldTriggersOfRegisteredSet() throws Exception
	{
		assertTrue( Trigger.isSupported() );
		List<TriggerSet> pressed = new ArrayList<>();
		List<TriggerEvent> events = new ArrayList<>();
		TriggerListener listener = ( event, set ) -> { events.add( event ); pressed.add( set ); };
		TriggerSet set = new TriggerSet( TriggerSet.TRIGGER_1 );
		set.set( TriggerSet.TRIGGER_2, TriggerSet.STAGE_1 );
		// The triggers read as 0x0103. Masked by the registered set 0x0102, this gives the 0x0102
		// the listener receives.
		System.setProperty( "device.triggers", "0x0103" );

		// register notifies at once with the set's pressed triggers, before it returns.
		TriggerEvent event = Trigger.register( set, false, listener );
		assertSame( set, event.triggers );
		assertEquals( List.of( event ), events );
		assertEquals( 0x0102, pressed.get( 0 ).get() );
		assertEquals( 0x0103, Trigger.getStatus().get() );
		assertEquals( 0x0102, Trigger.getRegistration().get() );

		// The second registration also notifies at once, making two notifications, and the
		// combined registration still reads 0x0102.
		TriggerEvent single = Trigger.register( new TriggerSet( TriggerSet.TRIGGER_1, TriggerSet.STAGE_1 ), true, listener );
		assertEquals( 2, pressed.size() );
		assertEquals( 0x0102, Trigger.getRegistration().get() );
		Trigger.deregister( event );
		Trigger.deregister( single );
		// With both registrations removed, nothing is registered.
		assertEquals( 0, Trigger.getRegistration().get() );
		assertThrows( TriggerException.class, () -> Trigger.register( null, false, listener ) );
	}

	@Test
	void triggerSetKeepsStagesApart()
	{
		TriggerSet set = new TriggerSet();
		set.set( TriggerSet.TRIGGER_3 );
		set.set( TriggerSet.TRIGGER_3, TriggerSet.STAGE_1 );
		// Stage 7 is accepted; the get calls below expect it to land where STAGE_1 does for
		// TRIGGER_4.
		set.set( TriggerSet.TRIGGER_4, 7 );
		assertEquals( 0x040C, set.get() );
		assertTrue( set.get( TriggerSet.TRIGGER_3 ) );
		assertFalse( set.get( TriggerSet.TRIGGER_4 ) );
		assertTrue( set.get( TriggerSet.TRIGGER_4, TriggerSet.STAGE_1 ) );
		// Each clear removes one part: 0x040C drops to 0x000C, then to 0x0008.
		set.clear( TriggerSet.TRIGGER_3 );
		assertEquals( 0x000C, set.get() );
		set.clear( TriggerSet.TRIGGER_3, TriggerSet.STAGE_1 );
		assertEquals( 0x0008, set.get() );
		// The TRIGGER_EXT mask reads as a negative value.
		assertTrue( new TriggerSet( TriggerSet.TRIGGER_EXT ).get() < 0 );
		// Sets built from a raw mask and from a trigger and stage are equal exactly when their
		// masks match.
		assertTrue( new TriggerSet( ( short ) 0x0200 ).equals( new TriggerSet( TriggerSet.TRIGGER_2, TriggerSet.STAGE_2 ) ) );
		assertFalse( new TriggerSet( ( short ) 0x0200 ).equals( new TriggerSet( TriggerSet.TRIGGER_2, TriggerSet.STAGE_1 ) ) );
	}
}
