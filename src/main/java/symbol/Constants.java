package symbol;

/** 
 * Constants shared by the device packages.
 */
public interface Constants
{
  /* ---------------------------------------------------------------------------
   *  Class: Scanner
   * ---------------------------------------------------------------------------
   */
  /** 
   * Read Pending
   * @see symbol.Scanner#getStatus
   */
  public static int READ_PENDING = 1;

  /** 
   * Read Success
   * @see symbol.Scanner#getStatus
   */
  public static int READ_SUCCESS = 2;

  /** 
   * Read Timeout
   * @see symbol.Scanner#getStatus
   */
  public static int READ_TIMEOUT = 3;

  /** 
   * Read Incompatible
   * @see symbol.Scanner#getStatus
   */
  public static int READ_INCOMPATIBLE = 4;

  /** 
   * Read Aborted
   * @see symbol.Scanner#getStatus
   */
  public static int READ_ABORT = 5;

  /** 
   * Read Error
   * @see symbol.Scanner#getStatus
   */
  public static int READ_ERROR = 6;

  /** 
   * Flag to read text
   * @see symbol.Scanner#read
   */
  public static int TEXT_READ = 1;

  /** 
   * Flag to read binary
   * @see symbol.Scanner#read
   */
  public static int BINARY_READ = 2;

  /** 
   * Foreground processing type
   * @see symbol.Scanner#setProcessingType
   */
  public static int TYPE_FOREGROUND = 1;

  /** 
   * Background processing type
   * @see symbol.Scanner#setProcessingType
   */
  public static int TYPE_BACKGROUND = 2;

  /** 
   * Monitor processing type
   * @see symbol.Scanner#setProcessingType
   */
  public static int TYPE_MONITOR = 3;

  /** 
   * No supplemental setting
   * @see symbol.Scanner#getSupplementalSetting
   */
  public static int SUPPLEMENTALS_NONE = 1;

  /** 
   * Always supplemental setting
   * @see symbol.Scanner#getSupplementalSetting
   */
  public static int SUPPLEMENTALS_ALWAYS = 2;

  /** 
   * Auto supplemental setting
   * @see symbol.Scanner#getSupplementalSetting
   */
  public static int SUPPLEMENTALS_AUTO = 3;


  /* ---------------------------------------------------------------------------
   *  Class: MSR
   * ---------------------------------------------------------------------------
   */
  /** 
   * Standard Decode
   * @see symbol.MSR#setParams
   */
  public static int MSR_STANDARD_DECODE = 1;

  /** 
   * Generic Decode
   * @see symbol.MSR#setParams
   */
  public static int MSR_GENERIC_DECODE  = 2;

  /** 
   * No Decodes
   * @see symbol.MSR#setParams
   */
  public static int MSR_RAW_DECODE      = 3;

  /** 
   * Track 1 (5 or 7-bit)
   */
  public static int MSR_TRACK_1        = 1;

  /** 
   * Track 2 (5 or 7-bit)
   */
  public static int MSR_TRACK_2        = 2;

  /** 
   * Track 3 (5 or 7-bit)
   */
  public static int MSR_TRACK_3        = 3;

  /** 
   * 5 bits per MSR track format
   * @see symbol.MSR#setParams
   */
  public static byte MSR_TRACK_FORMAT_5_BITS = (byte)0x01;
  /** 
   * 7 bits per MSR track format
   * @see symbol.MSR#setParams
   */
  public static byte MSR_TRACK_FORMAT_7_BITS = (byte)0x02;
  
  /* ---------------------------------------------------------------------------
   * Class: Display
   * ---------------------------------------------------------------------------
   */
  /** 
   * Poor Signal Display
   */
  public static int S24_SIGNAL_POOR  = 1; // 1-bar
  /** 
   * Fair Signal Display
   */
  public static int S24_SIGNAL_FAIR  = 2; //  2-bars
  /** 
   * Good Signal Display
   */
  public static int S24_SIGNAL_GOOD  = 3; //  3-bars
  /** 
   * Very good Signal Display
   */
  public static int S24_SIGNAL_VERYGOOD  = 4; //  4-bars
  /** 
   * Excellent Signal Display
   */
  public static int S24_SIGNAL_EXCELLENT = 5; //  5-bars

  
  /* ---------------------------------------------------------------------------
   * Class: Power
   * ---------------------------------------------------------------------------
   */
  /** 
   * Battery level is at high.
   * @see symbol.Power#getBatteryLevel
   */
  public static int BATTERY_HIGH = 1;

  /** 
   * Battery level is at low.
   * @see symbol.Power#getBatteryLevel
   */
  public static int BATTERY_LOW  = 2;

  /** 
   * Battery level is at critical.
   * @see symbol.Power#getBatteryLevel
   */
  public static int BATTERY_CRITICAL         = 3;

  /** 
   * Battery is being charged.
   * @see symbol.Power#getBatteryLevel
   */
  public static int BATTERY_CHARGING         = 4;

  /** 
   * No battery is present on the system
   * @see symbol.Power#getBatteryLevel
   */
  public static int BATTERY_NO_SYS_BATTERY   = 5;

