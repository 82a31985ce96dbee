/*
 * Holds one pay certificate: who paid from which account, who received it, the bill type, the
 * factory, when and how much was paid, and its review state, plus lists of attachments and logs.
 * All fields are plain storage with no validation; money and times stay strings, and the two
 * codes, type and verify_status, are ints that read 0 when never set. The nested AttachmentsBean
 * holds one attachment by id and thumbnail URL.
 */
package com.syrenia.jinzhangtong.beans;

import java.util.List;

/**
 * One pay certificate. type 1 is a bank transfer; verify_status 2 means rejected.
 */
public class PayBean {

    private String id;
    /**
     * An int, so a bean never given a type reads 0 here, not the bank-transfer code 1.
     */
    private int type;
    /**
     * Text label for type; nothing keeps it in step with the int code, so set both together.
     */
    private String type_name;
    private String bank_name;
    private String account_name;
    private String account;
    private String receive_name;
    private String receive_account;
    /**
     * bill_type_code and bill_type_name are a code and label held separately; changing one does
     * not update the other.
     */
    private String bill_type_code;
    private String bill_type_name;
    private String pk_factory;
    private String factory_name;
    private String pay_time;
    /**
     * The amount is a string; parse it before arithmetic, as Double.parseDouble throws on null or
     * empty input.
     */
    private String pay_money;
    private String create_time;
    /**
     * Reads 0 when unset, distinct from the rejected code 2; verify_status_name carries the
     * matching text separately.
     */
    private int verify_status;
    private String verify_status_name;
    /**
     * Null until set; code iterating attachments or logs must check for null first, since no empty
     * list is created here.
     */
    private List<AttachmentsBean> attachments;
    private List<LogsBean> logs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getReceive_account() {
        return receive_account;
    }

    public void setReceive_account(String receive_account) {
        this.receive_account = receive_account;
    }

    public String getBill_type_code() {
        return bill_type_code;
    }

    public void setBill_type_code(String bill_type_code) {
        this.bill_type_code = bill_type_code;
    }

    public String getBill_type_name() {
        return bill_type_name;
    }

    public void setBill_type_name(String bill_type_name) {
        this.bill_type_name = bill_type_name;
    }

    public String getPk_factory() {
        return pk_factory;
    }

    public void setPk_factory(String pk_factory) {
        this.pk_factory = pk_factory;
    }

    public String getFactory_name() {
        return factory_name;
    }

    public void setFactory_name(String factory_name) {
        this.factory_name = factory_name;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getVerify_status() {
        return verify_status;
    }

    public void setVerify_status(int verify_status) {
        this.verify_status = verify_status;
    }

    public String getVerify_status_name() {
        return verify_status_name;
    }

    public void setVerify_status_name(String verify_status_name) {
        this.verify_status_name = verify_status_name;
    }

    /**
     * Returns the stored list object itself, so changes a caller makes to it are seen by this
     * bean.
     */
    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    public List<LogsBean> getLogs() {
        return logs;
    }

    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    /**
     * Static nested, so it can be created without a PayBean; one attachment is just an id and a
     * thumbnail URL string.
     */
    public static class AttachmentsBean {

        private String id;
        private String thumb_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }
    }
}
