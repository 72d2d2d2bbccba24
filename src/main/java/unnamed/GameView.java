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

	public GameView(){ super(false); this.random = new Random(System.currentTimeMillis()); setFrameRate(20);}

	public final void initCanvas(){ setFullScreenMode(true); try{ Thread.sleep(500);}catch(Throwable th){} this.graphics = getGraphics();repaint(); this.graphics.setClip(0, 0, 176, 220); repaint(); hiddenDepth = 0; if(hasPointerEvents()){}}

	public int getKeyStates() {return keyStates;}

	public final void resetKeys()
	{
		this.keyStates = 0;
		this.starKeyDown = this.hashKeyDown = this.softKey1Down = this.softKey2Down = this.actionKeyDown = this.extraKeyDown = this.softKey1Latched = this.softKey2Latched = this.key0Down = false;
		this.lastKey = 0;
	}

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
			if(keyCode == -3) this.keyStates |= 4;
			if(keyCode == -4) this.keyStates |= 32;
			if(keyCode == -1) this.keyStates |= 2;
			if(keyCode == -2) this.keyStates |= 64;
			if(keyCode == -5) this.keyStates |= 256;
		}
		catch(Exception e){}
		if(keyCode == 52){ this.keyStates |= 4; }
		if(keyCode == 54){ this.keyStates |= 32; }
		if(keyCode == 50){ this.keyStates |= 2; }
		if(keyCode == 56){ this.keyStates |= 64; }
		if(keyCode == 53){ this.keyStates |= 256; }
		if(keyCode == 49 || keyCode == 51 || keyCode == 55 || keyCode == 57 || keyCode == 48){ this.keyStates |= 32768; }
		if(this.starKeyDown) this.keyStates |= 65536;
		if(this.hashKeyDown) this.keyStates |= 131072;
		if(this.softKey1Latched){this.keyStates |= 8192;}
		if(this.softKey2Latched){this.keyStates |= 16384;}
		this.key0Down = (keyCode == 48);
	}

	public void keyReleased(int keyCode)
	{
		if(keyCode == KEY_STAR){ this.starKeyDown = false; this.keyStates &= -65537; }
    		else if(keyCode == KEY_POUND){ this.hashKeyDown = false; this.keyStates &= -131073; }
                else if(keyCode == -6){ this.softKey1Down = false; this.softKey1Latched = this.softKey1Down; this.keyStates &= -8193; }
                else if(keyCode == -7){ this.softKey2Down = false; this.softKey2Latched = this.softKey2Down; this.keyStates &= -16385; }
		else if(keyCode == -8){ this.actionKeyDown = false; }
		else if(keyCode == -1234){ this.extraKeyDown = false; }
    		else if(keyCode != 49 && keyCode != 51) {
	    		if(keyCode == -3){ this.keyStates &= -5; }
		    	else if(keyCode == -4){ this.keyStates &= -33; }
  			else if(keyCode == -1){ this.keyStates &= -3; }
  			else if(keyCode == -2){ this.keyStates &= -65; }
  			else if(keyCode == -5){ this.keyStates &= -257; }
		}
    		if(keyCode == 52){ this.keyStates &= -5; }
    		else if(keyCode == 54){ this.keyStates &= -33; }
    		else if(keyCode == 50){ this.keyStates &= -3; }
    		else if(keyCode == 56){ this.keyStates &= -65; }
    		else if(keyCode == 53){ this.keyStates &= -257; }
    		if(keyCode == 49 || keyCode == 51 || keyCode == 55 || keyCode == 57 || keyCode == 48){ this.keyStates &= -32769; }
    		if(keyCode == 48){ this.key0Down = false; }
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
	public final void waitForKeysReleased(boolean useStandardKeys)
	{
		boolean ekeys = false;
		do
		{
			int keyStates = getKeyStates();
			if(this.softKey1Down || this.softKey2Down || this.actionKeyDown || this.extraKeyDown) keyStates = 1;
			try{Thread.sleep(10);}catch(Throwable th){}
			ekeys = (keyStates == 0);
		}while(!ekeys);
	}

	public final int nextRandom(int mod)
	{
		int n = 0;
		if(mod != 0) n = this.random.nextInt() % mod;
		return (n < 0)? -n : n;
	}

	public final void resetFrameTimer(){frameStartTime = System.currentTimeMillis(); frameBudget = 0; frameReady = false;}
	public final void setFrameRate(int frameRate) {this.frameRate = frameRate; frameDelayMs = (1000/frameRate); frameBudget = 0; frameReady = false;}
	public final void advanceFrame(){ frameStartTime = System.currentTimeMillis(); frameBudget += frameDelayMs; frameReady = true;}
	public final boolean hasFrameTime(){return (frameBudget > 0)? true : false;}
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

	public static final String replaceAll(String txt, String patt, String rep)
	{
		String res = txt;
		if(txt != null && res.length() > 0 && patt.length() > 0)
		{
			boolean flag;
			int from = 0;
			do
			{
				flag = false;
				int index = res.indexOf(patt, from);
				if(index > -1)
				{
					flag = true;
					res = res.substring(0, index).concat(rep).concat(res.substring(index + patt.length()));
					from = index + rep.length();
				}
			}while(flag);
			System.gc();
		}
		return res;
	}
}
