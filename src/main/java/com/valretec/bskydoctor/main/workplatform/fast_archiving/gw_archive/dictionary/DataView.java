/*
 * Generic view for screens that add, replace or clear data of type T, and that show an error code
 * with its message.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary;

import com.valretec.utilkit.lib.base.BaseView;

public interface DataView<T> extends BaseView {
    void addData(T data);

    void updateData(T data);

    void clearData();

    void showError(String errCode, String errMsg);
}
