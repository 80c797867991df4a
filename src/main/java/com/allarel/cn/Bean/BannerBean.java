package com.allarel.cn.Bean;

import java.util.List;

/**
 * Reply of api/banner/gets: the home page banners.
 */
public class BannerBean {

    private List<Banner> list;

    public List<Banner> getList() {
        return list;
    }

    public void setList(List<Banner> list) {
        this.list = list;
    }

    /**
     * One banner. image_url is a path relative to the image host.
     */
    public static class Banner {

        private String title;
        private String image_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
