/*
 * Runnable that, when run, has HtmlViewer.renderText draw text into viewer.
 */
package app.ui;

class AppendCommand implements Runnable {
    private HtmlViewer viewer;
    private String text;

    public AppendCommand(HtmlViewer htmlViewer, String contents) {
        viewer = htmlViewer;
        text = contents;
    }

    public void run() { HtmlViewer.renderText(viewer, text); }
}
