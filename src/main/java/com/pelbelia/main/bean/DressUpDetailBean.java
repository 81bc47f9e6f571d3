/*
 * Holds one item's text attributes, a selection flag and a nested list of CoinListBean entries,
 * with every reader turning a missing value into an empty one. String getters return "" for null
 * and getCoin_list returns a fresh empty ArrayList for null, so callers can read any field without
 * a null check. Setters store whatever they are given, null included, and the fallback is applied
 * only on the next read.
 */
package com.pelbelia.main.bean;

import java.util.ArrayList;
import java.util.List;

public class DressUpDetailBean {

    /**
     * id : 1
     * type : 2
     * name : 淡蓝色
     * icon :
     * img_bg :
     * v_bg :
     * colors : #1E89FA
     * orderno : 12
     * addtime :
     * isSelete //是否选中
     */

    private String id;
    private String type;
    private String name;
    private String icon;
    private String ios_icon;
    private String img_bg;
    private String v_bg;
    private String colors;
    private String orderno;
    private String addtime;
    private String attribute;
    /**
     * A plain boolean, so it starts false and, unlike the String fields, never needs a null
     * fallback.
     */
    private boolean isSelete;
    private List<CoinListBean> coin_list;

    public List<CoinListBean> getCoin_list() {
        // The empty list built for a null field is not stored, so items added to it are lost and
        // each call yields a new list. Once a list is set, that same instance is returned and
        // changes to it show in this bean.
        return coin_list==null? new ArrayList<CoinListBean>() :coin_list;
    }

    public void setCoin_list(List<CoinListBean> coin_list) {
        this.coin_list = coin_list;
    }

    public boolean isSelete() {
        return isSelete;
    }

    public void setSelete(boolean selete) {
        isSelete = selete;
    }

    public String getId() {
        // An empty id and a null id read the same here, so callers cannot tell an unset id from
        // one set to "".
        return id==null? "" :id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type==null? "" :type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name==null? "" :name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon==null? "" :icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIos_icon() {
        return ios_icon==null? "" :ios_icon;
    }

    public void setIos_icon(String ios_icon) {
        this.ios_icon = ios_icon;
    }

    public String getImg_bg() {
        return img_bg==null? "" :img_bg;
    }

    public void setImg_bg(String img_bg) {
        this.img_bg = img_bg;
    }

    public String getV_bg() {
        return v_bg==null? "" :v_bg;
    }

    public void setV_bg(String v_bg) {
        this.v_bg = v_bg;
    }

    public String getColors() {
        // colors is kept as raw text and nothing here parses or checks it, so a caller turning it
        // into a color must handle "" as well as malformed values.
        return colors==null? "" :colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public String getOrderno() {
        return orderno==null? "" :orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getAddtime() {
        return addtime==null? "" :addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAttribute() {
        return attribute==null? "" :attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }
}
