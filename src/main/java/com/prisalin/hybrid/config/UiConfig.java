/*
 * Describes how a hybrid page's top area looks: the contents of the left, title and right
 * title-bar slots, the bar and progress colours as strings, a back icon, and flags that show or
 * hide the bar and its capsule. The nested Builder takes ButtonConfig objects and colours. On
 * build it copies whichever of the action-bar and status-bar colours is set into the other one,
 * then serialises each ButtonConfig with fastjson into the left, center and right strings. The
 * String getters return an empty string in place of null, so callers such as H5BaseActivity only
 * need an emptiness check.
 */
package com.prisalin.hybrid.config;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSON;

/**
 * Plain bean with a public no-argument constructor and getter/setter pairs, so fastjson can
 * rebuild it from a map. H5BaseActivity relies on this when it parses the "pushUiConfig" option
 * into a UiConfig.
 */
public class UiConfig {
    /**
     * When filled by Builder, left, center and right hold fastjson JSON text of a ButtonConfig
     * rather than a plain label.
     */
    private String left;
    private String center;
    private String right;
    private String actionBarColor;
    private String statusBarColor;
    private Drawable backIcon;
    private String progressColor;
    private String progressBgColor;
    private boolean statusDarkFont;
    /**
     * Both flags default to true, so a config parsed from JSON that lacks these keys still shows
     * the action bar and the capsule.
     */
    private boolean showActionBar = true;
    private boolean showCapsule = true;

    public UiConfig() {
    }

    public boolean isShowCapsule() {
        return this.showCapsule;
    }

    public void setShowCapsule(boolean showCapsule) {
        this.showCapsule = showCapsule;
    }

    public boolean isShowActionBar() {
        return this.showActionBar;
    }

    public void setShowActionBar(boolean showActionBar) {
        this.showActionBar = showActionBar;
    }

    public String getLeft() {
        // Null is mapped to an empty string here and in the other String getters, so an unset slot
        // reads as empty.
        return this.left == null ? "" : this.left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getCenter() {
        return this.center == null ? "" : this.center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getRight() {
        return this.right == null ? "" : this.right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setActionBarColor(String actionBarColor) {
        this.actionBarColor = actionBarColor;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void setBackIcon(Drawable backIcon) {
        this.backIcon = backIcon;
    }

    public void setProgressColor(String progressColor) {
        this.progressColor = progressColor;
    }

    public void setProgressBgColor(String progressBgColor) {
        this.progressBgColor = progressBgColor;
    }

    public void setStatusDarkFont(boolean statusDarkFont) {
        this.statusDarkFont = statusDarkFont;
    }

    public String getActionBarColor() {
        return this.actionBarColor == null ? "" : this.actionBarColor;
    }

    public String getStatusBarColor() {
        return this.statusBarColor == null ? "" : this.statusBarColor;
    }

    /**
     * The only object getter that can return null; callers check it before use.
     */
    public Drawable getBackIcon() {
        return this.backIcon;
    }

    public String getProgressColor() {
        return this.progressColor == null ? "" : this.progressColor;
    }

    public String getProgressBgColor() {
        return this.progressBgColor == null ? "" : this.progressBgColor;
    }

    public boolean isStatusDarkFont() {
        return this.statusDarkFont;
    }

    /**
     * Collects settings and applies them to a new UiConfig in build(); the slot contents stay as
     * ButtonConfig objects until then.
     */
    public static final class Builder {
        private boolean showActionBar = true;
        private boolean showCapsule = true;
        private ButtonConfig leftArea;
        private ButtonConfig titleArea;
        private ButtonConfig rightArea;
        private String actionBarColor;
        private String statusBarColor;
        private Drawable backIcon;
        private String progressColor;
        private String progressBgColor;
        private boolean statusDarkFont;

        public Builder() {
        }

        public Builder setShowActionBar(boolean showActionBar) {
            this.showActionBar = showActionBar;
            return this;
        }

        public Builder setShowCapsule(boolean showCapsule) {
            this.showCapsule = showCapsule;
            return this;
        }

        public Builder setLeftArea(ButtonConfig leftArea) {
            this.leftArea = leftArea;
            return this;
        }

        public Builder setTitleArea(ButtonConfig titleArea) {
            this.titleArea = titleArea;
            return this;
        }

        public Builder setRightArea(ButtonConfig rightArea) {
            this.rightArea = rightArea;
            return this;
        }

        public Builder setActionBarColor(String actionBarColor) {
            this.actionBarColor = actionBarColor;
            return this;
        }

        public Builder setStatusBarColor(String statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder setBackIcon(Drawable backIcon) {
            this.backIcon = backIcon;
            return this;
        }

        public Builder setProgressColor(String progressColor) {
            this.progressColor = progressColor;
            return this;
        }

        public Builder setProgressBgColor(String progressBgColor) {
            this.progressBgColor = progressBgColor;
            return this;
        }

        public Builder setStatusDarkFont(boolean statusDarkFont) {
            this.statusDarkFont = statusDarkFont;
            return this;
        }

        public UiConfig build() {
            // Fills in a missing colour from the other one. If only statusBarColor is set, both
            // colours end up with that value; if neither is set, both stay null and the getters
            // return empty. build() writes these back into the builder's own fields, so a later
            // build() reuses the filled value.
            if (this.actionBarColor == null && this.statusBarColor != null) {
                this.actionBarColor = this.statusBarColor;
            }

            if (this.statusBarColor == null && this.actionBarColor != null) {
                this.statusBarColor = this.actionBarColor;
            }

            UiConfig config = new UiConfig();
            config.setActionBarColor(this.actionBarColor);
            config.setStatusBarColor(this.statusBarColor);
            config.setBackIcon(this.backIcon);
            config.setProgressColor(this.progressColor);
            config.setProgressBgColor(this.progressBgColor);
            config.setStatusDarkFont(this.statusDarkFont);
            config.setShowActionBar(this.showActionBar);
            config.setShowCapsule(this.showCapsule);
            // A null area leaves the field unset, so its getter returns empty. H5BaseActivity
            // reads an empty left as "no custom item" and falls back to the back icon.
            if (this.leftArea != null) {
                config.setLeft(JSON.toJSONString(this.leftArea));
            }

            if (this.titleArea != null) {
                config.setCenter(JSON.toJSONString(this.titleArea));
            }

            if (this.rightArea != null) {
                config.setRight(JSON.toJSONString(this.rightArea));
            }

            return config;
        }
    }
}
