/*
 * Holds one account entry and carries it between screens through Android's Parcel. writeToParcel
 * writes the eight fields in a fixed order and the Parcel constructor reads them back in exactly
 * that order, each string with readString and type with readInt. CREATOR is what the framework
 * calls to rebuild an instance, while the no-argument constructor serves code that fills the bean
 * through setters.
 */
package com.syrenia.jinzhangtong.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One payment method (PAY_WAY) or receiving account (PAY_WAY_SK). type 1 is a bank account.
 * Parcelable: the edit screens get it as the "bean" extra.
 */
public class PayManageBean implements Parcelable {

    private String id;
    private int type;
    private String type_name;
    private String bank_name;
    private String account_name;
    private String account;
    private String receive_name;
    private String receive_account;

    public PayManageBean() {
    }

    /**
     * Must read fields in the same sequence and with the same types as writeToParcel; adding a
     * field to one and not the other shifts every later value.
     */
    protected PayManageBean(Parcel in) {
        id = in.readString();
        type = in.readInt();
        type_name = in.readString();
        bank_name = in.readString();
        account_name = in.readString();
        account = in.readString();
        receive_name = in.readString();
        receive_account = in.readString();
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: id, type, type_name, bank_name, account_name, account,
        // receive_name, receive_account.
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(type_name);
        dest.writeString(bank_name);
        dest.writeString(account_name);
        dest.writeString(account);
        dest.writeString(receive_name);
        dest.writeString(receive_account);
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are written.
        return 0;
    }

    /**
     * Android looks this up by the exact name CREATOR, public and static, when unparcelling.
     */
    public static final Creator<PayManageBean> CREATOR = new Creator<PayManageBean>() {
        @Override
        public PayManageBean createFromParcel(Parcel in) {
            return new PayManageBean(in);
        }

        @Override
        public PayManageBean[] newArray(int size) {
            // Returns an array of the given size holding nulls, for the framework to fill.
            return new PayManageBean[size];
        }
    };
}
