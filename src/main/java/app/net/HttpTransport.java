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

    public Vector request(String query) throws IOException {
        try {
            if (query != null) {
                String response = post(query);
                String payload = extractPayload(response);
                if (payload == null) {
                    return null;
                }

                Vector vector = splitValues(payload);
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
            String query = encodeParams(hashtable);
            return request(query);
        } else {
            return null;
        }
    }

    public void sendSession() {
        try {
            Hashtable hashtable = RequestParams.buildCommonParams();
            String query = encodeParams(hashtable);
            post(query);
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

    private String post(String body) throws IOException {
        int guardCounter = RequestParams.flags;
        try {
            Object connection = openConnection();
            this.output = new DataOutputStream(getOutputStream(connection));
            this.output.writeBytes(body);
            this.input = getInputStream(connection);
            this.output.flush();
            this.output.close();

            ByteArrayOutputStream received = new ByteArrayOutputStream(1024);
            if (this.input != null) {
                int count = 0;
                while (true) {
                    if (count == -1) {
                        this.input.close();
                        break;
                    }
                    count = this.input.read(this.buffer);
                    if (guardCounter != 0) {
                        break;
                    }

                    if (count == -1) {
                        continue;
                    }
                    received.write(this.buffer, 0, count);
                    if (guardCounter != 0) {
                        break;
                    }
                }

                String response = received.toString();
                System.out.println(decode("").concat(response));
                return response;
            }
        } catch (SocketException socketexception) {
            System.out.println(decode("").concat(String.valueOf(socketexception.getMessage())));
            if (this.output != null) {
                this.output.close();
            }
            if (this.input != null) {
                this.input.close();
            }
        } catch (FileNotFoundException filenotfoundexception) {
            System.out.println(decode("").concat(String.valueOf(filenotfoundexception.getMessage())));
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
            if (guardCounter != 0) {
                return result;
            }
            result.addElement(parseMap((String) vector.elementAt(i)));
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
            String firstField = stringtokenizer.nextToken();
            String secondField = stringtokenizer.nextToken();
            int i = firstField.indexOf(PAIR_SEPARATOR);
            if (i < 0) {
                return null;
            }
            String nonce = firstField.substring(i + PAIR_SEPARATOR.length());
            if (!nonce.equals(Session.getInstance().getNonce())
                    && !nonce.equals(PAIR_SEPARATOR)) {
                return null;
            }
            int j = secondField.indexOf(PAIR_SEPARATOR);
            if (j < 0) {
                return null;
            }
            String payload = null;
            if (nonce.equals(PAIR_SEPARATOR)) {
                int k = s.indexOf(secondField) + j;
                StringBuffer stringbuffer = new StringBuffer(this.responsePrefix);
                stringbuffer.append(s.substring(k + 1));
                stringbuffer.append(decode(""));
                payload = stringbuffer.toString();
                System.out.println(decode("").concat(payload));
                return payload;
            }
            payload = secondField.substring(j + PAIR_SEPARATOR.length());
            if (payload != null && !payload.equals(PAIR_SEPARATOR) && !payload.equals(SPACE_TOKEN)) {
                payload = UrlDecoder.decode(payload);
                System.out.println(decode("").concat(payload));
                return payload;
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
        StringBuffer fields = new StringBuffer();

        stringbuffer.append(URLEncoder.encode(decode(""))).append(FIELD_SEPARATOR).
                append(URLEncoder.encode((String) hashtable.get(decode(""))));

        stringbuffer.append(PAIR_SEPARATOR);
        stringbuffer.append(URLEncoder.encode(decode(""))).append(FIELD_SEPARATOR).
                append(URLEncoder.encode((String) hashtable.get(decode(""))));

        stringbuffer.append(PAIR_SEPARATOR);
        fields.append(decode(""));
        String key = null;
        do {
            if (!enumeration.hasMoreElements()) {
                stringbuffer.append(new StringBuffer(URLEncoder.encode(decode("")))
                        .append(PAIR_SEPARATOR).append(URLEncoder.encode(fields.toString())).toString());
                break;
            }
            key = (String) enumeration.nextElement();
            fields.append(key).append(decode("")).append(hashtable.get(key)).append(decode(""));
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
        String key = null;
        String value = null;
        int j = s.indexOf(decode(""), i);
        do {
            if (j < 0) {
                break;
            }
            key = s.substring(i, j);
            i = j + decode("").length();
            j = s.indexOf(decode(""), i);
            if (j < 0) {
                break;
            }
            value = s.substring(i, j);
            hashtable.put(key, value);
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
