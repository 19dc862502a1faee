package app.net;

import java.net.URLEncoder;
import java.util.Properties;

public class RequestParams {
    private static String PROTOCOL_VERSION = String.valueOf(3);
    private static String CLIENT_TYPE = String.valueOf(5);
    public static int flags;

    public RequestParams() {
    }

    public static Properties buildSessionParams(Object obj) {
        Properties properties = baseParams();
        String s = Session.getInstance().getUserId();
        if (s == null) {
            s = "";
        }
        properties.put(decode(""), CLIENT_TYPE);
        properties.put(decode(""), s);
        properties.put(decode(""), obj);
        properties.put(decode(""), Session.getInstance().userName);
        return properties;
    }

    public static Properties buildParams(String s, String s1, String s2) {
        if (s == null) {
            s = new String(decode(""));
        }
        if (s1 == null) {
            s1 = new String(decode(""));
        }
        if (s2 == null) {
            s2 = new String(decode(""));
        }
        Properties properties = baseParams();
        properties.put(decode(""), PROTOCOL_VERSION);
        properties.put(decode(""), s);
        properties.put(decode(""), s1);
        properties.put(decode(""), s2);
        return properties;
    }

    public static Properties baseParams() {
        Properties properties = new Properties();
        properties.put(decode(""), Session.getInstance().getApiKey());
        properties.put(decode(""), Session.getInstance().getSecret());
        properties.put(decode(""), Session.getInstance().getNonce());
        return properties;
    }

    static Properties buildCommonParams() {
        Properties properties = baseParams();
        properties.put(decode(""), Integer.toString(10));
        String s = Session.getInstance().getUserId();
        if (s == null) {
            s = "";
        }
        properties.put(decode(""), s);
        return properties;
    }

    static String buildQuery() {
        StringBuffer stringbuffer = new StringBuffer();
        String s = Session.getInstance().getNonce();

        stringbuffer.append(URLEncoder.encode(decode(""))).append(HttpTransport.FIELD_SEPARATOR).append(URLEncoder.encode(s));
        stringbuffer.append(HttpTransport.PAIR_SEPARATOR);
        stringbuffer.append(URLEncoder.encode(decode(""))).append(HttpTransport.FIELD_SEPARATOR).append(URLEncoder.encode(Integer.toString(0)));
        stringbuffer.append(HttpTransport.PAIR_SEPARATOR);
        stringbuffer.append(URLEncoder.encode(decode("")))
                .append(HttpTransport.FIELD_SEPARATOR)
                .append(
                        URLEncoder.encode(
                                String.valueOf(
                                        (new StringBuffer(String.valueOf(decode(""))))
                                                .append(Session.getInstance().getSecret())
                                                .append(decode(""))
                                                .append(Session.getInstance().getApiKey())
                                                .append(decode(""))
                                )
                        )
                );
        return stringbuffer.toString();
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
                    key = 86;
                    break;
                case 1:
                    key = 58;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[i] = (char) (ch ^ key);
        }
        return new String(chars);
    }

}
