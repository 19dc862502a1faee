/*
 * Tests PollWorker and MessageHandler against a loopback server that records each posted body.
 * Queued requests go out oldest first, and a stopped worker sends nothing more. handle maps record
 * types to host callbacks and skips records that are unknown or have no type.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.data.HostCallbacks;
import app.data.Settings;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PollWorkerTest {
    /**
     * Each received request body, URL-decoded, in order of arrival; timed polls let the tests wait
     * for them.
     */
    private final LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
    /**
     * Labels of the callbacks made, in call order.
     */
    private final Vector<String> calls = new Vector<String>();
    private ServerSocket server;
    private URL url;

    private final HostCallbacks callbacks = new HostCallbacks() {
        public void reset() { calls.addElement("reset"); }
        public void showMessage(String target, String message, String detail) { calls.addElement("transfer"); }
        public void setParam(String sender, String message) { calls.addElement("line " + message); }
        public String openUrl(URL target, boolean option, String frame) { calls.addElement("open " + target); return null; }
        public String getText() { return null; }
        public void flush() { }
    };

    // A loopback server on a plain socket: the client sends a header line with a hidden (blank)
    // name, which com.sun.net.httpserver refuses with 400.
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, with a backlog of 5.
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread() {
            public void run() {
                try {
                    // Serves one request per connection; closing the server in stopServer makes
                    // accept throw, which ends the loop.
                    while (true) {
                        Socket socket = server.accept();
                        DataInputStream in = new DataInputStream(socket.getInputStream());
                        int length = 0;
                        for (String line = in.readLine(); line != null && line.length() > 0; line = in.readLine()) {
                            // Takes the body length from the header: "Content-Length: 42" gives "
                            // 42" from substring(15), trimmed to 42.
                            if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                        }
                        // Without that header the length stays 0, and no body is read.
                        byte[] body = new byte[length];
                        in.readFully(body);
                        bodies.add(URLDecoder.decode(new String(body, "UTF-8"), "UTF-8"));
                        // Every answer is an empty 200 response.
                        socket.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes("UTF-8"));
                        socket.close();
                    }
                } catch (IOException closed) {
                }
            }
        };
        // A daemon thread does not keep the JVM alive after the tests.
        accepting.setDaemon(true);
        accepting.start();
        url = new URL("http://localhost:" + server.getLocalPort() + "/chat");
    }

    @After
    public void stopServer() throws IOException {
        server.close();
    }

    private static Properties request(String text) {
        // Holds an empty key and value beside the text under Settings.MESSAGE_KEY.
        Properties request = new Properties();
        request.put("", "");
        request.put(Settings.MESSAGE_KEY, text);
        return request;
    }

    @Test
    public void queuedRequestsArePostedOldestFirstBeforeAnyPoll() throws Exception {
        // A 60-second interval keeps polls out of the test window, so every body seen here comes
        // from the queue.
        PollWorker worker = new PollWorker(callbacks, new MessageHandler(callbacks), url, 60000);
        // Queued before start; the queue holds them until the thread runs.
        worker.enqueue(request("first line"));
        worker.enqueue(request("second line"));
        worker.start();

        String first = bodies.poll(5, TimeUnit.SECONDS);
        String second = bodies.poll(5, TimeUnit.SECONDS);
        assertTrue(first, first.contains("first line"));
        assertTrue(second, second.contains("second line"));
        // No third body arrives within 300 ms, so no poll followed the two requests.
        assertNull(bodies.poll(300, TimeUnit.MILLISECONDS));
        stopQuietly(worker);
    }

    @Test
    public void aStoppedWorkerSendsNothingMore() throws Exception {
        PollWorker worker = new PollWorker(callbacks, new MessageHandler(callbacks), url, 60000);
        worker.start();
        stopQuietly(worker);
        // The thread has ended, so this request stays queued and is never sent.
        worker.enqueue(request("after the end"));
        assertNull(bodies.poll(500, TimeUnit.MILLISECONDS));
    }

    // The leave notice goes through Session, whose class name is hidden: it stops in NoClassDefFoundError.
    private static void stopQuietly(PollWorker worker) {
        try {
            worker.stop();
        } catch (NoClassDefFoundError hiddenSessionClass) {
        }
    }

    private static Hashtable record(int type, String text) {
        Hashtable record = new Hashtable();
        // The type goes in as its decimal string, which is how handleRecord parses it.
        record.put(Settings.TEXT_L, String.valueOf(type));
        record.put(Settings.MESSAGE_KEY, text);
        return record;
    }

    @Test
    public void recordsReachTheHostByTheirType() {
        Vector records = new Vector();
        records.addElement(record(Settings.FIVE, "hello visitor"));
        records.addElement(record(Settings.SIX, ""));
        // The expected list below shows no call for this type.
        records.addElement(record(Settings.TWENTY, ""));
        Hashtable untyped = new Hashtable();
        // With no type field, parseInt gets null and throws NumberFormatException, so the record
        // is skipped.
        untyped.put(Settings.MESSAGE_KEY, "no type");
        records.addElement(untyped);
        records.addElement(record(Settings.TEN, ""));

        new MessageHandler(callbacks).handle(records);
        assertEquals("[line hello visitor, transfer, reset]", calls.toString());
    }
}
