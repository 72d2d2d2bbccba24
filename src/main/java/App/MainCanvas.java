/*
 * Runs the game loop of App_2: it loads a bitmap font and a frame image from the "ui" archive,
 * then wraps a fixed text once into the font's lines. Each frame it paints a title bar and the
 * wrapped lines that fit, and scrolls by one line on up or down. The loop continues while
 * App_2.main still refers to this canvas and skips drawing while App_2.canvasHidden is set.
 * advanceFrame is called before drawing and waitForFrame at the end of each pass.
 */
package App;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BitmapFont;
import unnamed.GameView;
import unnamed.ImageArchive;
import unnamed.StretchedFrame;

public class MainCanvas extends GameView implements Runnable
{
	private static final String TITLE = "App_2";
	private static final String TEXT = "Welcome to App_2. This text is wrapped to the width of the screen by the bitmap font, and it is longer than the screen can show at once. Press up or down, or the keys 2 and 8, to move it by one line. The bar at the top is a stretched frame: its two ends are drawn as they are and its middle is tiled between them. The letters and the frame come from the resource archive of the game.";

	public void run()
	{
		initCanvas();
		ImageArchive archive = new ImageArchive("ui");
		BitmapFont font = BitmapFont.load(archive, 0);
		Image frameImage = archive.getImage(1);
		StretchedFrame frame = new StretchedFrame(frameImage);
		int width = getWidth(), height = getHeight(), barHeight = frameImage.getHeight();
		// The text starts two pixels below the bar, and each line takes the font's line height
		// plus two. first is the index of the topmost wrapped line shown.
		int top = barHeight + 2, lineStep = font.getLineHeight() + 2, first = 0;
		font.allocateLines(64);
		// leave room for the dots that drawLine puts where a line reaches the right edge
		font.wrapText(TEXT, 0, 0, width - 8 - font.measure("...", -1, -1), true);
		Graphics g = this.graphics;
		while(App_2.main == this)
		{
			advanceFrame();
			if(!App_2.canvasHidden)
			{
				g.setClip(0, 0, width, height);
				g.setColor(0);
				g.fillRect(0, 0, width, height);
				frame.draw(g, 0, 0, width, barHeight, 0, 0, width, height);
				font.drawString(g, 4, (barHeight - font.getLineHeight()) / 2, TITLE, 0, 0);
				// Stops at the last wrapped line or once y passes the bottom. drawLine is given
				// the area below the bar, so a line that runs off the screen is cut there.
				for(int line = first, y = top; line < font.lineCount && y < height; line++, y += lineStep)
					font.drawLine(g, 0, top, width, height - top, 4, y, line, true);
				flushGraphics();
			}
			int keys = getKeyStates();
			if((keys & UP_PRESSED) != 0 && first > 0) first--;
			// first never passes the last wrapped line, so at least one line stays on screen.
			if((keys & DOWN_PRESSED) != 0 && first < font.lineCount - 1) first++;
			// Waiting for release after a press keeps one press to a one-line move, as the text
			// describes.
			if((keys & (UP_PRESSED | DOWN_PRESSED)) != 0) waitForKeysReleased(true);
			waitForFrame();
		}
	}
}
