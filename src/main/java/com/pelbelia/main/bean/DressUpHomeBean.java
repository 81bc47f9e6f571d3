/*
 * Groups six lists of DressUpDetailBean, one per field, and hands each back non-null. Each getter
 * swaps a null field for a new empty ArrayList, so a caller can iterate or call size() straight
 * away. The setters keep the list reference passed in without copying it.
 */
package com.pelbelia.main.bean;

import java.util.ArrayList;
import java.util.List;

public class DressUpHomeBean {


    private List<DressUpDetailBean> medal_list;
    private List<DressUpDetailBean> home_page_list;
    private List<DressUpDetailBean> avatar_frame_list;
    private List<DressUpDetailBean> chat_bubble_list;
    private List<DressUpDetailBean> chat_bg_list;
    private List<DressUpDetailBean> car_list;

    public List<DressUpDetailBean> getMedal_list() {
        // The fallback list is created per call and never saved, so adding to it while medal_list
        // is null leaves the bean unchanged. The other five getters behave the same way.
        return medal_list==null? new ArrayList<DressUpDetailBean>():medal_list;
    }

    public void setMedal_list(List<DressUpDetailBean> medal_list) {
        this.medal_list = medal_list;
    }

    public List<DressUpDetailBean> getHome_page_list() {
        return home_page_list==null? new ArrayList<DressUpDetailBean>():home_page_list;
    }

    public void setHome_page_list(List<DressUpDetailBean> home_page_list) {
        this.home_page_list = home_page_list;
    }

    public List<DressUpDetailBean> getAvatar_frame_list() {
        return avatar_frame_list==null? new ArrayList<DressUpDetailBean>():avatar_frame_list;
    }

    public void setAvatar_frame_list(List<DressUpDetailBean> avatar_frame_list) {
        this.avatar_frame_list = avatar_frame_list;
    }

    public List<DressUpDetailBean> getChat_bubble_list() {
        return chat_bubble_list==null? new ArrayList<DressUpDetailBean>():chat_bubble_list;
    }

    public void setChat_bubble_list(List<DressUpDetailBean> chat_bubble_list) {
        this.chat_bubble_list = chat_bubble_list;
    }

    public List<DressUpDetailBean> getChat_bg_list() {
        return chat_bg_list==null? new ArrayList<DressUpDetailBean>():chat_bg_list;
    }

    public void setChat_bg_list(List<DressUpDetailBean> chat_bg_list) {
        this.chat_bg_list = chat_bg_list;
    }

    public List<DressUpDetailBean> getCar_list() {
        return car_list==null? new ArrayList<DressUpDetailBean>():car_list;
    }

    public void setCar_list(List<DressUpDetailBean> car_list) {
        // Passing null here is allowed and makes getCar_list read as empty again.
        this.car_list = car_list;
    }


}
