package com.garrilix.common.model.callshow;

import java.util.ArrayList;
import java.util.List;

/** 视频分类接口的返回：data.data.cols */
public class VideoTypeBean {
    public static class Result {
        private Data data = new Data();

        public Data getData() {
            return data;
        }

        public static class Data {
            private Data2 data = new Data2();

            public Data2 getData() {
                return data;
            }
        }

        public static class Data2 {
            private List<Col> cols = new ArrayList<>();

            public List<Col> getCols() {
                return cols;
            }
        }

        public static class Col {
            private String targetid = "";
            private String name = "";
            /** 客户端选中状态 */
            private transient boolean select;

            public String getTargetid() {
                return targetid;
            }

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
