/*
 * Pairs a tag name with a value of any type; the public constants are ready-made tag names for
 * callers to pass as name. The class only stores and returns the pair and does not check the name
 * against the constants.
 */
package com.valretec.utilkit.lib.common.mode;

public class TagData {

    public final static String userInfoTag = "tag_user_info";

    public final static String msgInfoTag = "tag_msg_info";

    public final static String serviceMsgTag = "tag_update_service_msg";

    public final static String medicalMsgTag = "tag_update_medical_msg";

    public final static String warningMsgTag = "tag_update_warning_msg";

    public final static String serviceMessageListTag = "tag_update_service_message_list";

    public final static String titleBarTag = "tag_update_title_bar";

    public TagData() {
        super();
    }

    public TagData(String name) {
        this.name = name;
    }

    /**
     * value is typed Object, so a reader must cast it back to whatever type the sender stored.
     */
    public TagData(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    private String name;

    private Object value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
