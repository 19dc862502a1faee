import java.applet.Applet;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

class ImageLoader implements Runnable {
    private final Applet applet;
    private final String imageUrl;
    private final LSDApplet_1 lsdApplet;

    ImageLoader(LSDApplet_1 lSDApplet, Applet applet, String s) {
        this.lsdApplet = lSDApplet;
        this.applet = applet;
        imageUrl = s;
    }

    public void run() {
        int guardCounter = LSDApplet_1.guardCounter;
        try {
            Image image = null;
            Image aimage[] = new Image[6];
            Image image1 = null;
            MediaTracker mediatracker = new MediaTracker(applet);
            int i = 0;
            boolean flag = true;
            try {
                if (imageUrl != null) {
                    image = lsdApplet.getImage(new URL(imageUrl));
                    mediatracker.addImage(image, i++);
                }
                String s = lsdApplet.getCodeBase().toString();
                if (!s.endsWith("")) {
                    s = String.valueOf(String.valueOf(s)).concat("");
                }
                String s1 = String.valueOf(String.valueOf(s)).concat(decode(""));
                int j = 0;
                do {
                    if (j >= 3) {
                        // The animation plays frames 0-1-2 and then back via 1 and 0.
                        aimage[3] = aimage[1];
                        aimage[4] = aimage[0];
                        aimage[5] = lsdApplet.getImage(new URL(
                                String.valueOf(String.valueOf(s)).concat(decode(""))));
                        mediatracker.addImage(aimage[5], i++);
                        break;
                    }
                    aimage[j] = lsdApplet.getImage(new URL(String.valueOf(String.valueOf(
                            (new StringBuffer(String.valueOf(String.valueOf(s1))))
                                    .append(Integer.toString(j))
                                    .append(decode(""))))));
                    mediatracker.addImage(aimage[j], i++);
                    j++;
                    if (guardCounter != 0) {
                        break;
                    }
                } while (guardCounter == 0);
                image1 = lsdApplet.getImage(new URL(
                        String.valueOf(String.valueOf(s)).concat(decode(""))));
                mediatracker.addImage(image1, i++);
                try {
                    lsdApplet.beepClip = lsdApplet.getAudioClip(new URL(lsdApplet.getParameter(decode(""))));
                } catch (Exception exception) {
                    lsdApplet.beepClip = null;
                }
                boolean flag1 = mediatracker.waitForAll(500L);
                while ((!flag1)) {
                    flag1 = mediatracker.waitForAll(500L);
                    Thread.sleep(500L);
                    if (guardCounter != 0) {
                        return;
                    }
                }
            } catch (Exception exception1) {
                flag = false;
                exception1.printStackTrace();
            }
            if (flag) {
                lsdApplet.buttonRowPanel.validate();
                if (image != null) {
                    (LSDApplet_1.getDisplayCanvas(lsdApplet)).setImage(image);
                    (LSDApplet_1.getDisplayCanvas(lsdApplet)).repaint();
                }
                int k = 0;
                while (!(lsdApplet.finished)) {
                    lsdApplet.iconCanvas.setImage(aimage[k]);
                    lsdApplet.iconCanvas.repaint();
                    k++;
                    if (guardCounter != 0) {
                        return;
                    }
                    if (k > aimage.length - 1) {
                        k = 0;
                    }
                    if (lsdApplet.beepCountdown > 0) {
                        if (lsdApplet.beepCountdown % 5 == 0) {
                            lsdApplet.beepClip.play();
                        }
                        lsdApplet.beepCountdown--;
                    }
                    try {
                        Thread.sleep(140L);
                    } catch (InterruptedException _ex) {
                        if (guardCounter != 0) {
                            break;
                        }
                    }
                }
                lsdApplet.iconCanvas.setImage(image1);
                lsdApplet.iconCanvas.repaint();
                return;
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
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
