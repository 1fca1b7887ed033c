/*
 * Mutable holder for a type string, a description and one boolean flag, each read and written
 * through a plain getter and setter with no validation.
 */
package com.alnerix.sinomogo.checktool;

public class ConfigInfo {
    private String type;
    private String description;
    private boolean flag;

    /**
     * Arguments map in order to type, description and flag, and nulls are stored as given.
     */
    public ConfigInfo(String t, String d, boolean f) {
        type = t;
        description = d;
        flag = f;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
