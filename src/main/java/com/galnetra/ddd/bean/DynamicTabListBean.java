package com.galnetra.ddd.bean;

/**
 * The outer class has no members; only the nested bean carries data.
 */
public class DynamicTabListBean {

    /**
     * tab id,name
     */
    public static class DynamicTabBean{

        /**
         * tab id
         */
        public int tabId;

        /**
         * tab name
         */
        public String tabName;

    }
}
