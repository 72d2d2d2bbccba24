/*
 * Runs App.App_2 inside MicroEmulator from launch to destroy. It seeds the debug record store, has
 * the emulator create and start the MIDlet, and waits for the main canvas to be shown. It then
 * checks that the game thread is alive, pauses and destroys the MIDlet, and expects the thread to
 * end within five seconds.
 */
package App;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.device.j2se.J2SEDevice;

import unnamed.DebugRecords;
import unnamed.Emulator;

public class App_2Test
{
	@Test
	public void midletShowsAndRunsItsCanvasUntilDestroyed() throws Exception
	{
		Emulator.start();
		RecordStore store = RecordStore.openRecordStore("debugrs", true);
		// One record laid out as writeUTF would write "x": a length of 0, 1, then the byte. After
		// the MIDlet starts, readDebugRecords is expected to give null.
		store.addRecord(new byte[] {0, 1, 'x'}, 0, 3);
		store.closeRecordStore();

		// the emulator makes the MIDlet and starts it, as Headless does with App.App_2 on its command line
		Common emulator = (Common)MIDletBridge.getMicroEmulator();
		emulator.initParams(new ArrayList(Arrays.asList(new String[] {"--usesystemclassloader", "App.App_2"})), null, J2SEDevice.class);
		emulator.initMIDlet(true);
		assertNull(DebugRecords.readDebugRecords());

		// the emulator shows a Displayable on its event thread
		for(int i = 0; i < 50 && App_2.display.getCurrent() != App_2.main; i++) Thread.sleep(100);
		assertSame(App_2.main, App_2.display.getCurrent());
		// gameThread is private and static, so reflection reads it with a null receiver.
		Field field = App_2.class.getDeclaredField("gameThread");
		field.setAccessible(true);
		Thread thread = (Thread)field.get(null);
		assertTrue(thread.isAlive());

		MIDletAccess access = MIDletBridge.getMIDletAccess(App_2.midlet);
		access.pauseApp();
		assertTrue(App_2.canvasHidden);
		access.destroyApp(true);
		// The join has a timeout, so a loop that never ends fails the assertion instead of hanging
		// the test.
		thread.join(5000);
		assertFalse(thread.isAlive());
	}
}
