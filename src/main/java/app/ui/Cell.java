/*
 * One run of a laid-out line, chained to the next run through next. A run holds either an image or
 * text in a FontTable font and colour, and width adds up what was put in it. paintCell draws the
 * run, and hitTest reports its anchor.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

class Cell {
    public static final int STATE_PLAIN = 0;

    private int fontIndex;
    private Color colour;
    private int anchorIndex;
    private String text = "";
    private Image image = null;
    private ImageObserver observer = null;
    private Cell next = null;

    public int width = 0;

    public Cell(int font, Color color, int anchor) {
        fontIndex = font;
        colour = color;
        anchorIndex = anchor;
    }

    public void setStyle(int state, int runWidth, Color color) {
        width = runWidth;
        colour = color;
    }

    public void appendText(String chunk, int chunkWidth) {
        text = text.concat(chunk);
        width += chunkWidth;
    }

    public void setImage(Image picture, int imageWidth, ImageObserver imageObserver) {
        image = picture;
        width = imageWidth;
        observer = imageObserver;
    }

    /**
     * Ignores x and y, so any point gives this run's anchor index, or LineLayout.RESULT_NONE when
     * the index is negative.
     */
    public int hitTest(int x, int y) { return (anchorIndex < 0) ? LineLayout.RESULT_NONE : anchorIndex; }

    public void paintCell(Graphics gfx, FontTable fontTable, int x, int top, int lineHeight) {
        if (image != null) {
            gfx.drawImage(image, x, top, observer);
            return;
        }
        if (text.length() == 0) return;
        gfx.setFont(fontTable.getFont(fontIndex));
        gfx.setColor(colour);
        // The baseline sits the font's descent above the line bottom: with top 10, line height 16
        // and descent 4, the text is drawn at y 22.
        gfx.drawString(text, x, top + lineHeight - gfx.getFontMetrics().getDescent());
    }

    public Cell getNext() { return next; }

    public void setNext(Cell cell) { next = cell; }
}
