package cn.org.bjca.sdk.core.activity.view;

import cn.org.bjca.sdk.core.inner.beans.JsResultBean;

/**
 * The certificate page: answers go back to its JavaScript.
 */
public interface CertView {
    void callBackJsCarryParams(JsResultBean result);
}
