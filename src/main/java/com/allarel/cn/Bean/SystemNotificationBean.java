package com.allarel.cn.Bean;

/**
 * Reply of api/systemNotice/getNewest: the newest notice and the count of new ones.
 */
public class SystemNotificationBean {

    private NoticeInfo notice_info;
    private int notice_num;

    public NoticeInfo getNotice_info() {
        return notice_info;
    }

    public void setNotice_info(NoticeInfo notice_info) {
        this.notice_info = notice_info;
    }

    public int getNotice_num() {
        return notice_num;
    }

    public void setNotice_num(int notice_num) {
        this.notice_num = notice_num;
    }

    /**
     * The newest notice. create_time is a Unix time, sent back later as time_int.
     */
    public static class NoticeInfo {

        private String title;
        private long create_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
