/*
 * Wraps one contractId string whose getter reports a null value as "".
 */
package com.pelbelia.main.bean;

public class MaoBean {
    private String contractId;

    public String getContractId() {
        return contractId == null ? "" : contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }
}
