/*
 * Checks ImageArchive against the shipped "ui" archive and its ui.idx index. Entry 1 has the
 * length the index gives, and it decodes to the same size as getImage returns. Out-of-range
 * entries give null bytes and a 1 by 1 image. Reading entry 1 gives the same bytes when resource
 * streams deliver only one byte per read.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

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
		// 4 + 5 + 3 skips the header, all of entry 0, and the block and offset of entry 1, leaving
		// entry 1's length as the next short.
		index.skipBytes(4 + 5 + 3);
		int frameLength = index.readUnsignedShort();

		ImageArchive archive = new ImageArchive("ui");
		byte[] bytes = archive.getEntryBytes(1);
		assertEquals(frameLength, bytes.length);
		Image frame = archive.getImage(1);
		Image decoded = Image.createImage(bytes, 0, bytes.length);
		assertEquals(decoded.getWidth(), frame.getWidth());
		assertEquals(decoded.getHeight(), frame.getHeight());
		// The frame image's width is a multiple of three, matching the thirds StretchedFrame
		// draws.
		assertEquals(0, frame.getWidth() % 3);

		assertNull(archive.getEntryBytes(2));
		assertNull(archive.getEntryBytes(-1));
		Image missing = archive.getImage(2);
		// A missing entry yields a 1 by 1 image instead of null.
		assertEquals(1, missing.getWidth());
		assertEquals(1, missing.getHeight());
	}

	@Test
	public void readsABlockThatArrivesInPieces() throws Exception
	{
		Emulator.start();
		// ImageArchive in a loader of its own, whose resource streams give at most one byte a read
		ClassLoader loader = new ClassLoader(getClass().getClassLoader())
		{
			// Defines ImageArchive itself from its class bytes, so its resource lookups go through
			// this loader. Every other class is loaded by the parent.
			protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException
			{
				if(!name.equals("unnamed.ImageArchive")) return super.loadClass(name, resolve);
				Class c = findLoadedClass(name);
				if(c != null) return c;
				try
				{
					InputStream in = getParent().getResourceAsStream("unnamed/ImageArchive.class");
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					for(int b = in.read(); b != -1; b = in.read()) out.write(b);
					return defineClass(name, out.toByteArray(), 0, out.size());
				}catch(IOException e){throw new ClassNotFoundException(name, e);}
			}

			public InputStream getResourceAsStream(String name)
			{
				return new FilterInputStream(getParent().getResourceAsStream(name))
				{
					// Caps every bulk read at one byte, so a block only arrives whole if the
					// archive keeps reading until it is complete.
					public int read(byte[] b, int off, int len) throws IOException {return super.read(b, off, Math.min(len, 1));}
				};
			}
		};
		Class trickling = loader.loadClass("unnamed.ImageArchive");
		Object archive = trickling.getConstructor(String.class).newInstance("ui");
		byte[] bytes = (byte[])trickling.getMethod("getEntryBytes", int.class).invoke(archive, 1);
		// Compares against the same entry read by the normally loaded ImageArchive.
		assertArrayEquals(new ImageArchive("ui").getEntryBytes(1), bytes);
	}
}
