package app.data;

public interface Settings {
  int ZERO = 0;
  
  int TWO = 2;
  
  int THREE = 3;
  
  int FOUR = 4;
  
  int FIVE = 5;
  
  int SIX = 6;
  
  int TEN = 10;
  
  int FIFTEEN = 15;
  
  int SEVENTEEN = 17;
  
  int TWELVE = 12;
  
  String MESSAGE_KEY = "msg";
  
  String TEXT_L = "";
  
  String TEXT_M = "";
  
  String TEXT_N = "";
  
  String TEXT_O = "";
  
  String TEXT_P = "";
  
  String TEXT_Q = "";
  
  String TEXT_R = "";
  
  String TEXT_S = "";
  
  String TEXT_T = "";
  
  String TEXT_U = "";
  
  String TEXT_V = "";
  
  String TEXT_W = "";
  
  String TEXT_X = "";
  
  String TEXT_Y = "";
  
  String TEXT_Z = "";
  
  String TEXT_UA = "";
  
  String TEXT_UB = "";
  
  String TEXT_UC = "";
  
  String TEXT_UD = "";
  
  String TEXT_UE = "";
  
  String TEXT_UF = "";
  
  String TEXT_UG = "";
  
  String TEXT_UH = "";
  
  String TEXT_UI = "";
  
  String TEXT_UJ = "";
  
  int TWENTY = 20;
  
  String TEXT_UL = "";
}
