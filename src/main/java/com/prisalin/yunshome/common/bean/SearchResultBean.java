/*
 * Shapes a menu search result as two lists of groups: oldList groups menus by page, and newList
 * groups process types by flow type name. The two group types share their item types: each group
 * carries both a list of ListBean menus and a list of AppMergeButtonResultListBean process types,
 * so either kind of group can hold items of both kinds. Every member is getter-only and every list
 * field is null until something fills it, so a list can be null rather than empty.
 */
package com.prisalin.yunshome.common.bean;

import java.util.List;

/**
 * What a search of the menus found: pages of old-style menus and groups of process types.
 */
public class SearchResultBean {

    /**
     * Either top-level list may be null, not just empty, so check before iterating.
     */
    private List<OldListBean> oldList;
    private List<NewListBean> newList;

    public List<OldListBean> getOldList() {
        return oldList;
    }

    public List<NewListBean> getNewList() {
        return newList;
    }

    /**
     * A page of menus and the menus found on it.
     */
    public static class OldListBean {

        private String pageName;
        private List<ListBean> list;
        /**
         * Reuses NewListBean's process type item, so a page can list process types beside its
         * menus.
         */
        private List<NewListBean.AppMergeButtonResultListBean> appMergeButtonResultList;

        public String getPageName() {
            return pageName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<NewListBean.AppMergeButtonResultListBean> getAppMergeButtonResultList() {
            return appMergeButtonResultList;
        }

        /**
         * A menu: its title, icon and where it leads.
         */
        public static class ListBean {

            /**
             * serId is an int here but a String in AppMergeButtonResultListBean, so ids of the two
             * item kinds can't be compared directly.
             */
            private int serId;
            private String buttonTitle;
            private String buttonImgid;
            private String buttonH5url;
            /**
             * jumpType is a String in both item types, unlike the int jumpType of SchemeDataBean.
             */
            private String jumpType;

            public int getSerId() {
                return serId;
            }

            public String getButtonTitle() {
                return buttonTitle;
            }

            public String getButtonImgid() {
                return buttonImgid;
            }

            public String getButtonH5url() {
                return buttonH5url;
            }

            public String getJumpType() {
                return jumpType;
            }
        }
    }

    /**
     * A group of process types and the ones found in it.
     */
    public static class NewListBean {

        private String flowTypeName;
        private List<AppMergeButtonResultListBean> appMergeButtonResultList;
        /**
         * Reuses OldListBean's menu item, mirroring how OldListBean holds process type items.
         */
        private List<OldListBean.ListBean> list;

        public String getFlowTypeName() {
            return flowTypeName;
        }

        public List<AppMergeButtonResultListBean> getAppMergeButtonResultList() {
            return appMergeButtonResultList;
        }

        public List<OldListBean.ListBean> getList() {
            return list;
        }

        /**
         * A process type found: its name, icon and where it leads.
         */
        public static class AppMergeButtonResultListBean {

            private String serId;
            private String processType;
            /**
             * processdefname and processinstname are all lower case here, unlike processDefName
             * and processInstName in the other beans; any name-based mapping such as Gson's
             * matches these exact spellings.
             */
            private String processdefname;
            private String processinstname;
            private String iconName;
            private String buttonImgid;
            private String jumpType;

            public String getSerId() {
                return serId;
            }

            public String getProcessType() {
                return processType;
            }

            public String getProcessdefname() {
                return processdefname;
            }

            public String getProcessinstname() {
                return processinstname;
            }

            public String getIconName() {
                return iconName;
            }

            public String getButtonImgid() {
                return buttonImgid;
            }

            public String getJumpType() {
                return jumpType;
            }
        }
    }
}
