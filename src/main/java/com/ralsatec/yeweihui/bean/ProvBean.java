/*
 * Holds a counted list of province records for a pinyin index list. ProvBean pairs a count with
 * the list, neither kept in step with the other by the setters. Each ProvData hands its
 * province_title to the index base class, and asks for pinyin conversion and the suspension on
 * every entry.
 */
package com.ralsatec.yeweihui.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class ProvBean {

    private int count;
    private List<ProvData> list;

    public List<ProvData> getList() {
        return list;
    }

    public void setList(List<ProvData> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Non-static inner class; constructing one in code needs a ProvBean, as in provBean.new
     * ProvData(), and the record keeps that reference.
     */
    public class ProvData extends BaseIndexPinyinBean {

        /**
         * province_id is the only int field; province_order and the status fields are strings, so
         * ordering by province_order follows text order.
         */
        private int province_id;
        private String province_title;
        private String province_pinyin;
        private String province_site;
        private String province_order;
        private String status;
        private String province_status;
        private String add_users_id;

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public String getProvince_title() {
            return province_title;
        }

        public void setProvince_title(String province_title) {
            this.province_title = province_title;
        }

        public String getProvince_pinyin() {
            return province_pinyin;
        }

        public void setProvince_pinyin(String province_pinyin) {
            this.province_pinyin = province_pinyin;
        }

        public String getProvince_site() {
            return province_site;
        }

        public void setProvince_site(String province_site) {
            this.province_site = province_site;
        }

        public String getProvince_order() {
            return province_order;
        }

        public void setProvince_order(String province_order) {
            this.province_order = province_order;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getProvince_status() {
            return province_status;
        }

        public void setProvince_status(String province_status) {
            this.province_status = province_status;
        }

        public String getAdd_users_id() {
            return add_users_id;
        }

        public void setAdd_users_id(String add_users_id) {
            this.add_users_id = add_users_id;
        }

        /**
         * Indexes by province_title; province_pinyin is stored but not used by this method.
         */
        @Override
        public String getTarget() {
            return province_title;
        }

        /**
         * Fixed to true, so every province title is converted to pinyin.
         */
        @Override
        public boolean isNeedToPinyin() {
            return true;
        }

        /**
         * Fixed to true, so the suspension is shown for every province.
         */
        @Override
        public boolean isShowSuspension() {
            return true;
        }
    }
}
