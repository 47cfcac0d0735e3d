package com.prisalin.hybrid.config;

/**
 * One title bar area as H5TitleBar reads it: text, icon url, font size (sp) and text colour.
 */
public class ButtonConfig {
    public String title;
    public String icon;
    public int fontSize;
    public String titleColor;
}
