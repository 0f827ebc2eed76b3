package cn.org.bjca.signet.component.core.result;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Results the core tasks hand to SignetCoreApiActivity (ERR_CODE, ERR_MSG, USER_MSSPID, ...).
 * Written on the task threads, read on the main thread.
 */
public final class ResultHolder {

    public static final Map<String, Object> values = new ConcurrentHashMap<String, Object>() {
        @Override
        public Object put(String key, Object value) {
            // ConcurrentHashMap takes no null; a null value removes the key
            if (value == null) {
                return remove(key);
            }
            return super.put(key, value);
        }
    };

    private ResultHolder() {
    }
}
