/*
 * Exercises the device classes one test at a time, checking each setter by reading its value back
 * and restoring shared state that later tests rely on. Readings that come from the environment are
 * fed in through system properties such as device.battery, device.temperature and device.unitid,
 * which are set before the call and cleared afterwards. Output that the devices print is caught by
 * the printed helper, which ReaderPrinterTriggerTest also imports.
 */
package symbol;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DeviceTest
{
	/**
	 * Runs once before any test of the class, so every device call below comes after
	 * Symbol.initPackage, the same first call that ScanExample makes.
	 */
	@BeforeAll
	static void init()
	{
		Symbol.initPackage();
	}

	/** What the device prints while the action runs. */
	static String printed( Runnable action )
	{
		// The current stream is kept so it can be put back. The finally block restores it even
		// when the action throws, so a failing assertion inside the action does not swallow later
		// output.
		PrintStream was = System.out;
		ByteArrayOutputStream lines = new ByteArrayOutputStream();
		// Autoflush is on, so every println reaches the buffer before toString reads it.
		System.setOut( new PrintStream( lines, true ) );
		try
		{
			action.run();
		}
		finally
		{
			System.setOut( was );
		}
		return lines.toString();
	}

	@Test
	void displaySetsBacklightAndContrast()
	{
		assertTrue( Display.isSupported() );
		assertNotEquals( 0, Display.getVersion() );
		int levels = Display.getBacklightIntensityLevels();
		// The highest valid intensity is one less than the number of levels; contrast below works
		// the same way.
		Display.setBacklightIntensity( levels - 1 );
		assertEquals( levels - 1, Display.getBacklightIntensity() );
		Display.setBacklightState( Constants.BACKLIGHT_STATE_OFF );
		assertEquals( Constants.BACKLIGHT_STATE_OFF, Display.getBacklightState() );
		Display.setBacklightState( Constants.BACKLIGHT_STATE_ON );
		assertEquals( Constants.BACKLIGHT_STATE_ON, Display.getBacklightState() );
		Display.setContrast( Display.getContrastLevels() - 1 );
		assertEquals( Display.getContrastLevels() - 1, Display.getContrast() );
	}

	@Test
	void keyLightSetsInfo() throws Exception
	{
		assertTrue( KeyLight.isSupported() );
		KeyLight.setKeyLightInfo( new KeyLightInfo( Constants.KEYLITE_STATE_TIMEOUT, 42 ) );
		KeyLightInfo info = KeyLight.getKeyLightInfo();
		assertEquals( Constants.KEYLITE_STATE_TIMEOUT, info.state );
		assertEquals( 42, info.timeout );
	}

	@Test
	void keyboardNotifiesRegisteredListeners() throws Exception
	{
		assertTrue( Keyboard.isSupported() );
		List<Object> heard = new ArrayList<>();
		// The listener records the registration id, key code and state it is given, adding three
		// entries per notification.
		KeyboardListenerID id = Keyboard.registerKeyStateNotification(
			( from, keyCode, state ) -> heard.addAll( List.of( from, keyCode, state ) ) );
		Keyboard.setKeyState( 17, Keyboard.SHIFTED | Keyboard.CAPSLOCK, false );
		// The test expects state 0x42 for SHIFTED | CAPSLOCK, and expects the id passed to the
		// listener to be the same object that registration returned.
		assertEquals( List.of( id, 17, 0x42 ), heard );
		Keyboard.UnregisterKeyStateNotification( id );
		Keyboard.setKeyState( 18, Keyboard.UNSHIFTED, false );
		// There are still three entries: after unregistering, the change to key 18 notifies
		// nobody.
		assertEquals( 3, heard.size() );
		// A registration can be removed once; removing it again throws KeyboardException.
		assertThrows( KeyboardException.class, () -> Keyboard.UnregisterKeyStateNotification( id ) );

		Keyboard.setAlphaMode( true );
		assertTrue( Keyboard.getAlphaMode() );
		Keyboard.setAlphaMode( false );
		assertFalse( Keyboard.getAlphaMode() );
		// This only checks that the call completes without throwing.
		Keyboard.setMappingTable( "keys.map", true );
	}

	@Test
	void miscReadsConfigurationTemperatureAndUnitId()
	{
		assertTrue( Trigger.isSupported() );
		assertTrue( Misc.isSupported() );
		try
		{
			// Each config property holds "0x1" followed by the type's number, so the expected
			// values below depend on how the CONFIG_TYPE constants are numbered.
			for ( int type = Constants.CONFIG_TYPE_SCANNER; type <= Constants.CONFIG_TYPE_TERMINAL; type++ )
			{
				System.setProperty( "device.config." + type, "0x1" + type );
			}
			System.setProperty( "device.temperature", "31" );
			System.setProperty( "device.unitid", "01FF" );
			assertEquals( 0x13, Misc.getConfiguration( Constants.CONFIG_TYPE_KEYBOARD ) );
			assertEquals( 0x15, Misc.getConfiguration( Constants.CONFIG_TYPE_TERMINAL ) );
			assertEquals( 31, Misc.getTemperature() );
			// The unit id is read as hex: 01FF is 0x01FF, which is 511.
			assertEquals( 511, Misc.getUniqueUnitId() );
			// Only the last 8 bytes count.
			System.setProperty( "device.unitid", "FFEE0102030405060708" );
			// The ten-byte value FFEE0102030405060708 drops its leading FFEE and keeps
			// 0102030405060708.
			assertEquals( 0x0102030405060708L, Misc.getUniqueUnitId() );
			System.clearProperty( "device.unitid" );
			// With no property set, the id reads as zero.
			assertEquals( 0, Misc.getUniqueUnitId() );
		}
		finally
		{
			// Cleanup runs even when an assertion fails, so these properties do not leak into
			// other tests.
			for ( int type = Constants.CONFIG_TYPE_SCANNER; type <= Constants.CONFIG_TYPE_TERMINAL; type++ )
			{
				System.clearProperty( "device.config." + type );
			}
			System.clearProperty( "device.temperature" );
		}
	}

	@Test
	void mk2000KeepsKioskSettings() throws Exception
	{
		assertTrue( MK2000.isSupported() );
		BitSet oneAndThree = new BitSet();
		oneAndThree.set( 1 );
		oneAndThree.set( 3 );
		// withIgnored is the bits-1-and-3 map plus bits 0 and 7. The lookup below still returns 9,
		// so the test expects those two extra bits to have no effect on the match.
		BitSet withIgnored = ( BitSet ) oneAndThree.clone();
		withIgnored.set( 0 );
		withIgnored.set( 7 );
		BitSet four = new BitSet();
		four.set( 4 );
		MK2000.setButtonMap( oneAndThree, 9 );
		MK2000.setButtonMap( four, 8 );
		assertEquals( 9, MK2000.getButtonMap( withIgnored ) );
		assertEquals( 8, MK2000.getButtonMap( four ) );

		int previous = MK2000.getButtonComboTimeout();
		// setButtonComboTimeout returns the timeout it replaced.
		assertEquals( previous, MK2000.setButtonComboTimeout( 750 ) );
		assertEquals( 750, MK2000.getButtonComboTimeout() );
		MK2000.setUserApp( "app.exe" );
		assertEquals( "app.exe", MK2000.getUserApp() );
		MK2000.setProtectedModePassword( "secret" );
		assertEquals( "secret", MK2000.getProtectedModePassword() );

		MK2000.iamSetApp( "iam.exe" );
		// iamIsEnabled reads false with a zero timeout and true once the timeout is 60.
		// iamSetTimeout returns the timeout it replaced, here 0.
		MK2000.iamSetTimeout( 0 );
		assertFalse( MK2000.iamIsEnabled() );
		assertEquals( 0, MK2000.iamSetTimeout( 60 ) );
		assertEquals( "iam.exe", MK2000.iamGetApp() );
		assertEquals( 60, MK2000.iamGetTimeout() );
		assertTrue( MK2000.iamIsEnabled() );
		MK2000.iamLaunch();
		assertTrue( MK2000.iamIsRunning() );
		MK2000.iamResetTimer();
	}

	@Test
	void notificationSwitchesEachDevice() throws Exception
	{
		assertTrue( Notification.isSupported() );
		assertNotEquals( 0, Notification.getVersion() );
		NotifyDevice[] devices = Notification.getDeviceList();
		// The test expects the list in this fixed order: LED, beeper, vibrator.
		NotifyDeviceLED led = ( NotifyDeviceLED ) devices[ 0 ];
		NotifyDeviceBEEPER beeper = ( NotifyDeviceBEEPER ) devices[ 1 ];
		NotifyDeviceVIBRATOR vibrator = ( NotifyDeviceVIBRATOR ) devices[ 2 ];
		assertEquals( Constants.NOTIFY_DEVICE_LED, led.getID() );
		assertEquals( Constants.NOTIFY_DEVICE_BEEPER, beeper.getID() );
		assertEquals( Constants.NOTIFY_DEVICE_VIBRATOR, vibrator.getID() );
		led.onDuration = 100;
		led.offDuration = 200;
		led.count = 3;
		beeper.frequency = 4000;
		beeper.volume = 5;
		beeper.duration = 60;
		vibrator.duration = 700;
		// packedParams lays the fields out in a fixed order: for the LED, on, off and count; for
		// the beeper, frequency, volume and duration; for the vibrator, duration.
		assertArrayEquals( new int[] { 100, 200, 3 }, led.packedParams() );
		assertArrayEquals( new int[] { 4000, 5, 60 }, beeper.packedParams() );
		assertArrayEquals( new int[] { 700 }, vibrator.packedParams() );

		for ( NotifyDevice device : devices )
		{
			// Every device must start off, so no earlier test may leave one on.
			assertEquals( Constants.NOTIFY_STATE_OFF, device.getState() );
			// Switching a device on prints one line. The check below expects that line to name the
			// device and end with its packed values, e.g. " 100 200 3" for the LED.
			String line = printed( () -> assertDoesNotThrow( () -> device.setState( Constants.NOTIFY_STATE_ON ) ) );
			StringBuilder values = new StringBuilder();
			for ( int value : device.packedParams() )
			{
				values.append( ' ' ).append( value );
			}
			assertTrue( line.contains( device.getName() ) && line.trim().endsWith( values.toString() ), line );
			assertEquals( Constants.NOTIFY_STATE_ON, device.getState() );
			device.setState( Constants.NOTIFY_STATE_OFF );
			assertEquals( Constants.NOTIFY_STATE_OFF, device.getState() );
		}
	}

	@Test
	void powerReadsBatteryAndSwitchesDevices() throws Exception
	{
		assertTrue( Power.isSupported() );
		try
		{
			// Three readings are checked against their expected levels: 90 is HIGH, 15 is LOW and
			// 3 is CRITICAL.
			System.setProperty( "device.battery", "90" );
			assertEquals( 90, Power.getBatteryPercent() );
			assertEquals( Constants.BATTERY_HIGH, Power.getBatteryLevel() );
			System.setProperty( "device.battery", "15" );
			assertEquals( Constants.BATTERY_LOW, Power.getBatteryLevel() );
			System.setProperty( "device.battery", "3" );
			assertEquals( Constants.BATTERY_CRITICAL, Power.getBatteryLevel() );
		}
		finally
		{
			System.clearProperty( "device.battery" );
		}
		// Once the property is gone, the level reads as unknown.
		assertEquals( Constants.BATTERY_UNKNOWN, Power.getBatteryLevel() );

		PowerDevice device = Power.getDeviceList()[ 1 ];
		assertEquals( Constants.POWER_DEVICE_ON, Power.getDeviceState( device ) );
		Power.setDeviceState( device, Constants.POWER_DEVICE_OFF );
		assertEquals( Constants.POWER_DEVICE_OFF, Power.getDeviceState( device ) );
		// Restores the on state the test found for the second power device.
		Power.setDeviceState( device, Constants.POWER_DEVICE_ON );
	}

	@Test
	void watchdogKeepsTimeoutAndState() throws Exception
	{
		assertTrue( Watchdog.isSupported() );
		// The timeout and the enable flag each read back what was set; service is only checked to
		// complete while the watchdog is enabled.
		Watchdog.setTimeout( 5000 );
		assertEquals( 5000, Watchdog.getTimeout() );
		Watchdog.setEnabledState( true );
		assertTrue( Watchdog.getEnabledState() );
		Watchdog.service();
		Watchdog.setEnabledState( false );
		assertFalse( Watchdog.getEnabledState() );
	}
}
