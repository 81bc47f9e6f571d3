/*
 * Holds one record of nine String fields, each read through a getter that maps null to "" and
 * written through a setter that stores the value unchanged. It carries the same fields as
 * UnionListBean plus create_time, and no method converts between the two, so copying one into the
 * other must be done field by field.
 */
package com.pelbelia.main.bean;

public class UnionInformationBean {

    private String id;
    private String logo;
    private String introduce;
    private String name;
    private String level;
    /**
     * max_nums and join_count are text, and nothing here checks that one is within the other.
     * Numeric use needs parsing that tolerates "".
     */
    private String max_nums;
    private String create_time;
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

    /**
     * create_time is kept exactly as supplied, with no format applied, and reads as "" when null.
     */
    public String getCreate_time() {
        if (create_time == null) {
            return "";
        }
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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
