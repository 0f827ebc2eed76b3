package cn.org.bjca.sdk.core.inner.model;

import cn.org.bjca.sdk.core.inner.beans.PinRememberBean;
import cn.org.bjca.sdk.core.manage.PrefsStore;
import cn.org.bjca.sdk.core.utils.JsonUtils;

/**
 * The PIN the user chose to remember when signing (prefs key "savePin"), valid for a day.
 */
public final class PinModel {

    private static final PinModel INSTANCE = new PinModel();

    private PinModel() {
    }

    public static PinModel getInstance() {
        return INSTANCE;
    }

    /** true while a remembered PIN is within its keep time, so signing needs no PIN entry. */
    public boolean isExempt() {
        PinRememberBean bean = JsonUtils.toBean(PrefsStore.get("savePin"), PinRememberBean.class);
        return bean != null && bean.pinValid();
    }

    /** The remembered PIN while it is valid, else null. */
    public String getPin() {
        PinRememberBean bean = JsonUtils.toBean(PrefsStore.get("savePin"), PinRememberBean.class);
        return bean != null && bean.pinValid() ? bean.getPin() : null;
    }

    public void savePin(String pin) {
        PinRememberBean bean = new PinRememberBean();
        bean.setPin(pin);
        bean.saveTime();
        PrefsStore.put("savePin", bean.getGson());
    }
}
