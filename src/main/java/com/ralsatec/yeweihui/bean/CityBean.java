/*
 * Holds a counted list of city records for a pinyin index list. CityBean carries a count and the
 * list, and each CityData record gives its city_title to the index base class through getTarget.
 * count is a separate field, not worked out from the list, and neither setter checks the other, so
 * the two values can disagree.
 */
package com.ralsatec.yeweihui.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class CityBean {

    private int count;
    private List<CityData> list;

    public List<CityData> getList() {
        return list;
    }

    public void setList(List<CityData> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing object, as in
     * cityBean.new CityData(), and each record keeps a hidden reference to that CityBean.
     */
    public class CityData extends BaseIndexPinyinBean {

        /**
         * Only the two ids are ints; every other field, city_order included, is a String, so
         * comparing city_order values as text puts "10" before "9".
         */
        private int city_id;
        private int province_id;
        private String city_title;
        private String city_pinyin;
        private String city_site;
        private String status;
        private String city_order;
        private String city_status;
        private String add_users_id;
        private String is_special;

        public String getIs_special() {
            return is_special;
        }

        public void setIs_special(String is_special) {
            this.is_special = is_special;
        }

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

        public String getCity_title() {
            return city_title;
        }

        public void setCity_title(String city_title) {
            this.city_title = city_title;
        }

        public String getCity_pinyin() {
            return city_pinyin;
        }

        public void setCity_pinyin(String city_pinyin) {
            this.city_pinyin = city_pinyin;
        }

        public String getCity_site() {
            return city_site;
        }

        public void setCity_site(String city_site) {
            this.city_site = city_site;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCity_order() {
            return city_order;
        }

        public void setCity_order(String city_order) {
            this.city_order = city_order;
        }

        public String getCity_status() {
            return city_status;
        }

        public void setCity_status(String city_status) {
            this.city_status = city_status;
        }

        public String getAdd_users_id() {
            return add_users_id;
        }

        public void setAdd_users_id(String add_users_id) {
            this.add_users_id = add_users_id;
        }

        /**
         * Returns city_title rather than city_pinyin, so the index base class works from the
         * display title; a null title is passed on unchanged.
         */
        @Override
        public String getTarget() {
            return city_title;
        }

        /**
         * Returns true for every record, so no city opts out of pinyin conversion.
         */
        @Override
        public boolean isNeedToPinyin() {
            return true;
        }

        /**
         * True for every record, so the base class is asked to show its suspension for every city.
         */
        @Override
        public boolean isShowSuspension() {
            return true;
        }
    }
}
