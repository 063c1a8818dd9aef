/*
 * Drives one print job. The constructor stores the handle that nInit returns for the job's name
 * and size, and the page and drawing operations are mostly native instance methods. The barcode
 * and image methods first convert their Java inputs into plain arrays: packed barcode settings, or
 * ARGB pixels grabbed from an AWT Image. The convenience overloads pass zeros for style and width
 * arguments, and finalize calls dispose.
 */
package symbol;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;

public final class PrinterJob 
{
  /**
   * Holds the value that nInit returned for this job's name and dimensions.
   */
  private int DC;
  private String name;
  private int docOpen;

  /**
   * Solid line style.
   */
  public static final int LINE_STYLE_SOLID                = 0x0001;

  /**
   * Dashed line style.
   */
  public static final int LINE_STYLE_DASH                 = 0x0002;

  /**
   * Plain text style.
   */
  public static final int TEXT_STYLE_PLAIN                = 0x0001;

  /**
   * Bold text style.
   */
  public static final int TEXT_STYLE_BOLD                 = 0x0002;

  /**
   * Italic text style.
   */
  public static final int TEXT_STYLE_ITALIC               = 0x0004;

  /**
   * Underlined text style.
   */
  public static final int TEXT_STYLE_UNDERLINE            = 0x0008;

  /**
   * Monospaced text style.
   */
  public static final int TEXT_STYLE_MONOSPACE            = 0x0010;

  /**
   * Begin a new print job with specified name and default dimensions.
   */
  public PrinterJob(String name)
  {
    // Passes 0 for both width and height to nInit as the default dimensions.
    this(name, 0, 0);
  }

  /**
   * Begin a new print job with specified name and dimensions.
   */
  public PrinterJob(String name, int nWidth, int nHeight)
  {
    // A null name throws NullPointerException here, before nInit runs.
    this.name = new String(name);
    DC = nInit(this.name, nWidth, nHeight);
    docOpen = 0;
  }

  public native void startPage()
    throws PrinterException;

  public native void endPage()
    throws PrinterException;

  public native void drawString (String str, Rect rect, int justification, int style, int lineSpace)
    throws PrinterException;

  /**
   * Passes 0 for style and line spacing; the drawLine and drawPolyLine overloads below likewise
   * pass 0 for style and width.
   */
  public void drawString (String str, Rect rect, int justification)
    throws PrinterException
  { drawString(str, rect, justification, 0, 0); }

  public native void drawLine (int startX, int startY, int endX, int endY, int style, int width)
    throws PrinterException;

  public void drawLine (int startX, int startY, int endX, int endY)
    throws PrinterException
  { drawLine(startX, startY, endX, endY, 0, 0); }

  public native void drawPolyLine (int[] xPoints, int[] yPoints, int lineStyle, int lineWidth)
    throws PrinterException;

  public void drawPolyLine (int[] xPoints, int[] yPoints)
    throws PrinterException
  { drawPolyLine(xPoints, yPoints, 0, 0); }

  public void drawBarcode(String data, int height, Decoder decoder, 
    int orientation, PrintBarcodeInfo infoSet, Rect border, int align, 
    String textData, Rect textRect)
    throws PrinterException
  {
    // A null infoSet sends null in place of the packed int array. Otherwise the settings are
    // flattened by packedParams before the native call.
    if(infoSet == null)
      nDrawBarcode(data, height, decoder, orientation, null, border, align, 
        textData, textRect);
    else
      nDrawBarcode(data, height, decoder, orientation, infoSet.packedParams(),
        border, align, textData, textRect);
  }
      

  public void drawImage(Image img, int width, int height, Rect dimensions)
    throws PrinterException
  {
    int[] pixels = null;
    PixelGrabber grabber;
    try
    {
      // Width and height of -1 grab the whole image, and forceRGB true converts every pixel to the
      // default ARGB model.
      grabber = new PixelGrabber(img, 0, 0, -1, -1, true); 
      // Blocks until all pixels arrive or the fetch stops.
      grabber.grabPixels(); 
    }
    catch (Exception ie)
    {
      // Any failure, including an interruption, throws PrinterException without drawing.
      throw new PrinterException(ie.toString()); 
    } 
    // The ABORT bit is set on both abort and error, so pixels are used only when neither happened.
    if ((grabber.getStatus() & ImageObserver.ABORT) != 0)
    {
      throw new PrinterException("image fetch aborted or errored"); 
    }
    pixels = (int [])grabber.getPixels();
    // The caller's width and height are overwritten with the grabbed image's real size.
    width = grabber.getWidth();
    height = grabber.getHeight();

    nDrawImage(pixels, width, height, dimensions);
  }

  public native void dispose();

  /* main JNI methods */
  private native int nInit (String str, int windW, int windH);
  private native void nDrawImage (int[] pixels, int width, int height, Rect dimensions)
    throws PrinterException;
  private native void nDrawBarcode(String data, int height, Decoder decoder, int orientation, int[] infoSet, Rect border, int align, String textData, Rect textRect)
    throws PrinterException;

  protected void finalize()
  {
    // Runs dispose if the job is finalized, so a job its caller never disposed still reaches it.
    dispose();
  }
}
