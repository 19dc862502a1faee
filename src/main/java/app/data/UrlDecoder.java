package app.data;

import java.io.UnsupportedEncodingException;

public class UrlDecoder {
  public static String decode(String text) {
    boolean flag = ImagePanel.checked;
    StringBuffer buffer = new StringBuffer();
    int i = 0;
    while (i < text.length() && !flag) {
      char c = text.charAt(i);
      switch (c) {
        case '+':
          buffer.append(' ');
          break;
        case '%':
          try {
            char decoded = (char)Integer.parseInt(text.substring(i + 1, i + 3), 16);
            buffer.append(decoded);
            i += 2;
          } catch (NumberFormatException numberFormatException) {
            throw new IllegalArgumentException();
          } 
          break;
        default:
          buffer.append(c);
          break;
      } 
      i++;
    } 
    String result = flag ? text : buffer.toString();
    // round-trip the text through the named charset into the platform default
    try {
      byte[] bytes = result.getBytes(decrypt(""));
      result = new String(bytes);
    } catch (UnsupportedEncodingException unsupportedEncodingException) {}
    return result;
  }
  
  /** Decodes an obfuscated string literal. */
  private static String decrypt(String text) {
    char[] chars = text.toCharArray();
    int count = chars.length;
    for (int i = 0; i < count; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 72;
          break;
        case 1:
          key = 106;
          break;
        case 2:
          key = 36;
          break;
        case 3:
          key = 14;
          break;
        default:
          key = 105;
          break;
      } 
      chars[i] = (char)(chars[i] ^ key);
    } 
    return new String(chars);
  }
}
