/*
 * Holds one coin option with an id, coin amount and validity time as strings, plus a selection
 * flag. The getters replace null strings with "", and the no-argument constructor leaves
 * everything null and unselected.
 */
package com.pelbelia.main.bean;

public class CoinListBean {

    private String id;
    private String coin;
    private String valid_time;
    private boolean isSelete;

    public CoinListBean() {
    }

    /**
     * Sets all four fields at once, including the initial selection state.
     */
    public CoinListBean(String id, String coin, String valid_time, boolean isSelete) {
        this.id = id;
        this.coin = coin;
        this.valid_time = valid_time;
        this.isSelete = isSelete;
    }

    public boolean isSelete() {
        return isSelete;
    }

    public void setSelete(boolean selete) {
        isSelete = selete;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoin() {
        return coin == null ? "" : coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getValid_time() {
        return valid_time == null ? "" : valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }
}
