package app.net;

import java.net.URLEncoder;
import java.util.Properties;

public class RequestParams {
    private static String PROTOCOL_VERSION = String.valueOf(3);
    private static String CLIENT_TYPE = String.valueOf(5);
    public static int flags;

    public RequestParams() {
    }

    public static Properties buildSessionParams(Object text) {
        Properties properties = baseParams();
        String userId = Session.getInstance().getUserId();
        if (userId == null) {
            userId = "";
        }
        properties.put(decode(""), CLIENT_TYPE);
        properties.put(decode(""), userId);
        properties.put(decode(""), text);
        properties.put(decode(""), Session.getInstance().userName);
        return properties;
    }

    public static Properties buildParams(String phone, String note, String token) {
        if (phone == null) {
            phone = decode("");
        }
        if (note == null) {
            note = decode("");
        }
        if (token == null) {
            token = decode("");
        }
        Properties properties = baseParams();
        properties.put(decode(""), PROTOCOL_VERSION);
        properties.put(decode(""), phone);
        properties.put(decode(""), note);
        properties.put(decode(""), token);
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
        String userId = Session.getInstance().getUserId();
        if (userId == null) {
            userId = "";
        }
        properties.put(decode(""), userId);
        return properties;
    }

    static String buildQuery() {
        StringBuffer stringbuffer = new StringBuffer();
        String nonce = Session.getInstance().getNonce();

        stringbuffer.append(URLEncoder.encode(decode(""))).append(HttpTransport.FIELD_SEPARATOR).append(URLEncoder.encode(nonce));
        stringbuffer.append(HttpTransport.PAIR_SEPARATOR);
        stringbuffer.append(URLEncoder.encode(decode(""))).append(HttpTransport.FIELD_SEPARATOR).append(URLEncoder.encode(Integer.toString(0)));
        stringbuffer.append(HttpTransport.PAIR_SEPARATOR);
        stringbuffer.append(URLEncoder.encode(decode("")))
                .append(HttpTransport.FIELD_SEPARATOR)
                .append(
                        URLEncoder.encode(
                                new StringBuffer(decode(""))
                                        .append(Session.getInstance().getSecret())
                                        .append(decode(""))
                                        .append(Session.getInstance().getApiKey())
                                        .append(decode(""))
                                        .toString()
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
