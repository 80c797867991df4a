/*
 * Holds the parsed list of service phones; each CallService pairs a display title with a tel
 * string.
 */
package com.allarel.cn.Bean;

import java.util.List;

/**
 * Reply of api/callService/gets: the court's service phone numbers.
 */
public class CallServiceBean {

    /**
     * The list is null until it is set, so readers must handle a reply without a list.
     */
    private List<CallService> list;

    public List<CallService> getList() {
        return list;
    }

    public void setList(List<CallService> list) {
        this.list = list;
    }

    public static class CallService {

        private String title;
        private String tel;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
