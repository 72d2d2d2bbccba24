/*
 * Exercises GameView without showing it on a display. It checks that key codes map to state bits
 * and clear on release or reset. It also checks frame pacing at a set rate, the static replaceAll,
 * and the bounds of nextRandom.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class GameViewTest
{
	@Test
	public void keysSetAndClearTheirBits()
	{
		Emulator.start();
		GameView view = new GameView();
		// Each code's entry in bits is the whole key state that one press alone must give. Several
		// codes share a bit, such as -1 and 50 both giving 2.
		int[] codes = {-1, 50, -3, 52, -4, 54, -2, 56, -5, 53, -6, -7, 42, 35, 49, 51, 55, 57, 48};
		int[] bits = {2, 2, 4, 4, 32, 32, 64, 64, 256, 256, 8192, 16384, 65536, 131072, 32768, 32768, 32768, 32768, 32768};
		for(int i = 0; i < codes.length; i++)
		{
			view.keyPressed(codes[i]);
			assertEquals("key " + codes[i], bits[i], view.getKeyStates());
			view.keyReleased(codes[i]);
			assertEquals("key " + codes[i], 0, view.getKeyStates());
		}
		view.keyPressed(-1);
		view.keyPressed(-6);
		view.keyPressed(42);
		// resetKeys clears several held keys at once.
		view.resetKeys();
		assertEquals(0, view.getKeyStates());
	}

	@Test
	public void aFrameWithoutWorkWaitsOutItsTime()
	{
		Emulator.start();
		GameView view = new GameView();
		// At 20 frames a second a frame lasts 50 ms, and the test checks against 45 ms.
		view.setFrameRate(20);
		view.resetFrameTimer();
		long start = System.currentTimeMillis();
		view.advanceFrame();
		view.waitForFrame();
		assertTrue(System.currentTimeMillis() - start >= 45);

		start = System.currentTimeMillis();
		// With no advanceFrame since the last wait, this waitForFrame returns in under 45 ms.
		view.waitForFrame();
		assertTrue(System.currentTimeMillis() - start < 45);
	}

	/**
	 * The timeout fails the test instead of hanging it if a call never returns.
	 */
	@Test(timeout = 10000)
	public void replaceAllAndNextRandom()
	{
		Emulator.start();
		assertEquals("a+b+c", GameView.replaceAll("a-b-c", "-", "+"));
		assertEquals("a--b--c", GameView.replaceAll("a-b-c", "-", "--"));
		// An empty search string leaves the input unchanged.
		assertEquals("abc", GameView.replaceAll("abc", "", "+"));
		GameView view = new GameView();
		for(int i = 0; i < 1000; i++)
		{
			int n = view.nextRandom(7);
			assertTrue(n >= 0 && n < 7);
		}
		// A bound of 0 gives 0.
		assertEquals(0, view.nextRandom(0));
	}
}
