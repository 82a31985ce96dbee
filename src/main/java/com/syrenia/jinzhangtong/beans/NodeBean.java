/*
 * Holds a single record as plain mutable fields, each exposed through one getter and one setter
 * that read or write that field and nothing else. Seven static nested classes model the record's
 * nested parts, and NodeBean points to them through single fields and lists. No method checks,
 * converts or derives a value. Calls can come in any order. Unset numbers read as 0, and unset
 * strings, objects and lists read as null. Instances never copy what they are given, so a list
 * passed in or handed out is the same object the bean keeps.
 */
package com.syrenia.jinzhangtong.beans;

import java.util.List;

/**
 * Instances start with every int at 0, the double at 0.0, and every reference null; e.g. new
 * NodeBean().getId() returns 0 and getName() returns null. There is no equals or hashCode, so two
 * beans with the same field values are still unequal and List.contains matches only the same
 * instance.
 */
public class NodeBean {

    /**
     * Carried along with the record and returned exactly as set; nothing in this class reads it or
     * builds it.
     */
    private String access_token;
    /**
     * Primitive int, so an id that was never set reads as 0, and 0 cannot be told apart from a
     * missing value.
     */
    private int id;
    private int workflow_id;
    private String name;
    private int type;
    /**
     * These flag-like fields are ints, not booleans, and no code here gives meaning to any value;
     * whatever number is set is returned unchanged.
     */
    private int is_parallel;
    private int transactor_type;
    private int scope_type;
    private int is_multiple_parallel;
    private int is_must_occlusion;
    /**
     * Stored beside the occlusion flag, but nothing ties the two together; a step can be set while
     * the flag is 0.
     */
    private int occlusion_step;
    private int is_send_back;
    /**
     * A String even though the sibling id fields are ints; no parsing into numbers happens here.
     */
    private String send_back_node;
    private int is_have_time_limit;
    /**
     * Typed Object, so it holds whatever value is set and callers must test its runtime type
     * before casting.
     */
    private Object is_use_form;
    /**
     * An int here, while SendBackNodesBean declares the same-named field as Object, so code
     * copying one bean into the other must convert between them.
     */
    private int custom_form_id;
    private int time_limit;
    private int time_limit_unit;
    private int timeout_handle_way;
    private int is_cancellation;
    /**
     * The only floating-point field in the record, so fractional values such as 0.5 survive where
     * the int fields would truncate.
     */
    private double timeout_ahead_time;
    private String transactor_caution_type;
    /**
     * Kept as one String; this class never splits it into separate ids, so any separator handling
     * belongs to the caller.
     */
    private String cc_ids;
    private String cc_caution_type;
    /**
     * A String here but Object in SendBackNodesBean; it is stored separately from is_agree_list
     * and nothing keeps the two consistent.
     */
    private String is_agree;
    private int sort;
    private int is_deleted;
    /**
     * The time fields are 32-bit ints, each paired with an id field and a String *_time_name field
     * that are set independently.
     */
    private int create_time;
    private int creator_id;
    private int update_time;
    private int updator_id;
    private int delete_time;
    private int deletor_id;
    /**
     * The *_name Strings are separate values, not computed from create_time or creator_id;
     * changing an id or time leaves its name field unchanged.
     */
    private String create_time_name;
    private String update_time_name;
    /**
     * The accessors keep this exact spelling as getDetete_time_name and setDetete_time_name, so
     * renaming the field without its accessors breaks the pairing.
     */
    private String detete_time_name;
    private String creator_name;
    private String updator_name;
    private String deletor_name;
    /**
     * Each of these three is a String stored next to an int code such as type; setType(2) does not
     * update type_name, so the caller must set both.
     */
    private String type_name;
    private String transactor_type_name;
    private String scope_type_name;
    /**
     * Unlike the three name fields above, these are typed Object, so a String cannot be assumed
     * when reading them.
     */
    private Object time_limit_unit_name;
    private Object timeout_handle_way_name;
    private Object custom_form_name;
    /**
     * Both nested config objects are null until set; callers must check before reading, e.g.
     * getNode_data_sync_config().getNode_id() throws NullPointerException on a fresh bean.
     */
    private NodeDataSyncConfigBean node_data_sync_config;
    private NodeFormConfigBean node_form_config;
    /**
     * Untyped holders whose contents this class never inspects.
     */
    private Object node_custom_form_vo;
    private Object node_custom_form_data;
    /**
     * Reuses SendBackNodesBean, which repeats most of this class's scalar fields but has no lists
     * or nested objects of its own.
     */
    private List<SendBackNodesBean> send_back_nodes;
    /**
     * Wildcard lists: the getters return List<?>, so elements are read only as Object and nothing
     * but null can be added through them.
     */
    private List<?> transactor_caution_types;
    private List<?> cc_caution_types;
    /**
     * node_users and cur_node_users share the element type NodeUsersBean but are separate lists;
     * setting one does not touch the other.
     */
    private List<NodeUsersBean> node_users;
    /**
     * node_reverses and new_node_reverses are likewise two independent lists of NodeReversesBean.
     */
    private List<NodeReversesBean> node_reverses;
    /**
     * Its elements are IsAgreeListBean id and name pairs, held apart from the String is_agree
     * field.
     */
    private List<IsAgreeListBean> is_agree_list;
    private List<?> cc_users;
    private List<NodeUsersBean> cur_node_users;
    private List<NodeReversesBean> new_node_reverses;
    /**
     * Elements are CanPerformActionsBean entries; the list keeps the order it was given and the
     * sort field inside each element is not applied here.
     */
    private List<CanPerformActionsBean> can_perform_actions;

