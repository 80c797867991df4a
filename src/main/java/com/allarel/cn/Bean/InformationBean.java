/*
 * Holds one page of news. list holds the items, and page holds the paging info, whose only field
 * is totalpages. The nested types are plain getter and setter classes whose snake_case names
 * follow the reply's JSON keys.
 */
package com.allarel.cn.Bean;

import java.util.List;

/**
 * Reply of api/news/getList: one page of news and the paging info.
 */
public class InformationBean {

    /**
     * Both fields stay null until set, so a reply missing either one makes its getter return null.
     */
    private List<Information> list;
    private Page page;

    public List<Information> getList() {
        return list;
    }

    public void setList(List<Information> list) {
        this.list = list;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * One news item. create_time is a Unix time in seconds.
     */
    public static class Information {

        /**
         * Primitive fields such as id and read_num read 0 when the reply omits them.
         */
        private int id;
        private String title;
        private int news_type;
        private int pic_type;
        private String pic_1;
        private String pic_2;
        private String pic_3;
        private int read_num;
        private String content_short;
        /**
         * Kept as a long in seconds; multiply by 1000 to get the milliseconds that java.util.Date
         * expects.
         */
        private long create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNews_type() {
            return news_type;
        }

        public void setNews_type(int news_type) {
            this.news_type = news_type;
        }

        public int getPic_type() {
            return pic_type;
        }

        public void setPic_type(int pic_type) {
            this.pic_type = pic_type;
        }

        public String getPic_1() {
            return pic_1;
        }

        public void setPic_1(String pic_1) {
            this.pic_1 = pic_1;
        }

        public String getPic_2() {
            return pic_2;
        }

        public void setPic_2(String pic_2) {
            this.pic_2 = pic_2;
        }

        public String getPic_3() {
            return pic_3;
        }

        public void setPic_3(String pic_3) {
            this.pic_3 = pic_3;
        }

        public int getRead_num() {
            return read_num;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        public String getContent_short() {
            return content_short;
        }

        public void setContent_short(String content_short) {
            this.content_short = content_short;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }

    public static class Page {

        /**
         * A primitive int, so a reply without totalpages reads as 0 pages.
         */
        private int totalpages;

        public int getTotalpages() {
            return totalpages;
        }

        public void setTotalpages(int totalpages) {
            this.totalpages = totalpages;
        }
    }
}
