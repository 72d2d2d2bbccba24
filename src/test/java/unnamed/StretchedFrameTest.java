/*
 * Checks StretchedFrame on a 6 by 2 image whose thirds are red, green and blue, drawn 14 pixels
 * wide over white. The ends land at columns 0 to 1 and 12 to 13, with green tiled between them. A
 * clip from x 3 to 8 keeps only green there.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StretchedFrameTest
{
	private static final int LEFT = 0xFF0000, MIDDLE = 0x00FF00, RIGHT = 0x0000FF, PAPER = 0xFFFFFF;

	// draws a 14 pixel wide frame of 2 pixel thirds into a 20 pixel wide image and returns its top row
	private static int[] drawRow(int minX, int maxX)
	{
		int[] art = new int[12];
		// i % 6 is the pixel's column in the 6 wide, 2 high image: columns 0 to 1 are left, 2 to 3
		// are middle, and 4 to 5 are right.
		for(int i = 0; i < 12; i++) art[i] = 0xFF000000 | ((i % 6) < 2 ? LEFT : (i % 6) < 4 ? MIDDLE : RIGHT);
		StretchedFrame frame = new StretchedFrame(Image.createRGBImage(art, 6, 2, false));
		Image target = Image.createImage(20, 4);
		Graphics g = target.getGraphics();
		g.setColor(PAPER);
		g.fillRect(0, 0, 20, 4);
		frame.draw(g, 0, 0, 14, 2, minX, 0, maxX, 4);
		int[] row = new int[20];
		target.getRGB(row, 0, 20, 0, 0, 20, 1);
		// Drops alpha so the pixels compare with the plain RGB constants.
		for(int i = 0; i < 20; i++) row[i] &= 0xFFFFFF;
		return row;
	}

	@Test
	public void drawsEndsAndTilesTheMiddleWithinTheClip()
	{
		int[] row = drawRow(0, 20);
		for(int x = 0; x < 20; x++) assertEquals("x " + x, x < 2 ? LEFT : x < 12 ? MIDDLE : x < 14 ? RIGHT : PAPER, row[x]);

		// maxX is a width, as in intersectClip, so minX 3 and maxX 6 clip to x 3 through 8.
		row = drawRow(3, 6);
		for(int x = 0; x < 20; x++) assertEquals("x " + x, x >= 3 && x < 9 ? MIDDLE : PAPER, row[x]);
	}
}
