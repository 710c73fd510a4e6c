package com.garrilix.common.model.callshow;

import java.util.ArrayList;
import java.util.List;

/** 铃声列表（分类列表与搜索）的返回：data.retcode "2000" 表示没有更多数据 */
public class SoundTypeListBean {
    public static class Result {
        private Data data = new Data();

        public Data getData() {
            return data;
        }

        public static class Data {
            private String retcode = "";
            private List<Sound> data = new ArrayList<>();

            public String getRetcode() {
                return retcode;
            }

            public List<Sound> getData() {
                return data;
            }

            public static class Sound {
                private String id = "";
                private String title = "";
                private String audiourl = "";
                private String ringUl = "";
                /** 客户端试听状态 */
                private transient boolean play;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getAudiourl() {
                    return audiourl;
                }

                public String getRingUl() {
                    return ringUl;
                }

                public boolean isPlay() {
                    return play;
                }

                public void setPlay(boolean play) {
                    this.play = play;
                }
            }
        }
    }
}
