/*
 * Lays out a header, the ListCanvas and a vertical Scrollbar, and owns the LineLayout that the
 * canvas draws. The scrollbar's value becomes the canvas's vertical offset.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollPanel extends Panel implements AdjustmentListener {
    private HtmlViewer viewer;
    private Scrollbar scrollbar = new Scrollbar(Scrollbar.VERTICAL);
    private int scrollMode;

    public ListCanvas canvas;
    public LineLayout model;

    public ScrollPanel(HtmlViewer htmlViewer, Panel header, int mode) {
        viewer = htmlViewer;
        scrollMode = mode;
        canvas = new ListCanvas(viewer, this);
        model = new LineLayout(viewer, this);
        setLayout(new BorderLayout());
        add(header, BorderLayout.NORTH);
        add(canvas, BorderLayout.CENTER);
        add(scrollbar, BorderLayout.EAST);
        scrollbar.addAdjustmentListener(this);
    }

    /**
     * The canvas reads model on each paint and click, so it picks up the new layout; the scrollbar
     * changes only at the next updateScrollbars.
     */
    public void resetModel() { model = new LineLayout(viewer, this); }

    public int getVerticalValue() { return scrollbar.getValue(); }

    // With a scroll mode other than 0 the view follows the newest line.
    public void updateScrollbars() {
        int visible = canvas.contentHeight;
        // total is never below visible; with maxHeight 500 and visible 200, follow mode sets the
        // value to 300.
        int total = Math.max(model.maxHeight, visible);
        int value = (scrollMode != 0) ? total - visible : scrollbar.getValue();
        scrollbar.setValues(value, visible, 0, total);
        // Reads back the value that setValues kept within range, rather than using value directly.
        canvas.setScroll(0, scrollbar.getValue());
        canvas.repaint();
    }

    public void adjustmentValueChanged(AdjustmentEvent event) {
        canvas.setScroll(0, event.getValue());
        canvas.repaint();
    }
}
