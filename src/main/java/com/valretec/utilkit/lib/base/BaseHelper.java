package com.valretec.utilkit.lib.base;

import android.content.Context;
import android.widget.Toast;

/**
 * Base of the presenters and helpers: holds the attached view (attachView/register,
 * detachView/unregister) and offers toasts and string lookups.
 */
public class BaseHelper {

    private BaseView view;

    public void attachView(BaseView view) {
        this.view = view;
    }

    public void register(BaseView view) {
        attachView(view);
    }

    public void detachView() {
        this.view = null;
    }

    public void unregister() {
        detachView();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public BaseView getView() {
        return view;
    }

    public void showToast(Context context, int resId) {
        Toast.makeText(context, context.getResources().getString(resId), Toast.LENGTH_SHORT).show();
    }

    public String getString2(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * True for the "scwjw" server system, the one whose result model is the first of the two.
     */
    public boolean matchesFirstKey(String firstKey) {
        return "scwjw".equals(firstKey);
    }
}
