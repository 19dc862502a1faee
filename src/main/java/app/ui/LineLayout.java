package app.ui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.net.URL;
import java.util.Vector;

class LineLayout {
    private HtmlViewer view;
    private ScrollPanel panel;
    private ListCanvas canvas;

    private Vector imageUrls = new Vector();

    public LineBox currentLine;
    private LineBox firstLine = null;
    private LineBox lastLine = null;
    private LineBox rangeStart = null;
    private LineBox rangeEnd = null;

    public int maxWidth = 0;
    public int maxHeight = 0;

    public static final int RESULT_UNSET = -3;
    public static final int RESULT_ABOVE = -2;
    public static final int RESULT_NONE = -1;

    public LineLayout(HtmlViewer viewer, ScrollPanel scrollPanel) {
        view = viewer;
        panel = scrollPanel;
        canvas = panel.canvas;
        currentLine = createSegment();
    }

    public int hitTest(int x, int y) {
        int result = RESULT_UNSET;
        LineBox segment = rangeStart;
        while (segment != null && segment != rangeEnd && result == RESULT_UNSET) {
            if (y >= segment.getLeft() && y < segment.getRight()) {
                result = segment.hitTestRuns(x, y);
            }
            segment = segment.getNext();
        }
        return result;
    }

    public int addImage(String incomingString) {
        URL resolvedUrl = view.resolveUrl(incomingString, true);
        if (resolvedUrl == null) return RESULT_NONE;
        imageUrls.addElement(resolvedUrl);
        return imageUrls.size() - 1;
    }

    public URL getImageUrl(int index) {
        if (index < 0 || index >= imageUrls.size()) return null;
        return (URL) imageUrls.elementAt(index);
    }

    public void markRange(int topY, int bottomY) {
        LineBox segment = firstLine;
        while (segment != null && segment.getRight() < topY) segment = segment.getNext();
        rangeStart = segment;
        while (segment != null && segment.getLeft() < bottomY) segment = segment.getNext();
        rangeEnd = segment;
    }

    public void paintLines(Graphics gfx) {
        markRange(panel.getVerticalValue(), panel.getVerticalValue() + canvas.contentHeight);
        LineBox segment = rangeStart;
        while (segment != null && segment != rangeEnd) {
            segment.paintRuns(gfx, view.fonts);
            segment = segment.getNext();
        }
    }

    public void repaintLines(Graphics gfx) {
        finishLine();
        paintLines(gfx);
    }

    public void appendWord(String contents) {
        if (contents == null) return;
        Font font = view.fonts.getFont(view.fontIndex);
        FontMetrics metrics = panel.canvas.getFontMetrics(font);
        boolean lineIsEmpty = currentLine.isEmpty();
        int textWidth = metrics.stringWidth(contents);
        int availableWidth = canvas.contentWidth - currentLine.getWidth();
        if (!view.noWrap && !lineIsEmpty && textWidth > availableWidth) rollbackLine();
        currentLine.addText(contents, textWidth, metrics.getHeight());
    }

    public void startLine(int lineSpace) {
        int prevBottom = maxHeight;
        finishLine();
        int extraSpacing = 0;
        if (maxHeight > 0) {
            Font font = view.fonts.getFont(view.fontIndex);
            extraSpacing = lineSpace * panel.canvas.getFontMetrics(font).getHeight();
        }
        if (maxHeight != prevBottom || extraSpacing > view.pageOffset - maxHeight)
            view.pageOffset = maxHeight + extraSpacing;
        currentLine = createSegment();
    }

    public void rollbackLine() {
        finishLine();
        view.pageOffset = maxHeight;
        currentLine = createSegment();
    }

    public void finishLine() {
        if (!currentLine.isEmpty()) {
            if (currentLine.getWidth() > maxWidth) maxWidth = currentLine.getWidth();
            if (currentLine.getRight() > maxHeight) maxHeight = currentLine.getRight();
        }
        currentLine = createSegment();
    }

    private LineBox createSegment() {
        LineBox newLine = new LineBox(view);
        if (firstLine == null) {
            lastLine = firstLine = newLine;
            return newLine;
        }
        lastLine.setNext(newLine);
        return lastLine = newLine;
    }
}
