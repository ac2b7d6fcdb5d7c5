package uk.co.senab.photoview;

/**
 * Declares a_3(), a() and a(l); only a(l) takes an argument.
 */
public abstract interface c
{
	public abstract float a_3();

	public abstract void a();

	public abstract void a(l listener);
}
