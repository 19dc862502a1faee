/*
 * Draws the panel's current LineLayout with the scroll offset applied, and turns clicks into link
 * loads.
 */
package app.ui;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListCanvas extends Canvas {
    private HtmlViewer viewer;
    private ScrollPanel panel;
    private int scrollX = 0, scrollY = 0;

    public int contentWidth = 0, contentHeight = 0;

    public ListCanvas(HtmlViewer htmlViewer, ScrollPanel scrollPanel) {
        viewer = htmlViewer;
        panel = scrollPanel;
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                // Adds the scroll offsets to get content coordinates, so a click at y 5 with
                // scrollY 100 tests y 105; a non-negative index loads that entry's URL.
                int index = panel.model.hitTest(event.getX() + scrollX, event.getY() + scrollY);
                if (index >= 0) viewer.loadUrl(panel.model.getImageUrl(index));
            }
        });
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        contentWidth = width;
        contentHeight = height;
    }

    public void setScroll(int x, int y) {
        scrollX = x;
        scrollY = y;
    }

    public void clipAndTranslate(Graphics gfx) {
        // Clips before translating, so the clip stays in the canvas's own coordinates.
        gfx.clipRect(0, 0, contentWidth, contentHeight);
        gfx.translate(-scrollX, -scrollY);
    }

    public void paint(Graphics gfx) {
        clipAndTranslate(gfx);
        panel.model.paintLines(gfx);
    }
}
