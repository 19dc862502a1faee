import java.applet.Applet;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

class ImageLoader implements Runnable {
    private final Applet applet;
    private final String imageUrl;
    private final LSDApplet_1 lsdApplet;

    ImageLoader(LSDApplet_1 lsdApplet, Applet applet, String imageUrl) {
        this.lsdApplet = lsdApplet;
        this.applet = applet;
        this.imageUrl = imageUrl;
    }

    public void run() {
        int guardCounter = LSDApplet_1.guardCounter;
        try {
            Image headerImage = null;
            Image frames[] = new Image[6];
            Image stillImage = null;
            MediaTracker tracker = new MediaTracker(applet);
            int trackerId = 0;
            boolean loaded = true;
            try {
                if (imageUrl != null) {
                    headerImage = lsdApplet.getImage(new URL(imageUrl));
                    tracker.addImage(headerImage, trackerId++);
                }
                String base = lsdApplet.getCodeBase().toString();
                if (!base.endsWith("")) {
                    base = base.concat("");
                }
                String framePrefix = base.concat(decode(""));
                int frame = 0;
                do {
                    if (frame >= 3) {
                        // The animation plays frames 0-1-2 and then back via 1 and 0.
                        frames[3] = frames[1];
                        frames[4] = frames[0];
                        frames[5] = lsdApplet.getImage(new URL(base.concat(decode(""))));
                        tracker.addImage(frames[5], trackerId++);
                        break;
                    }
                    frames[frame] = lsdApplet.getImage(new URL(new StringBuffer(framePrefix)
                            .append(Integer.toString(frame))
                            .append(decode("")).toString()));
                    tracker.addImage(frames[frame], trackerId++);
                    frame++;
                    if (guardCounter != 0) {
                        break;
                    }
                } while (guardCounter == 0);
                stillImage = lsdApplet.getImage(new URL(base.concat(decode(""))));
                tracker.addImage(stillImage, trackerId++);
                try {
                    lsdApplet.beepClip = lsdApplet.getAudioClip(new URL(lsdApplet.getParameter(decode(""))));
                } catch (Exception exception) {
                    lsdApplet.beepClip = null;
                }
                boolean complete = tracker.waitForAll(500L);
                while (!complete) {
                    complete = tracker.waitForAll(500L);
                    Thread.sleep(500L);
                    if (guardCounter != 0) {
                        return;
                    }
                }
            } catch (Exception exception) {
                loaded = false;
                exception.printStackTrace();
            }
            if (loaded) {
                lsdApplet.buttonRowPanel.validate();
                if (headerImage != null) {
                    LSDApplet_1.getDisplayCanvas(lsdApplet).setImage(headerImage);
                    LSDApplet_1.getDisplayCanvas(lsdApplet).repaint();
                }
                int current = 0;
                while (!(lsdApplet.finished)) {
                    lsdApplet.iconCanvas.setImage(frames[current]);
                    lsdApplet.iconCanvas.repaint();
                    current++;
                    if (guardCounter != 0) {
                        return;
                    }
                    if (current > frames.length - 1) {
                        current = 0;
                    }
                    if (lsdApplet.beepCountdown > 0) {
                        if (lsdApplet.beepCountdown % 5 == 0) {
                            lsdApplet.beepClip.play();
                        }
                        lsdApplet.beepCountdown--;
                    }
                    try {
                        Thread.sleep(140L);
                    } catch (InterruptedException interrupted) {
                        if (guardCounter != 0) {
                            break;
                        }
                    }
                }
                lsdApplet.iconCanvas.setImage(stillImage);
                lsdApplet.iconCanvas.repaint();
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char ch = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[i] = (char) (ch ^ key);
        }
        return new String(chars);
    }

}
