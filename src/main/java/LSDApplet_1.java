import app.data.HostCallbacks;
import app.data.ImagePanel;
import app.net.MessageHandler;
import app.net.PollWorker;
import app.net.RequestParams;
import app.net.Session;
import app.ui.HtmlViewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.StringTokenizer;

public class LSDApplet_1 extends Applet implements HostCallbacks, MouseListener, KeyListener, FocusListener {
	// ||||||||| - Instance state
	private Session config = Session.renew();
	private BorderLayout appLayout = new BorderLayout();
	private Panel textPanel = new Panel();
	private BorderLayout infoLayout = new BorderLayout();
	private BorderLayout textLayout = new BorderLayout();
	private Panel buttonPanel = new Panel();
	private BorderLayout buttonLayout = new BorderLayout();
	private Button sendButton = new Button();
	private Label infoLabel = new Label();
	private Label promptLabel = new Label();
	private Panel infoPanel = new Panel();
	private Panel displayPanel = new Panel();
	private ImagePanel displayCanvas = new ImagePanel();
	private BorderLayout canvasLayout = new BorderLayout();
	private TextArea inputArea = new TextArea("", 0, 0, 1);
	private FlowLayout flowLayout = new FlowLayout();
	private Label titleLabel = new Label();
	private boolean hasFocus = false;
	private String welcomeText = "";
	private String baseUrl = null;
	private HtmlViewer outputView;
	private MessageHandler transport;
	private PollWorker requestSender = null;
	BorderLayout displayLayout = new BorderLayout();
	private boolean stopped = false;
	Panel controlPanel = new Panel();
	boolean finished = false;
	Label linkLabel = new Label();
	ImagePanel iconCanvas = new ImagePanel();
	private boolean printingEnabled = false;
	private boolean updatePending = false;
	private boolean printRequested = false;
	private boolean sendRequested = false;
	private String transferUrl = "";
	private String titleText = "";
	private String pendingNote = null;
	Panel buttonRowPanel = new Panel();
	Button leftButton = new Button();
	Button toggleButton = new Button();
	Label imageLabel;
	/**
	 * If incoming messages should beep, set to true.
	 */
	boolean autoMode = false;
	/**
	 * If ENTER should send the user's entry this will be true.
	 */
	boolean enterSends = false;
	FlowLayout buttonRowLayout = new FlowLayout();
	/**
	 * Name sent with the transfer URL.
	 */
	String authName = decodeString("");
	/**
	 * Optional token parameter.
	 */
	String authToken = null;
	/**
	 * Applet is running in its default language.
	 */
	boolean englishMode = true;
	/**
	 * Beep level; below 1 the toggle button is hidden.
	 */
	int beepLevel = 1;
	AudioClip beepClip = null;
	/**
	 * Beep countdown value.
	 */
	int beepCountdown = 0;
	/**
	 * Label on the toggle button while beeping is on.
	 */
	String toggleOnLabel = decodeString("");
	/**
	 * Label on the toggle button while beeping is off.
	 */
	String toggleOffLabel = decodeString("");

    public static int guardCounter;

	public LSDApplet_1() {
		super();
		if (guardCounter != 0) {
			Session.counter++;
		}
	}

