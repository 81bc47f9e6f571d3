package com.pelbelia.common.bean;

/**
 * The server configuration kept in CommonAppConfig: the anchor-certification agreement text.
 */
public class ConfigBean {

    private String auth_agreement;

    public String getAuth_agreement() {
        return auth_agreement == null ? "" : auth_agreement;
    }

    public void setAuth_agreement(String auth_agreement) {
        this.auth_agreement = auth_agreement;
    }
}
