package app.ui;

public class HtmlTokenizer {
  private byte[] data;
  private int length;
  private int pos = 0;
  private boolean hasMore = true;
  public boolean inTag;
  public boolean inEntity;
  public boolean inverted;
  public boolean sawWhitespace;
  
  public void setData(byte[] bytes) {
    this.data = bytes;
    this.length = bytes.length;
    this.hasMore = true;
    this.pos = 0;
  }
  
  /** Returns the next word, tag body or decoded entity, or null at the end of the data. */
  public String nextToken() {
    if (!this.inTag)
      this.sawWhitespace = false;
    this.inTag = false;
    this.inEntity = false;
    if (this.length <= this.pos) {
      this.hasMore = false;
      return null;
    } 
    this.pos = skipWhitespace(this.data, this.pos);
    if (this.length <= this.pos)
      return null; 
    byte first = this.data[this.pos];
    int start;
    if (first == 38) {
      if (this.pos + 1 == this.length || this.data[this.pos + 1] == 32) {
        this.pos++;
        return "";
      } 
      this.inEntity = true;
      start = this.pos + 1;
      while (this.pos < this.length && this.data[this.pos++] != 59);
      return decodeEntity(new String(this.data, start, this.pos - (this.data[this.pos - 1] == 59 ? 1 : 0) - start));
    } 
    if (first == 60) {
      this.inTag = true;
      start = this.pos + 1;
      while (this.pos < this.length && this.data[this.pos++] != 62);
      return new String(this.data, start, this.pos - 1 - start);
    } 
    start = this.pos;
    this.pos = scanWord(this.data, start);
    return new String(this.data, start, this.pos - start);
  }
  
  final String decodeEntity(String name) {
    int flag = UiState.flag;
    decode: {
      if (name.equals(decrypt(""))) {
        name = " ";
        if (flag == 0)
          break decode;
      }
      if (name.equals(decrypt(""))) {
        name = decrypt("");
        if (flag == 0)
          break decode;
      }
      if (name.equals(decrypt(""))) {
        name = decrypt("");
        if (flag == 0)
          break decode;
      }
      if (name.equals(decrypt(""))) {
        name = decrypt("");
        if (flag == 0)
          break decode;
      }
      if (name.equals(decrypt(""))) {
        name = "";
        this.inEntity = true;
        this.inverted = !this.inverted;
        if (flag == 0)
          break decode;
      }
      // numeric character reference
      if (name.startsWith("#")) {
        char[] chars = new char[1];
        try {
          chars[0] = (char)(name.regionMatches(true, 1, "x", 0, 1) ? Integer.parseInt(name.substring(2), 16) : Integer.parseInt(name.substring(1)));
        } catch (NumberFormatException numberFormatException) {
          chars[0] = ' ';
        }
        name = new String(chars);
        if (flag != 0)
          name = " ";
      } else {
        name = " ";
      } 
    }
    return name.toLowerCase();
  }
  
  final int skipWhitespace(byte[] bytes, int index) {
    int flag = UiState.flag;
    while (index < bytes.length) {
      byte b = bytes[index];
      if (flag != 0)
        return b;
      if (b == 32 || b == 10 || b == 13 || b == 9) {
        index++;
        if (b == 32 || b == 9)
          this.sawWhitespace = true;
        continue;
      } 
      break;
    } 
    return index;
  }
  
  final int scanWord(byte[] bytes, int index) {
    int flag = UiState.flag;
    while (index < bytes.length) {
      byte b = bytes[index];
      if (flag != 0)
        return b;
      if (b == 32 || b == 10 || b == 9 || b == 13 || b == 38 || b == 60) {
        break;
      }
      index++;
    } 
    return index;
  }
  
  /** Decodes an obfuscated string literal. */
  private static String decrypt(String text) {
    char[] chars = text.toCharArray();
    int count = chars.length;
    for (int i = 0; i < count; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 15;
          break;
        case 1:
          key = 86;
          break;
        case 2:
          key = 14;
          break;
        case 3:
          key = 127;
          break;
        default:
          key = 16;
          break;
      } 
      chars[i] = (char)(chars[i] ^ key);
    } 
    return new String(chars);
  }
}
