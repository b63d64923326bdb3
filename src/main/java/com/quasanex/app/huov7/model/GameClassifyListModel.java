/*
 * Outer holder with no fields of its own. The nested GameClassify carries the data: the id and
 * name from the reply, plus a selected flag that is the only field with a setter and reads false
 * unless set or sent.
 */
package com.quasanex.app.huov7.model;

/** Game categories. */
public class GameClassifyListModel {

    /** A category. */
    public static class GameClassify {
        private String typeid;
        private String typename;
        private boolean selected;

        public String getTypeid() {
            return typeid;
        }

        public String getTypename() {
            return typename;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
