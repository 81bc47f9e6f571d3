/*
 * Holds one record of eight String fields with getters that return "" for null and setters that
 * store values unchanged. It matches UnionInformationBean except for create_time. A new instance
 * starts with every field null, so every getter returns "" until it is set.
 */
package com.pelbelia.main.bean;

public class UnionListBean {

    private String id;
    private String logo;
    private String introduce;
    private String name;
    private String level;
    /**
     * max_nums and join_count are stored as text with no relation enforced between them, so a
     * caller comparing them must parse both and handle "".
     */
    private String max_nums;
    private String join_count;
    private String status;

    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        if (logo == null) {
            return "";
        }
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIntroduce() {
        if (introduce == null) {
            return "";
        }
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        if (level == null) {
            return "";
        }
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMax_nums() {
        if (max_nums == null) {
            return "";
        }
        return max_nums;
    }

    public void setMax_nums(String max_nums) {
        this.max_nums = max_nums;
    }

    public String getJoin_count() {
        if (join_count == null) {
            return "";
        }
        return join_count;
    }

    public void setJoin_count(String join_count) {
        this.join_count = join_count;
    }

    /**
     * status is compared as text, and a missing status reads as "", which equals no non-empty
     * code.
     */
    public String getStatus() {
        if (status == null) {
            return "";
        }
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
