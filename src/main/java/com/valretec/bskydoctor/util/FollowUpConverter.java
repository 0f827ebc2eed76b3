/*
 * Maps a server follow-up record onto a freshly built form object, with one static method for
 * diabetes and one for hypertension. Both read from the record at once, so it must not be null,
 * and each call returns a new object without keeping any state. The diabetes method carries two
 * more sections, insulin drugs and transfer-out, that the hypertension one lacks.
 */
package com.valretec.bskydoctor.util;

import com.valretec.bskydoctor.entity.DbCmDiabInVM;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.DbFollowUpOutVM;
import com.valretec.bskydoctor.entity.HyCmHyperInVM;
import com.valretec.bskydoctor.entity.HyFollowUpInVM;
import com.valretec.bskydoctor.entity.HyFollowUpOutVM;

/**
 * 把服务端返回的随访记录(OutVM)转换成随访表单使用的对象(InVM)。
 * 基本信息(cmDiab/cmHyper)由 getInVM 转换日期，其余部分原样带过；服务端没有返回的部分保留表单的默认空对象。
 */
public class FollowUpConverter {

    /**
     * Private constructor: no instances exist, and only the static methods are used.
     */
    private FollowUpConverter() {
    }

    /**
     * 糖尿病随访(10016)
     */
    public static DbFollowUpInVM convertDbFollowUp(DbFollowUpOutVM out) {
        DbFollowUpInVM in = new DbFollowUpInVM();
        // A throwaway DbCmDiabInVM exists only to call getInVM; its result, not the new object,
        // becomes cmDiab.
        in.setCmDiab(new DbCmDiabInVM().getInVM(out.getCmDiab()));
        if (out.getBody() != null) {
            in.setBody(out.getBody());
        }
        if (out.getLabora() != null) {
            in.setLabora(out.getLabora());
        }
        if (out.getLifeStyle() != null) {
            in.setLifeStyle(out.getLifeStyle());
        }
        if (out.getDrug() != null) {
            in.setDrug(out.getDrug());
        }
        if (out.getInsulinDrug() != null) {
            in.setInsulinDrug(out.getInsulinDrug());
        }
        if (out.getOrgan() != null) {
            in.setOrgan(out.getOrgan());
        }
        if (out.getOther() != null) {
            in.setOther(out.getOther());
        }
        if (out.getTransOut() != null) {
            in.setTransOut(out.getTransOut());
        }
        // orgId is copied without a null check, unlike the sections, so a null from the server
        // becomes the form's orgId.
        in.setOrgId(out.getOrgId());
        return in;
    }

    /**
     * 高血压随访(10017)
     */
    public static HyFollowUpInVM convertHyFollowUp(HyFollowUpOutVM out) {
        HyFollowUpInVM in = new HyFollowUpInVM();
        in.setCmHyper(new HyCmHyperInVM().getInVM(out.getCmHyper()));
        if (out.getBody() != null) {
            in.setBody(out.getBody());
        }
        if (out.getLabora() != null) {
            in.setLabora(out.getLabora());
        }
        if (out.getLifeStyle() != null) {
            in.setLifeStyle(out.getLifeStyle());
        }
        if (out.getDrug() != null) {
            in.setDrug(out.getDrug());
        }
        if (out.getOrgan() != null) {
            in.setOrgan(out.getOrgan());
        }
        if (out.getOther() != null) {
            in.setOther(out.getOther());
        }
        in.setOrgId(out.getOrgId());
        return in;
    }
}
