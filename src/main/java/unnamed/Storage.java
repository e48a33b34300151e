/*
 * One record per name in the phone's record store.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public final class Storage {

	public static byte[] read(String name) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, true);
			// Only record 1 is used; an empty store gives null, as does any exception here.
			byte[] data = store.getNumRecords() == 0 ? null : store.getRecord(1);
			store.closeRecordStore();
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Adds the first record to an empty store, otherwise replaces record 1; errors reach the
	 * caller, unlike read.
	 */
	public static void write(String name, byte[] data) throws Exception {
		RecordStore store = RecordStore.openRecordStore(name, true);
		if (store.getNumRecords() == 0) {
			store.addRecord(data, 0, data.length);
		} else {
			store.setRecord(1, data, 0, data.length);
		}
		store.closeRecordStore();
	}
}