    /**
     * Returns the stored list itself, so changes made through it, such as clear(), change this
     * bean's own data.
     */
    public List<NodeUsersBean> getCur_node_users() {
        return cur_node_users;
    }

    /**
     * Stores the given reference without copying or checking it; passing null makes the getter
     * return null.
     */
    public void setCur_node_users(List<NodeUsersBean> cur_node_users) {
        this.cur_node_users = cur_node_users;
    }

    public List<NodeReversesBean> getNew_node_reverses() {
        return new_node_reverses;
    }

    public void setNew_node_reverses(List<NodeReversesBean> new_node_reverses) {
        this.new_node_reverses = new_node_reverses;
    }

    public String getCreate_time_name() {
        return create_time_name;
    }

    public void setCreate_time_name(String create_time_name) {
        this.create_time_name = create_time_name;
    }

    public String getUpdate_time_name() {
        return update_time_name;
    }

    public void setUpdate_time_name(String update_time_name) {
        this.update_time_name = update_time_name;
    }

    /**
     * Returns the field with its spelling as declared; no fallback to delete_time is made.
     */
    public String getDetete_time_name() {
        return detete_time_name;
    }

    public void setDetete_time_name(String detete_time_name) {
        this.detete_time_name = detete_time_name;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getUpdator_name() {
        return updator_name;
    }

    public void setUpdator_name(String updator_name) {
        this.updator_name = updator_name;
    }

    public String getDeletor_name() {
        return deletor_name;
    }

    public void setDeletor_name(String deletor_name) {
        this.deletor_name = deletor_name;
    }

    /**
     * Returns whatever String was last set, or null if none was set.
     */
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getId() {
        return id;
    }

    /**
     * No range check: negative ids and 0 are accepted as given.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getWorkflow_id() {
        return workflow_id;
    }

    public void setWorkflow_id(int workflow_id) {
        this.workflow_id = workflow_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the raw int; callers decide what each value means.
     */
    public int getIs_parallel() {
        return is_parallel;
    }

    public void setIs_parallel(int is_parallel) {
        this.is_parallel = is_parallel;
    }

    public int getTransactor_type() {
        return transactor_type;
    }

    public void setTransactor_type(int transactor_type) {
        this.transactor_type = transactor_type;
    }

    public int getScope_type() {
        return scope_type;
    }

    public void setScope_type(int scope_type) {
        this.scope_type = scope_type;
    }

    public int getIs_multiple_parallel() {
        return is_multiple_parallel;
    }

    public void setIs_multiple_parallel(int is_multiple_parallel) {
        this.is_multiple_parallel = is_multiple_parallel;
    }

    public int getIs_must_occlusion() {
        return is_must_occlusion;
    }

    public void setIs_must_occlusion(int is_must_occlusion) {
        this.is_must_occlusion = is_must_occlusion;
    }

    /**
     * Returns the stored int even when getIs_must_occlusion() is 0.
     */
    public int getOcclusion_step() {
        return occlusion_step;
    }

    public void setOcclusion_step(int occlusion_step) {
        this.occlusion_step = occlusion_step;
    }

    public int getIs_send_back() {
        return is_send_back;
    }

    public void setIs_send_back(int is_send_back) {
        this.is_send_back = is_send_back;
    }

    public String getSend_back_node() {
        return send_back_node;
    }

    public void setSend_back_node(String send_back_node) {
        this.send_back_node = send_back_node;
    }

    public int getIs_have_time_limit() {
        return is_have_time_limit;
    }

    public void setIs_have_time_limit(int is_have_time_limit) {
        this.is_have_time_limit = is_have_time_limit;
    }

    /**
     * Returns the stored Object as is; its runtime type depends on whatever setter call last
     * filled it.
     */
    public Object getIs_use_form() {
        return is_use_form;
    }

    public void setIs_use_form(Object is_use_form) {
        this.is_use_form = is_use_form;
    }

    /**
     * Returns 0 when no form id was set, the same as an explicit 0.
     */
    public int getCustom_form_id() {
        return custom_form_id;
    }

    public void setCustom_form_id(int custom_form_id) {
        this.custom_form_id = custom_form_id;
    }

    public int getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }

