/*
 * Ties each validation rule name to a default error message and a regular expression. A static
 * name-to-constant map is built once, when the enum class is initialized, so that
 * getValidatorStrage can find a rule by its string name.
 */
package com.alrato.core.framework.annotations.validator.constraints;

import java.util.HashMap;
import java.util.Map;

public enum ValidatorStrage {
    /**
     * Accepts years 1800 to 2199, then one- or two-digit months up to 12 and days up to 31. The
     * day is not checked against the month.
     */
    ISDATE("ISDATE", "时间的格式应该为xxxx-xx-xx", "^(1[89]\\d\\d|2[01]\\d\\d)-(1[0-2]|0\\d|\\d)-([0-2]\\d|3[01]|\\d)$"),

    /**
     * [\s\S] also matches line breaks, so the pattern needs just one non-whitespace character
     * anywhere in the text.
     */
    NOTNULL("NOTNULL","输入不能为空", "^[\\s\\S]*\\S[\\s\\S]*$"),

    /**
     * Digits, one hyphen, then digits, as in "12-34". Spaces or a leading plus sign fail.
     */
    ISTELEPHONE("ISTELEPHONE", "电话号码格式为xxxx-xxxxxxx", "^\\d+-\\d+$"),

    ISIMAG("ISIMAG", "请选择以.jpg.gif.png.x-png.bmp为后缀的图片", "^.+\\.(jpg|gif|png|x-png|bmp)$");

    ValidatorStrage(String strageName, String message , String stragePattern)   {
        this.strageName = strageName;
        this.stragePattern = stragePattern;
        this.message = message;
    }

    public static ValidatorStrage getValidatorStrage(String name) {
        // Returns null for a name that no constant has.
        return validatorStrageMap.get(name);
    }

    private String strageName;      //验证的名字
    private String stragePattern;   //验证的正则表达式
    private String message;       //验证的默认错误信息

    private static Map<String,ValidatorStrage> validatorStrageMap;

    static   {   //静态初始化Map
        // This runs after all constants are constructed, so values() is complete. The constructor
        // cannot use the map, which is still null at that point.
        validatorStrageMap = new HashMap<String,ValidatorStrage>();
        for (ValidatorStrage vs : ValidatorStrage.values())   {
            validatorStrageMap.put(vs.getStrageName(), vs);
        }
    }

    /**
     * strageName 的set get方法
     */
    public String getStrageName() {
        return strageName;
    }

    /**
     * Setters change the shared constant for every user. Renaming does not update the map, and a
     * changed pattern reaches only validators initialized afterwards.
     */
    public void setStrageName(String strageName) {
        this.strageName = strageName;
    }

    /**
     * stragePattern 的set get方法
     */
    public String getStragePattern() {
        return stragePattern;
    }

    public void setStragePattern(String stragePattern) {
        this.stragePattern = stragePattern;
    }

    /**
     * message 的set get方法
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
