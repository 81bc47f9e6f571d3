/*
 * Holds an order confirmation: a total as text and a list of order lines, each with user, game,
 * method, order, coin, name, count and price fields. Getters turn null strings into "" and a null
 * list into a fresh empty list, so reading never yields null.
 */
package com.pelbelia.live.agora.bean;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderBean {

    /**
     * This is kept as received text, and nothing here checks it against the sum of the lines.
     */
    private String total;
    private List<ListDTO> list;

    /**
     * On null a fresh empty list is returned, so additions to it are lost unless setList stores a
     * list first.
     */
    public List<ListDTO> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public String getTotal() {
        return total == null ? "" : total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One order line, with every field a string read through the null-to-empty rule.
     */
    public static class ListDTO {

        private String user_id;
        private String game_id;
        private String user_nickname;
        private String sex;
        private String avatar;
        private String method;
        private String orders;
        /**
         * Coin, nums and price are stored as strings, so callers must parse them before
         * arithmetic; an empty string means the value was absent.
         */
        private String coin;
        private String name;
        private String nums;
        private String price;

        public String getUser_id() {
            return user_id == null ? "" : user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getGame_id() {
            return game_id == null ? "" : game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getUser_nickname() {
            return user_nickname == null ? "" : user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getSex() {
            return sex == null ? "" : sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMethod() {
            return method == null ? "" : method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getOrders() {
            return orders == null ? "" : orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public String getCoin() {
            return coin == null ? "" : coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNums() {
            return nums == null ? "" : nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
