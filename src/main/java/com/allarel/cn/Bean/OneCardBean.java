/*
 * Nests the user's homes in three levels. list holds one OneCards per court, with its court_id,
 * title and region. Each court's details list one OneCard per unit, with building and unit ids and
 * titles, the role and the two card fields. The classes only hold data through getters and
 * setters.
 */
package com.allarel.cn.Bean;

import java.util.List;

/**
 * Reply of getsByUser and openVirtualCard: the user's courts with their units.
 */
public class OneCardBean {

    /**
     * The list is null until set, and so is each court's details list.
     */
    private List<OneCards> list;

    public List<OneCards> getList() {
        return list;
    }

    public void setList(List<OneCards> list) {
        this.list = list;
    }

    /**
     * One court of the user.
     */
    public static class OneCards {

        private int court_id;
        private String court_title;
        private String region;
        private List<OneCard> details;

        public int getCourt_id() {
            return court_id;
        }

        public void setCourt_id(int court_id) {
            this.court_id = court_id;
        }

        public String getCourt_title() {
            return court_title;
        }

        public void setCourt_title(String court_title) {
            this.court_title = court_title;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public List<OneCard> getDetails() {
            return details;
        }

        public void setDetails(List<OneCard> details) {
            this.details = details;
        }

        /**
         * One unit the user lives in. role: 1 owner, 2 resident, 3 tenant; virtual_card and
         * entity_card are 0 when the user has no such card.
         */
        public static class OneCard {

            private int id;
            /**
             * The court title is repeated on each unit, so a unit can be shown without its parent
             * OneCards.
             */
            private String court_title;
            /**
             * building_id and unit_id are primitives and read 0 when absent.
             */
            private int building_id;
            private String building_title;
            private int unit_id;
            private String unit_title;
            /**
             * Because role is a primitive, a missing role reads as 0, which is none of the values
             * 1 to 3.
             */
            private int role;
            /**
             * These are primitive ints too, so a reply that omits a card field also reads 0, the
             * same as having no card.
             */
            private int virtual_card;
            private int entity_card;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCourt_title() {
                return court_title;
            }

            public void setCourt_title(String court_title) {
                this.court_title = court_title;
            }

            public int getBuilding_id() {
                return building_id;
            }

            public void setBuilding_id(int building_id) {
                this.building_id = building_id;
            }

            public String getBuilding_title() {
                return building_title;
            }

            public void setBuilding_title(String building_title) {
                this.building_title = building_title;
            }

            public int getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(int unit_id) {
                this.unit_id = unit_id;
            }

            public String getUnit_title() {
                return unit_title;
            }

            public void setUnit_title(String unit_title) {
                this.unit_title = unit_title;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public int getVirtual_card() {
                return virtual_card;
            }

            public void setVirtual_card(int virtual_card) {
                this.virtual_card = virtual_card;
            }

            public int getEntity_card() {
                return entity_card;
            }

            public void setEntity_card(int entity_card) {
                this.entity_card = entity_card;
            }
        }
    }
}
