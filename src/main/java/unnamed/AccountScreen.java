/*
 * Builds a settings form whose check boxes, cycling choices and number fields start from the
 * current Settings values, and writes every value back when the left soft key is pressed. The
 * constructor adds items to the inherited items vector in display order, grouping them under
 * headers with spacers between groups. onLeftPressed copies each field back and mirrors a few
 * values into Screen statics and the main screen. It then applies and saves the settings,
 * reloads localization and returns to the previous screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class AccountScreen extends FormScreen implements PublicKeys {
  
  /**
   * The display passed to the constructor; goBack uses it to restore the previous screen.
   */
  private FakeDisplay display4;
  private CheckItem itemA;
  private CheckItem itemB;
  private CheckItem itemC;
  private CheckItem itemD;
  private CheckItem itemE;
  private CheckItem itemF;
  private CheckItem itemG;
  private CheckItem itemH;
  private CheckItem itemI;
  private CheckItem itemJ;
  private CyclingTextItem cycleA;
  private CyclingTextItem cycleB;
  private CheckItem itemK;
  private CheckItem itemL;
  private CheckItem itemM;
  private CheckItem itemN;
  private CheckItem itemO;
  private CheckItem itemP;
  private CheckItem itemQ;
  private CheckItem itemR;
  private CheckItem itemS;
  private CheckItem itemT;
  private CheckItem itemU;
  private CheckItem itemV;
  private CheckItem itemW;
  private NumberItem numberA;
  private NumberItem numberB;
  private CheckItem itemX;
  private CheckItem itemY;
  private NumberItem numberC;
  private NumberItem numberD;
  private CheckItem itemZ;
  private CheckItem itemAA;
  private CheckItem itemAB;
  private CheckItem itemAC;
  private CheckItem itemAD;
  private CheckItem itemAE;
  private NumberItem numberE;
  private CyclingTextItem cycleC;
  private CyclingTextItem cycleD;
  private CyclingTextItem cycleE;
  private CheckItem itemAF;
  /**
   * Filled from /lang/res.txt; column 1 is never read here.
   */
  private Vector[] languages; // [0] language codes, [2] display names
  public DisplayRegistry context = DisplayRegistry.getInstance();
  public Settings settings;
  
  static {
    MultiME.classLoaded("cd");
  }
  
  public AccountScreen(FakeDisplay display, Displayable previous) {
    super(display, previous, Strings.settingsTitle);
    display4 = display;
    settings = Settings.getInstance();
    // Each CheckItem starts checked according to the matching Settings flag, and the same field is
    // copied back in onLeftPressed.
    items.addElement(new HeaderItem(Strings.sectionATitle, true));
    itemA = new CheckItem(Strings.optionALabel, settings.optionA);
    items.addElement(itemA);
    itemB = new CheckItem(Strings.optionBLabel, settings.optionB);
    items.addElement(itemB);
    itemC = new CheckItem(Strings.optionCLabel, settings.optionC);
    items.addElement(itemC);
    itemD = new CheckItem(Strings.optionDLabel, settings.optionD);
    items.addElement(itemD);
    itemE = new CheckItem(Strings.optionELabel, settings.optionE);
    items.addElement(itemE);
    itemF = new CheckItem(Strings.optionFLabel, settings.optionF);
    items.addElement(itemF);
    itemG = new CheckItem(Strings.optionGLabel, settings.optionG);
    items.addElement(itemG);
    itemH = new CheckItem(Strings.optionHLabel, settings.optionH);
    items.addElement(itemH);
    itemI = new CheckItem(Strings.optionILabel, settings.optionI);
    items.addElement(itemI);
    itemJ = new CheckItem(Strings.optionJLabel, settings.optionJ);
    items.addElement(itemJ);
    // SpacerItem(10) separates groups; spacers and headers hold no values and are never read back.
    items.addElement(new SpacerItem(10));
    cycleA = new CyclingTextItem(display, Strings.choiceATitle);
    cycleA.addItem(Strings.choiceAFirst);
    cycleA.addItem(Strings.choiceASecond);
    cycleA.addItem(Strings.choiceAThird);
    cycleA.addItem(Strings.choiceAFourth);
    // The stored index picks the initial entry among the four added above.
    cycleA.setSelected(settings.choiceA);
    items.addElement(cycleA);
    items.addElement(new SpacerItem(10));
    cycleB = new CyclingTextItem(display, Strings.choiceBTitle);
    cycleB.addItem(Strings.choiceBFirst);
    cycleB.addItem(Strings.choiceBSecond);
    cycleB.addItem(Strings.choiceBThird);
    // Only three entries exist, so a stored value above 2 shows as the third. Saving then writes
    // the shown index, so for example a stored 3 becomes 2.
    cycleB.setSelected(settings.choiceB > 2 ? 2 : settings.choiceB);
    items.addElement(cycleB);
    items.addElement(new SpacerItem(10));
    items.addElement(new HeaderItem(Strings.sectionKTitle, true));
    itemK = new CheckItem(Strings.optionKLabel, settings.optionK);
    items.addElement(itemK);
    itemL = new CheckItem(Strings.optionLLabel, settings.optionL);
    items.addElement(itemL);
    itemM = new CheckItem(Strings.optionMLabel, settings.optionM);
    items.addElement(itemM);
    itemN = new CheckItem(Strings.optionNLabel, settings.optionN);
    items.addElement(itemN);
    itemO = new CheckItem(Strings.optionOLabel, settings.optionO);
    items.addElement(itemO);
    itemP = new CheckItem(Strings.optionPLabel, settings.optionP);
    items.addElement(itemP);
    itemQ = new CheckItem(Strings.optionQLabel, settings.optionQ);
    items.addElement(itemQ);
    itemR = new CheckItem(Strings.optionRLabel, settings.optionR);
    items.addElement(itemR);
    itemS = new CheckItem(Strings.optionSLabel, settings.optionS);
    items.addElement(itemS);
    itemT = new CheckItem(Strings.optionTLabel, settings.optionT);
    items.addElement(itemT);
    itemU = new CheckItem(Strings.optionULabel, settings.optionU);
    items.addElement(itemU);
    // W, AF and V appear in this order on screen; onLeftPressed reads each item by its field, so
    // the order does not matter there.
    itemW = new CheckItem(Strings.optionWLabel, settings.optionW);
    items.addElement(itemW);
    itemAF = new CheckItem(Strings.optionAFLabel, settings.optionAF);
    items.addElement(itemAF);
    itemV = new CheckItem(Strings.optionVLabel, settings.optionV);
    items.addElement(itemV);
    // Number items start with the stored integer as text, and onLeftPressed parses their text back
    // with Integer.parseInt.
    numberA = new NumberItem(display, Strings.valueALabel, Integer.toString(settings.valueA), 3, 1000);
    items.addElement(numberA);
    items.addElement(new SpacerItem(10));
    numberB = new NumberItem(display, Strings.valueBLabel, Integer.toString(settings.valueB), 200, 1000);
    items.addElement(numberB);
    items.addElement(new SpacerItem(10));
    items.addElement(new HeaderItem(Strings.sectionXTitle, true));
    itemX = new CheckItem(Strings.optionXLabel, settings.optionX);
    items.addElement(itemX);
    itemY = new CheckItem(Strings.optionYLabel, settings.optionY);
    items.addElement(itemY);
    items.addElement(new SpacerItem(10));
    items.addElement(new HeaderItem(Strings.valuesSectionTitle, true));
    numberC = new NumberItem(display, Strings.valueCLabel, Integer.toString(settings.valueC), 1, 100);
    items.addElement(numberC);
    numberD = new NumberItem(display, Strings.valueDLabel, Integer.toString(settings.valueD), 1, 60);
    items.addElement(numberD);
    items.addElement(new SpacerItem(10));
    items.addElement(new HeaderItem(Strings.sectionZTitle, true));
    itemZ = new CheckItem(Strings.fullScreenLabel, settings.fullScreen);
    items.addElement(itemZ);
    itemAA = new CheckItem(Strings.optionAALabel, settings.optionAA);
    items.addElement(itemAA);
    itemAB = new CheckItem(Strings.optionABLabel, settings.optionAB);
    items.addElement(itemAB);
    itemAC = new CheckItem(Strings.optionACLabel, settings.optionAC);
    items.addElement(itemAC);
    itemAD = new CheckItem(Strings.optionADLabel, settings.optionAD);
    items.addElement(itemAD);
    // The AE option is shown only when it is available; onLeftPressed checks the same flag,
    // because itemAE stays null otherwise.
    if (settings.optionAEAvailable) {
      itemAE = new CheckItem(Strings.optionAELabel, settings.optionAE);
      items.addElement(itemAE);
    }
    items.addElement(new SpacerItem(10));
    items.addElement(new HeaderItem(Strings.timeZoneSectionTitle, true));
    // The time zone offset may be negative, and Integer.parseInt reads a leading minus sign when
    // it is saved.
    numberE = new NumberItem(display, Strings.timeZoneLabel, Integer.toString(settings.timeZoneOffset), -12, 12);
    items.addElement(numberE);
    items.addElement(new SpacerItem(10));
    cycleC = new CyclingTextItem(display, Strings.choiceCTitle);
    cycleC.addItem(Strings.choiceCFirst);
    cycleC.addItem(Strings.choiceCSecond);
    cycleC.setSelected(settings.choiceC);
    items.addElement(cycleC);
    items.addElement(new SpacerItem(10));
    cycleE = new CyclingTextItem(display, Strings.choiceETitle);
    // Seven labels, each pairing two of the three choice-E strings as "a : b"; the stored choiceE
    // is an index into this order.
    cycleE.addItem(Strings.choiceEFirst + " : " + Strings.choiceEFirst);
    cycleE.addItem(Strings.choiceESecond + " : " + Strings.choiceEFirst);
    cycleE.addItem(Strings.choiceESecond + " : " + Strings.choiceEThird);
    cycleE.addItem(Strings.choiceEFirst + " : " + Strings.choiceEThird);
    cycleE.addItem(Strings.choiceEThird + " : " + Strings.choiceEFirst);
    cycleE.addItem(Strings.choiceEThird + " : " + Strings.choiceESecond);
    cycleE.addItem(Strings.choiceEFirst + " : " + Strings.choiceESecond);
    cycleE.setSelected(settings.choiceE);
    items.addElement(cycleE);
    items.addElement(new SpacerItem(10));
    cycleD = new CyclingTextItem(display, Strings.languageLabel);
    // Reads three columns from the bundled resource. Rows line up across columns, so index i in
    // column 0 and in column 2 describe the same language.
    languages = new TableReader().readColumns("/lang/res.txt", 3);
    String language = settings.language;
    // With no saved language, the first two letters of the device locale are used, for example
    // "en-US" becomes "en". If the property is missing, the language stays null and no entry
    // matches.
    if (language == null) {
      String locale;
      if ((locale = System.getProperty("microedition.locale")) != null) {
        language = locale.substring(0, 2).toLowerCase();
      }
    }
    // Every language name is added; the entry whose code equals the chosen language becomes
    // selected, and with no match no selection call is made.
    for (int i = 0; i < languages[0].size(); i++) {
      String name = (String) languages[2].elementAt(i);
      String code = (String) languages[0].elementAt(i);
      cycleD.addItem(name);
      if (code.equals(language)) {
        cycleD.setSelected(i);
      }
    }
    items.addElement(cycleD);
    // Reset after filling, so building the form does not count as an edit.
    modified = false;
    setDisplay(display);
    previousScreen = previous;
  }
  
  /**
   * Copies every item into Settings; the parse calls expect the number items to hold integer text.
   */
  public final void onLeftPressed() {
    settings.optionA = itemA.checked;
    settings.optionB = itemB.checked;
    settings.optionC = itemC.checked;
    settings.optionD = itemD.checked;
    settings.optionE = itemE.checked;
    settings.optionF = itemF.checked;
    settings.optionG = itemG.checked;
    settings.optionH = itemH.checked;
    settings.optionI = itemI.checked;
    settings.optionJ = itemJ.checked;
    settings.choiceA = cycleA.selected;
    settings.choiceB = cycleB.selected;
    settings.optionK = itemK.checked;
    settings.optionL = itemL.checked;
    settings.optionM = itemM.checked;
    settings.optionN = itemN.checked;
    settings.optionO = itemO.checked;
    settings.optionP = itemP.checked;
    settings.optionQ = itemQ.checked;
    settings.optionR = itemR.checked;
    settings.optionS = itemS.checked;
    settings.optionT = itemT.checked;
    // Screen keeps its own static copies of optionT, fullScreen and optionAA, which are
    // updated here alongside Settings.
    Screen.optionT = settings.optionT;
    settings.optionU = itemU.checked;
    settings.optionW = itemW.checked;
    settings.optionAF = itemAF.checked;
    settings.optionV = itemV.checked;
    settings.optionX = itemX.checked;
    settings.optionY = itemY.checked;
    settings.valueC = Integer.parseInt(numberC.getText());
    settings.valueD = Integer.parseInt(numberD.getText());
    // The chained assignment stores the check state in Settings and in Screen at once.
    Screen.fullScreen = settings.fullScreen = itemZ.checked;
    Screen.optionAA = settings.optionAA = itemAA.checked;
    settings.optionAB = itemAB.checked;
    settings.optionAC = itemAC.checked;
    settings.optionAD = itemAD.checked;
    if (settings.optionAEAvailable) {
      settings.optionAE = itemAE.checked;
    }
    settings.timeZoneOffset = Integer.parseInt(numberE.getText());
    settings.choiceC = cycleC.selected;
    // The stored language is the code from column 0 at the selected index, not the name shown on
    // screen.
    settings.language = (String) languages[0].elementAt(cycleD.selected);
    settings.valueB = Integer.parseInt(numberB.getText());
    settings.valueA = Integer.parseInt(numberA.getText());
    // setChoiceE is called only when the index actually changed.
    if (settings.choiceE != cycleE.selected) {
      settings.choiceE = cycleE.selected;
      Screen.setChoiceE(settings.choiceE);
    }
    // The main screen gets the new optionAD value and full-screen mode right away, not only on its
    // next redraw.
    context.mainScreen.setOptionAD(settings.optionAD);
    context.mainScreen.setFullScreenMode(settings.fullScreen);
    // Clearing setupPending, apply and save all happen before localization is reloaded.
    settings.setupPending = false;
    settings.apply();
    settings.save();
    // The language is read before and after reload, and a change makes the main screen handle
    // event -100.
    String s = Localization.getLanguage();
    Localization.reload();
    if (!s.equals(Localization.getLanguage())) {
      context.mainScreen.handleEvent(-100, null);
    }
    context.mainScreen.updateView();
    // goBack runs last, after the main screen has been updated with the new settings.
    goBack();
  }
  
  public final void goBack() {
    // Screens switch only when a display exists, but full-screen mode is always set on
    // previousScreen, which must therefore be a Canvas.
    if (display4 != null) {
      display4.setCurrent(previousScreen);
    }
    ((Canvas)previousScreen).setFullScreenMode(settings.fullScreen);
  }
  
  public static void staticClinitSuperClone() {
    MultiME.classLoaded("cd");
  }
  
  public static void staticSuperCleaningRoutine() {
    
  }
  
  public void keyPressed(int keyCode) {
    MultiME.globalKeyPressed(this, keyCode);
  }
  
  public void __keyPressed(int keyCode) {
    super.__keyPressed(keyCode);
  }
  
  public void keyRepeated(int keyCode) {
    MultiME.globalKeyRepeated(this, keyCode);
  }
  
  public void __keyRepeated(int keyCode) {
    super.__keyRepeated(keyCode);
  }
  
  public void keyReleased(int keyCode) {
    MultiME.globalKeyReleased(this, keyCode);
  }
  
  public void __keyReleased(int keyCode) {
    super.__keyReleased(keyCode);
  }
  
}
