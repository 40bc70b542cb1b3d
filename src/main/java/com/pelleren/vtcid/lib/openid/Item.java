package com.pelleren.vtcid.lib.openid;

/**
 * One Facebook friend in the invite grid: id, name, picture URL and whether it is ticked.
 */
public class Item {
    private String id = "";
    private String name = "";
    private String url = "";
    private boolean check = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
