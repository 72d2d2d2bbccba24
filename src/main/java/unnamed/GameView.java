/*
 * GameCanvas for a fixed 176x220 screen that turns key events into a keyStates bit mask, supplies
 * random numbers and paces frames. Raw codes -1 to -5 and keys 2, 4, 5, 6, 8 set the GameCanvas
 * direction and fire bits; soft keys, star, pound and keys 1, 3, 7, 9, 0 set higher bits. A loop
 * calls advanceFrame after each frame's work and then waitForFrame, which sleeps off the unused
 * time.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameView extends GameCanvas
{
	public Graphics graphics;
	private Random random;
	private boolean starKeyDown, hashKeyDown, softKey1Down, softKey2Down, actionKeyDown, extraKeyDown;
	private boolean softKey1Latched, softKey2Latched;
	public boolean key0Down;
	private int keyStates = 0;
	public int lastKey = 0;
	private int frameRate;
	private int frameDelayMs;
	private long frameStartTime;
	private int frameBudget;
	private boolean frameReady = false;
	private int hiddenDepth;

	/**
	 * The default 20 fps gives 50 ms per frame.
	 */
	public GameView(){ super(false); this.random = new Random(System.currentTimeMillis()); setFrameRate(20);}

	/**
	 * Sleeps half a second after switching to full screen before taking the Graphics, then clips
	 * it to the fixed 176x220 area.
	 */
	public final void initCanvas(){ setFullScreenMode(true); try{ Thread.sleep(500);}catch(Throwable th){} this.graphics = getGraphics();repaint(); this.graphics.setClip(0, 0, 176, 220); repaint(); hiddenDepth = 0;}

	public int getKeyStates() {return keyStates;}

	public final void resetKeys()
	{
		this.keyStates = 0;
		this.starKeyDown = this.hashKeyDown = this.softKey1Down = this.softKey2Down = this.actionKeyDown = this.extraKeyDown = this.softKey1Latched = this.softKey2Latched = this.key0Down = false;
		this.lastKey = 0;
	}

	/**
	 * The star, pound, soft and action flags track only the latest press, so pressing another key
	 * clears them, while their keyStates bits stay set until release.
	 */
	public void keyPressed(int keyCode)
	{
		this.lastKey = keyCode;
		this.starKeyDown = (keyCode == KEY_STAR);
		this.hashKeyDown = (keyCode == KEY_POUND);
		this.softKey1Down = (keyCode == -6);
                this.softKey2Down = (keyCode == -7);
		this.actionKeyDown = (keyCode == -8);
		this.extraKeyDown = (keyCode == -1234);
                this.softKey1Latched = this.softKey1Down;
		this.softKey2Latched = this.softKey2Down;
		try
		{
			if(keyCode == -3) this.keyStates |= LEFT_PRESSED;
			if(keyCode == -4) this.keyStates |= RIGHT_PRESSED;
			if(keyCode == -1) this.keyStates |= UP_PRESSED;
			if(keyCode == -2) this.keyStates |= DOWN_PRESSED;
			if(keyCode == -5) this.keyStates |= FIRE_PRESSED;
		}
		catch(Exception e){}
		if(keyCode == KEY_NUM4){ this.keyStates |= LEFT_PRESSED; }
		if(keyCode == KEY_NUM6){ this.keyStates |= RIGHT_PRESSED; }
		if(keyCode == KEY_NUM2){ this.keyStates |= UP_PRESSED; }
		if(keyCode == KEY_NUM8){ this.keyStates |= DOWN_PRESSED; }
		if(keyCode == KEY_NUM5){ this.keyStates |= FIRE_PRESSED; }
		if(keyCode == KEY_NUM1 || keyCode == KEY_NUM3 || keyCode == KEY_NUM7 || keyCode == KEY_NUM9 || keyCode == KEY_NUM0){ this.keyStates |= 32768; }
		if(this.starKeyDown) this.keyStates |= 65536;
		if(this.hashKeyDown) this.keyStates |= 131072;
		if(this.softKey1Latched){this.keyStates |= 8192;}
		if(this.softKey2Latched){this.keyStates |= 16384;}
		this.key0Down = (keyCode == KEY_NUM0);
	}

	public void keyReleased(int keyCode)
	{
		// Each mask is the complement of one bit: -65537 is ~65536 (star), -131073 is ~131072
		// (pound), and -8193 and -16385 clear the soft key bits 8192 and 16384.
		if(keyCode == KEY_STAR){ this.starKeyDown = false; this.keyStates &= -65537; }
    		else if(keyCode == KEY_POUND){ this.hashKeyDown = false; this.keyStates &= -131073; }
                else if(keyCode == -6){ this.softKey1Down = false; this.softKey1Latched = this.softKey1Down; this.keyStates &= -8193; }
                else if(keyCode == -7){ this.softKey2Down = false; this.softKey2Latched = this.softKey2Down; this.keyStates &= -16385; }
		else if(keyCode == -8){ this.actionKeyDown = false; }
		else if(keyCode == -1234){ this.extraKeyDown = false; }
    		else if(keyCode != KEY_NUM1 && keyCode != KEY_NUM3) {
	    		if(keyCode == -3){ this.keyStates &= ~LEFT_PRESSED; }
		    	else if(keyCode == -4){ this.keyStates &= ~RIGHT_PRESSED; }
  			else if(keyCode == -1){ this.keyStates &= ~UP_PRESSED; }
  			else if(keyCode == -2){ this.keyStates &= ~DOWN_PRESSED; }
  			else if(keyCode == -5){ this.keyStates &= ~FIRE_PRESSED; }
		}
    		if(keyCode == KEY_NUM4){ this.keyStates &= ~LEFT_PRESSED; }
    		else if(keyCode == KEY_NUM6){ this.keyStates &= ~RIGHT_PRESSED; }
    		else if(keyCode == KEY_NUM2){ this.keyStates &= ~UP_PRESSED; }
    		else if(keyCode == KEY_NUM8){ this.keyStates &= ~DOWN_PRESSED; }
    		else if(keyCode == KEY_NUM5){ this.keyStates &= ~FIRE_PRESSED; }
    		// -32769 is ~32768, a bit shared by keys 1, 3, 7, 9 and 0, so releasing any one of
    		// them clears it even while another is held.
    		if(keyCode == KEY_NUM1 || keyCode == KEY_NUM3 || keyCode == KEY_NUM7 || keyCode == KEY_NUM9 || keyCode == KEY_NUM0){ this.keyStates &= -32769; }
    		if(keyCode == KEY_NUM0){ this.key0Down = false; }
	}

        public void pointerPressed(int x, int y)
	{
        }
        public void pointerReleased(int x, int y)
	{
        }
	public int getWidth() { return 176; }
	public int getHeight() { return 220; }

	public void showNotify(){this.hiddenDepth--;}
	public void hideNotify(){this.hiddenDepth++;}
	/**
	 * Polls every 10 ms until no keyStates bit is set and no soft, action or extra key is flagged,
	 * so it returns only after the matching release events have arrived.
	 */
	public final void waitForKeysReleased(boolean useStandardKeys)
	{
		boolean keysReleased = false;
		do
		{
			int keyStates = getKeyStates();
			if(this.softKey1Down || this.softKey2Down || this.actionKeyDown || this.extraKeyDown) keyStates = 1;
			try{Thread.sleep(10);}catch(Throwable th){}
			keysReleased = (keyStates == 0);
		}while(!keysReleased);
	}

	/**
	 * Result is in 0 to |mod|-1, or 0 when mod is 0; for example nextInt -7 with mod 5 gives -2,
	 * returned as 2.
	 */
	public final int nextRandom(int mod)
	{
		int n = 0;
		if(mod != 0) n = this.random.nextInt() % mod;
		return (n < 0)? -n : n;
	}

	public final void resetFrameTimer(){frameStartTime = System.currentTimeMillis(); frameBudget = 0; frameReady = false;}
	public final void setFrameRate(int frameRate) {this.frameRate = frameRate; frameDelayMs = (1000/frameRate); frameBudget = 0; frameReady = false;}
	public final void advanceFrame(){ frameStartTime = System.currentTimeMillis(); frameBudget += frameDelayMs; frameReady = true;}
	public final boolean hasFrameTime(){return frameBudget > 0;}
	/**
	 * Returns at once unless advanceFrame ran since the last call. Subtracts elapsed time, sleeps
	 * any remainder and carries oversleep into the next frame; an overrun yields and drops the
	 * debt. Example: 50 ms budget with 30 ms of work sleeps 20, while 70 ms of work resets the
	 * budget to 0.
	 */
	public final void waitForFrame()
	{

		if(!frameReady) return;

		frameReady = false;
		frameBudget -= (System.currentTimeMillis() - frameStartTime);
		try
		{
			if(frameBudget > 0)
			{
				long t = System.currentTimeMillis();
				Thread.sleep(frameBudget);
				frameBudget -= (System.currentTimeMillis() - t);
			}
			else
			{
				Thread.yield();
				frameBudget = 0;
			}
		}
		catch(Exception e){}
	}

	/**
	 * Replaces occurrences left to right, resuming after the inserted text so a replacement
	 * containing the pattern is not matched again; "aXbX", "X", "YY" gives "aYYbYY". A null txt or
	 * an empty pattern comes back unchanged.
	 */
	public static final String replaceAll(String txt, String patt, String rep)
	{
		String res = txt;
		if(txt != null && res.length() > 0 && patt.length() > 0)
		{
			boolean replaced;
			int from = 0;
			do
			{
				replaced = false;
				int index = res.indexOf(patt, from);
				if(index > -1)
				{
					replaced = true;
					res = res.substring(0, index).concat(rep).concat(res.substring(index + patt.length()));
					from = index + rep.length();
				}
			}while(replaced);
			System.gc();
		}
		return res;
	}
}
