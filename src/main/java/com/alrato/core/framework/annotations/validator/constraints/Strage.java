package com.alrato.core.framework.annotations.validator.constraints;

/**
 * validator的类型
 */
public enum Strage {
    /**
     * Each name here must match a ValidatorStrage name, because the validator looks rules up by
     * name().
     */
    ISDATE,         //是时间
    ISTELEPHONE,    //是电话号码
    ISIMAG,         //是图片
    NOTNULL         //是非空
}
