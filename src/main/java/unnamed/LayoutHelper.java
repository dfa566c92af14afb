/*
 * Divides the screen into a left and a right tap zone along its bottom strip. setLayout stores the
 * split in static fields, and getZone classifies a point against them.
 */
package unnamed;

import multime.MultiME;

public final class LayoutHelper
{
	public static int hitLimit = 0;
	public static int midX = 0;
	
	public final void setLayout(int w, int h, int tapH)
	{
		midX = w / 2;
		hitLimit = h - tapH;
	}
	
	/**
	 * Points exactly on midX, or at or above hitLimit, return 0.
	 */
	public static int getZone(int x, int y)
	{
		if (x < midX && y > hitLimit)
			return 1;

		if (x > midX && y > hitLimit)
			return 2;

		return 0;
	}
	
	static
	{
		multime.MultiME.classLoaded("dc");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("dc");
		hitLimit = 0;
		midX = 0;
	}

	public static void staticSuperCleaningRoutine()
	{
		hitLimit = 0;
		midX = 0;
	}
}
