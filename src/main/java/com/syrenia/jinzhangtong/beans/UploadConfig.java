/*
 * Holds upload settings as plain fields with getters and setters and no checks. The numeric limits
 * read as 0 until set, save_file_path reads as null, and the format list is held by reference.
 */
package com.syrenia.jinzhangtong.beans;

import java.util.List;

public class UploadConfig {
    private int storage_mode;
    /**
     * A plain int with no unit conversion here; it reads as 0 when unset, and the bean enforces no
     * maximum.
     */
    private int upload_max_size;
    private int limit_image_width;
    private int limit_image_height;
    private String save_file_path;
    /**
     * The getter returns null if this was never set, otherwise the same list object, so any change
     * made through one holder is seen by every holder.
     */
    private List<String> upload_format_limit;

    public int getStorage_mode() {
        return storage_mode;
    }

    public void setStorage_mode(int storage_mode) {
        this.storage_mode = storage_mode;
    }

    public int getUpload_max_size() {
        return upload_max_size;
    }

    public void setUpload_max_size(int upload_max_size) {
        this.upload_max_size = upload_max_size;
    }

    public int getLimit_image_width() {
        return limit_image_width;
    }

    public void setLimit_image_width(int limit_image_width) {
        this.limit_image_width = limit_image_width;
    }

    public int getLimit_image_height() {
        return limit_image_height;
    }

    public void setLimit_image_height(int limit_image_height) {
        this.limit_image_height = limit_image_height;
    }

    public String getSave_file_path() {
        return save_file_path;
    }

    public void setSave_file_path(String save_file_path) {
        this.save_file_path = save_file_path;
    }

    public List<String> getUpload_format_limit() {
        return upload_format_limit;
    }

    public void setUpload_format_limit(List<String> upload_format_limit) {
        this.upload_format_limit = upload_format_limit;
    }
}
