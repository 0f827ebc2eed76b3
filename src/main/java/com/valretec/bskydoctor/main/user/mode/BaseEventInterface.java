package com.valretec.bskydoctor.main.user.mode;

/**
 * 通过 EventBus 发送的云信事件
 */
public interface BaseEventInterface {

    /**
     * 事件类型，事件携带的数据放在 object 中
     */
    enum CommonEvent {
        /**
         * 查询到的最近会话：object 为 List，下标 0 为 Boolean 标识，下标 1 为 List&lt;RecentContact&gt;
         */
        REQUEST_RECENT_CONTACTS,
        /**
         * 最近会话有变化：object 为 List&lt;UserMsgMode&gt;
         */
        MSG_OBSERBER;

        private Object object;

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }
}
