package uk.co.senab.photoview;

/**
 * Told the photo's scale after each change (the listener that c.a(l) takes).
 */
public interface l
{
	public abstract void a(float scale);
}
