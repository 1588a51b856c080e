/*
 * Tells Iconify which font file to load and that every CustomLineIcons constant is a glyph in it.
 */
package app.mobi.getassist.v2.customfont

import com.joanzapata.iconify.Icon
import com.joanzapata.iconify.IconFontDescriptor

class CustomLineIconsModule : IconFontDescriptor {
    override fun ttfFileName(): String {
        return "ga-icon.ttf"
    }

    override fun characters(): Array<Icon>  {
        return CustomLineIcons.values() as Array<Icon>
    }

}
