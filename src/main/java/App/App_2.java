/*
 * MIDlet entry that builds the display, the MainCanvas and its game thread in the constructor and
 * exposes lifecycle state through static fields. startApp shows the canvas and starts the thread
 * only while midletState is still 0, so resuming after pauseApp does not start it a second time.
 */
package App;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class App_2 extends MIDlet
{
	public static App_2 midlet = null;
	public static MainCanvas main = null;
	public static byte sound = 0;
	public static byte vibro = 1;
	public static boolean haveSavedGame = true;
	//states 0-createAndStart  1-startApp  2-pauseApp
	public static int midletState = 0;
	public static Display display = null;
	private static Thread gameThread = null;
	public static boolean canvasHidden = false;

	public App_2()
	{
		// Clears the debug record store; when no such store exists the delete throws and the
		// exception is ignored.
		try{RecordStore.deleteRecordStore("debugrs");}catch(Exception ee){}
		App_2.midlet = this;
		App_2.display = Display.getDisplay(App_2.midlet);
		App_2.main = new MainCanvas();
		App_2.gameThread=new Thread(App_2.main);
	}

	public void startApp()
	{
		App_2.display.setCurrent(App_2.main);
		if(App_2.midletState==0) App_2.gameThread.start();
		App_2.midletState = 1;
		App_2.canvasHidden = false;
	}

	public void pauseApp()
	{
		App_2.midletState = 2;
		App_2.canvasHidden = true;
	}

	public void destroyApp(boolean unconditional)
	{
		App_2.gameThread = null;
		App_2.main = null;
		App_2.display = null;
		App_2.midletState = 0;
		notifyDestroyed();
	}
}
