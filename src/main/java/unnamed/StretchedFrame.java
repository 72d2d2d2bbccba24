/*
 * Horizontal frame whose image holds three equal-width pieces side by side. draw tiles the middle
 * piece across the span between both ends, clipped through intersectClip, then calls drawFrame
 * with pieces 0 and 2 at the left and right edges.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StretchedFrame extends ImageFrame
{
	public StretchedFrame(Image frameImage)
	{
		super(frameImage, null);
		this.segmentWidth = this.image.getWidth() / 3;
	}

	public final void draw(Graphics g, int x, int y, int width, int height, int minX, int minY, int maxX, int maxY)
	{
		// tile the middle third of the image between the two end pieces
		intersectClip(x + segmentWidth, y, width - segmentWidth - segmentWidth, segmentHeight, minX, minY, maxX, maxY);
		int clipX = this.visibleX;
		int clipY = this.visibleY;
		int clipW = this.visibleWidth;
		int clipH = this.visibleHeight;
		if(clipW > 0 && clipH > 0)
		{
			for(int drawX = clipX, progress = 0; progress < clipW; progress += segmentWidth)
			{
				intersectClip(drawX, clipY, segmentWidth, segmentHeight, clipX, clipY, clipW, clipH);
				if(this.visibleWidth > 0 && this.visibleHeight > 0)
				{
					g.setClip(this.visibleX, this.visibleY, this.visibleWidth, this.visibleHeight);
					// Drawing the image segmentWidth to the left puts its middle third at drawX;
					// with segmentWidth 8 and drawX 40, image columns 8 to 15 appear at 40 to 47.
					g.drawImage(image, drawX - segmentWidth, clipY, 0);
				}

				drawX += segmentWidth;
			}
		}
		drawFrame(g, x, y, 0, minX, minY, maxX, maxY);
		drawFrame(g, x + width - segmentWidth, y, 2, minX, minY, maxX, maxY);
	}
}
