/*
 * Holds text styling, content and layout values so they can move between three tool setting types
 * and be serialized with Gson. @Expose marks each field for a Gson that includes only exposed
 * fields. The constructors copy values in from a sticky, text or textbox setting or from another
 * instance, and the changeOuterSetting overloads write them back. Colors are stored as strings and
 * converted to ints only when asked for.
 */
package com.dratavo.editor.widget.widget.tool;

import com.google.gson.annotations.Expose;
import com.dratavo.editor.widget.widget.newtool.StickyToolSetting;
import com.dratavo.editor.widget.widget.newtool.TextToolSetting;
import com.dratavo.editor.widget.widget.newtool.TextboxToolSetting;
import com.dratavo.editor.widget.widget.newtool.Tool;

public class TextProperties {

  /**
   * The empty-string defaults keep font and color fields non-null on a fresh instance. text stays
   * null until something sets it.
   */
  @Expose
  public String fontFamily = "";

  @Expose
  public String textColor = "";

  @Expose
  public String borderColor = "";

  @Expose
  public String bgColor = "";

  @Expose
  public float fontSize;

  @Expose
  public String text;

  @Expose
  public boolean bold;

  @Expose
  public boolean underline;

  @Expose
  public boolean italic;

  @Expose
  public int maxHeight;

  @Expose
  public float width;

  @Expose
  public int y;

  @Expose
  public int viewPaddingTop;

  /**
   * Gson uses a no-args constructor when one exists, so fields missing from the JSON keep the
   * defaults above.
   */
  public TextProperties() {

  }

  public TextProperties(StickyToolSetting setting) {
    fontFamily = setting.fontFamily;
    fontSize = setting.fontSize;
    bold = setting.bold;
    italic = setting.italic;
    underline = setting.underline;
    textColor = setting.color;
    borderColor = setting.borderColor;
    bgColor = setting.bgColor;
    text = setting.text;
    maxHeight = setting.maxHeight;
    y = setting.y;
    viewPaddingTop = setting.viewPaddingTop;
    width = setting.width;
  }

  /**
   * The text tool's fontColor becomes textColor. Border and background colors are reset to empty
   * strings, not copied.
   */
  public TextProperties(TextToolSetting setting) {
    fontFamily = setting.fontFamily;
    fontSize = setting.fontSize;
    bold = setting.bold;
    italic = setting.italic;
    underline = setting.underline;
    textColor = setting.fontColor;
    borderColor = "";
    bgColor = "";
    text = setting.text;
    maxHeight = setting.maxHeight;
    y = setting.y;
    viewPaddingTop = setting.viewPaddingTop;
    width = setting.width;
  }

  public TextProperties(TextboxToolSetting setting) {
    fontFamily = setting.fontFamily;
    fontSize = setting.fontSize;
    bold = setting.bold;
    italic = setting.italic;
    underline = setting.underline;
    textColor = setting.color;
    borderColor = setting.borderColor;
    bgColor = setting.bgColor;
    text = setting.text;
    maxHeight = setting.maxHeight;
    y = setting.y;
    viewPaddingTop = setting.viewPaddingTop;
    width = setting.width;
  }

  /**
   * Every field is a primitive or an immutable String, so the copy shares no mutable state with
   * its source.
   */
  public TextProperties(TextProperties setting) {
    fontFamily = setting.fontFamily;
    fontSize = setting.fontSize;
    bold = setting.bold;
    italic = setting.italic;
    underline = setting.underline;
    textColor = setting.textColor;
    borderColor = setting.borderColor;
    bgColor = setting.bgColor;
    text = setting.text;
    maxHeight = setting.maxHeight;
    y = setting.y;
    viewPaddingTop = setting.viewPaddingTop;
    width = setting.width;
  }

  /**
   * Only the fields assigned below are written; the setting's borderColor and bgColor fields are
   * not written by this overload. textColor maps back to fontColor.
   */
  public void changeOuterSetting(TextToolSetting setting) {
    setting.fontFamily = this.fontFamily;
    setting.fontSize = this.fontSize;
    setting.bold = this.bold;
    setting.italic = this.italic;
    setting.underline = this.underline;
    setting.fontColor = this.textColor;
    setting.text = this.text;
    setting.maxHeight = this.maxHeight;
    setting.y = this.y;
    setting.viewPaddingTop = this.viewPaddingTop;
    setting.width = this.width;
  }

  public void changeOuterSetting(TextboxToolSetting setting) {
    setting.fontFamily = this.fontFamily;
    setting.fontSize = this.fontSize;
    setting.bold = this.bold;
    setting.italic = this.italic;
    setting.underline = this.underline;
    setting.color = this.textColor;
    setting.borderColor = this.borderColor;
    setting.bgColor = this.bgColor;
    setting.text = this.text;
    setting.maxHeight = this.maxHeight;
    setting.y = this.y;
    setting.viewPaddingTop = this.viewPaddingTop;
    setting.width = this.width;
  }

  public void changeOuterSetting(StickyToolSetting setting) {
    setting.fontFamily = this.fontFamily;
    setting.fontSize = this.fontSize;
    setting.bold = this.bold;
    setting.italic = this.italic;
    setting.underline = this.underline;
    setting.color = this.textColor;
    setting.borderColor = this.borderColor;
    setting.bgColor = this.bgColor;
    setting.text = this.text;
    setting.maxHeight = this.maxHeight;
    setting.y = this.y;
    setting.viewPaddingTop = this.viewPaddingTop;
    setting.width = this.width;
  }

  /**
   * Same result as the copy constructor; it gives callers a factory-style entry point.
   */
  public static TextProperties newInstance(TextProperties setting) {
    return new TextProperties(setting);
  }

  /**
   * The stored string is parsed by Tool.getColorInt on every call and nothing is cached. The other
   * two color getters work the same way.
   */
  public int getIntTextColor() {
    return getColor(textColor);
  }

  private int getColor(String color) {
    return Tool.getColorInt(color);
  }

  public int getIntBackgroundColor() {
    return getColor(bgColor);
  }

  public int getIntBorderColor() {
    return getColor(borderColor);
  }
}
