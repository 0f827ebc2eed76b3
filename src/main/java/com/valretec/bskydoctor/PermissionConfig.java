package com.valretec.bskydoctor;

public final class PermissionConfig {
    /**
     * Both names embed the application id com.valretec.bskydoctor, so they must change with it.
     */
    public final static class PushPermissions {
        public final static String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.com.bsky.bskydoctor";
        public final static String RECEIVE_MSG_PERMISSION = "com.valretec.bskydoctor.permission.RECEIVE_MSG";
    }
}
