/*
 * Carries the captions of the password page that guards the control page, including the error
 * text. The tests show that a wrong password returns to this page with the session's error
 * attribute set to true.
 */
package web.model;

public class LabelLogin {

    private String ok;
    private String cancel;
    private String title;
    private String password;
    private String error;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
