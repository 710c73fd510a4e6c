package com.garrilix.common.model.callshow;

import java.util.ArrayList;
import java.util.List;

/** "我的"页信息：isVivo 与关于列表 */
public class CallShowToolUserBean {
    public static class Result {
        private boolean isVivo;
        private List<About> aboutList = new ArrayList<>();

        public boolean isVivo() {
            return isVivo;
        }

        public List<About> getAboutList() {
            return aboutList;
        }

        public static class About {
            private String text = "";
            private String url = "";
            /** 客户端标记：列表最后一行 */
            private transient boolean end;

            public String getText() {
                return text;
            }

            public String getUrl() {
                return url;
            }

            public boolean isEnd() {
                return end;
            }

            public void setEnd(boolean end) {
                this.end = end;
            }
        }
    }
}
