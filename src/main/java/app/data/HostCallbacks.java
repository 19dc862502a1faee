package app.data;

import java.net.URL;

public interface HostCallbacks {
  void reset();
  
  void showMessage(String target, String message, String detail);
  
  void setParam(String sender, String message);
  
  String openUrl(URL url, boolean option, String target);
  
  String getText();
  
  void flush();
}
