/*
 * Holds a contract's id, its name and two status strings.
 */
package com.syrenia.jinzhangtong.beans;

/**
 * One e-contract (CONTRACTS_LIST).
 */
public class ContractBean {

    private String id;
    private String contract_name;
    /**
     * status and status_name are separate strings; setting one does not change the other.
     */
    private String status;
    private String status_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContract_name() {
        return contract_name;
    }

    public void setContract_name(String contract_name) {
        this.contract_name = contract_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
