/*
 * Checks DebugRecords.readDebugRecords on the "debugrs" store. It expects null once the store has
 * been deleted, and otherwise the strings of the records as writeUTF wrote them. The store is
 * deleted at the start and at the end, so records left by other tests or other runs are kept out.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class DebugRecordsTest
{
	@Test
	public void readsTheRecordsOrNullWithoutAStore() throws Exception
	{
		Emulator.start();
		// Deleting throws when the store does not exist, and that case is ignored here.
		try{RecordStore.deleteRecordStore("debugrs");}catch(Exception e){}
		assertNull(DebugRecords.readDebugRecords());

		RecordStore store = RecordStore.openRecordStore("debugrs", true);
		String[] texts = {"first", "second"};
		for(int i = 0; i < texts.length; i++)
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeUTF(texts[i]);
			store.addRecord(bytes.toByteArray(), 0, bytes.size());
		}
		store.closeRecordStore();
		// MIDP leaves the order of an enumeration without a comparator to the host
		String[] read = DebugRecords.readDebugRecords();
		Arrays.sort(read);
		assertArrayEquals(texts, read);
		RecordStore.deleteRecordStore("debugrs");
	}
}
