/*
 * Runs an HtmlViewer inside a visible 300 by 200 Frame and checks wrapping with follow scrolling,
 * link clicks and attribute parsing. The host callbacks record only URLs opened with the option
 * flag set. The tests poll up to 500 times 10 ms for the viewer's updates before asserting.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.data.HostCallbacks;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HtmlViewerTest {
    private final Vector<URL> opened = new Vector<URL>();
    private Frame frame;
    private HtmlViewer viewer;
    private ScrollPanel view;

    @Before
    public void showViewer() throws Exception {
        frame = new Frame();
        frame.setLayout(new GridLayout(1, 1));
        frame.setSize(300, 200);
        viewer = new HtmlViewer(new HostCallbacks() {
            public void reset() { }
            public void showMessage(String target, String message, String detail) { }
            public void setParam(String sender, String message) { }
            public String openUrl(URL url, boolean option, String target) {
                if (option) opened.addElement(url);
                return null;
            }
            public String getText() { return null; }
            public void flush() { }
        }, frame, new Panel(), 1);
        frame.setVisible(true);
        // The viewer added its ScrollPanel as the frame's first component.
        view = (ScrollPanel) frame.getComponent(0);
        // Setup waits until needsClear turns false after this first append.
        viewer.appendText("", "");
        for (int i = 0; i < 500 && viewer.needsClear; i++) Thread.sleep(10);
        assertFalse(viewer.needsClear);
    }

    @After
    public void closeViewer() {
        viewer.flushEvents();
        frame.dispose();
    }

    @Test
    public void longMessagesWrapAtTheViewWidthAndTheViewFollowsThem() throws Exception {
        StringBuffer words = new StringBuffer();
        // Sixty words, word0 to word59, are far wider than the 300-pixel frame, so the text must
        // wrap.
        for (int i = 0; i < 60; i++) words.append("word").append(i).append(' ');
        viewer.appendText(null, words.toString());
        // Waits until the view has scrolled away from the top.
        for (int i = 0; i < 500 && view.getVerticalValue() == 0; i++) Thread.sleep(10);

        ListCanvas canvas = view.canvas;
        assertTrue(canvas.contentWidth > 0);
        assertTrue(view.model.maxWidth <= canvas.contentWidth);
        assertTrue(view.model.maxHeight > canvas.contentHeight);
        // In follow mode the scroll value is maxHeight minus the visible height, which is what
        // updateScrollbars sets.
        assertEquals(view.model.maxHeight - canvas.contentHeight, view.getVerticalValue());
    }

    @Test
    public void aClickOnALinkOpensItsUrl() throws Exception {
        // Stores the URL in the model and makes its index the viewer's current anchor before the
        // link text is appended.
        viewer.anchorIndex = view.model.addImage("http://localhost/page");
        view.model.currentLine.startRun();
        viewer.appendText(null, "link");
        for (int i = 0; i < 500 && view.model.maxHeight == 0; i++) Thread.sleep(10);

        // dispatchEvent runs the canvas's click listener at once, and the point (2, 2) falls on
        // the link text.
        view.canvas.dispatchEvent(new MouseEvent(view.canvas, MouseEvent.MOUSE_CLICKED, 0L, 0, 2, 2, 1, false));
        assertEquals(1, opened.size());
        assertEquals(new URL("http://localhost/page"), opened.elementAt(0));

        // A click 5 pixels below the last line hits nothing, so no second URL opens.
        view.canvas.dispatchEvent(new MouseEvent(view.canvas, MouseEvent.MOUSE_CLICKED, 0L, 0, 2, view.model.maxHeight + 5, 1, false));
        assertEquals(1, opened.size());
    }

    @Test
    public void tagAttributesResolveAgainstThePageAndBadValuesReadAsAbsent() throws Exception {
        viewer.setBaseUrl(new URL("http://localhost/chat/page.html"));
        // A relative name resolves against the page's directory.
        assertEquals(new URL("http://localhost/chat/pic.gif"), viewer.resolveUrl("pic.gif", false));

        assertEquals(new Color(255, 128, 0), viewer.parseColor("font color=#ff8000", "color"));
        // Three-digit or non-hex colours and a percent width read as absent, giving null or -1.
        assertNull(viewer.parseColor("font color=#fff", "color"));
        assertNull(viewer.parseColor("font color=#gg0000", "color"));
        assertEquals(-1, viewer.parseIntAttr("img width=50%", "width"));
    }
}
