package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The image holds segments side by side; drawFrame shows one of them.
 */
public class ImageFrame
{
	protected Image image;
	protected int segmentWidth, segmentHeight;
	protected int visibleX, visibleY, visibleWidth, visibleHeight;

	public ImageFrame(Image image, Object unused)
	{
		this.image = image;
		// segmentWidth stays 0 until set, and while 0 drawFrame draws nothing.
		this.segmentHeight = image.getHeight();
	}

	// keeps the part of (x, y, w, h) inside the clip at (minX, minY) sized maxX by maxY; nothing inside leaves a width or height of 0 or less
	protected final void intersectClip(int x, int y, int w, int h, int minX, int minY, int maxX, int maxY)
	{
		this.visibleX = Math.max(x, minX);
		this.visibleY = Math.max(y, minY);
		this.visibleWidth = Math.min(x + w, minX + maxX) - this.visibleX;
		this.visibleHeight = Math.min(y + h, minY + maxY) - this.visibleY;
	}

	protected final void drawFrame(Graphics g, int x, int y, int index, int minX, int minY, int maxX, int maxY)
	{
		intersectClip(x, y, this.segmentWidth, this.segmentHeight, minX, minY, maxX, maxY);
		if(this.visibleWidth > 0 && this.visibleHeight > 0)
		{
			g.setClip(this.visibleX, this.visibleY, this.visibleWidth, this.visibleHeight);
			// Shifts the image left so the chosen segment lands at x; e.g. width 2, index 1 draws
			// at x - 2.
			g.drawImage(this.image, x - index * this.segmentWidth, y, 0);
		}
	}
}
