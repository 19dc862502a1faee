package app.net;

import app.data.HostCallbacks;
import app.data.UrlDecoder;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class HttpTransport {
    private HostCallbacks listener;
    public static final String PAIR_SEPARATOR = "";
    public static final String VALUE_SEPARATOR = "";
    public static final String FIELD_SEPARATOR = "";
    public static final String SPACE_TOKEN = " ";
    public static final String RESPONSE_PREFIX_KEY;
    private String responsePrefix;
    private boolean initialized;
    protected URL url;
    private DataOutputStream output;
    private InputStream input;
    byte[] buffer;

    static {
        RESPONSE_PREFIX_KEY = decode("");
    }

    public HttpTransport() {
        this.listener = null;
        this.responsePrefix = null;
        this.initialized = false;
        this.url = null;
        this.output = null;
        this.input = null;
        this.buffer = new byte[1024];
    }

    public synchronized void init(HostCallbacks hostcallbacks, URL url) {
        this.listener = hostcallbacks;
        this.url = url;
        this.initialized = true;
        StringBuffer stringbuffer = new StringBuffer(decode(""));
        stringbuffer.append(decode(""));
        stringbuffer.append(decode(""));
        stringbuffer.append(Integer.toString(12));
        stringbuffer.append(decode(""));
        stringbuffer.append(decode(""));
        stringbuffer.append(decode(""));
        this.responsePrefix = stringbuffer.toString();
    }

    protected Object openConnection() {
        URLConnection urlconnection = null;
        try {
            urlconnection = this.url.openConnection();
            urlconnection.setDoInput(true);
            urlconnection.setDoOutput(true);
            urlconnection.setUseCaches(false);
            urlconnection.setRequestProperty(decode(""),
                    decode(""));
        } catch (IOException ioexception) {
            System.out.println(decode(""));
            ioexception.printStackTrace();
        }
        return urlconnection;
    }

    public Vector request(String s) throws IOException {
        try {
            if (s != null) {
                String s1 = post(s);
                String s2 = extractPayload(s1);
                if (s2 == null) {
                    return null;
                }

                Vector vector = splitValues(s2);
                return decodeAll(vector);
            }
        } catch (IOException ioexception) {
            throw ioexception;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public Vector requestWithParams(Hashtable hashtable) throws IOException {
        if (hashtable != null) {
            String s = encodeParams(hashtable);
            return request(s);
        } else {
            return null;
        }
    }

    public void sendSession() {
        try {
            Hashtable hashtable = RequestParams.buildCommonParams();
            String s = encodeParams(hashtable);
            post(s);
        } catch (IOException ioexception) {
        }
    }

    public void close() {
        try {
            if (this.output != null) {
                this.output.flush();
                this.output.close();
            }
        } catch (IOException ioexception) {
        }
        try {
            if (this.input != null) {
                this.input.close();
            }
        } catch (IOException ioexception1) {
        }
    }

    private String post(String s) throws IOException {
        int guardCounter = RequestParams.flags;
        try {
            Object obj = openConnection();
            this.output = new DataOutputStream(getOutputStream(obj));
            this.output.writeBytes(s);
            this.input = getInputStream(obj);
            this.output.flush();
            this.output.close();

            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(1024);
            if (this.input != null) {
                int i = 0;
                while (true) {
                    if (i == -1) {
                        this.input.close();
                        break;
                    }
                    i = this.input.read(this.buffer);
                    if (guardCounter != 0) {
                        break;
                    }

                    if (i == -1) {
                        continue;
                    }
                    bytearrayoutputstream.write(this.buffer, 0, i);
                    if (guardCounter != 0) {
                        break;
                    }
                }

                String s1 = bytearrayoutputstream.toString();
                System.out.println(String.valueOf(String.valueOf(decode("")))
                        .concat(String.valueOf(String.valueOf(s1))));
                return s1;
            }
        } catch (SocketException socketexception) {
            System.out.println(String.valueOf(String.valueOf(decode("")))
                    .concat(String.valueOf(String.valueOf(socketexception.getMessage()))));
            if (this.output != null) {
                this.output.close();
            }
            if (this.input != null) {
                this.input.close();
            }
        } catch (FileNotFoundException filenotfoundexception) {
            System.out.println(String.valueOf(String.valueOf(decode("")))
                    .concat(String.valueOf(String.valueOf(filenotfoundexception.getMessage()))));
            if (this.output != null) {
                this.output.close();
            }
            if (this.input != null) {
                this.input.close();
            }
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            if (this.output != null) {
                this.output.flush();
                this.output.close();
            }
            if (this.input != null) {
                this.input.close();
            }
            throw ioexception;
        }
        return null;
    }

    private Vector splitValues(String s) {
        Vector vector = new Vector();
        int i = 0;
        int j = decode("").length();
        i = s.indexOf(decode(""), j);
        vector.addElement(i != -1 ? s.substring(j, i) : s.substring(j));
        do {
            if (i == -1) {
                break;
            }
            j = i + decode("").length();
            i = s.indexOf(decode(""), j);
            if (i != -1) {
                vector.addElement(s.substring(j, i));
            } else {
                vector.addElement(s.substring(j));
            }
        } while (RequestParams.flags == 0);
        return vector;
    }

    private Vector decodeAll(Vector vector) {
        int guardCounter = RequestParams.flags;
        Vector result = new Vector();
        for (int i = 0; ; i++) {
            if (i >= vector.size()) {
                break;
            }
            Vector current = result;
            if (guardCounter != 0) {
                return current;
            }
            current.addElement(parseMap((String) vector.elementAt(i)));
            if (guardCounter != 0) {
                break;
            }
        }

        return result;
    }

    private String extractPayload(String s) {
        if (s == null) {
            return null;
        }
        try {
            StringTokenizer stringtokenizer = new StringTokenizer(s, PAIR_SEPARATOR);
            String s1 = stringtokenizer.nextToken();
            String s2 = stringtokenizer.nextToken();
            int i = s1.indexOf(PAIR_SEPARATOR);
            if (i < 0) {
                return null;
            }
            String s3 = s1.substring(i + PAIR_SEPARATOR.length());
            if (!s3.equals(Session.getInstance().getNonce())
                    && !s3.equals(PAIR_SEPARATOR)) {
                return null;
            }
            int j = s2.indexOf(PAIR_SEPARATOR);
            if (j < 0) {
                return null;
            }
            String s4 = null;
            if (s3.equals(PAIR_SEPARATOR)) {
                int k = s.indexOf(s2) + j;
                StringBuffer stringbuffer = new StringBuffer(this.responsePrefix);
                stringbuffer.append(s.substring(k + 1));
                stringbuffer.append(decode(""));
                s4 = stringbuffer.toString();
                System.out.println(String.valueOf(String.valueOf(decode("")))
                        .concat(String.valueOf(String.valueOf(s4))));
                return s4;
            }
            s4 = s2.substring(j + PAIR_SEPARATOR.length());
            if (s4 != null && !s4.equals(PAIR_SEPARATOR) && !s4.equals(SPACE_TOKEN)) {
                s4 = UrlDecoder.decode(s4);
                System.out.println(String.valueOf(String.valueOf(decode("")))
                        .concat(String.valueOf(String.valueOf(s4))));
                return s4;
            }
        } catch (NoSuchElementException nosuchelementexception) {
            nosuchelementexception.printStackTrace();
        } catch (IndexOutOfBoundsException indexoutofboundsexception) {
            indexoutofboundsexception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public String encodeParams(Hashtable hashtable) {
        int guardCounter = RequestParams.flags;
        Enumeration enumeration = hashtable.keys();
        StringBuffer stringbuffer = new StringBuffer();
        StringBuffer stringbuffer1 = new StringBuffer();

        stringbuffer.append(URLEncoder.encode(decode(""))).append(FIELD_SEPARATOR).
                append(URLEncoder.encode((String) hashtable.get(decode(""))));

        stringbuffer.append(PAIR_SEPARATOR);
        stringbuffer.append(URLEncoder.encode(decode(""))).append(FIELD_SEPARATOR).
                append(URLEncoder.encode((String) hashtable.get(decode(""))));

        stringbuffer.append(PAIR_SEPARATOR);
        stringbuffer1.append(decode(""));
        String s = null;
        do {
            if (!enumeration.hasMoreElements()) {
                stringbuffer.append(String.valueOf(String.valueOf((new StringBuffer(String.valueOf(String.valueOf(URLEncoder.encode(decode(""))))))
                        .append(PAIR_SEPARATOR).append(URLEncoder.encode(stringbuffer1.toString())))));
                break;
            }
            s = (String) enumeration.nextElement();
            stringbuffer1.append(s).append(decode("")).append(hashtable.get(s)).append(decode(""));
            if (guardCounter != 0) {
                break;
            }
            if (guardCounter == 0) {
                continue;
            }
            int guardCounter2 = Session.counter;
            guardCounter2 = ++guardCounter2;
            Session.counter = guardCounter2;
        } while (guardCounter == 0);
        return stringbuffer.toString();
    }

    public Hashtable parseMap(String s) {
        Hashtable hashtable = new Hashtable();
        hashtable.clear();
        int i = 0;
        i = (s.startsWith(decode("")) ? decode("").length() : 0);
        String s1 = null;
        String s2 = null;
        int j = s.indexOf(decode(""), i);
        do {
            if (j < 0) {
                break;
            }
            s1 = s.substring(i, j);
            i = j + decode("").length();
            j = s.indexOf(decode(""), i);
            if (j < 0) {
                break;
            }
            s2 = s.substring(i, j);
            hashtable.put(s1, s2);
            i = j + decode("").length();
            j = s.indexOf(decode(""), i);
            if (RequestParams.flags != 0) {
                break;
            }
        } while (true);
        return hashtable;
    }

    protected OutputStream getOutputStream(Object obj) throws IOException {
        if (obj instanceof URLConnection) {
            return ((URLConnection) obj).getOutputStream();
        } else {
            return null;
        }
    }

    protected InputStream getInputStream(Object obj) throws IOException {
        if (obj instanceof URLConnection) {
            return ((URLConnection) obj).getInputStream();
        } else {
            return null;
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
                    key = 90;
                    break;
                case 1:
                    key = 116;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[i] = (char) (ch ^ key);
        }
        return new String(chars);
    }

}
