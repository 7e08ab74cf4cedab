/*
 * Requests the course category tree with an empty request bean, so the form body is empty. Gson
 * parses the reply's data into four nested levels: top entries with a title and the yimg and nimg
 * values, then SonBeanXX groups, SonBeanX items and SonBean leaves.
 */
package com.belrivel.youke.conn;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.util.List;

/**
 * 内容：课程分类（四级）
 */
@HttpInlet("Classify/index")
public class ClassifyIndexJson extends BaseGsonGet<ClassifyIndexJson.RequestBean, ClassifyIndexJson.RespBean> {

    public ClassifyIndexJson(AsyCallBack<RespBean> back) {
        super(back, new RequestBean());
    }

    /**
     * Has no fields, so executeSync writes no pairs.
     */
    public static class RequestBean {
    }

    public static class RespBean extends BaseResp {

        private List<DataBean> data;

        public List<DataBean> getData() { return data; }

        public static class DataBean {
            private String title;
            private String yimg;
            private String nimg;
            /**
             * Each level's son list holds the next level down; Gson leaves a list null when the
             * reply omits it.
             */
            private List<SonBeanXX> son;

            public String getTitle() { return title; }
            public String getYimg() { return yimg; }
            public String getNimg() { return nimg; }
            public List<SonBeanXX> getSon() { return son; }

            public static class SonBeanXX {
                private String title;
                private List<SonBeanX> son;

                public String getTitle() { return title; }
                public List<SonBeanX> getSon() { return son; }

                public static class SonBeanX {
                    /**
                     * Only the third and fourth levels carry ids.
                     */
                    private String id;
                    private String title;
                    private List<SonBean> son;

                    public String getId() { return id; }
                    public String getTitle() { return title; }
                    public List<SonBean> getSon() { return son; }

                    public static class SonBean {
                        private String id;
                        private String title;

                        public String getId() { return id; }
                        public String getTitle() { return title; }
                    }
                }
            }
        }
    }
}
