/*
 * Nests the counts three deep: the outer object, then Body, then DataBean with the required, done
 * and untreated counts. Every field is read-only, and no level reads another level's flag.
 * Checking both success flags, and a null body or data, is left to the caller.
 */
package com.prisalin.yunshome.main.bean;

/**
 * 网关返回的投诉建议数量：外层和 body 各有成功标志
 */
public class SuggestionNumBean {
    private boolean success;
    private Body body;

    public boolean isSuccess() {
        return success;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        private boolean success;
        private DataBean data;

        public boolean isSuccess() {
            return success;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private int requireNum;
            private int doneNum;
            private int untreatedNum;

            public int getRequireNum() {
                return requireNum;
            }

            public int getDoneNum() {
                return doneNum;
            }

            public int getUntreatedNum() {
                return untreatedNum;
            }
        }
    }
}
