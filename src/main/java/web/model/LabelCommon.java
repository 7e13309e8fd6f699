/*
 * Carries the captions shared by the pages, such as the OK and cancel buttons and the home, list
 * and language links. It is a plain bean that a view reads through its getters, and a caption
 * never set stays null.
 */
package web.model;

public class LabelCommon {

    private String ok;
    private String cancel;
    private String home;
    private String lists;
    private String language;

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getLists() {
        return lists;
    }

    public void setLists(String lists) {
        this.lists = lists;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
