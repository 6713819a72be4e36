/*
 * Checks String values against the regular expression of the rule named by the AlratoCheck
 * annotation. initialize must run before isValid. It turns the annotation's Strage constant into a
 * ValidatorStrage and compiles its pattern once. isValid then reuses that compiled pattern for
 * every value. Null or empty values pass without matching.
 */
package com.alrato.core.framework.annotations.validator.constraints;

import java.net.IDN;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * 用于检查String类型的PandaworkCheck注解
 * 
 */
public class AlratoCheckValidator implements ConstraintValidator<AlratoCheck, String> {
    //验证规则的名字
    private String strage;

    //验证规则的内容保存
    private ValidatorStrage validatorStrage;

    private String stragePattern;
    private Pattern pattern;



    @Override
    public void initialize(AlratoCheck parameters)    {
        strage = parameters.strage().name();
        // Each Strage constant's name equals the strageName of a ValidatorStrage constant, so this
        // lookup finds an entry for all four rules.
        validatorStrage = ValidatorStrage.getValidatorStrage(getStrage());
        stragePattern = getValidatorStrage().getStragePattern();
        // CASE_INSENSITIVE lets ISIMAG accept ".JPG" as well as ".jpg".
        this.pattern = Pattern.compile(stragePattern ,
                Pattern.CASE_INSENSITIVE);
    }

    //验证正则表达式的方法
    @Override
    public boolean isValid(String object, ConstraintValidatorContext constraintContext){
        // Null and empty text count as valid, so under NOTNULL only text made of whitespace, such
        // as "  ", fails.
        if (object == null || object.length() == 0) {
            return true;
        }
        // IDN.toASCII turns non-ASCII labels into punycode; input it cannot convert, such as a run
        // of more than 63 characters without dots, is matched as given.
        String asciiString;
        try {
            asciiString = IDN.toASCII(object);
        } catch (IllegalArgumentException e) {
            asciiString = object;
        }
        Matcher m = pattern.matcher(asciiString);
        // matches needs the whole string to fit the pattern, not just a part of it.
        return m.matches();
    }

    /**
     * strage 的set get方法
     */
    public String getStrage() {
        return strage;
    }

    public void setStrage(String strage) {
        this.strage = strage;
    }

    public ValidatorStrage getValidatorStrage() {
        return validatorStrage;
    }

    public void setValidatorStrage(ValidatorStrage validatorStrage) {
        this.validatorStrage = validatorStrage;
    }

}
