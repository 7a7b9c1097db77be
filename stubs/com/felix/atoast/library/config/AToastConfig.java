// Stand-in for ATOAST (com.felix.atoast), a coloured-toast library no registry serves: the
// colours of the five toast kinds, set once at init.
package com.felix.atoast.library.config;

import android.graphics.Color;

public final class AToastConfig {

    final int normalColor;
    final int infoColor;
    final int errorColor;
    final int successColor;
    final int warningColor;

    private AToastConfig(Builder builder) {
        normalColor = builder.normalColor;
        infoColor = builder.infoColor;
        errorColor = builder.errorColor;
        successColor = builder.successColor;
        warningColor = builder.warningColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getInfoColor() {
        return infoColor;
    }

    public int getErrorColor() {
        return errorColor;
    }

    public int getSuccessColor() {
        return successColor;
    }

    public int getWarningColor() {
        return warningColor;
    }

    public static final class Builder {
        private int normalColor = Color.DKGRAY;
        private int infoColor = Color.BLUE;
        private int errorColor = Color.RED;
        private int successColor = Color.GREEN;
        private int warningColor = Color.YELLOW;

        public Builder setNormalColor(int color) {
            normalColor = color;
            return this;
        }

        public Builder setInfoColor(int color) {
            infoColor = color;
            return this;
        }

        public Builder setErrorColor(int color) {
            errorColor = color;
            return this;
        }

        public Builder setSuccessColor(int color) {
            successColor = color;
            return this;
        }

        public Builder setWarningColor(int color) {
            warningColor = color;
            return this;
        }

        public AToastConfig build() {
            return new AToastConfig(this);
        }
    }
}
