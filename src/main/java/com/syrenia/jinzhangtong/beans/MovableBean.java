/*
 * Holds one activity record as plain mutable fields, each paired with a getter that returns the
 * stored value and a setter that overwrites it, with no validation, conversion or cross-field
 * logic. The nested CanPerformActionsBean holds id, name and permission strings the same way, and
 * the outer bean keeps a list of them alongside two lists of UploadBean. No accessor depends on
 * another, so calls may come in any order. Until a setter runs, int fields read as 0, double
 * fields as 0.0, and String, Object and List fields as null.
 */
package com.syrenia.jinzhangtong.beans;

import java.util.List;

/**
 * 志愿活动
 */

public class MovableBean {

    /**
     * id is a String, as is activity_id, while creator_id, updator_id, deletor_id, customer_id,
     * verify_person and valid_id are int, so any change to an id's type has to be made field by
     * field.
     */
    private String id;
    /**
     * The int flags such as is_agree, is_deleted, is_valid and is_grade accept any int; nothing
     * here limits them to 0 or 1, and an unset flag reads as 0.
     */
    private int is_agree;
    private String activity_id;
    private String activity_name;
    private String activity_rule;
    private String address;
    /**
     * lng and lat are primitive doubles, so a coordinate that was never set reads as 0.0 and
     * cannot be told apart from a real 0.0 value.
     */
    private double lng;
    private double lat;
    /**
     * Times are kept as text or Object with no parsing; create_time and create_time_name are
     * separate fields, so setting one leaves the other unchanged.
     */
    private String create_time;
    private int creator_id;
    private String creator_name;
    private String update_time;
    private int updator_id;
    private int is_deleted;
    private int deletor_id;
    /**
     * delete_time, like verify_time, valid_time_name, customer_name and the other Object fields,
     * accepts any value, so a reader must check its runtime type before casting.
     */
    private Object delete_time;
    private int sample_number;
    private int customer_id;
    private int verify_status;
    private Object verify_time;
    private int verify_person;
    private String verify_note;
    private int is_valid;
    /**
     * is_valid_name is stored apart from is_valid; setIs_valid does not refresh it, so the two can
     * disagree if only one is set.
     */
    private String is_valid_name;
    private String valid_time;
    private Object valid_time_name;
    private int valid_id;
    private String valid_name;
    private String valid_note;
    private String content;
    /**
     * view_num, agree_num and comment_num are Strings, so any arithmetic needs parsing by the
     * caller, and null or non-numeric text is passed through unchanged.
     */
    private String view_num;
    private String agree_num;
    private String comment_num;
    private String create_time_name;
    private Object customer_name;
    private String image_urls;
    /**
     * verify_status_name is independent of the int verify_status; changing the number does not
     * update this text.
     */
    private String verify_status_name;
    private String verify_time_name;
    private String first;
    private String second;
    private String third;
    private String service_manager_name;
    private String sale_area_name;
    private String mobile;
    private String group_name;
    /**
     * comments, ids and grade_customer_id are typed Object, so no shape is enforced on what is
     * stored in them.
     */
    private Object comments;
    private Object ids;
    private Object grade_customer_id;
    private int is_grade;
    private Object is_feedback;
    private String is_grade_name;
    private Object is_feedback_name;
    /**
     * score is a primitive double, so an unscored record reads as 0.0 rather than null.
     */
    private double score;
    /**
     * attachments and videos share the element type UploadBean but are separate lists; each stays
     * null until its setter runs.
     */
    private List<UploadBean> attachments;
    private List<UploadBean> videos;
    /**
     * Holds the nested action entries defined at the end of this class; null until
     * setCan_perform_actions is called.
     */
    private List<CanPerformActionsBean> can_perform_actions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_agree() {
        return is_agree;
    }

