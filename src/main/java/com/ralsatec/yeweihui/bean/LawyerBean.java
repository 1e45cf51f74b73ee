/*
 * Holds the lawyer list parsed from the reply's result object: an outer bean with one list, and a
 * nested static class for each lawyer. The fields are plain Strings, and their getters and setters
 * are named after the reply's underscore keys, such as follow_type and good_at, so the JSON parser
 * can match each key to a setter. The nested class is static, so the parser can create it without
 * an outer instance.
 */
package com.ralsatec.yeweihui.bean;

import java.util.List;

/**
 * The "result" object of the lawyer list reply, read with JSON.parseObject.
 */
public class LawyerBean {
    /**
     * Stays null when the reply carries no list key.
     */
    private List<LawyerListBean> list;

    public List<LawyerListBean> getList() {
        return list;
    }

    public void setList(List<LawyerListBean> list) {
        this.list = list;
    }

    /**
     * One lawyer of the list. follow_type "1" marks the lawyer the user follows.
     */
    public static class LawyerListBean {
        private String id;
        /**
         * Compared as text, so only the exact string "1" counts, not a number or "01".
         */
        private String follow_type;
        private String name;
        private String position;
        private String profile;
        private String good_at;
        private String lawyer_pic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFollow_type() {
            return follow_type;
        }

        public void setFollow_type(String follow_type) {
            this.follow_type = follow_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getGood_at() {
            return good_at;
        }

        public void setGood_at(String good_at) {
            this.good_at = good_at;
        }

        public String getLawyer_pic() {
            return lawyer_pic;
        }

        public void setLawyer_pic(String lawyer_pic) {
            this.lawyer_pic = lawyer_pic;
        }
    }
}
