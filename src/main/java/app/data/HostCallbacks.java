package app.data;

import java.net.URL;

public interface HostCallbacks {
  void reset();
  
  void showMessage(String title, String message, String detail);
  
  void setParam(String key, String value);
  
  String openUrl(URL url, boolean option, String target);
  
  String getText();
  
  void flush();
}
