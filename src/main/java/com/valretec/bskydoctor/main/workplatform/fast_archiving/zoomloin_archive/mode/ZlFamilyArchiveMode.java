/*
 * Holds a list of ZL family archive rows, each with archive id, family id, master name, phone and
 * address, readable only through getters. Unlike the GW models, these classes are not
 * Serializable, so a row cannot be put into an intent as it stands.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode;

import java.util.List;

/**
 * @description：ZL家庭档案列表（archiveslist）
 */
public class ZlFamilyArchiveMode {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * familyArchiveId and familyId are separate fields, and neither is derived from the other
     * here.
     */
    public static class DataBean {
        private String familyArchiveId;
        private String masterName;
        private String telNumber;
        private String familyAddress;
        private String familyId;

        public String getFamilyArchiveId() {
            return familyArchiveId;
        }

        public String getMasterName() {
            return masterName;
        }

        public String getTelNumber() {
            return telNumber;
        }

        public String getFamilyAddress() {
            return familyAddress;
        }

        public String getFamilyId() {
            return familyId;
        }
    }
}
