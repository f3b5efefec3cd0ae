import java.awt.Color;
import java.awt.image.RGBImageFilter;

//- class: AlphaColorFilter -----------------------------------------------------
// Makes the highlighted copy of a diana subitem image: the brightness of each
// pixel mixes the two colours, from bg (dark) to fg (bright). The pixel's own
// alpha is kept.
//-------------------------------------------------------------------------------
class AlphaColorFilter extends RGBImageFilter {
    Color fg;
    Color bg;

    AlphaColorFilter(Color fg, Color bg) {
        this.fg = fg;
        this.bg = bg;
        // the result depends on the colour only, not on the position
        canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int rgb) {
        // Alpha passes through unchanged; only the colour channels are replaced.
        int a = (rgb >> 24) & 0xff;
        // The mean of red, green and blue, from 0 (black) to 255 (white).
        int level = (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;

        return (a << 24)
             | (mix(bg.getRed(),   fg.getRed(),   level) << 16)
             | (mix(bg.getGreen(), fg.getGreen(), level) << 8)
             |  mix(bg.getBlue(),  fg.getBlue(),  level);
    }

    int mix(int from, int to, int level) {
        // Level 0 gives from, 255 gives to. From 64 to 255 at level 165 gives 64 + 191 * 165 / 255
        // = 187. Multiplying before dividing keeps the fraction.
        return from + (to - from) * level / 255;
    }
}
