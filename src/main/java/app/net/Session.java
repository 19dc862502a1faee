package app.net;

import java.security.SecureRandom;

public class Session {
    private static volatile Session instance;
    private boolean active;
    private String credentials;
    public String userName;
    private String token;
    private String host;
    private boolean fresh;
    private String nonce;
    private long startTime;
    private boolean locked;
    private String apiKey;
    private String secret;
    private String userId;

    public static void reset() {
        instance = null;
    }

    public static Session renew() {
        synchronized (loaderClass == null ? (loaderClass = loadClass(decode(""))) : loaderClass) {
            instance = null;
        }
        return getInstance();
    }

    public static Session getInstance() {
        if (instance == null) {
            synchronized (loaderClass == null ? (loaderClass = loadClass(decode(""))) : loaderClass) {
                if (instance == null) {
                    instance = new Session();
                }
            }
        }
        return instance;
    }

    protected Session() {
        active = false;
        credentials = "";
        userName = "";
        token = "";
        host = "";
        fresh = true;
        nonce = "";
        startTime = 0L;
        locked = false;
        apiKey = "";
        secret = "";
        userId = "";
        startTime = System.currentTimeMillis();
    }

    public void generateNonce() {
        SecureRandom random = new SecureRandom();
        int i = random.nextInt();
        nonce = Integer.toString(i >= 0 ? i : i * -1);
    }

    public long getStartTime() {
        return startTime;
    }

    public String getNonce() {
        return nonce;
    }

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String password, String name) {
        credentials = join(password, name);
        userName = name;
    }

    public String getToken() {
        return token;
    }

    public String sign(String value) {
        return join(host, value);
    }

    public void setToken(String name, String id) {
        if (id.equals(decode(""))) {
            fresh = false;
            host = name;
            return;
        } else {
            token = join(name, id);
        }
    }

    public boolean isFresh() {
        return fresh;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String key) {
        if (key != null) {
            apiKey = key;
        }
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String value) {
        if (value != null) {
            secret = value;
        }
    }

    public synchronized boolean isLocked() {
        return locked;
    }

    public synchronized void setLocked(boolean value) {
        locked = value;
    }

    public void setActive(boolean value) {
        active = value;
    }

    public boolean isActive() {
        return active;
    }

    private String join(String first, String second) {
        StringBuffer stringbuffer = new StringBuffer(decode(""));
        stringbuffer.append(first);
        stringbuffer.append(HttpTransport.PAIR_SEPARATOR);
        stringbuffer.append(second);
        stringbuffer.append(decode(""));
        return stringbuffer.toString();
    }

    static Class loaderClass;
    public static int counter;

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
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
                    key = 120;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[i] = (char) (ch ^ key);
        }
        return new String(chars);
    }

}
