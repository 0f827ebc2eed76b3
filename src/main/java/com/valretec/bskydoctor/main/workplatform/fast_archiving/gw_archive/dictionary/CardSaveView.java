/*
 * Receives AreaPresenter's card-upload result: the server's string, or the empty input echoed
 * back.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary;

import com.valretec.utilkit.lib.base.BaseView;

public interface CardSaveView extends BaseView {
    void showCardResult(String result);
}
