/*
 * Holds the list row of a workflow case (id, name, status text and creation time) and, nested, the
 * shape of a case's steps. Each CaseStepBean has an integer status and its nodes. Each node
 * carries a name, status, times, handler, status text, agreement text and opinion. The beans only
 * store values; integer statuses and their status_name texts are set independently, so nothing
 * keeps them in step.
 */
package com.syrenia.jinzhangtong.beans;

import java.util.List;

/**
 * One workflow case. The row shows the same keys the case detail has.
 */
public class WorkFlowListBean {

    private String id;
    private String name;
    /**
     * Only the text form of the status is kept on the case row; numeric statuses exist only on
     * steps and nodes.
     */
    private String status_name;
    private String create_time_name;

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

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getCreate_time_name() {
        return create_time_name;
    }

    public void setCreate_time_name(String create_time_name) {
        this.create_time_name = create_time_name;
    }

    /**
     * One step of a case with its nodes.
     */
    public static class CaseStepBean {

        /**
         * Step status is a primitive int, so an unset value reads as 0 rather than null.
         */
        private int status;
        /**
         * Null until set; the getter returns this list itself, not a copy.
         */
        private List<CaseStepNodeBean> case_step_nodes;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<CaseStepNodeBean> getCase_step_nodes() {
            return case_step_nodes;
        }

        public void setCase_step_nodes(List<CaseStepNodeBean> case_step_nodes) {
            this.case_step_nodes = case_step_nodes;
        }

        /**
         * One node of a step; status 5 is the start (the application).
         */
        public static class CaseStepNodeBean {

            private String node_name;
            /**
             * Primitive int, so a node whose status was never set reads as 0.
             */
            private int status;
            private String create_time_name;
            private String handle_user_name;
            private String handle_time_name;
            private String status_name;
            /**
             * is_agree_name and opinion are display text only; no boolean agree flag is kept here.
             */
            private String is_agree_name;
            private String opinion;

            public String getNode_name() {
                return node_name;
            }

            public void setNode_name(String node_name) {
                this.node_name = node_name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreate_time_name() {
                return create_time_name;
            }

            public void setCreate_time_name(String create_time_name) {
                this.create_time_name = create_time_name;
            }

            public String getHandle_user_name() {
                return handle_user_name;
            }

            public void setHandle_user_name(String handle_user_name) {
                this.handle_user_name = handle_user_name;
            }

            public String getHandle_time_name() {
                return handle_time_name;
            }

            public void setHandle_time_name(String handle_time_name) {
                this.handle_time_name = handle_time_name;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }

            public String getIs_agree_name() {
                return is_agree_name;
            }

            public void setIs_agree_name(String is_agree_name) {
                this.is_agree_name = is_agree_name;
            }

            public String getOpinion() {
                return opinion;
            }

            public void setOpinion(String opinion) {
                this.opinion = opinion;
            }
        }
    }
}
