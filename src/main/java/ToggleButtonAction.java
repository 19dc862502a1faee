/*
 * Passes each action event it receives on to the applet's toggleAutoMode method.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleButtonAction implements ActionListener {
	private final LSDApplet_1 applet;

	ToggleButtonAction(LSDApplet_1 applet) {
		this.applet = applet;
	}

	public void actionPerformed(ActionEvent event) {
		applet.toggleAutoMode(event);
	}
}
