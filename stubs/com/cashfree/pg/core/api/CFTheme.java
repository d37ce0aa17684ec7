package com.cashfree.pg.core.api;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) checkout colours, each a "#rrggbb" string.
 */
public class CFTheme {
    private final String navigationBarBackgroundColor;
    private final String navigationBarTextColor;
    private final String buttonBackgroundColor;
    private final String buttonTextColor;
    private final String primaryTextColor;
    private final String secondaryTextColor;

    private CFTheme(CFThemeBuilder builder) {
        navigationBarBackgroundColor = builder.navigationBarBackgroundColor;
        navigationBarTextColor = builder.navigationBarTextColor;
        buttonBackgroundColor = builder.buttonBackgroundColor;
        buttonTextColor = builder.buttonTextColor;
        primaryTextColor = builder.primaryTextColor;
        secondaryTextColor = builder.secondaryTextColor;
    }

    /**
     * Only three of the six colours can be read back here, unlike the SDK's CFTheme, which has a
     * getter for each colour its builder sets.
     */
    public String getNavigationBarBackgroundColor() {
        return navigationBarBackgroundColor;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public String getPrimaryTextColor() {
        return primaryTextColor;
    }

    public static class CFThemeBuilder {
        private String navigationBarBackgroundColor;
        private String navigationBarTextColor;
        private String buttonBackgroundColor;
        private String buttonTextColor;
        private String primaryTextColor;
        private String secondaryTextColor;

        public CFThemeBuilder setNavigationBarBackgroundColor(String color) {
            navigationBarBackgroundColor = color;
            return this;
        }

        public CFThemeBuilder setNavigationBarTextColor(String color) {
            navigationBarTextColor = color;
            return this;
        }

        public CFThemeBuilder setButtonBackgroundColor(String color) {
            buttonBackgroundColor = color;
            return this;
        }

        public CFThemeBuilder setButtonTextColor(String color) {
            buttonTextColor = color;
            return this;
        }

        public CFThemeBuilder setPrimaryTextColor(String color) {
            primaryTextColor = color;
            return this;
        }

        public CFThemeBuilder setSecondaryTextColor(String color) {
            secondaryTextColor = color;
            return this;
        }

        public CFTheme build() {
            return new CFTheme(this);
        }
    }
}
