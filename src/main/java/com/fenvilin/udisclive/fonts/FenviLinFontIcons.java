/*
 * Declares each icon glyph of the custom font as a constant with its character code, and derives
 * from the constant's name the key that Iconify markup refers to.
 */
package com.fenvilin.udisclive.fonts;

import com.joanzapata.iconify.Icon;

public enum FenviLinFontIcons implements Icon {
    fenvilin_plus('\ue832'), fenvilin_minus('\ue830'), fenvilin_basket('\ue916'), fenvilin_throw('\ue81d'),
    fenvilin_long_arrow_right('\ue80c'), fenvilin_penalty_separator('\ue839'),
    fenvilin_left_hit('\ue80d'), fenvilin_center_hit('\ue80f'), fenvilin_right_hit('\ue80e'),
    fenvilin_short_hit('\ue810'), fenvilin_circle1('\ue82e'), fenvilin_circle2('\ue822'),
    fenvilin_ob('\ue82f'), fenvilin_tee_pad('\ue83a'), fenvilin_drop('\ue83c'), fenvilin_rethrow('\ue83b'),
    fenvilin_off_fairway('\ue806');


    final char character;

    FenviLinFontIcons(char character) {
        this.character = character;
    }

    /**
     * Iconify looks icons up by this key: fenvilin_plus becomes fenvilin-plus, so renaming a
     * constant changes the key that markup strings must use.
     */
    @Override public String key() {
        return name().replace('_', '-');
    }

    @Override public char character() {
        return character;
    }

    public String getStringWrappedInBraces() {
        return String.format("{%s}", key());
    }

    /**
     * For size 24 this yields {fenvilin-plus 24sp}, which is Iconify markup with an explicit size.
     */
    public String getStringWrappedInBracesWithIconSize(int iconSizeSP) {
        return String.format("{%s %dsp}", key(), iconSizeSP);
    }
}