    public int getTime_limit_unit() {
        return time_limit_unit;
    }

    public void setTime_limit_unit(int time_limit_unit) {
        this.time_limit_unit = time_limit_unit;
    }

    public int getTimeout_handle_way() {
        return timeout_handle_way;
    }

    public void setTimeout_handle_way(int timeout_handle_way) {
        this.timeout_handle_way = timeout_handle_way;
    }

    public int getIs_cancellation() {
        return is_cancellation;
    }

    public void setIs_cancellation(int is_cancellation) {
        this.is_cancellation = is_cancellation;
    }

    /**
     * Returns 0.0 for a fresh bean.
     */
    public double getTimeout_ahead_time() {
        return timeout_ahead_time;
    }

    /**
     * Any double is accepted, including negative values and NaN.
     */
    public void setTimeout_ahead_time(double timeout_ahead_time) {
        this.timeout_ahead_time = timeout_ahead_time;
    }

    public String getTransactor_caution_type() {
        return transactor_caution_type;
    }

    public void setTransactor_caution_type(String transactor_caution_type) {
        this.transactor_caution_type = transactor_caution_type;
    }

    /**
     * Returns the single String unchanged; an empty string and null are kept distinct.
     */
    public String getCc_ids() {
        return cc_ids;
    }

    public void setCc_ids(String cc_ids) {
        this.cc_ids = cc_ids;
    }

    public String getCc_caution_type() {
        return cc_caution_type;
    }

    public void setCc_caution_type(String cc_caution_type) {
        this.cc_caution_type = cc_caution_type;
    }

    /**
     * Returns a String, whereas SendBackNodesBean.getIs_agree returns Object, so the same call on
     * the two types gives different static types.
     */
    public String getIs_agree() {
        return is_agree;
    }

