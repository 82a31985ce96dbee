/*
 * Groups three lists for the home screen: banners, products and news entries. Each list is typed
 * and stays null, not empty, until set. BannersBean and InformationsBean are nested here, while
 * ProductBean comes from the same package. Callers must check each list for null before they
 * iterate, because none is initialised.
 */
package com.syrenia.jinzhangtong.beans;

import java.util.List;

/**
 * The home feed: banners, recommended products and news.
 */
public class HomeBean {

    /**
     * Null until set; a feed without banners leaves this null rather than an empty list.
     */
    private List<BannersBean> banners;
    private List<ProductBean> products;
    private List<InformationsBean> informations;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }

    public List<InformationsBean> getInformations() {
        return informations;
    }

    public void setInformations(List<InformationsBean> informations) {
        this.informations = informations;
    }

    /**
     * One banner with an image URL and optional link and video URLs; each is an independent string
     * and any may be null.
     */
    public static class BannersBean {

        private String id;
        private String img_url;
        private String link_url;
        private String video_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }

    /**
     * One news entry; create_time is kept as a string, so no date parsing or ordering happens
     * here.
     */
    public static class InformationsBean {

        private String id;
        private String title;
        private String img_url;
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
