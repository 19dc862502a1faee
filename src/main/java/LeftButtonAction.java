/*
 * Passes each action event it receives on to the applet's submitContents method.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LeftButtonAction implements ActionListener {
	private final LSDApplet_1 applet;

	LeftButtonAction(LSDApplet_1 applet) {
		this.applet = applet;
	}

	public void actionPerformed(ActionEvent event) {
		applet.submitContents(event);
	}
}
