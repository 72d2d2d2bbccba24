package unnamed;

import org.microemu.app.Headless;

// starts MicroEmulator once, without a window, as org.microemu.app.Headless does, so tests get its real Image, Graphics and RecordStore
public final class Emulator
{
	private static boolean started = false;

	/**
	 * Synchronized and guarded so Headless starts once however tests run.
	 */
	public static synchronized void start()
	{
		if(started) return;
		Headless.main(new String[] {"--usesystemclassloader"});
		started = true;
	}
}
