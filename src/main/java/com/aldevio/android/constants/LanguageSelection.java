package com.aldevio.android.constants;

public class LanguageSelection {

    //region token identifying Brazilian Portuguese
    public static final String BRASILIAN_PORTOGUESE = "BR";
}
