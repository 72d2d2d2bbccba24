/*
 * Reads each record of the "debugrs" store as one UTF string, in the order the enumeration gives,
 * and returns null if the store is missing or any read fails. The store is closed whenever it was
 * opened.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class DebugRecords
{
	public static final String[] readDebugRecords()
	{
		RecordStore r = null;
		String[] texts;
		try
		{
			r = RecordStore.openRecordStore("debugrs",false);
			final int count = r.getNumRecords();
			RecordEnumeration re = r.enumerateRecords( null,null, false);
			texts = new String[count];
			for(int i = 0; i < count; i++)
			{
				byte[] record = re.nextRecord();
				DataInputStream in = new DataInputStream (new ByteArrayInputStream(record));
				texts[i] = in.readUTF();
				System.gc();
			}
		}
		catch(Exception e){texts = null;}
		if(r != null)
		{
			try
			{
				r.closeRecordStore();
			}catch(Exception e){}
		}
		return texts;
	}
}