    public void setIs_agree(int is_agree) {
        this.is_agree = is_agree;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_rule() {
        return activity_rule;
    }

    public void setActivity_rule(String activity_rule) {
        this.activity_rule = activity_rule;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored double directly; with no setter call it returns 0.0.
     */
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(int creator_id) {
        this.creator_id = creator_id;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getUpdator_id() {
        return updator_id;
    }

    public void setUpdator_id(int updator_id) {
        this.updator_id = updator_id;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getDeletor_id() {
        return deletor_id;
    }

    public void setDeletor_id(int deletor_id) {
        this.deletor_id = deletor_id;
    }

    /**
     * Returns whatever object was last stored, or null; the caller must cast it to use it.
     */
    public Object getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(Object delete_time) {
        this.delete_time = delete_time;
    }

    public int getSample_number() {
        return sample_number;
    }

    public void setSample_number(int sample_number) {
        this.sample_number = sample_number;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getVerify_status() {
        return verify_status;
    }

    public void setVerify_status(int verify_status) {
        this.verify_status = verify_status;
    }

    public Object getVerify_time() {
        return verify_time;
    }

    public void setVerify_time(Object verify_time) {
        this.verify_time = verify_time;
    }

    public int getVerify_person() {
        return verify_person;
    }

    public void setVerify_person(int verify_person) {
        this.verify_person = verify_person;
    }

    public String getVerify_note() {
        return verify_note;
    }

    public void setVerify_note(String verify_note) {
        this.verify_note = verify_note;
    }

    /**
     * Returns the raw int; reading the matching label requires a separate getIs_valid_name call.
     */
    public int getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    public String getIs_valid_name() {
        return is_valid_name;
    }

    public void setIs_valid_name(String is_valid_name) {
        this.is_valid_name = is_valid_name;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public Object getValid_time_name() {
        return valid_time_name;
    }

    public void setValid_time_name(Object valid_time_name) {
        this.valid_time_name = valid_time_name;
    }

    public int getValid_id() {
        return valid_id;
    }

    public void setValid_id(int valid_id) {
        this.valid_id = valid_id;
    }

    public String getValid_name() {
        return valid_name;
    }

    public void setValid_name(String valid_name) {
        this.valid_name = valid_name;
    }

    public String getValid_note() {
        return valid_note;
    }

    public void setValid_note(String valid_note) {
        this.valid_note = valid_note;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    /**
     * Returns the count as text; for example, a stored "12" has to be parsed before it can be
     * compared as a number.
     */
    public String getAgree_num() {
        return agree_num;
    }

    public void setAgree_num(String agree_num) {
        this.agree_num = agree_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getCreate_time_name() {
        return create_time_name;
    }

    public void setCreate_time_name(String create_time_name) {
        this.create_time_name = create_time_name;
    }

    /**
     * Typed Object unlike the String name fields around it, so a caller cannot assume it is text.
     */
    public Object getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(Object customer_name) {
        this.customer_name = customer_name;
    }

    /**
     * image_urls is a single String rather than a list; any splitting into separate URLs is left
     * to the caller.
     */
    public String getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(String image_urls) {
        this.image_urls = image_urls;
    }

    public String getVerify_status_name() {
        return verify_status_name;
    }

    public void setVerify_status_name(String verify_status_name) {
        this.verify_status_name = verify_status_name;
    }

    public String getVerify_time_name() {
        return verify_time_name;
    }

    public void setVerify_time_name(String verify_time_name) {
        this.verify_time_name = verify_time_name;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getService_manager_name() {
        return service_manager_name;
    }

    public void setService_manager_name(String service_manager_name) {
        this.service_manager_name = service_manager_name;
    }

    public String getSale_area_name() {
        return sale_area_name;
    }

    public void setSale_area_name(String sale_area_name) {
        this.sale_area_name = sale_area_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public Object getComments() {
        return comments;
    }

    public void setComments(Object comments) {
        this.comments = comments;
    }

    public Object getIds() {
        return ids;
    }

    public void setIds(Object ids) {
        this.ids = ids;
    }

    public Object getGrade_customer_id() {
        return grade_customer_id;
    }

    public void setGrade_customer_id(Object grade_customer_id) {
        this.grade_customer_id = grade_customer_id;
    }

    /**
     * Returns the int grade flag; is_grade_name is kept separately and is not derived from it.
     */
    public int getIs_grade() {
        return is_grade;
    }

    public void setIs_grade(int is_grade) {
        this.is_grade = is_grade;
    }

    /**
     * Unlike is_grade, is_feedback is an Object, so an unset value reads as null instead of 0.
     */
    public Object getIs_feedback() {
        return is_feedback;
    }

    public void setIs_feedback(Object is_feedback) {
        this.is_feedback = is_feedback;
    }

    public String getIs_grade_name() {
        return is_grade_name;
    }

    public void setIs_grade_name(String is_grade_name) {
        this.is_grade_name = is_grade_name;
    }

    public Object getIs_feedback_name() {
        return is_feedback_name;
    }

    public void setIs_feedback_name(Object is_feedback_name) {
        this.is_feedback_name = is_feedback_name;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public List<UploadBean> getAttachments() {
        return attachments;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getAttachments, and the reverse.
     */
    public void setAttachments(List<UploadBean> attachments) {
        this.attachments = attachments;
    }

    public List<UploadBean> getVideos() {
        return videos;
    }

    /**
     * Same reference semantics as setAttachments; passing null clears the list.
     */
    public void setVideos(List<UploadBean> videos) {
        this.videos = videos;
    }

    /**
     * Returns the stored list object itself, not a copy, so changes made by the caller alter this
     * bean's state.
     */
    public List<CanPerformActionsBean> getCan_perform_actions() {
        return can_perform_actions;
    }

    /**
     * Replaces the whole list reference; entries from the previous list are not merged.
     */
    public void setCan_perform_actions(List<CanPerformActionsBean> can_perform_actions) {
        this.can_perform_actions = can_perform_actions;
    }

    /**
     * Declared static, so each instance holds no reference to an enclosing MovableBean and can be
     * created on its own.
     */
    public static class CanPerformActionsBean {

        private String id;
        private String name;
        /**
         * permission is plain text with no format checks; name and id are likewise stored as
         * given.
         */
        private String permission;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPermission() {
            return permission;
        }

        /**
         * Overwrites permission with any value, including null.
         */
        public void setPermission(String permission) {
            this.permission = permission;
        }
    }
}
