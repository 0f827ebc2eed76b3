/*
 * Holds a single existence flag as a string, readable only through its getter. The outer class
 * only groups DataBean.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode;

/**
 * @description：身份证是否已建档（isPersonArchive）
 */
public class ZlCheckMode {

    public static class DataBean {
        private String existence;

        public String getExistence() {
            return existence;
        }
    }
}
