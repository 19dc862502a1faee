package app.ui;

import java.awt.Font;

public class FontTable {
    private Font[] fonts;
    public static final int STYLE_PLAIN = 0, STYLE_BOLD = 1, STYLE_ITALIC = 2, STYLE_BOLD_ITALIC = 3;
    static final int STYLE_COUNT = 4, SIZE_COUNT = 7;

    public FontTable() {
        int[] styles = {STYLE_PLAIN, STYLE_BOLD, STYLE_ITALIC, STYLE_BOLD_ITALIC};
        int[] sizes = {8, 14, 18, 24, 28, 36, 48};
        String baseName = unmask("");
        fonts = new Font[STYLE_COUNT * SIZE_COUNT];
        int slot = 0;
        for (int st = 0; st < styles.length; st++)
            for (int sz = 0; sz < sizes.length; sz++)
                fonts[slot++] = new Font(baseName, styles[st], sizes[sz]);
    }

    public Font getFont(int idx) { return fonts[idx]; }

    public static int sizeIndex(int fontHandle) { return fontHandle % SIZE_COUNT; }

    public static int styleIndex(int fontHandle) { return (fontHandle / SIZE_COUNT) % STYLE_COUNT; }

    public static int withStyle(int fontHandle, int newStyle) { return (newStyle >= 0 && newStyle < STYLE_COUNT) ? (newStyle | styleIndex(fontHandle)) * SIZE_COUNT + sizeIndex(fontHandle) : fontHandle; }

    public static int withSize(int fontHandle, int newSize) { return (newSize >= 0 && newSize < SIZE_COUNT) ? styleIndex(fontHandle) * SIZE_COUNT + newSize : fontHandle; }

    // Reverses the XOR masking applied to stored string literals.
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        int length = chars.length;
        for (int idx = 0; idx < length; idx++) {
            int key;
            switch (idx % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 42;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ key);
        }
        return new String(chars);
    }
}
