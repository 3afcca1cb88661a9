package com.lorvinix.model;

import com.future.datamanager.Option;

import java.util.List;

/**
 * The select-category screen from appConfig.selectscreen, parsed with Gson: its options in order.
 */
public class Selectscreen {
    private List<Option> options;

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }
}
