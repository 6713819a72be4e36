/*
 * Converts strings to java.util.Date for Commons BeanUtils. It tries a fixed list of
 * SimpleDateFormat patterns in order and returns the first one that parses. Blank text gives null.
 * Text that no pattern accepts raises one shared RuntimeException. The static block fills the list
 * once, and afterwards it is only read.
 */
package com.alrato.core.framework.bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.Converter;

/**
 * Common Date转换对象
 */
public class UtilDateConvert implements Converter {
    /**
     * Order matters: the first format that parses wins, and parse only needs a leading match, so
     * each format comes before the shorter ones that would claim its text.
     */
    private static List<String> dataTypes = new ArrayList<String>();
    /**
     * One instance is thrown every time, so its stack trace points to class loading rather than to
     * the failing call.
     */
    private static RuntimeException notRightFormateException;

    /**
       * 日期的所有可能的形式
       */
    static{
        dataTypes.add("yyyy-MM-dd HH:mm:ss.SSS");
        dataTypes.add("yyyy-MM-dd HH:mm:ss");
        dataTypes.add("yyyy-MM-dd'T'HH:mm:ssZ");
        dataTypes.add("yyyy-MM-dd");
        dataTypes.add("dd.MM.yyyy HH:mm:ss");
        dataTypes.add("d.M.yy");
        dataTypes.add("dd.MM.yyyy");
        dataTypes.add("yyyyMMdd");
        dataTypes.add("yyyyMM");
        dataTypes.add("EEE, d MMM yyyy HH:mm:ss Z");

        //日期不对异常
        notRightFormateException = new RuntimeException("The date formate is not right!");
    }
    public Object convert(Class type, Object value) {
        // type is ignored; a value that is not a String fails this cast with ClassCastException.
        String text = (String) value;
        if(text == null || text.trim().length() == 0){
            return null;
        }
        Date result = convert(text);
        if(result == null){
           throw notRightFormateException;
        }
        return result;
    }

    private Date convert(String text) {
        Date result = null;
        SimpleDateFormat df;

        //只要遇到一种格式可以转换就跳出循环，否则尝试下一种格式
        for (String formateStr : dataTypes) {
            try{
                // A fresh formatter for each try means no SimpleDateFormat instance is shared
                // between calls.
                df = new SimpleDateFormat(formateStr);
                result = df.parse(text.trim());
            }catch(Exception e){
                // A failed parse leaves result unchanged, so it is still null when every format
                // fails.
                continue;
            }
            break;
        }
        return result;
    }
}
