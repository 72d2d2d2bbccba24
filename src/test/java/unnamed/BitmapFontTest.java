/*
 * Checks BitmapFont against the font in the shipped "ui" archive. It covers measuring widths,
 * wrapping at spaces and carriage returns into lineStarts, and rejecting a malformed font stream
 * through the private read method. It also draws an overflowing line with trailing dots and
 * compares it pixel by pixel with drawString.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class BitmapFontTest
{
	private static BitmapFont load()
	{
		Emulator.start();
		BitmapFont font = BitmapFont.load(new ImageArchive("ui"), 0);
		assertNotNull(font);
		return font;
	}

	@Test
	public void measuresGlyphsWithLetterSpacing()
	{
		BitmapFont font = load();
		int a = font.measure("a", -1, -1), b = font.measure("b", -1, -1), c = font.measure("c", -1, -1);
		assertTrue(a > 0);
		// Three glyphs have two gaps between them, so the extra 2 is one pixel per neighbouring
		// pair.
		assertEquals(a + b + c + 2, font.measure("abc", -1, -1));
	}

	@Test
	public void wrapsBetweenWordsAndAtCarriageReturns()
	{
		BitmapFont font = load();
		font.allocateLines(8);
		// room for "ab c" only: the word "cd" moves whole to the next line
		font.wrapText("ab cd", 0, 0, font.measure("ab c", -1, -1) + 1, true);
		assertEquals(2, font.lineCount);
		assertEquals(3, font.lineStarts[1]);
		assertEquals(font.measure("ab", -1, -1), font.getLineWidth(0));
		assertEquals(font.measure("cd", -1, -1), font.getLineWidth(1));

		// A width of 1000 leaves no need to wrap by width, so the second line comes from the
		// carriage return alone.
		font.wrapText("ab\rcd", 0, 0, 1000, true);
		assertEquals(2, font.lineCount);
		assertEquals(font.measure("cd", -1, -1), font.getLineWidth(1));
	}

	@Test
	public void fontWhoseMapDisagreesWithItsCountLoadsAsNull() throws Exception
	{
		Emulator.start();
		// space width 4, a count of 2, and a map of one character
		byte[] bytes = {4, 0, 2, 0, 1, 'a', 0, 0, 0, 0, 0, 5, 0, 7};
		// read is private and static, hence the reflection and the null receiver.
		Method read = BitmapFont.class.getDeclaredMethod("read", DataInputStream.class);
		read.setAccessible(true);
		assertNull(read.invoke(null, new DataInputStream(new ByteArrayInputStream(bytes))));
	}

	// a black image of the given size, since the placeholder atlas is white
	private static Image paper(int width, int height)
	{
		Image image = Image.createImage(width, height);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, width, height);
		return image;
	}

	private static int[] pixels(Image image)
	{
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		// Copies every pixel as ARGB, row by row, with the image width as the scan length.
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return rgb;
	}

	@Test
	public void drawLineEndsAnOverflowingLineWithDots()
	{
		BitmapFont font = load();
		// room for "mmm" and the dots: the third m already reaches the dots' room
		int width = font.measure("mmm", -1, -1) + font.measure("...", -1, -1), height = font.getLineHeight();
		font.allocateLines(4);
		font.wrapText("mmmmmmmm", 0, 0, 1000, true);
		// Both images are 20 pixels wider than the clip, so any pixel drawn past the clip would
		// show up as a difference.
		Image drawn = paper(width + 20, height), expected = paper(width + 20, height);
		font.drawLine(drawn.getGraphics(), 0, 0, width, height, 0, 0, 0, true);
		font.drawString(expected.getGraphics(), 0, 0, "mm...", 0, 0);
		assertArrayEquals(pixels(expected), pixels(drawn));
	}
}
