package app.data;

import app.net.Session;
import java.util.Vector;

public class TaskWorker implements Runnable {
  private Vector queue;
  
  private Thread thread;
  
  private boolean running;
  
  public TaskWorker() {
    this(decrypt(""));
  }
  
  public TaskWorker(String name) {
    boolean flag = ImagePanel.checked;
    this.queue = new Vector(2);
    this.running = true;
    this.thread = new Thread(this, name);
    this.thread.start();
    if (flag)
      Session.counter++;
  }
  
  public synchronized void enqueue(Runnable task) {
    this.queue.addElement(task);
    notify();
  }
  
  public synchronized Runnable dequeue() {
    boolean flag = ImagePanel.checked;
    while (this.queue.isEmpty() && !flag && this.running) {
      try {
        wait(500L);
      } catch (InterruptedException interruptedException) {}
    } 
    if (this.thread == null)
      return null; 
    Runnable task = (Runnable)this.queue.elementAt(0);
    this.queue.removeElementAt(0);
    return task;
  }
  
  public void run() {
    boolean flag = ImagePanel.checked;
    this.running = true;
    if (!flag) {
      while (this.running) {
        try {
          if (Thread.currentThread() != this.thread)
            continue;
          Runnable task = dequeue();
          try {
            if (task != null)
              task.run(); 
          } catch (Exception exception) {}
          if (Thread.interrupted())
            this.running = false;
        } catch (Exception exception) {
          this.running = false;
        }
      }
      this.thread = null;
    }
    if (this.queue != null)
      this.queue.removeAllElements();
  }
  
  public void stop() {
    this.running = false;
    if (this.thread != null)
      this.thread.interrupt(); 
  }
  
  /** Decodes an obfuscated string literal. */
  private static String decrypt(String text) {
    char[] chars = text.toCharArray();
    int count = chars.length;
    for (int i = 0; i < count; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 89;
          break;
        case 1:
          key = 35;
          break;
        case 2:
          key = 104;
          break;
        case 3:
          key = 12;
          break;
        default:
          key = 40;
          break;
      } 
      chars[i] = (char)(chars[i] ^ key);
    } 
    return new String(chars);
  }
}
