/*
 * Declares the callbacks that PackPresenter uses to hand a loaded list of service packs, or the
 * crowd tags for one sign id, back to the screen.
 */
package com.valretec.bskydoctor.main.workplatform.casign.presenter;

import com.valretec.bskydoctor.main.workplatform.casign.bean.PackVo;
import com.valretec.bskydoctor.main.workplatform.papersigin.bean.SignTagsBean;
import com.valretec.utilkit.lib.base.BaseView;

import java.util.List;

public interface PackView extends BaseView {
    /**
     * Both callbacks get only non-null lists from PackPresenter.
     */
    void showPacks(List<PackVo> data);

    void showTags(List<SignTagsBean> data);
}
