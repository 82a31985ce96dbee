/*
 * Describes one form field: numeric ids and a sort order, a name and a code, table column details,
 * and a ConfigBean of settings. It also holds lists of ConfigDataBean name/value entries, uploaded
 * files, and ChildBean entries that each hold an id, a code and a control_id. Members are plain
 * getters and setters with no defaults, so lists and nested beans read back as null until set, and
 * ints read back as 0. The three nested static classes can be created on their own without a
 * FieldBean.
 */
package com.syrenia.jinzhangtong.beans;

import java.util.List;

/**
 * Getters hand back the stored list objects themselves, so adding to the list returned by
 * getConfig_data() or by any other list getter changes this bean directly.
 */
public class FieldBean {

    /**
     * Int fields default to 0 when never set, so an id or sort of 0 may mean either unset or a
     * real zero.
     */
    private int id;
    private int custom_form_id;
    private int control_id;
    private int data_sync_type;
    private String name;
    private String code;
    private int sort;
    /**
     * getConfig() returns null until setConfig runs, so getConfig().getIs_required() needs a null
     * check first.
     */
    private ConfigBean config;
    private String table_column;
    private String table_name;
    private String data_sync_type_name;
    private String control_name;
    /**
     * cur_config_data holds a single entry and cur_config_data_list holds several; the bean keeps
     * no link between them or to the entries in config_data, and this class does no matching by
     * value or name.
     */
    private ConfigDataBean cur_config_data;
    private List<UploadBean> cur_file_list;
    private List<ConfigDataBean> cur_config_data_list;
    private List<ConfigDataBean> config_data;
    /**
     * Each ChildBean repeats the id, code and control_id trio that FieldBean itself has.
     */
    private List<ChildBean> associations;

    public List<ChildBean> getAssociations() {
        return associations;
    }

    public void setAssociations(List<ChildBean> associations) {
        this.associations = associations;
    }

    public List<UploadBean> getCur_file_list() {
        return cur_file_list;
    }

    public void setCur_file_list(List<UploadBean> cur_file_list) {
        this.cur_file_list = cur_file_list;
    }

    public List<ConfigDataBean> getCur_config_data_list() {
        return cur_config_data_list;
    }

    public void setCur_config_data_list(List<ConfigDataBean> cur_config_data_list) {
        this.cur_config_data_list = cur_config_data_list;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustom_form_id() {
        return custom_form_id;
    }

    public void setCustom_form_id(int custom_form_id) {
        this.custom_form_id = custom_form_id;
    }

    public int getControl_id() {
        return control_id;
    }

    public void setControl_id(int control_id) {
        this.control_id = control_id;
    }

    public int getData_sync_type() {
        return data_sync_type;
    }

    public void setData_sync_type(int data_sync_type) {
        this.data_sync_type = data_sync_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public String getTable_column() {
        return table_column;
    }

    public void setTable_column(String table_column) {
        this.table_column = table_column;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getData_sync_type_name() {
        return data_sync_type_name;
    }

    public void setData_sync_type_name(String data_sync_type_name) {
        this.data_sync_type_name = data_sync_type_name;
    }

    public String getControl_name() {
        return control_name;
    }

    public void setControl_name(String control_name) {
        this.control_name = control_name;
    }

    public List<ConfigDataBean> getConfig_data() {
        return config_data;
    }

    public void setConfig_data(List<ConfigDataBean> config_data) {
        this.config_data = config_data;
    }

    public ConfigDataBean getCur_config_data() {
        return cur_config_data;
    }

    public void setCur_config_data(ConfigDataBean cur_config_data) {
        this.cur_config_data = cur_config_data;
    }

    /**
     * Has only a three-argument constructor, so new ChildBean() does not compile; all three values
     * can still be changed later through setters.
     */
    public static class ChildBean {

        private int id;
        private String code;
        private int control_id;

        /**
         * Stores the arguments in the order given; for example, new ChildBean(5, "x", 2) gives id
         * 5, code "x" and control_id 2.
         */
        public ChildBean(int id, String code, int control_id) {
            this.id = id;
            this.code = code;
            this.control_id = control_id;

        }

        public int getControl_id() {
            return control_id;
        }

        public void setControl_id(int control_id) {
            this.control_id = control_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * The is_link, is_required, is_image, multiple and disabled flags are ints, while allowClear
     * and showSearch are booleans; unset values read as 0 or false, and the class places no range
     * limit on the ints.
     */
    public static class ConfigBean {

        private String name;
        private int is_link;
        private int is_required;
        private int option_type;
        private String data_content;
        /**
         * rowID and cell are plain ints with no bounds checks; negative values are stored as
         * given.
         */
        private int rowID;
        private int cell;
        private int is_image;
        private int multiple;
        private boolean allowClear;
        private boolean showSearch;
        private String optionFilterProp;
        private int disabled;

        /**
         * Declared apart from is_link, and nothing here ties the two together, so setting one
         * leaves the other unchanged.
         */
        private String link_code;

        public int getIs_link() {
            return is_link;
        }

        public void setIs_link(int is_link) {
            this.is_link = is_link;
        }

        public String getLink_code() {
            return link_code;
        }

        public void setLink_code(String link_code) {
            this.link_code = link_code;
        }

        public int getIs_image() {
            return is_image;
        }

        public void setIs_image(int is_image) {
            this.is_image = is_image;
        }

        public int getCell() {
            return cell;
        }

        public void setCell(int cell) {
            this.cell = cell;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRowID() {
            return rowID;
        }

        public void setRowID(int rowID) {
            this.rowID = rowID;
        }

        public int getDisabled() {
            return disabled;
        }

        public void setDisabled(int disabled) {
            this.disabled = disabled;
        }

        public int getMultiple() {
            return multiple;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }

        public boolean isAllowClear() {
            return allowClear;
        }

        public void setAllowClear(boolean allowClear) {
            this.allowClear = allowClear;
        }

        public boolean isShowSearch() {
            return showSearch;
        }

        public void setShowSearch(boolean showSearch) {
            this.showSearch = showSearch;
        }

        public int getIs_required() {
            return is_required;
        }

        public void setIs_required(int is_required) {
            this.is_required = is_required;
        }

        public int getOption_type() {
            return option_type;
        }

        public void setOption_type(int option_type) {
            this.option_type = option_type;
        }

        public String getData_content() {
            return data_content;
        }

        public void setData_content(String data_content) {
            this.data_content = data_content;
        }

        public String getOptionFilterProp() {
            return optionFilterProp;
        }

        public void setOptionFilterProp(String optionFilterProp) {
            this.optionFilterProp = optionFilterProp;
        }
    }

    /**
     * Holds one name/value entry with a checked flag that starts as false.
     */
    public static class ConfigDataBean {

        private String name;
        private String value;
        private boolean checked;

        /**
         * Leaves name and value as null and checked as false.
         */
        public ConfigDataBean() {
        }

        /**
         * Takes value first and name second, the reverse of field order: new ConfigDataBean("1",
         * "A") yields value "1" and name "A", and swapping the arguments swaps the two fields.
         */
        public ConfigDataBean(String value, String name) {
            this.value = value;
            this.name = name;
        }

        /**
         * Sets only the name, leaving value null until setValue runs.
         */
        public ConfigDataBean(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
