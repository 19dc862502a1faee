/*
 * Runs one background thread that talks to a server through a MessageHandler. On each turn it
 * posts the oldest queued request with requestWithParams. If none arrives within the interval, it
 * sends a plain poll built by RequestParams.buildQuery, and every reply goes to handle. enqueue
 * and nextRequest share the queue under the object lock, and enqueue's notify cuts the wait short.
 * start sets the handler up first, and stop ends the loop before closing the handler.
 */
package app.net;

import app.data.HostCallbacks;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class PollWorker implements Runnable {
    private HostCallbacks callbacks;
    private MessageHandler handler;
    private URL url;
    /**
     * Milliseconds to wait for a request; it must not be negative, and zero makes wait block until
     * an enqueue notifies.
     */
    private int interval;
    private Vector queue = new Vector();
    private Thread thread = null;
    private volatile boolean running = false;

    public PollWorker(HostCallbacks hostCallbacks, MessageHandler messageHandler, URL target, int intervalMs) {
        callbacks = hostCallbacks;
        handler = messageHandler;
        url = target;
        interval = intervalMs;
    }

    public synchronized void start() {
        handler.init(callbacks, url);
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    public synchronized void enqueue(Properties request) {
        queue.addElement(request);
        notify();
    }

    public void run() {
        while (running) {
            Hashtable request = nextRequest();
            // Checked again so that a stop during the wait sends no poll.
            if (!running) {
                break;
            }
            try {
                if (request != null) {
                    handler.handle(handler.requestWithParams(request));
                } else {
                    handler.handle(handler.request(RequestParams.buildQuery()));
                }
            } catch (IOException ioexception) {
                System.out.println(ioexception.toString());
            }
        }
    }

    // The oldest queued request, or null when none came within the interval.
    private synchronized Hashtable nextRequest() {
        if (queue.isEmpty()) {
            try {
                wait(interval);
            } catch (InterruptedException interruptedexception) {
                return null;
            }
        }
        if (queue.isEmpty()) {
            return null;
        }
        Hashtable request = (Hashtable) queue.elementAt(0);
        queue.removeElementAt(0);
        return request;
    }

    public void stop() {
        running = false;
        if (thread != null) {
            // Wakes a thread blocked in wait; its nextRequest then returns null, so the loop sees
            // running false and ends.
            thread.interrupt();
        }
        handler.sendSession();
        handler.close();
    }
}
