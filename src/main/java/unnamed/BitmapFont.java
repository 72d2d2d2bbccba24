/*
 * Proportional bitmap font decoded from an ImageArchive entry that measures strings, wraps text
 * into lines and draws glyphs by clipping an atlas image. Each glyph has four glyphData values,
 * atlas x, atlas y, width and height, found through its index in charMap. Characters missing from
 * charMap take spaceWidth, while '\r' and '\n' take no room. allocateLines must run before
 * wrapText, which fills text, lineStarts and lineCount for getLineWidth and drawLine to read.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont
{
	private int spaceWidth, lineHeight, charCount, minCharWidth, glyphData[];
	private String charMap;
	private Image atlas;
	private int letterSpacing = 1;
	private int ellipsisWidth;
	/**
	 * lineStarts[k] is the offset where line k begins, and the entry after the last line holds the
	 * text end, so line lengths are differences.
	 */
	public int[] lineStarts = null;
	public String text;
	public int lineCount, startOffset, endOffset;

	protected BitmapFont() {}

	/**
	 * Expects an unsigned byte space width, an unsigned short count, a UTF character map of
	 * exactly that length, four unsigned shorts per glyph, then an unsigned short length and that
	 * many image bytes. Any mismatch or exception yields null.
	 */
	private static BitmapFont read(DataInputStream in)
	{
		BitmapFont f = new BitmapFont();
		try
		{
			f.spaceWidth = in.readUnsignedByte();
			f.charCount = in.readUnsignedShort();
			f.charMap = in.readUTF();
			if(f.charMap.length() != f.charCount) throw new Throwable();
			f.glyphData = new int[f.charCount << 2];
			f.lineHeight = 0;
			f.minCharWidth = 255;
			for(int i = 0, count = f.charCount << 2; i < count; i++)
			{
				f.glyphData[i] = in.readUnsignedShort();
        			if (i % 4 == 2 && f.minCharWidth > f.glyphData[i]) f.minCharWidth = f.glyphData[i];
				if (i % 4 == 3 && f.lineHeight < f.glyphData[i]) f.lineHeight = f.glyphData[i];
			}
			int atlasSize = in.readUnsignedShort();
			byte[] atlasBytes = new byte[atlasSize];
        		if(in.read(atlasBytes) != atlasSize) throw new Throwable();
			f.atlas = Image.createImage(atlasBytes, 0, atlasSize);
			// Measured only after glyphData is filled, because measure reads it; drawTruncated
			// uses it to decide when to switch to dots.
			f.ellipsisWidth = f.measure("...", -1, -1);
		}catch(Throwable e){f = null;}
		return f;
	}

	public static final BitmapFont load(ImageArchive ia, int index)
	{
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(ia.getEntryBytes(index)));
		BitmapFont f = BitmapFont.read(in);
		System.gc();
		return f;
	}

	/**
	 * Needs room for the most lines expected plus one, since wrapText also writes the end offset
	 * after the last line.
	 */
	public final void allocateLines(final int lineCount)
	{
		this.lineStarts = new int[lineCount];
		this.lineCount = 0;
		this.text = null;
	}

	public final int getLineHeight() {return this.lineHeight;}
	public final int getLineWidth(int line)
	{
		if(line >= 0 && line < this.lineCount)
			return measure(this.text, getLineStart(line), getLineLength(line));
		return 0;
	}

  /**
   * An out-of-range start falls back to 0, and a length below 1 or one reaching the end measures
   * to the end. Glyph widths are summed with letterSpacing between glyphs, and unmapped characters
   * add spaceWidth; if the last counted character is unmapped, one spaceWidth is taken back.
   * Example: "ab " with widths 5 and 6, spacing 1 and space 4 gives 5+6+4+1-4 = 12.
   */
  public final int measure(final String text, int start, int length)
 	{
  		if(text != null && text.length() >= 1)
  		{
			boolean flag = false;
			int chrCount = text.length(), w = 0, l = 0;
			if(start < 0 || start >= chrCount) start = 0;
			if(length < 1) length = 0;
			if(length <= 0 || start + length >= chrCount) length = chrCount - start;
			for(int i = 0; i < length; i++)
			{
				// -13 marks '\r' and -10 marks '\n'; -1 is a character without a glyph
				int idx;
				char c = text.charAt(start + i);
				if (c == '\r') idx = -13;
    				else if (c == '\n') idx = -10;
  				else idx = this.charMap.indexOf(c);
  				if(idx > -1)
  				{
    					w += this.glyphData[(idx << 2) + 2];
    					l++;
    					flag = false;
  				}
  				else if(idx == -1)
  				{
    					w += this.spaceWidth;
    					flag = true;
  				}
			}
  			if(l > 1) w += this.letterSpacing * (l - 1);
  			if(flag) w -= this.spaceWidth;
  			return w;
    		}
    		return 0;
  	}

	/**
	 * A '\r' starts a new line at its own offset, a space that would reach maxWidth starts one at
	 * the space, and a glyph that would overflow starts one at that glyph. With wrapWords, if a
	 * word that followed a space is already on the line (wCount > 0), wpos is rewound by the
	 * current word's length so the word is scanned again onto the next line; a line's first word
	 * is split instead, so the rewind cannot repeat forever.
	 */
	public final void wrapText(String txtIn, int lineStart, int lineEnd, int maxWidth, boolean wrapWords)
	{
    		this.text = null;
    		this.lineCount = 0;
    		if(txtIn != null && txtIn.length() >= 1)
    		{
      			this.text = txtIn;
      			int clen = this.text.length();
      			this.startOffset = 0;
      			this.endOffset = clen;
      			int lwidth = 0, wCount = 0, lastWLen = 0;
      			boolean doWrap = false;
      			this.lineStarts[this.lineCount] = this.startOffset;
      			this.lineCount++;
      			for(int wpos = 0; wpos < clen; wpos++)
      			{
        			int i;
				char now = this.text.charAt(this.startOffset + wpos);
				if(now == '\r') i = -13;
        			else if(now == '\n') i = -10;
				else i = this.charMap.indexOf(now);
        			if (i == -13)
        			{
	        			this.lineStarts[this.lineCount] = this.startOffset + wpos;
  	        			this.lineCount++;
    					lwidth = 0;
      					lastWLen = 0;
      				}
      				else if (i == -1)
      				{
        				lastWLen = 0;
      					if(lwidth + this.spaceWidth >= maxWidth)
      					{
        	      				this.lineStarts[this.lineCount] = this.startOffset + wpos;
  	        	      			this.lineCount++;
        					lwidth = 0;
      					}
      					lwidth += this.spaceWidth;
      					doWrap = true;
      				}
      				else if (i > -1)
      				{
        				if(lwidth + this.letterSpacing + this.glyphData[(i << 2) + 2] > maxWidth)
        				{
          					if(wrapWords && wCount > 0) wpos -= lastWLen;
						lastWLen = 0;
          					this.lineStarts[this.lineCount] = this.startOffset + wpos;
          					this.lineCount++;
          					wCount = 0;
						lwidth = 0;
        				}
        				lwidth += this.glyphData[(i << 2) + 2] + this.letterSpacing;
					lastWLen++;
        				// doWrap is set by a space, so wCount counts the words on this line that
        				// began after a space.
        				if(doWrap)
					{
						wCount++;
						doWrap = false;
					}
      				}
    			}
    			// Closes the last line at the text end so getLineLength can subtract.
    			if(lastWLen > 0) this.lineStarts[this.lineCount] = this.startOffset + this.endOffset;
		}
	}

	private int getLineLength(final int line)
	{
    		if(line > -1 && line < this.lineCount) return this.lineStarts[line + 1] - this.lineStarts[line];
    		return -1;
	}

	private int getLineStart(final int line)
	{
    		if(line > -1 && line < this.lineCount) return this.lineStarts[line];
    		return -1;
	}

	public final void drawLine(Graphics g, int minx, int miny, int maxx, int maxy, int x, int y, int line, boolean ellipsize)
	{
    		if(line >= 0 && line < this.lineCount) drawTruncated(g, minx, miny, maxx, maxy, x, y, this.text, getLineStart(line), getLineLength(line), ellipsize);
  	}

  	/**
  	 * Draws all of t from x, y with no bounds; each glyph is clipped to its own cell and the atlas
  	 * is shifted so that cell lands at lastX, y. The Graphics clip is left on the last glyph's
  	 * cell.
  	 */
  	public final void drawString(Graphics g, int x, int y, String t, int lineStart, int lineEnd)
	{
    		if(t == null || t.length() < 1 || g == null) return;
    		int clen = t.length();
    		int lastX = x;
    		for(int wpos = 0; wpos < clen; wpos++)
		{
			int i;
			char now = t.charAt(wpos);
			if(now == '\r') i = -13;
        		else if(now == '\n') i = -10;
  			else i = this.charMap.indexOf(now);
  			if(i >= 0)
  			{
				i = i << 2;
        			g.setClip(lastX, y, this.glyphData[i + 2], this.glyphData[i + 3]);
        			g.drawImage(this.atlas, lastX - this.glyphData[i], y - this.glyphData[i + 1], 0);
        			lastX += this.glyphData[i + 2] + this.letterSpacing;
    			}
    			else if(i == -1) lastX += this.spaceWidth;
  		}
	}

	/**
	 * The visible box starts at minx, miny with width maxx and height maxy; each glyph's clip is
	 * its cell intersected with that box, and drawing stops once lastX passes the right edge.
	 */
	public final void drawTruncated(Graphics g, int minx, int miny, int maxx, int maxy, int x, int y, final String t, int lineStart, int length, boolean useEllipsis)
	{
    		if(t == null || t.length() < 1 || g == null) return;
		final int markChar = '.';
    		int clen = t.length();
    		if(lineStart < 0 || lineStart >= clen) lineStart = 0;
		if(length < 1) length = 0;
    		if(length <= 0 || lineStart + length >= clen) length = clen - lineStart;
    		int lastX = x, lastY = y, markIdx = -1;
    		for(int wpos = 0; wpos < length; wpos++)
		{
			int i = -1, c = -1;
			if(useEllipsis && markIdx != -1) c = markChar;
			else{c = t.charAt(lineStart + wpos);}
			if(c == '\r') i = -13;
        		else if(c == '\n') i = -10;
  			else i = this.charMap.indexOf(c);
  			if(i >= 0)
  			{
        			int w, h;
				i = i << 2;
        			w = this.glyphData[i + 2];
  				h = this.glyphData[i + 3];
				// switch to dots once the remaining room only fits the ellipsis
				if(useEllipsis && markIdx == -1) if(lastX + w >= minx + maxx - ellipsisWidth)
				{
					// markIdx becomes 0 here and grows after each character, so this glyph and the
					// next two are drawn as '.' and the loop ends at 3. Example: right edge 110
					// and ellipsisWidth 9 start the dots once lastX + w reaches 101.
					markIdx++;
					i = charMap.indexOf(".") << 2;
		  			w = this.glyphData[i + 2];
  					h = this.glyphData[i + 3];
				}
        			if(lastX < minx + maxx && minx < lastX + w && lastY < miny + maxy && miny < lastY + h)
        			{
          				int clipx = lastX, clipy = lastY, clipw = w, cliph = h;
          				if(clipx < minx)
          				{
            					clipw -= minx - clipx;
            					clipx = minx;
          				}
          				if(clipx + clipw > minx + maxx) clipw = minx + maxx - clipx;
          				if(clipy < miny)
          				{
            					cliph -= miny - clipy;
            					clipy = miny;
          				}
          				if(clipy + cliph > miny + maxy) cliph = miny + maxy - clipy;
          				g.setClip(clipx, clipy, clipw, cliph);
          				g.drawImage(this.atlas, lastX - this.glyphData[i], lastY - this.glyphData[i + 1], 0);
        			}
        			lastX += this.glyphData[i + 2] + this.letterSpacing;
        			if(lastX > minx + maxx) return;
    			}
    			else if(i == -1) lastX += this.spaceWidth;
			if(markIdx > -1) markIdx++;
			if(markIdx >= 3) break;
  		}
	}
}
