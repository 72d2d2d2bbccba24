/*
 * Packed resource archive: "/name.idx" gives a buffer size and, per entry, a block number, offset
 * and length. Block k is the resource "/name." plus k padded to three digits (block 7 is
 * "/name.007"), starting with an unsigned short byte count. Blocks load into one shared buffer and
 * only the last one stays cached, so reading entries block by block avoids reloads.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class ImageArchive
{
	private String baseName;
	private byte[] dataBuffer;
	private int dataSize = 0, loadedBlock = -1, entryCount = 0, entryTable[];

	public ImageArchive(String name)
	{
		try
		{
			baseName = name;
			DataInputStream in = new DataInputStream( getClass().getResourceAsStream( "/" + baseName + ".idx" ) );
			dataSize = in.readUnsignedShort();
			dataBuffer = new byte[dataSize];
			entryCount = in.readUnsignedShort();
			entryTable = new int[entryCount * 3];
			for(int i = 0; i < entryCount; i++)
			{
				entryTable[i * 3] = in.readUnsignedByte();
				entryTable[i * 3 + 1] = in.readUnsignedShort();
				entryTable[i * 3 + 2] = in.readUnsignedShort();
			}

			System.gc();
		}catch(Exception e){}
	}

	public final void release()
	{
		dataBuffer = null;
		entryTable = null;
	}

	/**
	 * Returns a new copy of the entry's bytes, or null for an out-of-range entry, zero length or
	 * failed block load, which also clears the cache.
	 */
	public final byte[] getEntryBytes(int entry)
	{
		if(entry >= 0 && entry < entryCount)
		{
			if(loadedBlock != entryTable[entry * 3])
			{
				loadedBlock = entryTable[entry * 3];
				String blockId = "" + loadedBlock;
				while(blockId.length() < 3) blockId = "0" + blockId;
				try
				{
					DataInputStream in = new DataInputStream( getClass().getResourceAsStream( "/" + baseName + "." + blockId ) );
					int count = in.readUnsignedShort();
					in.readFully(dataBuffer, 0, count);
				}catch(Exception e){loadedBlock = -1; return null;}
			}
			int len = entryTable[entry * 3 + 2];
			if(len > 0)
			{
				byte[] bytes = new byte[len];
				int src = entryTable[entry * 3 + 1];
				for(int i = 0; i < len; i++)
				{
					bytes[i] = dataBuffer[src + i];
				}
				return bytes;
			}
		}
		return null;
	}

	/**
	 * Any failure yields a 1x1 image instead of null.
	 */
	public final Image getImage(int entry)
	{
    Image img = null;
		try
		{
			byte[] ib = getEntryBytes(entry);
			img = Image.createImage(ib, 0, ((entry > -1 && entry < entryCount)? entryTable[entry * 3 + 2]: -1));
		}catch(Throwable e){img = Image.createImage(1, 1);}
		System.gc();
		return img;
	}
}
