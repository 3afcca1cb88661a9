package com.lorvinix.model;

/**
 * One ad source from appConfig.adsdk: its name, type ("video" ones are kept), tag URL with macros
 * filled in, priority (lower first) and provider.
 */
public class AdSdkInfo {
    private String name;
    private String type;
    private String url;
    private int priority;
    private String provider;

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
