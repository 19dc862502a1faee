package app.ui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.net.URL;

class LineBox implements ImageObserver {
    private ScrollPanel panel;

    public int left, height = 0, width = 0;
    public Cell currentRun, firstRun = null;
    private Cell headRun = null, lastRun = null;
    private LineBox nextLine = null;
    private boolean imageFailed = false;

    HtmlViewer view;

    public LineBox(HtmlViewer viewer) {
        view = viewer;
        left = view.pageOffset;
        currentRun = newRun();
        if (view.defaultSpacing > 0) {
            firstRun = currentRun;
            firstRun.setStyle(Cell.STATE_PLAIN, view.defaultSpacing, view.foreground);
            width = view.defaultSpacing;
            currentRun = newRun();
        }
    }

    public int hitTestRuns(int x, int y) {
        int startX = 0;
        Cell cell = headRun;
        int result = LineLayout.RESULT_UNSET;
        while (cell != null && result == LineLayout.RESULT_UNSET) {
            if (x >= startX && x < startX + cell.width)
                result = cell.hitTest(x, y);
            startX += cell.width;
            cell = cell.getNext();
        }
        return result;
    }

    public void paintRuns(Graphics gfx, FontTable fontTable) {
        Cell cell = headRun;
        int startX = 0;
        while (cell != null) {
            cell.paintCell(gfx, fontTable, startX, left, height);
            startX += cell.width;
            cell = cell.getNext();
        }
    }

    public int getWidth() { return width; }

    public void addText(String chunk, int chunkWidth, int chunkHeight) {
        width += chunkWidth;
        if (chunkHeight > height) height = chunkHeight;
        currentRun.appendText(chunk, chunkWidth);
    }

    public void loadImage(URL url, int requestedWidth, int requestedHeight, ScrollPanel scrollPanel) {
        Image fetched = Toolkit.getDefaultToolkit().getImage(url);
        panel = scrollPanel;
        imageFailed = false;
        int desiredWidth = requestedWidth;
        int desiredHeight = requestedHeight;
        while (desiredWidth <= 0) {
            if (imageFailed) break;
            if (desiredWidth <= 0) desiredWidth = fetched.getWidth(this);
        }
        while (desiredHeight <= 0) {
            if (imageFailed) break;
            if (desiredHeight <= 0) desiredHeight = fetched.getHeight(this);
        }
        if (imageFailed) {
            System.out.println(unmask("").concat(String.valueOf(url)));
            return;
        }
        startRun();
        width += desiredWidth;
        if (desiredHeight > height) height = desiredHeight;
        currentRun.setImage(fetched, desiredWidth, this);
        startRun();
    }

    public void setNext(LineBox next) { nextLine = next; }

    public boolean imageUpdate(Image image, int info, int x, int y, int w, int h) {
        if ((info & ABORT) != 0 || (info & ERROR) != 0) {
            imageFailed = true;
            return false;
        }
        if ((info & ALLBITS) != 0) {
            ListCanvas canvas = panel.canvas;
            Graphics gfx = canvas.getGraphics();
            canvas.clipAndTranslate(gfx);
            paintRuns(gfx, view.fonts);
            gfx.dispose();
            return false;
        }
        return true;
    }

    private Cell newRun() {
        Cell cell = new Cell(view.fontIndex, view.foreground, view.anchorIndex);
        if (headRun == null) headRun = cell;
        else lastRun.setNext(cell);
        lastRun = cell;
        return cell;
    }

    public void startRun() { currentRun = newRun(); }

    public LineBox getNext() { return nextLine; }

    public int getLeft() { return left; }

    public int getRight() { return left + height; }

    public boolean isEmpty() { return ((firstRun != null) && ((width - firstRun.width) <= 0)) || (width <= 0); }

    // Reverses the XOR masking applied to stored string literals.
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        int length = chars.length;
        for (int idx = 0; idx < length; idx++) {
            int key;
            switch (idx % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ key);
        }
        return new String(chars);
    }
}
