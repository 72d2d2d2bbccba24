package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ImageArchiveTest
{
	@Test
	public void givesEntriesOfTheShippedArchive() throws Exception
	{
		Emulator.start();
		// ui.idx: block size, entry count, then block, offset and length of each entry
		DataInputStream index = new DataInputStream(getClass().getResourceAsStream("/ui.idx"));
		index.skipBytes(4 + 5 + 3);
		int frameLength = index.readUnsignedShort();

		ImageArchive archive = new ImageArchive("ui");
		byte[] bytes = archive.getEntryBytes(1);
		assertEquals(frameLength, bytes.length);
		Image frame = archive.getImage(1);
		Image decoded = Image.createImage(bytes, 0, bytes.length);
		assertEquals(decoded.getWidth(), frame.getWidth());
		assertEquals(decoded.getHeight(), frame.getHeight());
		assertEquals(0, frame.getWidth() % 3);

		assertNull(archive.getEntryBytes(2));
		assertNull(archive.getEntryBytes(-1));
		Image missing = archive.getImage(2);
		assertEquals(1, missing.getWidth());
		assertEquals(1, missing.getHeight());
	}
}
