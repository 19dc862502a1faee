package app.data;

import app.net.Session;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class ImagePanel extends Panel {
  
  protected boolean imageReady;
  
  protected Image image;
  
  private Color background;
  
  public static boolean checked;
  
  public ImagePanel() {
    boolean flag = checked;
    this.imageReady = false;
    this.image = null;
    this.background = null;
    getInsets().bottom = 0;
    getInsets().top = 0;
    if (Session.counter != 0)
      checked = !flag;
  }
  
  public void setImage(Image image) {
    this.imageReady = true;
    this.image = image;
  }
  
  public void clearImage() {
    this.image = null;
    this.imageReady = false;
  }
  
  public void setFillColor(Color color) {
    this.background = color;
  }
  
  /** Draws the image centred and clipped to the panel size. */
  public void paint(Graphics graphics) {
    boolean flag = checked;
    if (this.imageReady) {
      int x = 0;
      int y = 0;
      int height = this.image.getHeight(null);
      int width = this.image.getWidth(null);
      Dimension size = getSize();
      if (size.width > width)
        x = (size.width - width) / 2; 
      if (size.height > height)
        y = (size.height - height) / 2; 
      int drawWidth = (width > size.width) ? size.width : width;
      int drawHeight = (height > size.height) ? size.height : height;
      if (this.background != null) {
        graphics.drawImage(this.image, x, y, x + drawWidth, y + drawHeight, 0, 0, drawWidth, drawHeight, this.background, this);
        if (!flag)
          return;
      } 
      graphics.drawImage(this.image, x, y, x + drawWidth, y + drawHeight, 0, 0, drawWidth, drawHeight, this);
      if (!flag)
        return;
    } 
    super.paint(graphics);
  }
}
