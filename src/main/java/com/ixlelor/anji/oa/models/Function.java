/*
 * Immutable description of one home-screen function: its process type, icon URI, label, card color
 * and the class to open. All five values are set once in the constructor and exposed only through
 * getters.
 */
package com.ixlelor.anji.oa.models;

/**
 * 首页功能图标：流程类别、图标Uri、名称、卡片颜色和打开的页面
 */
public class Function {
    private String type;
    private String iconUri;
    private String desc;
    private int color;
    private Class<?> target;

    /**
     * Values are stored as given and none is checked, so null strings pass through unchanged.
     */
    public Function(String type, String iconUri, String desc, int color, Class<?> target) {
        this.type = type;
        this.iconUri = iconUri;
        this.desc = desc;
        this.color = color;
        this.target = target;
    }

    public String getType() {
        return type;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getDesc() {
        return desc;
    }

    public int getColor() {
        return color;
    }

    public Class<?> getTarget() {
        return target;
    }
}
