/*
 * Keeps named lists of Desc options in a HashMap created along with the object. getMap therefore
 * never returns null, and callers fill it by changing the returned map directly; HashMap does not
 * keep key insertion order. Desc implements the picker library's IPickerViewData and shows
 * DICTNAME as its display text.
 */
package com.prisalin.yunshome.todo.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeGroupDesc {

    Map<String, List<Desc>> map = new HashMap<>();

    public Map<String, List<Desc>> getMap() {
        return map;
    }

    public static class Desc implements IPickerViewData {
        private String DICTID;
        private String DICTNAME;


        /**
         * Starts at 0 and is changed only through setSelected.
         */
        private int selected;

        public void setDICTNAME(String DICTNAME) {
            this.DICTNAME = DICTNAME;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public String getDICTID() {
            return DICTID;
        }

        public String getDICTNAME() {
            return DICTNAME;
        }

        public Desc(String DICTID, String DICTNAME) {
            this.DICTID = DICTID;
            this.DICTNAME = DICTNAME;
        }

        @Override
        public String getPickerViewText() {
            return DICTNAME;
        }

        /**
         * Builds a new Desc from DICTID and DICTNAME only, so selected resets to 0. For example, a
         * Desc with selected 1 copies to one with selected 0.
         */
        public Desc copyDesc() {
            return new Desc(DICTID, DICTNAME);
        }
    }

}
