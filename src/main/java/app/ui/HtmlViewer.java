package app.ui;

import app.data.HostCallbacks;
import app.data.TaskWorker;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Panel;
import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

public class HtmlViewer {
    public final String emptyValue = "", textBravo = unmask(""), textCharlie = unmask(""), textDelta = "", textEcho = unmask(""), textFoxtrot = unmask(""), textGolf = unmask(""), textHotel = unmask(""), textIndia = "", textJuliett = unmask(""), textKilo = unmask(""), textLima = unmask(""), textMike = "", textNovember = unmask(""), textOscar = "", textPapa = unmask(""), textQuebec = unmask(""), textRomeo = unmask(""), textSierra = unmask("");
    private final String textTango = unmask(""), textUniform = unmask("");
    public final String textVictor = unmask(""), textWhiskey = "", spaceText = " ";
    private final String textYankee = unmask("");

    private ByteArrayOutputStream rawBuffer = new ByteArrayOutputStream();
    public FontTable fonts;

    private HostCallbacks loader;
    private Container host;
    private ScrollPanel viewPanel;
    private TaskWorker eventQueue = new TaskWorker();
    private HtmlTokenizer scanner = new HtmlTokenizer();
    private URL baseUrl;
    private int maxStack = 50;
    private int[] fontStack = new int[maxStack];
    private Color[] colorStack = new Color[maxStack];
    private int stackDepth = 0;
    private int viewWidth;

    public int defaultSpacing = 0, anchorIndex = -1, pageOffset = 0;
    public boolean noWrap = false;
    public int fontIndex = 1;
    public Color background = Color.white,
        foreground = Color.black,
        linkColor = Color.blue;

    boolean needsClear = true;

    public HtmlViewer(HostCallbacks callbacks, Container container, Panel panel, int mode) {
        loader = callbacks;
        host = container;
        fonts = new FontTable();
        int panelHeight = panel.getSize().height;
        viewPanel = new ScrollPanel(this, panel, mode);
        viewWidth = viewPanel.canvas.contentWidth;
        host.add(viewPanel, unmask(""));
        viewPanel.canvas.setBackground(background);
        viewPanel.canvas.repaint();
    }

    public void flushEvents() { eventQueue.stop(); }

    public void setBaseUrl(URL url) { baseUrl = url; }
    public String getOutput() { return rawBuffer.toString(); }

    public void setCursorShape(int cursorType) {
        host.setCursor(new Cursor(cursorType));
    }

    URL resolveUrl(String raw, boolean load) {
        if (raw == null) return null;
        StringTokenizer tokens = new StringTokenizer(raw, "");
        String target = tokens.nextToken();
        URL url = null;
        try {
            url = new URL(baseUrl, target);
            if (load) loader.openUrl(url, false, null);
        } catch (MalformedURLException e) {
            System.out.println(e.toString());
        }
        return url;
    }

        public void appendText(String prefix, String text) {
                if (text == null)
                        return;

                String base = (prefix != null) ? prefix : "";
                String combined = new StringBuffer(unmask("")).append(base).append(text).toString();

                eventQueue.enqueue(new AppendCommand(this, combined));
        }

    private void paintText(String payload) {
        byte[] bytes = payload.getBytes();
        if (needsClear) {
            viewPanel.resetModel();
            viewPanel.canvas.setScroll(0, 0);
        }
        Graphics gfx = viewPanel.canvas.getGraphics();
        if (needsClear) viewPanel.canvas.clipAndTranslate(gfx);
        renderBytes(gfx, bytes);
        if (needsClear) viewPanel.repaint();
        needsClear = false;
    }

    private void renderBytes(Graphics gfx, byte[] bytes) {
        try { rawBuffer.write(bytes); } catch (Exception err) { /* noop */ }
        scanner.setData(bytes);
        String token = scanner.nextToken();
        boolean pendingBreak = false;
        while (token != null) {
            if (scanner.inTag) {
                processTag(token.toLowerCase());
            } else {
                String leading = scanner.sawWhitespace ? " " : "";
                if (scanner.inEntity && scanner.inverted) {
                    pendingBreak = true;
                } else if (scanner.inEntity && !scanner.inverted) {
                    leading = "";
                } else if (pendingBreak) {
                    leading = "";
                    pendingBreak = false;
                }
                if (!token.equals(""))
                    viewPanel.model.appendWord(leading + token);
            }
            token = scanner.nextToken();
        }
        viewPanel.model.repaintLines(gfx);
        gfx.dispose();
        viewPanel.updateScrollbars();
    }

    public void loadUrl(URL target) { loader.openUrl(target, true, null); }

