package com.pelbelia.main.bean.commit;

/**
 * The filter of the dynamics feeds: sex ("0" any, "1" male, "2" female), age range and skill id;
 * "" means no filter.
 */
public class DressingCommitBean {

    private String sex;
    private String age;
    private String skill;

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSkill() {
        return skill == null ? "" : skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void copy(DressingCommitBean other) {
        sex = other.sex;
        age = other.age;
        skill = other.skill;
    }
}
