package cn.org.bjca.sdk.core.inner.model;

import cn.org.bjca.sdk.core.inner.beans.TempBean;
import cn.org.bjca.sdk.core.manage.PrefsStore;
import cn.org.bjca.sdk.core.utils.JsonUtils;

/**
 * Keeps the finished certificate operation (user, app, msspId) until the page saves the
 * certificate info, across restarts of the app.
 */
public final class TempBeanHolder {

    private static final TempBeanHolder INSTANCE = new TempBeanHolder();

    private TempBeanHolder() {
    }

    public static TempBeanHolder getInstance() {
        return INSTANCE;
    }

    public TempBean getTempBean() {
        return JsonUtils.toBean(PrefsStore.get("tempBean"), TempBean.class);
    }

    public void saveTempBean(TempBean tempBean) {
        PrefsStore.put("tempBean", JsonUtils.getJsonFromObject(tempBean));
    }

    public void clearTempBean() {
        PrefsStore.remove("tempBean");
    }
}
