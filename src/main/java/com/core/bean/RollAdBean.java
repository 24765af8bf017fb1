package com.core.bean;

import java.util.List;

/**
 * The rolling notices of the home page ("someone just did something"), each with its time.
 */
public class RollAdBean extends BaseBean {
    public List<DataBean> data;

    public RollAdBean() {
    }

    public RollAdBean(int code, String message, boolean success) {
        super(code, message, success);
    }

    public static class DataBean {
        public String nickName;
        public String content;
        /** "yyyy-MM-dd HH:mm:ss". */
        public String time;

        public DataBean() {
        }

        public DataBean(String nickName, String content, String time) {
            this.nickName = nickName;
            this.content = content;
            this.time = time;
        }
    }
}
