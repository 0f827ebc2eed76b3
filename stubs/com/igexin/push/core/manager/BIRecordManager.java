// Stand-in for the Getui push SDK's BI record store (com.igexin.push.core.manager.BIRecordManager): keeps
// the records waiting for upload, by type, and drops those that an upload reports done.
package com.igexin.push.core.manager;

import com.igexin.push.core.bean.BIRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BIRecordManager {
    private static final BIRecordManager INSTANCE = new BIRecordManager();
    private final Map<String, List<BIRecord>> pending = new HashMap<>();

    public static BIRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(BIRecord record) {
        List<BIRecord> list = pending.get(record.getType());
        if (list == null) {
            list = new ArrayList<>();
            pending.put(record.getType(), list);
        }
        list.add(record);
    }

    /** The upload of these records of this type is done. */
    public synchronized void onUploaded(String type, ArrayList<BIRecord> records) {
        List<BIRecord> list = pending.get(type);
        if (list != null && records != null) {
            list.removeAll(records);
        }
    }
}
