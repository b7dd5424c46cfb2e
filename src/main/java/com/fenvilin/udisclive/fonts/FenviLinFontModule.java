/*
 * Registers the custom font with Iconify by naming its TTF asset and exposing every
 * FenviLinFontIcons constant as its characters.
 */
package com.fenvilin.udisclive.fonts;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class FenviLinFontModule implements IconFontDescriptor {
    @Override
    public String ttfFileName() {
        return "fonts/fenvilin-font.ttf";
    }

    @Override
    public Icon[] characters() {
        return FenviLinFontIcons.values();
    }
}
