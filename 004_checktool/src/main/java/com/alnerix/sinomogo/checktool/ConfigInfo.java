package com.alnerix.sinomogo.checktool;

public class ConfigInfo {
    private String type;
    private String description;
    private boolean flag;

    /**
     * Stores the three values as given, without checks, so type and description may be null; the
     * flag is a primitive and starts as false only when passed false.
     */
    public ConfigInfo(String t, String d, boolean f) {
        type = t;
        description = d;
        flag = f;
    }

    public String getV_String_type() {
        return type;
    }

    public void setV_String_type(String type) {
        this.type = type;
    }

    public String getV_String_description() {
        return description;
    }

    public void setV_String_description(String description) {
        this.description = description;
    }

    public boolean isV_boolean_flag() {
        return flag;
    }

    public void setV_boolean_flag(boolean flag) {
        this.flag = flag;
    }
}
