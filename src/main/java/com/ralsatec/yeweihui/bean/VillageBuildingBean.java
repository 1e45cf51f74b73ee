/*
 * Models a three-level list in which each VillageBuildingBean holds a list of BuildingBean and
 * each of those holds a list of UnitBean. Only the top level implements IPickerViewData, so picker
 * text comes from getPickerViewText there, while the inner levels only hold raw strings.
 */
package com.ralsatec.yeweihui.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class VillageBuildingBean implements IPickerViewData {

    private String hs_isuenumber;
    private List<BuildingBean> hs_building;

    public String getHs_isuenumber() {
        return hs_isuenumber;
    }

    public void setHs_isuenumber(String hs_isuenumber) {
        this.hs_isuenumber = hs_isuenumber;
    }

    public List<BuildingBean> getHs_building() {
        return hs_building;
    }

    public void setHs_building(List<BuildingBean> hs_building) {
        this.hs_building = hs_building;
    }

    /**
     * An hs_isuenumber equal to "无" is returned as it is; any other value gets "期" appended, so
     * "2" gives "2期". A null value takes the else branch and gives "null期".
     */
    @Override
    public String getPickerViewText() {
        if ("无".equals(hs_isuenumber)) {
            return hs_isuenumber;
        } else {
            return hs_isuenumber + "期";
        }
    }

    /**
     * Static nested class, so it can be created without an outer object; it does not implement
     * IPickerViewData.
     */
    public static class BuildingBean {

        private String hs_building;
        private List<UnitBean> hs_unit;

        public String getHs_building() {
            return hs_building;
        }

        public void setHs_building(String hs_building) {
            this.hs_building = hs_building;
        }

        public List<UnitBean> getHs_unit() {
            return hs_unit;
        }

        public void setHs_unit(List<UnitBean> hs_unit) {
            this.hs_unit = hs_unit;
        }

        /**
         * Holds one hs_unit label and a status string; the status is stored but not read anywhere
         * here.
         */
        public static class UnitBean {

            private String status;
            private String hs_unit;

            public String getHs_unit() {
                return hs_unit;
            }

            public void setHs_unit(String hs_unit) {
                this.hs_unit = hs_unit;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
