package com.belrivel.youke.bean;

import com.belrivel.youke.conn.BaseResp;

import java.util.List;

/**
 * A reply whose data is one page of a list: {"current_page": "1", "last_page": "3", "data": [...]}.
 */
public class BaseListResp<D> extends BaseResp {

    private D data;

    public D getData() {
        return data;
    }

    public static class DataBean<T> {
        private String current_page;
        private String last_page;
        private List<T> data;

        public String getCurrent_page() {
            return current_page;
        }

        public String getLast_page() {
            return last_page;
        }

        public List<T> getData() {
            return data;
        }
    }
}