    public void setIs_agree(String is_agree) {
        this.is_agree = is_agree;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * A plain int; setting it does not clear or alter any other field or the delete_time fields.
     */
    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    /**
     * Returns the int as stored; no unit conversion or formatting happens here, and
     * create_time_name is not consulted.
     */
    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(int creator_id) {
        this.creator_id = creator_id;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getUpdator_id() {
        return updator_id;
    }

    public void setUpdator_id(int updator_id) {
        this.updator_id = updator_id;
    }

    public int getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    public int getDeletor_id() {
        return deletor_id;
    }

    public void setDeletor_id(int deletor_id) {
        this.deletor_id = deletor_id;
    }

    /**
     * Returns the String counterpart set by setType_name, not one derived from getType().
     */
    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getTransactor_type_name() {
        return transactor_type_name;
    }

    public void setTransactor_type_name(String transactor_type_name) {
        this.transactor_type_name = transactor_type_name;
    }

    public String getScope_type_name() {
        return scope_type_name;
    }

    public void setScope_type_name(String scope_type_name) {
        this.scope_type_name = scope_type_name;
    }

    /**
     * Returns Object, unlike the String-typed name getters above.
     */
    public Object getTime_limit_unit_name() {
        return time_limit_unit_name;
    }

    public void setTime_limit_unit_name(Object time_limit_unit_name) {
        this.time_limit_unit_name = time_limit_unit_name;
    }

    public Object getTimeout_handle_way_name() {
        return timeout_handle_way_name;
    }

    public void setTimeout_handle_way_name(Object timeout_handle_way_name) {
        this.timeout_handle_way_name = timeout_handle_way_name;
    }

    public Object getCustom_form_name() {
        return custom_form_name;
    }

    public void setCustom_form_name(Object custom_form_name) {
        this.custom_form_name = custom_form_name;
    }

    /**
     * Returns the nested bean itself, so setters called on it change this record's data directly.
     */
    public NodeDataSyncConfigBean getNode_data_sync_config() {
        return node_data_sync_config;
    }

    public void setNode_data_sync_config(NodeDataSyncConfigBean node_data_sync_config) {
        this.node_data_sync_config = node_data_sync_config;
    }

    public NodeFormConfigBean getNode_form_config() {
        return node_form_config;
    }

    public void setNode_form_config(NodeFormConfigBean node_form_config) {
        this.node_form_config = node_form_config;
    }

    public Object getNode_custom_form_vo() {
        return node_custom_form_vo;
    }

    public void setNode_custom_form_vo(Object node_custom_form_vo) {
        this.node_custom_form_vo = node_custom_form_vo;
    }

    public Object getNode_custom_form_data() {
        return node_custom_form_data;
    }

    public void setNode_custom_form_data(Object node_custom_form_data) {
        this.node_custom_form_data = node_custom_form_data;
    }

    /**
     * Returns the live list reference, or null if none was set.
     */
    public List<SendBackNodesBean> getSend_back_nodes() {
        return send_back_nodes;
    }

    public void setSend_back_nodes(List<SendBackNodesBean> send_back_nodes) {
        this.send_back_nodes = send_back_nodes;
    }

    /**
     * Callers see List<?>; e.g. after setTransactor_caution_types(List.of(1, 2)), get(0) comes
     * back as Object and needs a cast.
     */
    public List<?> getTransactor_caution_types() {
        return transactor_caution_types;
    }

    public void setTransactor_caution_types(List<?> transactor_caution_types) {
        this.transactor_caution_types = transactor_caution_types;
    }

    public List<?> getCc_caution_types() {
        return cc_caution_types;
    }

    public void setCc_caution_types(List<?> cc_caution_types) {
        this.cc_caution_types = cc_caution_types;
    }

    /**
     * Returns the same list object passed to setNode_users, not a copy.
     */
    public List<NodeUsersBean> getNode_users() {
        return node_users;
    }

    public void setNode_users(List<NodeUsersBean> node_users) {
        this.node_users = node_users;
    }

    /**
     * Independent of getNew_node_reverses(); the two may hold different elements or the same list
     * instance if the same reference is set to both.
     */
    public List<NodeReversesBean> getNode_reverses() {
        return node_reverses;
    }

    public void setNode_reverses(List<NodeReversesBean> node_reverses) {
        this.node_reverses = node_reverses;
    }

    /**
     * Returns the live list reference; elements are IsAgreeListBean instances.
     */
    public List<IsAgreeListBean> getIs_agree_list() {
        return is_agree_list;
    }

    public void setIs_agree_list(List<IsAgreeListBean> is_agree_list) {
        this.is_agree_list = is_agree_list;
    }

    public List<?> getCc_users() {
        return cc_users;
    }

    public void setCc_users(List<?> cc_users) {
        this.cc_users = cc_users;
    }

    /**
     * Returns the list as stored; order and contents are exactly what the setter was given.
     */
    public List<CanPerformActionsBean> getCan_perform_actions() {
        return can_perform_actions;
    }

    /**
     * Replaces the whole list reference rather than merging entries.
     */
    public void setCan_perform_actions(List<CanPerformActionsBean> can_perform_actions) {
        this.can_perform_actions = can_perform_actions;
    }

    /**
     * A standalone static class, so instances can be built without a NodeBean; it holds its own
     * node_id that is not checked against the enclosing record's id.
     */
    public static class NodeDataSyncConfigBean {

        private int id;
        private int node_id;
        private int data_sync_type;
        /**
         * Held as an opaque String; this class never parses or runs it.
         */
        private String data_sync_sql;
        /**
         * data_sync_type, data_sync_interface and data_sync_timing are int codes, each with an
         * Object-typed *_name counterpart set separately.
         */
        private int data_sync_interface;
        private int data_sync_timing;
        /**
         * Object-typed, so these names may hold non-String values and read as null until set.
         */
        private Object data_sync_type_name;
        private Object data_sync_interface_name;
        private Object data_sync_timing_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNode_id() {
            return node_id;
        }

        public void setNode_id(int node_id) {
            this.node_id = node_id;
        }

        public int getData_sync_type() {
            return data_sync_type;
        }

        public void setData_sync_type(int data_sync_type) {
            this.data_sync_type = data_sync_type;
        }

        public String getData_sync_sql() {
            return data_sync_sql;
        }

        public void setData_sync_sql(String data_sync_sql) {
            this.data_sync_sql = data_sync_sql;
        }

        public int getData_sync_interface() {
            return data_sync_interface;
        }

        public void setData_sync_interface(int data_sync_interface) {
            this.data_sync_interface = data_sync_interface;
        }

        public int getData_sync_timing() {
            return data_sync_timing;
        }

        public void setData_sync_timing(int data_sync_timing) {
            this.data_sync_timing = data_sync_timing;
        }

        public Object getData_sync_type_name() {
            return data_sync_type_name;
        }

        public void setData_sync_type_name(Object data_sync_type_name) {
            this.data_sync_type_name = data_sync_type_name;
        }

        public Object getData_sync_interface_name() {
            return data_sync_interface_name;
        }

        public void setData_sync_interface_name(Object data_sync_interface_name) {
            this.data_sync_interface_name = data_sync_interface_name;
        }

        public Object getData_sync_timing_name() {
            return data_sync_timing_name;
        }

        public void setData_sync_timing_name(Object data_sync_timing_name) {
            this.data_sync_timing_name = data_sync_timing_name;
        }
    }

    /**
     * Both fields are Object, so this class imposes no shape on the stored node id or
     * configuration.
     */
    public static class NodeFormConfigBean {

        /**
         * Object here, while the other nested classes declare node_id as int; reading it as a
         * number requires a type check and cast.
         */
        private Object node_id;
        private Object config;

        public Object getNode_id() {
            return node_id;
        }

        public void setNode_id(Object node_id) {
            this.node_id = node_id;
        }

        public Object getConfig() {
            return config;
        }

        public void setConfig(Object config) {
            this.config = config;
        }
    }

    /**
     * Mirrors NodeBean's scalar fields but not its name Strings for types, its nested configs or
     * its lists, so converting between the two types is a field-by-field copy.
     */
    public static class SendBackNodesBean {

        private String access_token;
        private int id;
        private int workflow_id;
        private String name;
        private int type;
        private int is_parallel;
        private int transactor_type;
        private int scope_type;
        private int is_multiple_parallel;
        private int is_must_occlusion;
        private int occlusion_step;
        private int is_send_back;
        private String send_back_node;
        private int is_have_time_limit;
        private Object is_use_form;
        /**
         * Object here versus int in NodeBean, so a missing value can be null rather than 0.
         */
        private Object custom_form_id;
        private int time_limit;
        private int time_limit_unit;
        private int timeout_handle_way;
        private int is_cancellation;
        private double timeout_ahead_time;
        private String transactor_caution_type;
        private String cc_ids;
        private String cc_caution_type;
        /**
         * Object here versus String in NodeBean.
         */
        private Object is_agree;
        private int sort;
        private int is_deleted;
        private int create_time;
        private int creator_id;
        private int update_time;
        private int updator_id;
        private int delete_time;
        private int deletor_id;
        private String create_time_name;
        private String update_time_name;
        /**
         * Same spelling as in NodeBean, so accessors are getDetete_time_name and
         * setDetete_time_name.
         */
        private String detete_time_name;
        private String creator_name;
        private String updator_name;
        private String deletor_name;

        public String getCreate_time_name() {
            return create_time_name;
        }

        public void setCreate_time_name(String create_time_name) {
            this.create_time_name = create_time_name;
        }

        public String getUpdate_time_name() {
            return update_time_name;
        }

        public void setUpdate_time_name(String update_time_name) {
            this.update_time_name = update_time_name;
        }

        public String getDetete_time_name() {
            return detete_time_name;
        }

        public void setDetete_time_name(String detete_time_name) {
            this.detete_time_name = detete_time_name;
        }

        public String getCreator_name() {
            return creator_name;
        }

        public void setCreator_name(String creator_name) {
            this.creator_name = creator_name;
        }

        public String getUpdator_name() {
            return updator_name;
        }

        public void setUpdator_name(String updator_name) {
            this.updator_name = updator_name;
        }

        public String getDeletor_name() {
            return deletor_name;
        }

        public void setDeletor_name(String deletor_name) {
            this.deletor_name = deletor_name;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getWorkflow_id() {
            return workflow_id;
        }

        public void setWorkflow_id(int workflow_id) {
            this.workflow_id = workflow_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_parallel() {
            return is_parallel;
        }

        public void setIs_parallel(int is_parallel) {
            this.is_parallel = is_parallel;
        }

        public int getTransactor_type() {
            return transactor_type;
        }

        public void setTransactor_type(int transactor_type) {
            this.transactor_type = transactor_type;
        }

        public int getScope_type() {
            return scope_type;
        }

        public void setScope_type(int scope_type) {
            this.scope_type = scope_type;
        }

        public int getIs_multiple_parallel() {
            return is_multiple_parallel;
        }

        public void setIs_multiple_parallel(int is_multiple_parallel) {
            this.is_multiple_parallel = is_multiple_parallel;
        }

        public int getIs_must_occlusion() {
            return is_must_occlusion;
        }

        public void setIs_must_occlusion(int is_must_occlusion) {
            this.is_must_occlusion = is_must_occlusion;
        }

        public int getOcclusion_step() {
            return occlusion_step;
        }

        public void setOcclusion_step(int occlusion_step) {
            this.occlusion_step = occlusion_step;
        }

        public int getIs_send_back() {
            return is_send_back;
        }

        public void setIs_send_back(int is_send_back) {
            this.is_send_back = is_send_back;
        }

        public String getSend_back_node() {
            return send_back_node;
        }

        public void setSend_back_node(String send_back_node) {
            this.send_back_node = send_back_node;
        }

        public int getIs_have_time_limit() {
            return is_have_time_limit;
        }

        public void setIs_have_time_limit(int is_have_time_limit) {
            this.is_have_time_limit = is_have_time_limit;
        }

        public Object getIs_use_form() {
            return is_use_form;
        }

        public void setIs_use_form(Object is_use_form) {
            this.is_use_form = is_use_form;
        }

        public Object getCustom_form_id() {
            return custom_form_id;
        }

        public void setCustom_form_id(Object custom_form_id) {
            this.custom_form_id = custom_form_id;
        }

        public int getTime_limit() {
            return time_limit;
        }

        public void setTime_limit(int time_limit) {
            this.time_limit = time_limit;
        }

        public int getTime_limit_unit() {
            return time_limit_unit;
        }

        public void setTime_limit_unit(int time_limit_unit) {
            this.time_limit_unit = time_limit_unit;
        }

        public int getTimeout_handle_way() {
            return timeout_handle_way;
        }

        public void setTimeout_handle_way(int timeout_handle_way) {
            this.timeout_handle_way = timeout_handle_way;
        }

        public int getIs_cancellation() {
            return is_cancellation;
        }

        public void setIs_cancellation(int is_cancellation) {
            this.is_cancellation = is_cancellation;
        }

        public double getTimeout_ahead_time() {
            return timeout_ahead_time;
        }

        public void setTimeout_ahead_time(double timeout_ahead_time) {
            this.timeout_ahead_time = timeout_ahead_time;
        }

        public String getTransactor_caution_type() {
            return transactor_caution_type;
        }

        public void setTransactor_caution_type(String transactor_caution_type) {
            this.transactor_caution_type = transactor_caution_type;
        }

        public String getCc_ids() {
            return cc_ids;
        }

        public void setCc_ids(String cc_ids) {
            this.cc_ids = cc_ids;
        }

        public String getCc_caution_type() {
            return cc_caution_type;
        }

        public void setCc_caution_type(String cc_caution_type) {
            this.cc_caution_type = cc_caution_type;
        }

        public Object getIs_agree() {
            return is_agree;
        }

        public void setIs_agree(Object is_agree) {
            this.is_agree = is_agree;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getIs_deleted() {
            return is_deleted;
        }

        public void setIs_deleted(int is_deleted) {
            this.is_deleted = is_deleted;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(int creator_id) {
            this.creator_id = creator_id;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public int getUpdator_id() {
            return updator_id;
        }

        public void setUpdator_id(int updator_id) {
            this.updator_id = updator_id;
        }

        public int getDelete_time() {
            return delete_time;
        }

        public void setDelete_time(int delete_time) {
            this.delete_time = delete_time;
        }

        public int getDeletor_id() {
            return deletor_id;
        }

        public void setDeletor_id(int deletor_id) {
            this.deletor_id = deletor_id;
        }
    }

    /**
     * Used for both node_users and cur_node_users lists; it has no equals, so removing or finding
     * an entry in those lists works by instance identity, not by data_id.
     */
    public static class NodeUsersBean {
        private int node_id;
        /**
         * data_id is a String, unlike node_id and flag, which are ints.
         */
        private String data_id;
        private int flag;
        private String data_name;

        /**
         * Starts false and is changed only through setChecked; neither constructor touches it.
         */
        private boolean checked;

        /**
         * Sets only data_id and data_name; e.g. new NodeUsersBean("a", "b") gives getData_id()
         * "a", getData_name() "b", getNode_id() 0, getFlag() 0 and isChecked() false.
         */
        public NodeUsersBean(String data_id,String data_name){
            this.data_id = data_id;
            this.data_name = data_name;

        }

        /**
         * Leaves every field at its default: 0 for ints, null for Strings and false for checked.
         */
        public NodeUsersBean(){

        }
        /**
         * Boolean accessor uses the is prefix, unlike every other getter here.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getNode_id() {
            return node_id;
        }

        public void setNode_id(int node_id) {
            this.node_id = node_id;
        }

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getData_name() {
            return data_name;
        }

        public void setData_name(String data_name) {
            this.data_name = data_name;
        }
    }

    /**
     * Holds two node ids, node_id and next_node_id, with a condition type code and the String
     * fields beside them; nothing here checks that either id exists.
     */
    public static class NodeReversesBean {

        private int node_id;
        /**
         * next_node_id and next_node_name are set separately, so the name can disagree with the
         * id.
         */
        private int next_node_id;
        private int condition_type;
        /**
         * A free-form String stored as given; nothing here evaluates it.
         */
        private String reverse_condition;
        /**
         * Set independently of condition_type, so changing the int code leaves this String as it
         * was.
         */
        private String condition_type_name;
        private String next_node_name;

        public int getNode_id() {
            return node_id;
        }

        public void setNode_id(int node_id) {
            this.node_id = node_id;
        }

        public int getNext_node_id() {
            return next_node_id;
        }

        public void setNext_node_id(int next_node_id) {
            this.next_node_id = next_node_id;
        }

        public int getCondition_type() {
            return condition_type;
        }

        public void setCondition_type(int condition_type) {
            this.condition_type = condition_type;
        }

        public String getReverse_condition() {
            return reverse_condition;
        }

        public void setReverse_condition(String reverse_condition) {
            this.reverse_condition = reverse_condition;
        }

        public String getCondition_type_name() {
            return condition_type_name;
        }

        public void setCondition_type_name(String condition_type_name) {
            this.condition_type_name = condition_type_name;
        }

        public String getNext_node_name() {
            return next_node_name;
        }

        public void setNext_node_name(String next_node_name) {
            this.next_node_name = next_node_name;
        }
    }

    /**
     * A bare id and name pair with no link back to a node; both start at 0 and null.
     */
    public static class IsAgreeListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Its id is a String, unlike the int ids of the other nested classes, so comparisons must use
     * equals rather than ==.
     */
    public static class CanPerformActionsBean {

        private String id;
        private String name;
        /**
         * Stored only; the class never sorts a list by this value.
         */
        private int sort;
        /**
         * An int, not a boolean; every value is returned as set, and 0 is also the default.
         */
        private int show;
        /**
         * Held as a String and returned unchanged, with no set of allowed values enforced here.
         */
        private String status;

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

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