	// ||||||||| - Layout construction
	private void buildUi() {
		try {
			textPanel.setLayout(textLayout);
			buttonPanel.setLayout(buttonLayout);
			appLayout.setHgap(5);
			buttonLayout.setHgap(0);
			iconCanvas.setLayout(null);
			iconCanvas.setSize(21, 21);
			linkLabel.setFont(new Font(decodeString(""), Font.PLAIN, 10));
			linkLabel.addMouseListener(this);
			linkLabel.setText((englishMode ? decodeString("") : "") + decodeString(""));
			buttonRowPanel.setLayout(buttonRowLayout);
			leftButton.addActionListener(new LeftButtonAction(this));
			Font font = new Font(decodeString(""), Font.PLAIN, 10);
			leftButton.setFont(font);
			toggleButton.setFont(font);
			sendButton.setFont(font);
			leftButton.setSize(35, 21);
			sendButton.setSize(40, 21);
			toggleButton.setSize(50, 21);
			toggleOnLabel = englishMode ? decodeString("") : decodeString("");
			toggleOffLabel = englishMode ? decodeString("") : decodeString("");
			toggleButton.setLabel(toggleOnLabel);
			leftButton.setLabel(englishMode ? decodeString("") : decodeString(""));
			toggleButton.addActionListener(new ToggleButtonAction(this));
			buttonRowLayout.setHgap(10);
			buttonRowLayout.setVgap(0);
			textPanel.add(inputArea, decodeString(""));
			textPanel.add(promptLabel, decodeString(""));
			buttonPanel.add(sendButton, decodeString(""));
			BorderLayout layout = new BorderLayout(0, 0);
			controlPanel.setLayout(layout);
			controlPanel.add(linkLabel, decodeString(""));
			controlPanel.add(iconCanvas, decodeString(""));
			buttonPanel.add(buttonRowPanel, decodeString(""));
			buttonRowPanel.add(leftButton, null);
			buttonRowPanel.add(toggleButton, null);
			buttonPanel.add(controlPanel, decodeString(""));
			setLayout(appLayout);
			add(buttonPanel, decodeString(""));
			add(textPanel, decodeString(""));
			inputArea.setBackground(Color.white);
			inputArea.addFocusListener(this);
			int scrollMode = 1;
			try {
				scrollMode = Integer.parseInt(getParameter(decodeString("")));
			} catch (Exception exception) {
				scrollMode = 1;
			}
			outputView = new HtmlViewer(this, this, infoPanel, scrollMode);
			if (outputView == null)
				System.out.println(decodeString(""));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Initialize the panel.
	 */
	public void init() {
        int guard;
        guard = guardCounter;
		URL aURL = null;
		try {
			//-----------------------------------------------------------------
			// Default the language
			//

			String aString = getParameter(decodeString(""));
			if (aString != null) {
				if (aString.toLowerCase().equals(decodeString("")))
					englishMode = false;
			}

			//-----------------------------------------------------------------
			// Get the applet background color.
			//

			int r = 104, g = 224, b = 203;
			String background;
			try {
				background = getParameter(decodeString(""));
				if (background != null) {
					r = Integer.parseInt(background.substring(0, 2), 16);
					g = Integer.parseInt(background.substring(2, 4), 16);
					b = Integer.parseInt(background.substring(4), 16);
				}
			} catch (Exception ex) {
				System.out.println(decodeString(""));
				r = 104;
				g = 224;
				b = 203;
			}
			Color backgroundColor = new Color(r, g, b);

			//-----------------------------------------------------------------
			// Get the applet's foreground color.
			//

			int fgRed = 255, fgGreen = 255, fgBlue = 255;
			String foreground;
			try {
				foreground = getParameter(decodeString(""));
				if (foreground != null) {
					fgRed = Integer.parseInt(foreground.substring(0, 2), 16);
					fgGreen = Integer.parseInt(foreground.substring(2, 4), 16);
					fgBlue = Integer.parseInt(foreground.substring(4), 16);
                    if (guard != 0) {
                        fgRed = 255;
                        fgGreen = 255;
                        fgBlue = 255;
                    }
				} else {
					fgRed = 255;
					fgGreen = 255;
					fgBlue = 255;
				}
			} catch (Exception ex) {
				System.out.println(decodeString(""));
				fgRed = 255;
				fgGreen = 255;
				fgBlue = 255;
			}
			Color foregroundColor = new Color(fgRed, fgGreen, fgBlue);
			flowLayout.setVgap(0);
			displayLayout.setVgap(0);
			infoLayout.setVgap(1);
			displayPanel.setLayout(displayLayout);
			infoPanel.setLayout(infoLayout);
			infoPanel.add(displayPanel, decodeString(""));
			infoPanel.add(infoLabel, decodeString(""));
			buildHeader(backgroundColor, foregroundColor);
			//-----------------------------------------------------------------
			// Beep level.
			//

			try {
				beepLevel = Integer.parseInt(getParameter(decodeString("")));
			} catch (Exception ex) {
				beepLevel = 1;
			}
			if (beepLevel < 1) {
				toggleButton.setVisible(false);
			}

			//-----------------------------------------------------------------
			// Initialize user interface.
			//

			buildUi();
			resetAutoMode();
			//-----------------------------------------------------------------
			// Get polling interval, punt if needed.
			//

			String aInterval;
			int interval = 3000;
			try {
				aInterval = getParameter(decodeString(""));
				interval = Integer.parseInt(aInterval);
			} catch (NumberFormatException ne) {
				interval = 3000;
			}

			//-----------------------------------------------------------------
			// Set the applet colors.
			//

			applyColors(backgroundColor, foregroundColor);
			welcomeText = getParameter(decodeString(""));
			titleText = getParameter(decodeString(""));
			if (titleText == null) {
				titleText = englishMode ? decodeString("") : decodeString("");
			}
			if (welcomeText == null) {
				welcomeText = englishMode ? decodeString("") : decodeString("");
			}
			sendButton.setLabel(englishMode ? decodeString("") : decodeString(""));
			infoLabel.setText(englishMode ? decodeString("")
					: decodeString(""));
			outputView.setBaseUrl(getDocumentBase());
			//-----------------------------------------------------------------
			// Handle the url parameter
			//

			String aURLString = getParameter(decodeString(""));
			if (aURLString == null)
				aURLString = "";
			aURL = new URL(getCodeBase(), aURLString);
			baseUrl = aURL.toString();

			//-----------------------------------------------------------------
			// Set up the session, the poller and the user parameters.
			//

			config.generateNonce();
			transport = new MessageHandler(this);
			requestSender = new PollWorker(this, transport, aURL, interval);
			String userID = getParameter(decodeString(""));
			if (userID == null)
				userID = decodeString("");
			String firstName = getParameter(decodeString(""));
			if (firstName == null)
				firstName = decodeString("");
			authName = getParameter(decodeString(""));
			authName = authName != null ? authName : decodeString("");
			if (!englishMode && authName.toLowerCase().equals(decodeString("")))
				authName = decodeString("");

			String passwd = getParameter(decodeString(""));
			if (passwd == null)
				passwd = decodeString("");
			config.setSecret(getParameter(decodeString("")));
			config.setApiKey(getParameter(decodeString("")));
			//-----------------------------------------------------------------
			// Other parameters...
			//

			aString = getParameter(decodeString(""));
			if ((aString != null) && aString.equals(decodeString(""))) {
				enterSends = true;
			}
			if (enterSends) {
				promptLabel.setText(englishMode ? decodeString("")
						: decodeString(""));
                if (guard != 0) {
                    promptLabel.setText(englishMode ? decodeString("")
                            : decodeString(""));
                }
			} else {
				promptLabel.setText(englishMode ? decodeString("")
						: decodeString(""));
			}
			
			pendingNote = getParameter(decodeString(""));
			if ((pendingNote != null) && pendingNote.equals("")) {
				pendingNote = null;
			}
			authToken = getParameter(decodeString(""));
			config.setToken(firstName, userID);
			String phone = getParameter(decodeString(""));
			if (phone != null)
				try {
					Integer.parseInt(phone);
					phone = null;
				} catch (Exception eh) {
					authName = phone;
				}
			config.setCredentials(passwd, authName);
			Properties aRequest = RequestParams.buildParams(phone, pendingNote, authToken);

			//-----------------------------------------------------------------
			// Send the initial request.
			//

			requestSender.enqueue(aRequest);
			displayPanel.paint(displayPanel.getGraphics());
			resetAutoMode();
		} catch (MalformedURLException muex) {
			System.out.println(decodeString(""));
			muex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			this.stop();
		}
		System.out.println(decodeString(""));
	}

	/**
	 * start - called each time the applet starts task.
	 */
	public void start() {
        int guard;
        guard = guardCounter;
		repaint();
		stopped = false;
		requestSender.start();
		outputView.appendText("", "");
		displayPanel.paint(displayPanel.getGraphics());
		inputArea.requestFocus();
		inputArea.setEditable(true);
		//-----------------------------------------------------------------
		// Set up keyboard handling.
		//
		inputArea.addKeyListener(this);

		super.start();
        if (Session.counter != 0) {
            guardCounter = ++guard;
        }
	}

	/**
	 * Reports pending window updates.
	 * 
	 * @return 2 if printing was requested, 3 if a transfer is pending, 1 if
	 *         output arrived while the input had no focus, else 0.
	 */
	public int windowupdate() {
		if (printRequested) {
			printRequested = false;
			return 2;
		} else if (sendRequested) {
			return 3;
		} else if (updatePending == false)
			return 0;
		else {
			updatePending = false;
			return 1;
		}
	}

	public void printingAvailable() {
		printingEnabled = true;
		System.out.println(decodeString(""));
	}

	public String getDisplayContents() {
		String aString = outputView.getOutput();
		outputView.setCursorShape(0);
		return new StringBuffer(decodeString("")).append(aString).append(decodeString(""))
				.toString();
	}

	public String getTransferURL() {
		return transferUrl;
	}

	void submitContents(ActionEvent event) {
		outputView.setCursorShape(3);
		if (printingEnabled) {
			printRequested = true;
            if (guardCounter == 0) {
                return;
            }
        }
		try {
			System.out.println(decodeString(""));
			String serverName = baseUrl.substring(baseUrl
					.lastIndexOf(""));
			String outputUrl = baseUrl.substring(0, baseUrl
					.lastIndexOf("") + 1);
			String targetUrl = new StringBuffer(outputUrl).append(decodeString(""))
					.append(serverName).append(decodeString("")).append(
							URLEncoder.encode(getDisplayContents())).toString();
			openUrl(new URL(targetUrl), true, null);
		} catch (Exception ex) {
			System.out.println(decodeString(""));
			ex.printStackTrace();
		}
	}

	public synchronized void setParam(String sender, String message) {
        int guard;
        guard = guardCounter;
		if ((pendingNote != null) && !pendingNote.startsWith(decodeString(""))
				&& !pendingNote.startsWith(decodeString(""))) {
			String messageWithNote = new StringBuffer(message).append(decodeString("")).append(
					config.getCredentials()).append(" ").append(pendingNote)
					.toString();
			outputView.appendText(sender, messageWithNote);
			pendingNote = null;
            if (guard != 0) {
                outputView.appendText(sender, message);
            }
		} else {
			outputView.appendText(sender, message);
		}
		if (!hasFocus) {
			updatePending = true;
		}
		if (autoMode && (beepLevel > 0)) {
			try {
				if (beepClip != null) {
					beepCountdown = beepLevel * 5;
					if (guard != 0) {
						getToolkit().beep();
					}
				} else {
					getToolkit().beep();
				}
			} catch (Exception ex) {
			}
		}
		inputArea.requestFocus();
	}

	/**
	 * Disable the input area and release resources.
	 */
	public void reset() {
		inputArea.setEditable(false);
		releaseResources();
	}

	public void showMessage(String target, String anObject, String anObject2) {
		try {
			if (printingEnabled) {
				sendRequested = true;
			}
			String ref = new StringBuffer(englishMode ? decodeString("") : decodeString(""))
					.append(anObject).append(
							englishMode ? decodeString("") : decodeString(""))
					.append(getCodeBase().toString()).toString();
			String serverName = (target.startsWith(decodeString(""))) ? target
					: buildTargetUrl(target);
			transferUrl = new StringBuffer(serverName).append(decodeString("")).append(
					URLEncoder.encode(anObject2)).append(decodeString("")).append(
					URLEncoder
							.encode(authName.toLowerCase().equals(decodeString("")) ? config
									.getNonce()
									: authName)).append(decodeString("")).append(
					(authToken == null) ? "" : URLEncoder.encode(authToken)).append(decodeString("")).append(
					URLEncoder.encode(ref)).toString();
			System.out.println(new StringBuffer(decodeString("")).append(
					baseUrl).append(decodeString("")).append(transferUrl).append(
					decodeString("")).append(
					printingEnabled ? decodeString("") : decodeString(""))
					.toString());
			if (!printingEnabled) {
				openUrl(new URL(transferUrl), true, decodeString(""));
			}
		} catch (Exception ex) {
			System.out.println(decodeString(""));
			ex.printStackTrace();
		}
	}

	private String buildTargetUrl(String target) {
		try {
			int apos = baseUrl.lastIndexOf(decodeString(""));
			apos += 4;
			int lpos = baseUrl.lastIndexOf("");
			return new StringBuffer(baseUrl.substring(0, apos)).append(target).append("").append(decodeString(""))
					.toString()
					+ baseUrl.substring(lpos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private void applyColors(Color background, Color foreground) {
		setBackground(background);
		leftButton.setForeground(foreground);
		leftButton.setBackground(background);
		sendButton.setForeground(foreground);
		sendButton.setBackground(background);
		toggleButton.setForeground(foreground);
		toggleButton.setBackground(background);
		textPanel.setBackground(background);
		buttonPanel.setBackground(background);
		infoPanel.setBackground(background);
		displayPanel.setBackground(background);
		displayCanvas.setBackground(background);
		displayCanvas.setFillColor(background);
		linkLabel.setBackground(background);
		linkLabel.setForeground(foreground);
		iconCanvas.setBackground(background);
		iconCanvas.setFillColor(background);
		promptLabel.setBackground(background);
		promptLabel.setForeground(foreground);
		infoLabel.setBackground(background);
		infoLabel.setForeground(foreground);
		buttonRowPanel.setBackground(background);
		if (imageLabel != null)
			imageLabel.setBackground(background);
		appLayout.setVgap(5);
	}

	public void keyReleased(KeyEvent evt) {
	}

	public void keyTyped(KeyEvent evt) {
	}

	public void keyPressed(KeyEvent evt) {
        if (enterSends && (evt.getKeyCode() == 10)) {
            sendInput();
            if (guardCounter == 0) {
                return;
            }
        }
		if (evt.isControlDown() && (evt.getKeyCode() == KeyEvent.VK_S))
			sendInput();
	}

	/**
	 * @deprecated
	 */
	public boolean handleEvent(Event evt) {
		if ((evt.id == Event.ACTION_EVENT) && (evt.target == sendButton)) {
			sendInput();
			return true;
		} else if (evt.id == Event.KEY_PRESS) {
			inputArea.requestFocus();
            if (guardCounter == 0) {
                return super.handleEvent(evt);
            }
        }
        if (evt.id == Event.WINDOW_DESTROY) {
            this.stop();
        }
		return super.handleEvent(evt);
	}

	private void sendInput() {
		if (config.isLocked()) {
			String anArgument = inputArea.getText();
			if (anArgument.equals(""))
				return;
			inputArea.setText("");
			String aString = formatLines(anArgument);
			Properties aRequest = RequestParams.buildSessionParams(aString);
			requestSender.enqueue(aRequest);
			outputView.appendText(config.getCredentials(), aString);
            if (guardCounter != 0) {
                outputView.appendText(null, welcomeText);
            }
        } else {
			outputView.appendText(null, welcomeText);
		}
		inputArea.requestFocus();
	}

	private String formatLines(String argument) {
        int guard;
        StringTokenizer t;
        int n;
        guard = guardCounter;
        t = new StringTokenizer(argument, "\n");
		StringBuffer textSent = new StringBuffer();
		n = 0;
        do {
            if (!(t.hasMoreTokens())) break;

            n++;
            if (guard != 0) break;

            textSent.append(
                    new StringBuffer((n > 1) ? decodeString("") : "").append(t.nextToken()).toString());
        } while (true);
		return textSent.toString();
	}

	public void stop() {
		if (!stopped) {
			releaseResources();
		}
		System.out.println(decodeString(""));
		super.stop();
	}

	/**
	 * Release all of the application's resources.
	 */
	public void releaseResources() {
		inputArea.removeFocusListener(this);
		inputArea.removeKeyListener(this);
		requestSender.stop();
		outputView.flushEvents();
		finished = true;
		stopped = true;
	}

	public String openUrl(URL url, boolean b, String s) {
		if (config.isActive() || b) {
			try {
				AppletContext ac = this.getAppletContext();
				ac.showDocument(url, (s == null) ? decodeString("") : s);
				if (config.isActive()) {
					config.setActive(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
                return (englishMode ? decodeString("") : decodeString(""))
						+ url;
			}
		}
		return null;
	}

	public String getText() {
		return baseUrl;
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mousePressed(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mouseClicked(MouseEvent event) {
		URL url;
		try {
			url = new URL(decodeString(""));
		} catch (MalformedURLException ex) {
			return;
		}
		openUrl(url, true, null);
	}

	private final void resetAutoMode() {
		autoMode = false;
		toggleAutoMode((ActionEvent) null);
	}

	void toggleAutoMode(ActionEvent unused) {
		autoMode = !autoMode;
		if (autoMode) {
			toggleButton.setLabel(toggleOnLabel);
            if (guardCounter != 0) {
                toggleButton.setLabel(toggleOffLabel);
            }
        } else {
			toggleButton.setLabel(toggleOffLabel);
		}
		buttonRowPanel.validate();
	}

	public void focusGained(FocusEvent event) {
		hasFocus = true;
	}

	public void focusLost(FocusEvent event) {
		hasFocus = false;
	}

	public void flush() {
		inputArea.requestFocus();
	}

	private void buildHeader(Color background, Color foreground) {
		String aURLString = getParameter(decodeString(""));
		String imageUrl = null;
		if (aURLString == null)
			aURLString = "";
		if (aURLString.endsWith(decodeString(""))
				|| aURLString.endsWith(decodeString(""))) {
			try {
				if (!aURLString.startsWith(decodeString(""))) {
					String base = getCodeBase().toString();
					if (!base.endsWith(""))
						base += "";
					if (aURLString.startsWith(""))
						aURLString = aURLString.substring(1);
					aURLString = base + aURLString;
				}
				imageUrl = aURLString;
				int aHeight = 54;
				try {
					aHeight = Integer.parseInt(getParameter(decodeString("")));
				} catch (Exception ex) {
					aHeight = 54;
				}
				if (aHeight < 54) {
					aHeight = 54;
				}
				imageLabel = new Label("");
				imageLabel.setFont(new Font(decodeString(""), Font.PLAIN, aHeight - 8));
				aHeight -= 8;
				imageLabel.setSize(0, aHeight);
				displayPanel.add(imageLabel, decodeString(""));
				canvasLayout.setVgap(0);
				displayCanvas.setLayout(canvasLayout);
				displayPanel.add(displayCanvas, decodeString(""));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			titleLabel.setText(aURLString);
			titleLabel.setAlignment(Label.CENTER);
			titleLabel.setForeground(foreground);
			titleLabel.setBackground(background);
			titleLabel.setFont(new Font(decodeString(""), Font.BOLD, 16));
			displayPanel.add(titleLabel, decodeString(""));
		}
		startWorker(imageUrl);
	}

	private void startWorker(String anURLString) {
		Thread t = new Thread(new ImageLoader(this, this, anURLString));
		t.start();
	}

	static ImagePanel getDisplayCanvas(LSDApplet_1 app) {
		return app.displayCanvas;
	}

    private static String decodeString(String in) {
        char[] chars = in.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            int m;
            switch (i % 5) {
            case 0: m = 0x0C; break;
            case 1: m = 0x75; break;
            case 2: m = 0x5B; break;
            case 3: m = 0x74; break;
            default: m = 0x7D;
            }
            chars[i] = (char) (chars[i] ^ m);
        }
        return new String(chars);
    }

}