    public void processTag(String rawTag) {
        ListCanvas panel = viewPanel.canvas;
        LineLayout model = viewPanel.model;
        String tagName = firstToken(rawTag);
        LineBox line = model.currentLine;
        if (tagName.equals("") || tagName.equals(unmask(""))) {
            model.startLine(1);
            return;
        }
        if (tagName.equals(unmask(""))) {
            model.startLine(1);
            line = model.currentLine;
            String source = getAttribute(rawTag, unmask(""));
            if (source == null)
                return;
            int width = parseIntAttr(rawTag, unmask(""));
            int height = parseIntAttr(rawTag, unmask(""));
            line.loadImage(resolveUrl(source, false), width, height, viewPanel);
            line.startRun();
            return;
        }

        if (tagName.equals("")) {
            String target = getAttribute(rawTag, unmask(""));
            if (target != null) {
                anchorIndex = model.addImage((target.length() > 1 && target.charAt(0) == '"' && target.endsWith("\"")) ? target.substring(1, target.length() - 1) : target);
                if (anchorIndex != -1) pushColor(fontIndex, linkColor);
            }
            line.startRun();
            return;
        }

        if (tagName.equals(unmask(""))) {
            if (anchorIndex != -1) popState();
            anchorIndex = -1;
            line.startRun();
            return;
        }

        if (tagName.equals(unmask(""))) {
            model.startLine(0);
            return;
        }

        if (tagName.equals("") || tagName.equals(unmask(""))) {
            pushFontIndex(FontTable.withStyle(fontIndex, FontTable.STYLE_BOLD));
            line.startRun();
            return;
        }

        if (tagName.startsWith("")) {
            String suffix = tagName.substring("".length());
            if (suffix.equals(unmask("")) || suffix.equals("") || suffix.equals("") || suffix.equals(unmask("")) || suffix.equals(unmask(""))) {
                popState();
                line.startRun();
            }
            return;
        }

        if (tagName.equals("")) {
            pushFontIndex(FontTable.withStyle(fontIndex, FontTable.STYLE_ITALIC));
            line.startRun();
            return;
        }

        if (tagName.equals(unmask(""))) {
            Color colour = parseColor(rawTag, unmask(""));
            int currentIndex = fontIndex;
            if (colour != null) {
                pushColor(currentIndex, colour);
            } else {
                pushFontIndex(currentIndex);
            }
            line.startRun();
        }
    }

    void pushFontIndex(int newIdx) { if (stackDepth < maxStack) { fontStack[stackDepth] = fontIndex; colorStack[stackDepth] = null; stackDepth++; fontIndex = newIdx; } }
    void pushColor(int newIdx, Color newColor) { if (stackDepth < maxStack) { fontStack[stackDepth] = fontIndex; colorStack[stackDepth] = foreground; stackDepth++; fontIndex = newIdx; foreground = newColor; } }
    void popState() { if (stackDepth > 0) { stackDepth--; fontIndex = fontStack[stackDepth]; if (colorStack[stackDepth] != null) { foreground = colorStack[stackDepth]; colorStack[stackDepth] = null; } } }

    public final String firstToken(String rawTag) { StringTokenizer t = new StringTokenizer(rawTag, unmask("")); return t.nextToken(); }

    public final Color parseColor(String rawTag, String attrName) { String raw = getAttribute(rawTag, attrName); if (raw == null) return null; if (raw.charAt(0) != '#') return null; try { int r = Integer.valueOf(raw.substring(1, 3), 16), g = Integer.valueOf(raw.substring(3, 5), 16), b = Integer.valueOf(raw.substring(5, 7), 16); return (r == -1 || g == -1 || b == -1) ? null : new Color(r, g, b); } catch (RuntimeException e) { return null; } }

    public final int parseIntAttr(String rawTag, String attrName) { String raw = getAttribute(rawTag, attrName); if (raw == null) return -1; StringTokenizer t = new StringTokenizer(raw, ""); try { return (t.countTokens() < 1) ? -1 : Integer.valueOf(t.nextToken()); } catch (NumberFormatException e) { return -1; } }

    public final String getAttribute(String rawTag, String attrName) { try { int pos = rawTag.indexOf(attrName); if (pos < 0) return null; StringTokenizer t = new StringTokenizer(rawTag.substring(pos + attrName.length() + 1), unmask("")); return t.nextToken(); } catch (Exception e) { return null; } }

    static void renderText(HtmlViewer self, String s) { self.paintText(s); }

    static HostCallbacks getLoader(HtmlViewer self) { return self.loader; }

    // Reverses the XOR masking applied to stored string literals.
    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        int length = chars.length;
        for (int idx = 0; idx < length; idx++) {
            int key;
            switch (idx % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ key);
        }
        return new String(chars);
    }
}