  /** 
   * Battery status is unknown
   * @see symbol.Power#getBatteryLevel
   */
  public static int BATTERY_UNKNOWN          = 6;


  /** 
   * Power device status: on
   * @see symbol.Power#getDeviceState
   * @see symbol.Power#setDeviceState
   */
  public static int POWER_DEVICE_ON     = 1;

  /** 
   * Power device status: off
   * @see symbol.Power#getDeviceState
   * @see symbol.Power#setDeviceState
   */
  public static int POWER_DEVICE_OFF    = 2;

  /** 
   * Power device status: active
   * @see symbol.Power#getDeviceState
   * @see symbol.Power#setDeviceState
   */
  public static int POWER_DEVICE_ACTIVE = 3;


  /** 
   * LED notification device id
   * @see symbol.NotifyDeviceLED#getID
   */
  public static int NOTIFY_DEVICE_LED       = 1; // LED

  /** 
   * Beeper notification device id
   * @see symbol.NotifyDeviceBEEPER#getID
   */
  public static int NOTIFY_DEVICE_BEEPER    = 2; // Beeper

  /** 
   * Vibrator notification device id
   * @see symbol.NotifyDeviceVIBRATOR#getID
   */
  public static int NOTIFY_DEVICE_VIBRATOR  = 3; // Vibrator

  /** 
   * Unknown notification device id
   * @see symbol.NotifyDevice#getID
   */
  public static int NOTIFY_DEVICE_UNKNOWN   = 4; // UNKNOWN

  /** 
   * OFF notification device state
   * @see symbol.NotifyDevice#setState
   */
  public static int NOTIFY_STATE_OFF = 1; // off

  /** 
   * ON notification device state
   * @see symbol.NotifyDevice#setState
   */
  public static int NOTIFY_STATE_ON  = 2; // on

  /** 
   * Notification device cycle state
   * @see symbol.NotifyDevice#setState
   */
  public static int NOTIFY_STATE_CYCLE   = 3; // cycle -- time interval counts

  /** 
   * Unknown notification device state
   * @see symbol.NotifyDevice#getState
   */
  public static int NOTIFY_STATE_UNKNOWN = 4; // unknown


  /** 
   * Backlight state off
   * @see symbol.Display#setBacklightState
   */
  public static int BACKLIGHT_STATE_OFF = 1; // backlight off

  /** 
   * Backlight state on
   * @see symbol.Display#setBacklightState
   */
  public static int BACKLIGHT_STATE_ON  = 2; // backlight on

  
  /** 
   * Keylight state off
   * @see symbol.KeyLightInfo#state
   */
  public static int KEYLITE_STATE_OFF    = 1; 

  /** 
   * Keylight state on
   * @see symbol.KeyLightInfo#state
   */
  public static int KEYLITE_STATE_ON = 2; 

  /** 
   * Keylight state track backlight
   * @see symbol.KeyLightInfo#state
   */
  public static int KEYLITE_STATE_TRACKBACKLIGHT = 3; 

  /** 
   * Keylight state timeout
   * @see symbol.KeyLightInfo#state
   */
  public static int KEYLITE_STATE_TIMEOUT = 4;


  /** 
   * Scanner configuration type
   * @see symbol.Misc#getConfiguration
   */
  public static int CONFIG_TYPE_SCANNER      = 1; /* Scanner configuration */

  /** 
   * Display configuration type
   * @see symbol.Misc#getConfiguration
   */
  public static int CONFIG_TYPE_DISPLAY      = 2; /* Display configuration */

  /** 
   * Keyboard configuration type
   * @see symbol.Misc#getConfiguration
   */
  public static int CONFIG_TYPE_KEYBOARD  = 3; /* Keyboard configuration */

  /** 
   * UART configuration type
   * @see symbol.Misc#getConfiguration
   */
  public static int CONFIG_TYPE_UART         = 4; /* Communication configuration */

  /** 
   * Reader configuration type
   * @see symbol.Misc#getConfiguration
   */
  public static int CONFIG_TYPE_TERMINAL     = 5; /* Reader configuration */


  /** 
   * Left align text
   * @see symbol.PrinterJob#drawString
   */
  public static int ALIGN_TEXT_LEFT      = 0x01;

  /** 
   * Right align text
   * @see symbol.PrinterJob#drawString
   */
  public static int ALIGN_TEXT_RIGHT     = 0x02;

  /** 
   * Center align text
   * @see symbol.PrinterJob#drawString
   */
  public static int ALIGN_TEXT_CENTER    = 0x03;

  /** 
   * Suppress label text
   * @see symbol.PrinterJob#drawBarcode 
   */
  public static int BARCODE_SUPPRESS_LABEL_TEXT = 0x0001;

  /** 
   * Flip barcode horizontally
   * @see symbol.PrinterJob#drawBarcode 
   */
  public static int BARCODE_FLIP_HORIZONTAL     = 0x0002;

  /** 
   * Flip barcode vertically
   * @see symbol.PrinterJob#drawBarcode 
   */
  public static int BARCODE_FLIP_VERTICAL       = 0x0004;
}
