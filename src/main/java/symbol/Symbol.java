package symbol;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Represents the base startspot for the Symbol programming model.
 * 
 * This class is the root class for the Symbol Mobile Platform API. 
 */
public final class Symbol
{
	private static boolean initCompleted;
	private static ScannerDevice scannerDevices[];

	/**
	 * Initializes the entire Symbol package.
	 */
	public static void initPackage()
	{
		// Later calls return at once. The flag is set only after both native inits return, so a
		// call that throws leaves it false.
		if ( initCompleted )
		{
			return;
		}
		nInit();
		// Scanner's native init runs after Symbol's own.
		Scanner.init();
		initCompleted = true;
	}


	/**
	 * Retrieves the list of Scanner devices available on this device.
	 * @return The Array of scanner devices for the device.
	 */
	public static ScannerDevice[] getScannerDeviceList()
	{
		// This returns the stored array itself, not a copy. It is null until the field is set.
		return scannerDevices;
	}
	/**
	 * Gets the property associated with the keyName specified.
	 * @param keyName The name of the property to retrieve.
	 * @return The property associated with the keyName. 
	 * Returns null when the keyName does not exist.
	 */
	protected static String getProperty( String keyName )
	{
		/* If the properties hash table does not exist, create it */
		if ( props == null )
		{
			// Properties load lazily on the first lookup. A failed load still leaves a table, so
			// later lookups return null without reloading.
			loadProperties();
		}
		return ( String ) props.get( keyName );
	}

	/**
	 * JNI loading of the specified libraries.
	 */
	static
	{
		// The library loads when the class initializes, before any native method of Symbol can
		// run.
		System.loadLibrary( "javaapi.dll" );
		initCompleted = false;
	}

	/* ----------------- DEFAULT CONSTRUCTOR ------------------------- */
	private Symbol()
	{
	};

	/* ----------------- NATIVE METHODS ---------------------------- */
	private native static void nInit();

	private static Hashtable props = null;

	/**
	 * Parses Property File and loads the property table. If the table already exists, nothing
	 * is loaded again.
	 */
	private static void loadProperties()
	{
		String line;
		String keyName;
		String keyData;

		/* We have already loaded the hashtable, so just return */
		if( props != null )
		{
			return;
		}
		/* Create property table */
		props = new Hashtable();
		try ( InputStream properties = ClassLoader.getSystemResourceAsStream( "symbol/javaapi.properties" );
			BufferedReader parseProperties = new BufferedReader( new InputStreamReader( properties ) ) )
		{

			while ( ( line = parseProperties.readLine() ) != null )
			{
				if ( line.length() == 0 )
				{ //ignore blank lines
					continue;
				}
				else if ( line.startsWith( "#" ) )
				{ //ignore Comment lines
					continue;
				}
				else if ( line.startsWith( " " ) )
				{ //ignore lines starting with a space
					continue;
				}
				else
				{
					// The key is everything before the first '=' and the value is the rest, so
					// "a=b=c" gives key "a" and value "b=c". A line with no '=' throws and stops
					// parsing; entries read before it are kept.
					keyName = line.substring( 0, line.indexOf( '=' ) );
					keyData = line.substring( line.indexOf( '=' ) + 1 );
					props.put( keyName, keyData );
				}
			}
		}
		catch ( Exception ex )
		{
			// Errors, including a missing resource, are only printed. The table keeps whatever was
			// read before the error.
			System.out.println( ex.toString() );
		}
		return;
	}

}
