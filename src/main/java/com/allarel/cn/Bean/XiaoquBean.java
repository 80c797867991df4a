/*
 * Holds a list of courts, each Courts entry carrying an integer court_id and a court_title behind
 * plain accessors. BindXiaoquActivity fills its court spinner from getCourts, placing a
 * placeholder entry ahead of the list.
 */
package com.allarel.cn.Bean;

import java.util.List;

public class XiaoquBean {


    private List<Courts> courts;

    public List<Courts> getCourts() {
        return courts;
    }

    public void setCourts(List<Courts> courts) {
        this.courts = courts;
    }

    public static class Courts {

        private int court_id;
        private String court_title;

        public int getCourt_id() {
            return court_id;
        }

        public void setCourt_id(int court_id) {
            this.court_id = court_id;
        }

        public String getCourt_title() {
            return court_title;
        }

        public void setCourt_title(String court_title) {
            this.court_title = court_title;
        }
    }
}
