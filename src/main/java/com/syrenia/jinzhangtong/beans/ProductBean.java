/*
 * Holds one product: id, title, image URL, market price and category name as strings, an int type,
 * content text, a service phone, and lists of comments, comment counts, videos and images. Every
 * member is plain storage; lists stay null until set, and the two nested classes ImageBean and
 * CommentHead hold one media entry and one comment count.
 */
package com.syrenia.jinzhangtong.beans;

import java.util.List;

/**
 * One product: its details page, and a row of product lists.
 */
public class ProductBean {

    private String id;
    private String title;
    private String img_url;
    /**
     * A string, not a number; parse before arithmetic and expect parsing to throw on null or empty
     * text.
     */
    private String market_price;
    private String category_name;
    /**
     * Reads 0 when never set; its codes are not defined in this class.
     */
    private int type;
    private String content;
    private String service_phone;
    /**
     * Holds GoodsCommentBean entries as given; this class neither sorts nor limits them.
     */
    private List<GoodsCommentBean> comment_list;
    /**
     * Each entry holds only a count; nothing in this class records which filter an entry belongs
     * to, so any link to a filter comes from list position or other code.
     */
    private List<CommentHead> comment_head;
    /**
     * videos and images share the ImageBean type but are kept as separate lists, so one entry type
     * serves both.
     */
    private List<ImageBean> videos;
    private List<ImageBean> images;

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

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public List<GoodsCommentBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<GoodsCommentBean> comment_list) {
        this.comment_list = comment_list;
    }

    public List<CommentHead> getComment_head() {
        return comment_head;
    }

    public void setComment_head(List<CommentHead> comment_head) {
        this.comment_head = comment_head;
    }

    public List<ImageBean> getVideos() {
        return videos;
    }

    public void setVideos(List<ImageBean> videos) {
        this.videos = videos;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    /**
     * A picture, or a video with its thumbnail.
     */
    public static class ImageBean {

        private String id;
        private String url;
        /**
         * Stored beside url as a separate string; an entry may carry either or both, as nothing
         * here requires one of them.
         */
        private String video_url;
        private String thumb_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }
    }

    /**
     * Count of one comment filter (all, good, middle, bad).
     */
    public static class CommentHead {

        /**
         * The count is a string; parse it before comparing or adding counts.
         */
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
