/*
 * Holds a counted list of district records for a pinyin index list, built the same way as the city
 * and province beans. DistrictBean keeps count and list side by side without tying one to the
 * other. Each DistrictData record gives its gov_title to the index base class and turns on pinyin
 * conversion and the suspension for every entry.
 */
package com.ralsatec.yeweihui.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class DistrictBean {

    private int count;
    private List<DistrictData> list;

    public List<DistrictData> getList() {
        return list;
    }

    public void setList(List<DistrictData> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Non-static inner class: code that builds one needs an enclosing DistrictBean, as in
     * districtBean.new DistrictData(), and each record holds a reference to it.
     */
    public class DistrictData extends BaseIndexPinyinBean {

        /**
         * city_id and province_id have the same names and int type as the fields in CityData;
         * gov_id is this record's own id.
         */
        private int city_id;
        private int province_id;
        private int gov_id;
        private String gov_title;
        private String gov_pinyin;
        private String gov_site;
        /**
         * gov_order is text, so any ordering done on it is string order, where "10" comes before
         * "9".
         */
        private String gov_order;
        private String gov_status;
        private String status;
        private String add_users_id;

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public int getProvince_id() {
            return province_id;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public int getGov_id() {
            return gov_id;
        }

        public void setGov_id(int gov_id) {
            this.gov_id = gov_id;
        }

        public String getGov_title() {
            return gov_title;
        }

        public void setGov_title(String gov_title) {
            this.gov_title = gov_title;
        }

        public String getGov_pinyin() {
            return gov_pinyin;
        }

        public void setGov_pinyin(String gov_pinyin) {
            this.gov_pinyin = gov_pinyin;
        }

        public String getGov_site() {
            return gov_site;
        }

        public void setGov_site(String gov_site) {
            this.gov_site = gov_site;
        }

        public String getGov_order() {
            return gov_order;
        }

        public void setGov_order(String gov_order) {
            this.gov_order = gov_order;
        }

        public String getGov_status() {
            return gov_status;
        }

        public void setGov_status(String gov_status) {
            this.gov_status = gov_status;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAdd_users_id() {
            return add_users_id;
        }

        public void setAdd_users_id(String add_users_id) {
            this.add_users_id = add_users_id;
        }

        /**
         * The indexed text is gov_title, not the stored gov_pinyin, so gov_pinyin is not consulted
         * by this method.
         */
        @Override
        public String getTarget() {
            return gov_title;
        }

        /**
         * Always true, so every district title goes through pinyin conversion.
         */
        @Override
        public boolean isNeedToPinyin() {
            return true;
        }

        /**
         * Always true, so every district is marked to show the suspension.
         */
        @Override
        public boolean isShowSuspension() {
            return true;
        }
    }
}
