// Stand-in for the ChipCloud library (not served here): a flow of chips, one label each, made by
// its Configure builder with the chips' colours and the rows' gravity.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChipCloud extends FlowLayout {

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class Configure {

        private ChipCloud chipCloud;
        private int deselectedColor;
        private int deselectedFontColor;
        private Gravity gravity = Gravity.LEFT;
        private String[] labels = new String[0];

        public Configure chipCloud(ChipCloud chipCloud) {
            this.chipCloud = chipCloud;
            return this;
        }

        /** The background of a selected chip: the chips here are shown, not picked, so none is. */
        public Configure selectedColor(int selectedColor) {
            return this;
        }

        public Configure deselectedColor(int deselectedColor) {
            this.deselectedColor = deselectedColor;
            return this;
        }

        public Configure deselectedFontColor(int deselectedFontColor) {
            this.deselectedFontColor = deselectedFontColor;
            return this;
        }

        public Configure gravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Configure labels(String[] labels) {
            this.labels = labels;
            return this;
        }

        /** Replaces the cloud's chips with one chip per label; none is selected. */
        public void build() {
            chipCloud.removeAllViews();
            chipCloud.setGravity(gravity);
            for (String label : labels) {
                TextView chip = new TextView(chipCloud.getContext());
                chip.setText(label);
                chip.setTextColor(deselectedFontColor);
                chip.setBackgroundColor(deselectedColor);
                chip.setPadding(24, 8, 24, 8);
                chipCloud.addView(chip);
            }
        }
    }
}
