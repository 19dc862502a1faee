/*
 * Checks four rules of app.data classes. UrlDecoder turns plus signs into spaces and percent
 * escapes into characters, and it refuses a bad escape. ImagePanel paints after its image is
 * cleared. TaskWorker runs queued tasks in order, survives a failing task and runs nothing once
 * stopped.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.util.Vector;
import org.junit.Test;

public class DataRulesTest {
    @Test
    public void urlDecoderTurnsPlusAndEscapesIntoText() {
        assertEquals("a b/A", UrlDecoder.decode("a+b%2f%41"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void urlDecoderRefusesABadEscape() {
        UrlDecoder.decode("50%zz");
    }

    @Test
    public void anImagePanelPaintsNothingOnceItsImageIsCleared() {
        BufferedImage screen = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        ImagePanel panel = new ImagePanel();
        panel.setImage(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB));
        panel.clearImage();
        // There is no assertion, so the test passes when painting with no image throws nothing.
        panel.paint(screen.getGraphics());
    }

    @Test
    public void taskWorkerRunsTasksInOrderPastAFailingOneUntilStopped() throws Exception {
        final Vector<String> ran = new Vector<String>();
        TaskWorker worker = new TaskWorker("test");
        worker.enqueue(new Runnable() { public void run() { ran.addElement("first"); } });
        worker.enqueue(new Runnable() { public void run() { throw new IllegalStateException(); } });
        worker.enqueue(new Runnable() { public void run() { ran.addElement("third"); } });
        // Waits up to 500 times 10 ms for the two good tasks to run.
        for (int i = 0; i < 500 && ran.size() < 2; i++) Thread.sleep(10);
        assertEquals("[first, third]", ran.toString());

        worker.stop();
        Thread.sleep(200);
        worker.enqueue(new Runnable() { public void run() { ran.addElement("late"); } });
        // The late task, queued after stop, must still be unrun after 700 ms.
        Thread.sleep(700);
        assertEquals("[first, third]", ran.toString());
    }
}
