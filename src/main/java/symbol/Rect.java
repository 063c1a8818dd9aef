package symbol;

/**
 * A rectangle given by its edges.
 */
public class Rect
{
	/**
	 * Left edge.
	 */
	public int left;
	/**
	 * Top edge.
	 */
	public int top;
	/**
	 * Right edge.
	 */
	public int right;
	/**
	 * Bottom edge.
	 */
	public int bottom;

	/**
	 * Creates a rectangle from its edges.
	 * @param left left edge
	 * @param top top edge
	 * @param right right edge
	 * @param bottom bottom edge
	 */
	public Rect( int left, int top, int right, int bottom )
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
